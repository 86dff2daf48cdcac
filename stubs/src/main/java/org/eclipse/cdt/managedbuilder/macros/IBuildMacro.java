/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

import org.eclipse.cdt.core.cdtvariables.ICdtVariable;

public interface IBuildMacro extends ICdtVariable {
	int getMacroValueType();
	@Override
	String getStringValue() throws BuildMacroException;
	@Override
	String[] getStringListValue() throws BuildMacroException;
}
