/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;

/** Fills the tool's command line pattern. */
public class ManagedCommandLineGenerator implements IManagedCommandLineGenerator {
	public static final String DEFAULT_PATTERN = "${COMMAND} ${FLAGS} ${OUTPUT_FLAG} ${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}"; //$NON-NLS-1$

	private static String s(String v) {
		return v == null ? "" : v; //$NON-NLS-1$
	}

	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool, String commandName, String[] flags, String outputFlag,
			String outputPrefix, String outputName, String[] inputResources, String commandLinePattern) {
		String p = commandLinePattern == null || commandLinePattern.isEmpty() ? DEFAULT_PATTERN : commandLinePattern;
		String line = p.replace("${COMMAND}", s(commandName)) //$NON-NLS-1$
				.replace("${FLAGS}", flags == null ? "" : String.join(" ", flags)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.replace("${OUTPUT_FLAG}", s(outputFlag)).replace("${OUTPUT_PREFIX}", s(outputPrefix)) //$NON-NLS-1$ //$NON-NLS-2$
				.replace("${OUTPUT}", s(outputName)) //$NON-NLS-1$
				.replace("${INPUTS}", inputResources == null ? "" : String.join(" ", inputResources)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.trim().replaceAll("  +", " "); //$NON-NLS-1$ //$NON-NLS-2$
		return () -> line;
	}
}
