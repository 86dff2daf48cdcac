package com.intel.oneapi.core.infra;

import com.intel.oneapi.core.locators.ComponentRecord;

/**
 * Product built from a located record, as ProductEntityCache keeps it.
 */
public interface IntelDPCppProduct {
	/**
	 * The record the product was built from; cached products are matched by it.
	 */
	public ComponentRecord getComponentRecord();

	/**
	 * Derives the product data from its record and validates it.
	 */
	public void updateData();

	/**
	 * Takes the data of a cached product of the same record instead of deriving it again.
	 */
	public void update(IntelDPCppProduct cached);

	/**
	 * Meaningful only after updateData or update.
	 */
	public boolean isValidated();
}
