/*
 * Contract for plug-ins that list installed products; IntelProductProviderManager loads them from
 * the extension registry.
 */
package com.intel.compiler.cdt.core;

import java.util.Collection;

public interface IntelProductProvider {
	public Collection<IntelProduct> getInstalledProducts();
}
