/*
 * Mirrors the compiler step's gcc-name string into a hidden linker option. The command-line query
 * finds the first filtered tool whose id contains "compilestep" and that tool's first option whose
 * id contains "preprocessor.gcc-name". It then writes the string value into the holder's option
 * through the configuration. The option is always enabled and never visible.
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
 * Covers fake gcc-name option for linker tool.
 * The value of the gcc-name option of the compiler step is copied to it.
 *
 */
public class IccGccNameOptionApplicability implements
        IOptionApplicability {

	/**
	 * Substring that picks out the compiler step; the first such tool is used.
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
			// Only a configuration lacking a compiler step reports the option as unused.
			if (compilerTool == null) return false;

	        IOption compilestepGccNameOption = null;
			IOption [] compilerOptions = compilerTool.getOptions();

			for (int i = 0; i < compilerOptions.length; i++) {
				if (compilerOptions[i].getId().indexOf("preprocessor.gcc-name") != -1) {
					compilestepGccNameOption = compilerOptions[i];
					break;
				}
			}

	        if (compilestepGccNameOption != null) {
	            try {
	            	// The copy runs on every command-line query, so the linker value follows later
	            	// changes to the compiler's gcc-name. A missing gcc-name option skips it.
	            	config.setOption(holder, option, compilestepGccNameOption.getStringValue());
					return true;
				}
	            catch (BuildException e) {
	            	int fileId = IntelErrors.IccGccNameOptionApplicabilityId;
	            	IntelErrors.issueDebugWarning(-(fileId + 1), e);
				}
	   		}
	        return true;
	    }
    	// Non-IConfiguration objects and failed copies both end with the option counted as used.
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
