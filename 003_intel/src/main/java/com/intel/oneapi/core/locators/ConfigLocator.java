/*
 * Reads package roots from the install-history JSON files under root's home and the current user's
 * home. Each "installdir" value is pulled out by regex rather than parsed as JSON, and values are
 * kept in first-seen order without duplicates. Only v1-layout version folders are accepted.
 */
package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigLocator extends AbstractDirectoryLocator {

	public ConfigLocator(OneAPIComponent component) {
		super(component);
	}

	@Override
	protected ArrayList<String> getPackageRoots() {
		String[] configs = new String[] { "/root/.intel/intel-sw-install-history.json", System.getProperty("user.home") + "/.intel/intel-sw-install-history.json"};
		// The key match ignores case, and the value must start with "/" and contain no comma or
		// closing brace.
		final String installDirRegex = "\"installdir\"\\s*:\\s*\"(?<installDir>/[^,}]*)\"";
		Pattern p = Pattern.compile(installDirRegex, Pattern.CASE_INSENSITIVE);
		ArrayList<String> installRoots = new ArrayList<String>();
		for (String configFile : configs) {
			String configString = Utils.getFileContent(configFile);
			Matcher matcher = p.matcher(configString);
			while (matcher.find()) {
				String packageRoot = matcher.group("installDir");
				if (!installRoots.contains(packageRoot)) {
					installRoots.add(packageRoot);
				}
			}
		}
		
		return installRoots;
	}

	@Override
	protected boolean isSupportedVersionDirectory(String verDir) {
		if (Utils.isEmptyText(verDir)) {
			return false;
		}

		String[] verSplit = verDir.split("\\.");
		// For "2021.5.0", only "2021" is checked against the v1 layout.
		if (verSplit.length == 0 || !Utils.isV1LayoutProductVersion(verSplit[0])) {
			return false;
		}
		
		return true;
	}

}
