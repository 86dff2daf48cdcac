/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.envvar;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

public interface IEnvironmentVariableProvider {
	IBuildEnvironmentVariable getVariable(String variableName, IConfiguration cfg, boolean resolveMacros);
	IBuildEnvironmentVariable[] getVariables(IConfiguration cfg, boolean resolveMacros);
}
