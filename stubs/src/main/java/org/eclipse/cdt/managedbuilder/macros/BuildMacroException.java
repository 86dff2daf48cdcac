/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;

public class BuildMacroException extends CdtVariableException {
	private static final long serialVersionUID = 1L;

	public BuildMacroException(String message) {
		super(message);
	}
}
