/*
 * Compares a product's major version against fixed year versions. Each IsNNNN method builds a
 * Version from the product's major version with minor 0 and returns its compareTo result against
 * that year, so the product's minor version plays no part. A negative result means an older year,
 * zero the same year and positive a newer one; for example, major 2025 passed to Is2024 gives a
 * positive result.
 */
package com.intel.oneapi.core.product;

public class IntelProductFeatureMapper {
	public static final String macroNamePrefix = "Is"; //$NON-NLS-1$

	protected IntelProductFeatureMapper() {
	}

	public static int Is2026(final IntelProduct product) {

		return new Version(product.getProductVersion().getMajorVersion(), 0).compareTo(Version.V2026_0);
	}

	public static int Is2025(final IntelProduct product) {

		return new Version(product.getProductVersion().getMajorVersion(), 0).compareTo(Version.V2025_0);
	}

	public static int Is2024(final IntelProduct product) {

		return new Version(product.getProductVersion().getMajorVersion(), 0).compareTo(Version.V2024_0);
	}

	public static int Is2023(final IntelProduct product) {

		return new Version(product.getProductVersion().getMajorVersion(), 0).compareTo(Version.V2023_0);
	}

	public static int Is2022(final IntelProduct product) {

		return new Version(product.getProductVersion().getMajorVersion(), 0).compareTo(Version.V2022_0);
	}

	public static int Is2021(final IntelProduct product) {

		return new Version(product.getProductVersion().getMajorVersion(), 0).compareTo(Version.V2021_0);
	}

}
