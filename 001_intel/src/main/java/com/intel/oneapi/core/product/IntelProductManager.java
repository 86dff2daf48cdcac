package com.intel.oneapi.core.product;

import com.intel.oneapi.core.infra.ProductEntityCache;
import com.intel.oneapi.core.locators.ComponentRecord;
import com.intel.oneapi.core.locators.LocatorManager;

import java.util.Collection;

import org.eclipse.core.runtime.Plugin;

/**
 * Locates installed products of type T with the locators a subclass registers and keeps those
 * that validate.
 */
public abstract class IntelProductManager<T extends CompilerProduct> {
	protected LocatorManager toolManager = new LocatorManager();
	private ProductEntityCache cache = new ProductEntityCache();
	private Class<T> productClass;
	private boolean isInitialized = false;

	/**
	 * The plugin argument is accepted but not stored.
	 */
	protected IntelProductManager(Class<T> productClass, Plugin plugin) {
		this.productClass = productClass;
	}

	/**
	 * Registers the locators on toolManager.
	 */
	public abstract void initializeLocators();

	/**
	 * Locates on the first call only: every record is wrapped in a new T, which needs a public
	 * no-argument constructor; a record whose product cannot be built is skipped.
	 */
	@SuppressWarnings("unchecked")
	public Collection<T> getProducts() {
		if (!isInitialized) {
			initializeLocators();
			for (ComponentRecord record : toolManager.locateTools()) {
				try {
					// newInstance throws IllegalAccessException for a non-public constructor, and
					// the record is skipped.
					T product = productClass.getDeclaredConstructor().newInstance();
					product.setComponentRecord(record);
					cache.update(product);
				} catch (ReflectiveOperationException e) {
					// The record is dropped after the trace is printed; the other records are
					// still handled.
					e.printStackTrace();
				}
			}
			// Set only after every record is handled; if anything throws first, the next call
			// registers and locates again.
			isInitialized = true;
		}
		// The cache is private and receives only T from this method, which the unchecked cast
		// relies on.
		return (Collection<T>) (Collection<?>) cache.getCachedEntities();
	}
}
