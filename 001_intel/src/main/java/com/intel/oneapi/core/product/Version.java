package com.intel.oneapi.core.product;

/**
 * Product version in release-year numbering, e.g. 2024.0; 19.2 is the internal number of the
 * 2021 classic releases. Parsing, comparison, equality and the "major.minor" text come from the
 * older com.intel.compiler.cdt.core.Version.
 */
public class Version extends com.intel.compiler.cdt.core.Version {
	/**
	 * Majors compare first, so 19.2 sorts below every release-year version.
	 */
	public static final Version V19_2 = new Version(19, 2);
	public static final Version V2021_0 = new Version(2021, 0);
	public static final Version V2022_0 = new Version(2022, 0);
	public static final Version V2023_0 = new Version(2023, 0);
	public static final Version V2024_0 = new Version(2024, 0);
	public static final Version V2025_0 = new Version(2025, 0);
	public static final Version V2026_0 = new Version(2026, 0);

	// icx is offered from 2022 on; icc from the internal 19.2 until its removal in 2024
	public static final Version MIN_SUPPORTED = V2022_0;
	/**
	 * Oldest version for which icc is offered.
	 */
	public static final Version MIN_SUPPORTED_ICC = V19_2;
	/**
	 * icc is offered only below this version.
	 */
	public static final Version ICC_REMOVED = V2024_0;

	public Version(int major, int minor) {
		super(major, minor);
	}

	/**
	 * Takes text such as "2024.0", as parsed from the record id.
	 */
	public Version(String version) {
		super(version);
	}
}
