/*
 * Finds component installs by scanning the file system. For each package root supplied by a
 * subclass, it lists version-named folders under root/componentName, lets the subclass filter each
 * folder and derive its version, and builds an id from that version. A record is kept only if its
 * id and location pass AbstractLocator's checks. For v1-layout versions the target OS folder is
 * appended to the location.
 */
package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class AbstractDirectoryLocator extends AbstractLocator {

	public AbstractDirectoryLocator(OneAPIComponent component) {
		super(component);
	}

	protected abstract ArrayList<String> getPackageRoots();

	protected abstract boolean isSupportedVersionDirectory(String verDir);

	/**
	 * By default the folder name is the version; subclasses may override to read it another way,
	 * for example from a binary.
	 */
	protected String getProductVersion(String componentRoot, String componentVersionFolderName) {
		return componentVersionFolderName;
	}

	@Override
	public ArrayList<ComponentRecord> locate() {
		ArrayList<ComponentRecord> records = new ArrayList<>();
		ArrayList<String> packageRoots = getPackageRoots();
		for (String packageRoot : packageRoots) {
			String componentRoot = packageRoot + "/" + component.getComponentName();
			String[] componentVersionFolders = getAllVersionFolders(componentRoot);
			// File.list returns null on an I/O error, so this guards that case even though a
			// missing root already gives an empty array.
			if (componentVersionFolders == null) {
				continue;
			}
			for (String versionFolder : componentVersionFolders) {
				if (!isSupportedVersionDirectory(versionFolder)) {
					continue;
				}
				String version = getProductVersion(componentRoot, versionFolder);
				if (Utils.isEmptyText(version)) {
					continue;
				}
				String id = buildRecordId(version);

				String location = componentRoot + "/" + versionFolder;
				// Only the text before the first dot decides the layout; for "2021.5.0" with
				// target OS "linux", the location becomes componentRoot/2021.5.0/linux.
				if (Utils.isV1LayoutProductVersion(version.split("\\.")[0])) {
					location += Utils.isEmptyText(this.component.getTargetOs()) ? "" : ("/" + this.component.getTargetOs());
				}

				ComponentRecord record = createRecord(id, location);
				if (record != null) {
					records.add(record);
				}

			}
		}

		return records;
	}

	protected String[] getAllVersionFolders(String componentRoot) {
		File rootPath = new File(componentRoot);
		if (!rootPath.exists() || !rootPath.isDirectory()) {
			return new String[0];
		}
		return rootPath.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Accepts names such as "2021.5", "2021.5.0" or "2021.5.0-beta07", and rejects
				// names such as "latest".
				final String versionFolderRegex = "^(\\d+\\.\\d+)(\\.\\d+)?(-.+)?$";
				return Pattern.matches(versionFolderRegex, name);
			}
		});
	}

}
