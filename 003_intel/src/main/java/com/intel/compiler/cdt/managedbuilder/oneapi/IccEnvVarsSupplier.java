/*
 * Adapts the shared compiler environment-variable supplier to the compiler that
 * IccCompilerProvider resolves for a build configuration.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompilerProvider;
import com.intel.oneapi.core.product.CompilerEnvVarsSupplier;
import com.intel.oneapi.core.product.CompilerProduct;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;

public class IccEnvVarsSupplier extends CompilerEnvVarsSupplier {

    @Override
    protected CompilerProduct getCurrentCompiler(IConfiguration configuration) {
        return IccCompilerProvider.getEffectiveIntelCompiler(configuration);
    }

    /**
     * Every variable name gets null here, so this subclass adds no special-case variables of its
     * own.
     */
    @Override
    protected String[] getSpecialVariable(String variable, IConfiguration configuration, IEnvironmentVariableProvider provider) {
        return null;
    }
}
