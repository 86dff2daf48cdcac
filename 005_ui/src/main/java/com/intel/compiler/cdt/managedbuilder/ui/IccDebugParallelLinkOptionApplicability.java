/*
 * Keeps a hidden linker option in step with the compiler step's debug-parallel setting. When asked
 * whether the option is used on the command line, the method finds the first filtered tool whose
 * id contains "compilestep". It then finds that tool's first option whose id contains
 * "debug.parallel" and writes its boolean value into the given holder's option through the
 * configuration. The option is never visible and always enabled, so its value comes from the copy
 * made during this query.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * Covers fake Debug_Parallel option for linker tool.
 * The value of the Debug Parallel option of the compiler step is copied to it.
 *
 */
public class IccDebugParallelLinkOptionApplicability implements
        IOptionApplicability {

	/**
	 * Substring looked for in tool ids to pick out the compiler step; the first match wins.
	 */
	private static final String CompileStep     = "compilestep";

    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option)
    {
    	ITool compilerTool = null;
    	if (configuration instanceof IConfiguration ) {
			IConfiguration config = (IConfiguration) configuration;
			ITool[] filteredTools = config.getFilteredTools();
			for (int i = 0; i < filteredTools.length; i++) {
				if (filteredTools[i].getId().indexOf(CompileStep) != -1) {
					compilerTool = filteredTools[i];
					break;
				}
			}
			// Only an IConfiguration without a compiler step leaves the option off the command
			// line; every other path returns true.
			if (compilerTool == null) return false;

	        IOption compilestepDebugParallelOption = null;
			IOption [] compilerOptions = compilerTool.getOptions();

			for (int i = 0; i < compilerOptions.length; i++) {
				if (compilerOptions[i].getId().indexOf("debug.parallel") != -1) {
					compilestepDebugParallelOption = compilerOptions[i];
					break;
				}
			}

	        if (compilestepDebugParallelOption != null) {
	            try {
	            	// The copy is a side effect of a query, so it runs again on each call. A
	            	// missing debug.parallel option skips it, and the option is still reported as
	            	// used.
	            	config.setOption(holder, option, compilestepDebugParallelOption.getBooleanValue());
					return true;
				}
	            catch (BuildException e) {
	                // A failed copy is only logged, with the id negated after adding one (an id of
	                // 4 gives -5), and the method falls through to return true.
	                int fileId = IntelErrors.IccDebugParallelLinkOptionApplicabilityId;
	                IntelErrors.issueDebugWarning(-(fileId + 1), e);
				}
	   		}
	        return true;
	    }
    	return true;
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true;
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return false;
    }
}
