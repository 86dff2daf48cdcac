package com.intel.oneapi.core.locators;

import java.util.ArrayList;

/**
 * Runs the registered locators in registration order and gathers their records, one per
 * location: the first locator to report a location wins.
 */
public class LocatorManager {
	private ArrayList<IComponentLocator> locators = new ArrayList<IComponentLocator>();

	/**
	 * Registration order decides which locator wins a shared location.
	 */
	public void registLocator(IComponentLocator locator) {
		locators.add(locator);
	}

	public ArrayList<ComponentRecord> locateTools() {
		ArrayList<ComponentRecord> records = new ArrayList<ComponentRecord>();
		for (IComponentLocator locator : locators) {
			for (ComponentRecord record : locator.locate()) {
				// Duplicates are judged by ComponentRecord.equals; the linear scan grows with the
				// square of the record count.
				if (!records.contains(record)) {
					records.add(record);
				}
			}
		}
		return records;
	}
}
