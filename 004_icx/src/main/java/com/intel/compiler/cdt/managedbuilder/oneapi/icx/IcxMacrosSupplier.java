/*
 * Plugs icx into the shared compiler macro supplier by naming the C++ feature mapper class and the
 * way the effective compiler is found for a configuration.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.managedbuilder.core.CppCompilerFeatureMapper;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompilerProvider;
import com.intel.oneapi.core.product.CompilerMacrosSupplier;
import com.intel.oneapi.core.product.CompilerProduct;
import com.intel.oneapi.core.product.IntelProductFeatureMapper;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;

public class IcxMacrosSupplier extends CompilerMacrosSupplier {

	@Override
	protected Class<? extends IntelProductFeatureMapper> getFeatureMapper() {
		return CppCompilerFeatureMapper.class;
	}

	@Override
	protected IBuildMacro getMacroFromSupplier(String name, IConfiguration configuration,
			IBuildMacroProvider provider) {
		// Returns null for every name, so this hook adds no macro of its own.
		return null;
	}

	@Override
	protected CompilerProduct getEffectiveCompiler(IConfiguration configuration) {
		// Uses the same IcxCompilerProvider lookup as the environment supplier and the selection
		// tab.
		return IcxCompilerProvider.getEffectiveIntelCompiler(configuration);
	}

}
