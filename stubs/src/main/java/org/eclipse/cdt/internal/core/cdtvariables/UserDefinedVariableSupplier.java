/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.internal.core.cdtvariables;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.cdtvariables.IUserVarSupplier;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

/** The build variables users define per configuration description. */
public class UserDefinedVariableSupplier implements IUserVarSupplier {
	private final Map<Object, Map<String, ICdtVariable>> vars = new HashMap<>();

	private Map<String, ICdtVariable> of(Object contextData) {
		Object k = contextData instanceof ICConfigurationDescription ? ((ICConfigurationDescription) contextData).getId() : contextData;
		return vars.computeIfAbsent(k == null ? "" : k, x -> new LinkedHashMap<>()); //$NON-NLS-1$
	}

	@Override
	public ICdtVariable[] getMacros(ICConfigurationDescription contextData) {
		return of(contextData).values().toArray(new ICdtVariable[0]);
	}

	@Override
	public ICdtVariable createMacro(ICdtVariable copy, ICConfigurationDescription contextData) {
		return createMacro(copy, 3, contextData);
	}

	/**
	 * contextType is ignored here; in CDT it picks which scope stores the variable.
	 */
	public ICdtVariable createMacro(ICdtVariable copy, int contextType, Object contextData) {
		of(contextData).put(copy.getName(), copy);
		return copy;
	}
}
