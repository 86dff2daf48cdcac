/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.internal.core.envvar;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.core.envvar.IContributedEnvironment;
import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

/** The environment variables users set per configuration description. */
public class ContributedEnvironment implements IContributedEnvironment {
	private final Map<String, Map<String, IEnvironmentVariable>> vars = new HashMap<>();

	private Map<String, IEnvironmentVariable> of(ICConfigurationDescription des) {
		return vars.computeIfAbsent(des == null ? "" : des.getId(), k -> new LinkedHashMap<>()); //$NON-NLS-1$
	}

	@Override
	public IEnvironmentVariable[] getVariables(ICConfigurationDescription des) {
		return of(des).values().toArray(new IEnvironmentVariable[0]);
	}

	@Override
	public IEnvironmentVariable addVariable(IEnvironmentVariable var, ICConfigurationDescription des) {
		of(des).put(var.getName(), var);
		return var;
	}

	/** Where a variable comes from: all kept here are the user's. */
	public String getOrigin(IEnvironmentVariable var) {
		return "USER"; //$NON-NLS-1$
	}
}
