/*
 * Gathers installed Intel compilers from three managers into one list: OneAPI compilers found
 * under three package-name prefixes, then compilers under a shared common prefix built as
 * SDPMutableCompiler, then the same prefix built as CnlLinuxCompiler. The managers are created
 * anew on every call, so the OneAPI locators register and search again each time.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.core.IntelProductProvider;
import com.intel.compiler.cdt.linux.CompilerManager;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.CnlLinuxCompiler;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.OneAPILinuxCompiler;

import java.util.Collection;
import java.util.LinkedList;

import org.eclipse.core.runtime.Plugin;

/**
 * Entry point for accessing all detected products from Product discovery
 * system.
 */
public class OneAPIProductProvider implements IntelProductProvider {

    @Override
    public Collection<IntelProduct> getInstalledProducts() {

	LinkedList<IntelProduct> products = new LinkedList<IntelProduct>();

	Plugin plugin_oneapi = OneAPIPlugin.getInstance();
	// With no plugin instance, no manager runs and the caller gets an empty list.
	if (plugin_oneapi != null) {
	    // install intel oneAPI compilers
	    OneAPICompilerManager<OneAPILinuxCompiler> mgr = new OneAPICompilerManager<OneAPILinuxCompiler>(
		    new String[] { "intel-oneapi-dpcpp-cpp-compiler-and-cpp-compiler-classic-",
				   "intel-oneapi-dpcpp-cpp-compiler-pro-",
				   "intel-oneapi-icc-"
				  },
		    OneAPILinuxCompiler.class, plugin_oneapi);
	    // This first getCompilers call on the new manager triggers locator registration and the
	    // tool lookup.
	    products.addAll(mgr.getCompilers());

	    // install CnL compilers managed by SDP
	    CompilerManager<SDPMutableCompiler> mgr_SDP = new CompilerManager<SDPMutableCompiler>(
		    "intel-comp-l-all-common-",
		    SDPMutableCompiler.class,
		    plugin_oneapi, true);
	    products.addAll(mgr_SDP.getCompilers());

	    // Install CnL compilers which have been already detected by legacy
	    // detection system
	    CompilerManager<CnlLinuxCompiler> mgr_CNL = new CompilerManager<CnlLinuxCompiler>("intel-comp-l-all-common-",
		    CnlLinuxCompiler.class, plugin_oneapi, false);
	    // Uses the same prefix and plugin as the SDP manager above, differing only in the compiler
	    // class and the false final argument.
	    products.addAll(mgr_CNL.getCompilers());
	}

	// LinkedList keeps insertion order, so OneAPI compilers come first, then SDP, then CnL.
	return products;
    }
}
