/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core.cdtvariables;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

public interface IUserVarSupplier {
	ICdtVariable[] getMacros(ICConfigurationDescription contextData);
	ICdtVariable createMacro(ICdtVariable copy, ICConfigurationDescription contextData);
}
