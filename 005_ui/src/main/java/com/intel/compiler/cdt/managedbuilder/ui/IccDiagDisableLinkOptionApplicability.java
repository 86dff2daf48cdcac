/*
 * Mirrors the compiler step's diag-disable string into a hidden linker option. During the
 * command-line query it locates the first filtered tool whose id contains "compilestep" and that
 * tool's first option whose id contains "diagnostics.diagdisable". It then copies the string value
 * into the holder's option through the configuration. The option is always enabled but never
 * shown.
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
 * Covers fake diag-disable option for linker tool.
 * The value of the diag-disable option of the compiler step is copied to it.
 *
 */
public class IccDiagDisableLinkOptionApplicability implements
        IOptionApplicability {
    /**
     * Substring that marks the compiler step among the configuration's filtered tools.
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
			// Only an IConfiguration that has no compiler step returns false here.
			if (compilerTool == null) return false;

	        IOption compilestepDiagDisableOption = null;
			IOption [] compilerOptions = compilerTool.getOptions();

			for (int i = 0; i < compilerOptions.length; i++) {
				if (compilerOptions[i].getId().indexOf("diagnostics.diagdisable") != -1) {
					compilestepDiagDisableOption = compilerOptions[i];
					break;
				}
			}

	        if (compilestepDiagDisableOption != null) {
	            try {
            		// The string is copied as is, including an empty one; a BuildException is
            		// logged and the method still returns true.
            		config.setOption(holder, option, compilestepDiagDisableOption.getStringValue());
            		return true;
				}
	            catch (BuildException e) {
            		int fileId = IntelErrors.IccDiagDisableLinkOptionApplicabilityId;
            		IntelErrors.issueDebugWarning(-(fileId + 1), e);
				}
	   		}
	        return true;
	    }
    	// Objects that are not an IConfiguration skip the copy entirely yet still report the
    	// option as used.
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
