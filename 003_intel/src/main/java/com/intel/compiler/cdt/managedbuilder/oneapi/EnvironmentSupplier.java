/*
 * Answers CDT's build environment queries by handing each one to the inherited Intel supplier,
 * which attaches that behaviour to the CDT configuration supplier interface.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.managedbuilder.core.IntelEnvironmentSupplier;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;

/**
 * Supplies Intel build environment variables to the main CDT build.
 */

public class EnvironmentSupplier extends IntelEnvironmentSupplier implements IConfigurationEnvironmentVariableSupplier {

    static final String WRL_TOOLCHAIN = "WRL_TOOLCHAIN";
    static final String WRL_SYSROOT = "WRL_SYSROOT";

    @Override
    public IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration,
            IEnvironmentVariableProvider provider) {
        // A null from the parent means the variable is not supplied, and both branches return the
        // parent's result unchanged.
        IBuildEnvironmentVariable toReturn = super.getVariable(variableName, configuration, provider);
        if (toReturn != null)
            return toReturn;
        return null;
    }

    @Override
    public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration,
            IEnvironmentVariableProvider provider) {
        // Returns the parent's array as is, with no variables added or removed here.
        return super.getVariables(configuration, provider);
    }

}
