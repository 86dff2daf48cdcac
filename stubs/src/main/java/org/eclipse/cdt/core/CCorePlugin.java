/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core;

import org.eclipse.cdt.core.cdtvariables.IUserVarSupplier;
import org.eclipse.cdt.core.envvar.IContributedEnvironment;
import org.eclipse.cdt.core.envvar.IEnvironmentVariableManager;
import org.eclipse.cdt.internal.core.cdtvariables.CdtVariableManager;
import org.eclipse.cdt.internal.core.envvar.ContributedEnvironment;

public class CCorePlugin {
	/**
	 * Made at class load here; CDT's getDefault gives the started plug-in instance.
	 */
	private static final CCorePlugin DEFAULT = new CCorePlugin();
	private final IContributedEnvironment environment = new ContributedEnvironment();

	public static CCorePlugin getDefault() {
		return DEFAULT;
	}

	public IEnvironmentVariableManager getBuildEnvironmentManager() {
		return () -> environment;
	}

	public static IUserVarSupplier getUserVarSupplier() {
		return CdtVariableManager.fUserDefinedMacroSupplier;
	}
}
