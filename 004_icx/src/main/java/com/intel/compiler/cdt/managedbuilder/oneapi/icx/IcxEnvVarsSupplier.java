/*
 * Lets the shared compiler environment supplier resolve two extra variables whose values come from
 * the icx compiler that is effective for a configuration.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompilerProvider;
import com.intel.oneapi.core.product.CompilerEnvVarsSupplier;
import com.intel.oneapi.core.product.CompilerProduct;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;

public class IcxEnvVarsSupplier extends CompilerEnvVarsSupplier {

	static {
		// Added to the inherited supportedVars once, when the class is loaded.
		supportedVars.add("OCL_ICD_FILENAMES");
		supportedVars.add("INTELFPGAOCLSDKROOT");

	}

	@Override
	protected CompilerProduct getCurrentCompiler(IConfiguration configuration) {
		return IcxCompilerProvider.getEffectiveIntelCompiler(configuration);
	}

	@Override
	protected String[] getSpecialVariable(String name, IConfiguration configuration,
			IEnvironmentVariableProvider provider) {
		// Only these two names are handled here; each yields a one-element array taken from the
		// effective compiler, and null is returned when no compiler is found or for any other
		// name.
		if (name.equals("OCL_ICD_FILENAMES") || name.equals("INTELFPGAOCLSDKROOT")) {
			IcxCompiler icxCompiler = (IcxCompiler) getCurrentCompiler(configuration);
			if (icxCompiler == null) {
				return null;
			}
			return new String[] { icxCompiler.getVariableValue(name) };
		}
		return null;
	}
}
