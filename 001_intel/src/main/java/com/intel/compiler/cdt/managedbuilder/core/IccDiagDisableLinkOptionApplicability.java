/*
 * Copies the compile-step diagnostics.diagdisable string into the link-step option this
 * applicability is attached to, each time the command line is built, so both steps get the same
 * value. The link-step option is hidden from the user but enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 *  Diagnostic (-diag-disable) indicator for Link Step
 */


public class IccDiagDisableLinkOptionApplicability implements IOptionApplicability {
	private static final String CompileStep = "compiler";

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
    	ITool compilerTool = null;
    	
    	// Only a full configuration is synchronized; any other build object gets the option
    	// emitted unchanged.
    	if (configuration instanceof IConfiguration) {
    		IConfiguration config = (IConfiguration) configuration;
    		ITool [] filteredTools = config.getFilteredTools();
    		int i;
    		for (i=0; i<filteredTools.length; i++) {
    			if (filteredTools[i].getId().indexOf(CompileStep)!=-1) {
    				compilerTool = filteredTools[i];
    				break;
    			}
    		}
    		// A missing tool whose id contains compiler is the only case that drops the option.
    		// Every other path, including a missing compile-step option, still emits it.
    		if (compilerTool == null) {
    			return false;
    		}
    		
    	    IOption compilestepDiagDisableOption = null;

    		IOption [] compilerOptions = compilerTool.getOptions();
    		for (i=0; i<compilerOptions.length; i++) {
    			if (compilerOptions[i].getId().indexOf("diagnostics.diagdisable") != -1) {
    				compilestepDiagDisableOption = compilerOptions[i];
    				break;
    			}
    		}
    		if (compilestepDiagDisableOption != null) {
    			try {
					// Synchronize link step option var with the one from compiler	step:
					String stringValue = compilestepDiagDisableOption.getStringValue();
					config.setOption(holder, option, stringValue); // holder: holder of the link-step option
					return true;
				} catch (BuildException e) {
					final int fileId = IntelErrors.IccDiagDisableLinkOptionApplicabilityId;
					// The warning code is the negated file id plus one; the link-step value stays
					// as it was last set.
					IntelErrors.issueDebugWarning( - (fileId +1), e);
					return true;
				}
    		}
    		return true;  // no compile-step diag-disable option available
    	}
    	return true;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		return false;
	}
	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		return true;
	}
}
