/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core.envvar;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

public interface IContributedEnvironment {
	IEnvironmentVariable[] getVariables(ICConfigurationDescription des);
	IEnvironmentVariable addVariable(IEnvironmentVariable var, ICConfigurationDescription des);
}
