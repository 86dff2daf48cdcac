/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.internal.core.cdtvariables;

public class CdtVariableManager {
	public static final UserDefinedVariableSupplier fUserDefinedMacroSupplier = new UserDefinedVariableSupplier();
}
