/*
 * Emits the hidden link-step diagnostic-file option only while the compile step's
 * diagnostics.emit2file boolean is true. Before emitting it, the code copies the compile-step
 * diagnostics.diagfile string into it. Any path other than a successful copy leaves the option off
 * the command line, including a read error and a build object that is not a configuration.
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
 *  Diagnostic File (-diag-file=) indicator for Link Step
 */

public class IccDiagFileLinkOptionApplicability implements IOptionApplicability {
	private static final String CompileStep = "compiler";

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
    	ITool compilerTool = null;
    	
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
    		if (compilerTool == null) {
    			return false;
    		}
    		
    	    IOption compilestepEmitDiags2FileOption = null;

    		IOption [] compilerOptions = compilerTool.getOptions();
    		for (i=0; i<compilerOptions.length; i++) {
    			if (compilerOptions[i].getId().indexOf("diagnostics.emit2file") != -1) {
    				compilestepEmitDiags2FileOption = compilerOptions[i];
    				break;
    			}
    		}
    		if (compilestepEmitDiags2FileOption != null) {
    			try {
					// The emit-to-file boolean gates everything. When it is false, the file name
					// is neither copied nor emitted, so an old link-step value has no effect.
					if (compilestepEmitDiags2FileOption.getBooleanValue()) {
						IOption compilestepDiagFileOption = null;
		    			// Searches the compiler options again, this time for the first id
		    			// containing diagnostics.diagfile.
		    			compilerOptions = compilerTool.getOptions();
		    			for (i=0; i<compilerOptions.length; i++) {
		    				if (compilerOptions[i].getId().indexOf("diagnostics.diagfile") != -1) {
		    					compilestepDiagFileOption = compilerOptions[i];
		    					break;
		    				}
		    			}
		    			if (compilestepDiagFileOption != null) {
	    					// Synchronize link step option var with the one from compiler	step:
	    					String stringValue = compilestepDiagFileOption.getStringValue();
	    					config.setOption(holder, option, stringValue);  // holder: holder of the link-step option
	    					return true;
		    			}
		    			return false;  // no compile-step diag-file option available
					}
					return false;
				} catch (BuildException e) {
					final int fileId = IntelErrors.IccDiagFileLinkOptionApplicabilityId;
					// After logging, control falls through to the final false, so a failed read
					// drops the option from the command line.
					IntelErrors.issueDebugWarning( - (fileId +1), e);
				}
    		}
    		return false;
    	}
    	return false;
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
