/*
 * Major.minor version value with fixed release constants. Ordering gives only -1, 0 or 1, and
 * feature checks elsewhere compare compilers against these constants.
 */
package com.intel.compiler.cdt.core;

/**
 * Representation of version in format Major.Minor
 */
public class Version implements Comparable<Version> {
	
	public static Version EMPTY = new Version(0, 0);
	public static Version v19_2 = new Version(19, 2);
	public static Version v22_0 = new Version(22, 0);
	public static Version v23_0 = new Version(23, 0);
	public static Version v24_0 = new Version(24, 0);
	
	public static Version Latest = v24_0;
	public static Version MinSupportedICX = v22_0;
	public static Version SupportedICC = v19_2;
	
	private int major;

	private int minor;

	public int getMajorVersion() {
		return major;
	}

	public int getMinorVersion() {
		return minor;
	}

	public Version(String version) {
		// Only the first two parts are read, so "2024.1.0" gives major 2024 and minor 1. A string
		// without a dot throws ArrayIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		String[] versionParts = version.split("\\.");
		this.major = Integer.parseInt(versionParts[0]);
		this.minor = Integer.parseInt(versionParts[1]);
	}

	public Version(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}
	
	@Override
	public String toString() {
		return major + "." + minor;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Version) {
			Version v = (Version)obj;
			if (v.major == major && v.minor == minor )
				return true;
			else
				return false;
	
		}else
			return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Matches equals: 24.0 hashes to 24000. A minor of 1000 or more can collide with another
		// version.
		return major * 1000 + minor;
	}

	@Override
	public int compareTo(Version o) {

	
		// Dividing the difference by its absolute value reduces it to its sign, so 22.0 against
		// 24.0 gives -2 / 2 = -1.
		if (this.major == o.major)
			if (this.minor == o.minor)
				return 0;

			else
				return (this.minor - o.minor) / Math.abs(this.minor - o.minor);
		else
			return (this.major - o.major) / Math.abs(this.major - o.major);

	}	
}
