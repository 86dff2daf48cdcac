/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

public interface IBuildMacroProvider {
	int CONTEXT_CONFIGURATION = 3;

	IBuildMacro getMacro(String macroName, int contextType, Object contextData, boolean includeParentContexts);
	IBuildMacro[] getMacros(int contextType, Object contextData, boolean includeParentContexts);
}
