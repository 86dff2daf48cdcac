/*
 * Lists installed icx compilers as IntelProduct objects by creating a fresh IcxCompilerManager
 * over four package id prefixes and returning its compilers. Each call builds a new manager, so
 * locator discovery runs again on every call. When no plugin instance is available the result is
 * an empty list.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.core.IntelProductProvider;

import java.util.Collection;
import java.util.LinkedList;

import org.eclipse.core.runtime.Plugin;

/**
 * The class provide list of installed oneAPI products.
 */
public class ProductProvider implements IntelProductProvider {
		
	@Override
	public Collection<IntelProduct> getInstalledProducts() {
        LinkedList<IntelProduct> products = new LinkedList<IntelProduct>();
		
		Plugin plugin = IcxPlungin.getInstance();
		if (plugin != null) {
			// The prefixes feed only the RPM and DPKG locators; the common locators run regardless
			// of them.
			IcxCompilerManager<IcxLinuxCompiler> compilerManager = new IcxCompilerManager<IcxLinuxCompiler>(new String[] {"intel-oneapi-dpcpp-cpp-compiler-",
					                                                                                                      "intel-oneapi-dpcpp-cpp-",
					                                                                                                      "intel-oneapi-dpcpp-cpp-compiler-pro-",
					                                                                                        		  "intel-oneapi-dpcpp-cpp-compiler-and-cpp-compiler-classic-"},
					                                                                                        			   IcxLinuxCompiler.class, plugin);
			products.addAll(compilerManager.getCompilers());
		}
		
		return products;
	}
}
