/*
 * Base for component locators. It holds the component and shared helpers: building a record id
 * from a version, the target-OS regex fragment, and creating records only when the id and location
 * pass validation.
 */
package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractLocator implements IComponentLocator {
	protected OneAPIComponent component;
	protected static final String VERSION_REGEX = "(\\d+\\.\\d+)(\\.\\d+)?(-.+)?";

	public AbstractLocator(OneAPIComponent component) {
		this.component = component;
	}

	/**
	 * Build oneAPI component record id
	 * 
	 * @param version oneAPI component version
	 * @return If version matched oneAPI version format with a suffix, return id like
	 *         "<idPrefix>2021.5.0-2021.5.0-000.beta07.x86_64", else return id
	 *         with component version.
	 */
	protected String buildRecordId(String version) {
		String versionRegex = VERSION_REGEX;
		Pattern p = Pattern.compile(versionRegex);
		Matcher m = p.matcher(version);
		// find, not matches, so the version may sit anywhere in the string. Example:
		// "2021.5.0-beta07" gives groups "2021.5", ".0" and "-beta07", so the id is prefix +
		// "2021.5.0-2021.5.0-000.beta07.x86_64".
		if (m.find()) {
			String subfix = m.group(3);
			String patchVersion = m.group(2);
			String oneAPIVersion = m.group(1) + (patchVersion != null ? patchVersion : "");
			if (subfix != null && subfix.length() > 1) {
				return component.getIdPrefix() + oneAPIVersion + "-" + oneAPIVersion + "-" + "000" + "." + subfix.substring(1) + "." + "x86_64";
			}
		}

		// Without a suffix, "2021.5.0" becomes prefix + "2021-5-0-2021.5.0-000.x86_64".
		return component.getIdPrefix() + version.replace(".", "-") + "-" + version + "-" + "000" + "." + "x86_64";
	}

	protected String getTargetOsRegex() {
		// Escaped-slash fragment for location regexes; it is empty when no target OS is set, so
		// paths must end at the version folder.
		return Utils.isEmptyText(component.getTargetOs()) ? "" : ("\\/" + component.getTargetOs());
	}

	protected ComponentRecord createRecord(String id, String location) {
		if (!validateId(id) || !validateLocation(location)) {
			return null;
		}
		return new ComponentRecord(id, location);
	}
	
	private boolean validateId(String id) {
		// Both id shapes built above match, for example prefix + "2021-5-0" then "-2021.5", ".0",
		// "-000" and ".x86_64".
		final String idRegex = "(^.+)-(\\d+\\.\\d+)\\.?(\\d?)(-\\d+)(\\..+)?(\\..+$)";
		if (Utils.isEmptyText(id))
			return false;
		if (Pattern.matches(idRegex, id))
			return true;
		return false;
	}

	private boolean validateLocation(String location) {
		if (Utils.isEmptyText(location))
			return false;
		return true;
	}

}
