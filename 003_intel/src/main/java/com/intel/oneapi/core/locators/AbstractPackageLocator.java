/*
 * Finds components through installed packages. Each package id that matches the component's
 * id-prefix pattern has its file list searched for the first path ending in componentName/version,
 * plus the target OS if one is set. The package id and that path become a record if validation
 * passes.
 */
package com.intel.oneapi.core.locators;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class AbstractPackageLocator extends AbstractLocator{

	public AbstractPackageLocator(OneAPIComponent component) {
		super(component);
	}
	
	protected abstract List<String> getAllPackages();
	protected abstract List<String> listPackageFiles(String packageId);
	
	@Override
	public ArrayList<ComponentRecord> locate() {
		ArrayList<ComponentRecord> records = new ArrayList<>();
		List<String> packages = getAllPackages();
		for (String packageId : packages) {
			// Requires the prefix, a number pair, any text, "-" and a version, then "-digits" and
			// an optional dotted tail.
			String packageRegex = component.getIdPrefix() + "(\\d+[-.]\\d+)(.+?)-" + VERSION_REGEX
					+ "-(\\d+)\\.?(.+)?";
			if (!Pattern.matches(packageRegex, packageId))
				continue;
			
			List<String> packageFiles = listPackageFiles(packageId);
			String location = getLocation(packageFiles);
			ComponentRecord record = createRecord(packageId, location);
			if (record != null) {
				records.add(record);
			}
		}
		return records;
	}

	private String getLocation(List<String> paths) {
		String targetOsRegex = getTargetOsRegex();
		String locationRegex = "^(.+)\\/" + component.getComponentName() + "\\/" + VERSION_REGEX + targetOsRegex + "$";
		for (String path : paths) {
			if (Pattern.matches(locationRegex, path))
				return path;
		}

		// A null location makes createRecord reject the package.
		return null;
	}
}
