package com.intel.oneapi.core.product;

/**
 * Installed product as seen by the feature mappers and the product ordering.
 */
public interface IntelProduct {
	/**
	 * Compared first by Utils.INTEL_PRODUCT_COMPARATOR; getVersion breaks ties.
	 */
	public Version getProductVersion();

	public String getVersion();
}
