/*
 * Configures the shared compiler selection tab for icx: selected and available compilers come from
 * IcxCompilerProvider, and two ids name the option holding the chosen product and the base
 * toolchain.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompilerProvider;
import com.intel.oneapi.core.product.CompilerProduct;
import com.intel.oneapi.core.ui.CompilerSelectionTab;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;

public class IcxSelectionTab extends CompilerSelectionTab {


	@Override
	protected CompilerProduct getSelectedCompiler(IConfiguration myConfig) {
		return IcxCompilerProvider.getEffectiveIntelCompiler(myConfig);
	}

	@Override
	protected Collection<CompilerProduct> getAvailableCompilers(IToolChain toolChain) {
		// The result goes into a new list, so the tab can change it without touching the
		// provider's collection.
		return new ArrayList<>(IcxCompilerProvider.getAvailableCompilers(toolChain));
	}

	@Override
	protected String getCompilerOptName() {
		return "intel.option.toolchain.productId.icx";
	}

	@Override
	protected String getCompilerBaseToolChain() {
		return "intel.toolchain.oneapi.icx.base";
	}

}
