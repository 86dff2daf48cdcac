/*
 * One way of finding installed components; LocatorManager merges what each finds.
 */
package com.intel.oneapi.core.locators;

import java.util.ArrayList;

public interface IComponentLocator {
	public ArrayList<ComponentRecord> locate();
}
