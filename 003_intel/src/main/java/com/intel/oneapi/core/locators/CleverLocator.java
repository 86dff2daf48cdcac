/*
 * Locates the component from the command found on the PATH. It runs which for the command name,
 * and if the resolved path has the form
 * root/componentName/version[/targetOs]/bin/[subdir/]command, root becomes the only package root.
 * Any non-empty version folder is accepted. A v1-layout folder name is the version itself;
 * otherwise the version comes from running the component's binary in that folder's bin directory.
 */
package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CleverLocator extends V2LayoutLocator {

	public CleverLocator(OneAPIComponent component) {
		super(component);
	}

	@Override
	protected ArrayList<String> getPackageRoots() {
		ArrayList<String> installRoots = new ArrayList<>();
		List<String> outputLines = Utils.getCmdOutputLines("which",  new String[] { component.getCommandName() });
		if (outputLines.isEmpty()) {
			return installRoots;
		}
		// Only the first line of the which output is used.
		String commandPath = outputLines.get(0);
		String targetOsRegex = Utils.isEmptyText(component.getTargetOs()) ? ""
				: ("\\/" + component.getTargetOs());
		// Example: with component "compiler" and command "icpx", the path
		// "/x/compiler/2023.0.0/bin/icpx" gives root "/x".
		String locationRegex = "^(.+)\\/" + component.getComponentName() + "\\/(" + VERSION_REGEX + ")("
				+ targetOsRegex + ")?\\/bin\\/(.*\\/)?" + component.getCommandName() + "$";
		Pattern p = Pattern.compile(locationRegex);
		Matcher m = p.matcher(commandPath);
		if (m.matches()) {
			installRoots.add(m.group(1));
		}
		return installRoots;
	}

	@Override
	protected boolean isSupportedVersionDirectory(String verDir) {
		if (Utils.isEmptyText(verDir)) {
			return false;
		}

		// Unlike both parent classes, folders of either layout are accepted.
		return true;
	}

	@Override
	protected String getProductVersion(String componentRoot, String componentVersionFolderName) {
		if (Utils.isEmptyText(componentVersionFolderName)) {
			return "";
		}

		String[] verSplit = componentVersionFolderName.split("\\.");
		if (verSplit.length == 0) {
			return "";
		}

		String componentVersion = "";
		// for v1 layout return version in folder name
		if (Utils.isV1LayoutProductVersion(verSplit[0])) {
			componentVersion = componentVersionFolderName;
		} else {
			String componentLocation = Paths.get(componentRoot, componentVersionFolderName, "bin").toString();
			componentVersion = super.getExecutableVersionNumber(componentLocation);
		}
		return componentVersion;
	}

}
