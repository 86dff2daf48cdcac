/*
 * Feeds the compiler step's diagnostics file name to a hidden linker option, but only while the
 * compiler step writes diagnostics to a file. The command-line query finds the first filtered tool
 * whose id contains "compilestep" and reads its "diagnostics.emit2file" boolean. When that is
 * true, it copies the string of the tool's "diagnostics.diagfile" option into the holder's option
 * and reports the option as used. Unlike the plain copy classes, every miss, a false flag or a
 * BuildException returns false.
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
 * Covers fake diag-file option for linker tool.
 * If the compiler step emits diagnostics to a file, its diag-file value is copied to it.
 *
 */
public class IccDiagFileLinkOptionApplicability implements
        IOptionApplicability {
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
			// Without a compiler step there is nothing to copy, so the option stays off the
			// command line.
			if (compilerTool == null) return false;

	        IOption compilestepEmitDiags2FileOption = null;
			IOption [] compilerOptions = compilerTool.getOptions();

			for (int i = 0; i < compilerOptions.length; i++) {
				if (compilerOptions[i].getId().indexOf("diagnostics.emit2file") != -1) {
					compilestepEmitDiags2FileOption = compilerOptions[i];
					break;
				}
			}

	        if (compilestepEmitDiags2FileOption != null) {
	            try {
	            	// The diag-file value is only copied when emit-to-file is on; otherwise the
	            	// linker option is dropped without its value being touched.
	            	if( compilestepEmitDiags2FileOption.getBooleanValue() == true){
	            		IOption compilestepDiagFileOption = null;
		       			// Re-reads the compiler tool's options and searches them again for the
		       			// file-name option, separately from the emit2file search above.
		       			compilerOptions = compilerTool.getOptions();

		    			for (int i = 0; i < compilerOptions.length; i++) {
		    				if (compilerOptions[i].getId().indexOf("diagnostics.diagfile") != -1) {
		    					compilestepDiagFileOption = compilerOptions[i];
		    					break;
		    				}
		    			}

		    	        if (compilestepDiagFileOption != null) {
		    	        	config.setOption(holder, option, compilestepDiagFileOption.getStringValue());
		    	        	return true;
		    	        }
		    	        else {
		    	        	// Emit-to-file is on but no diagfile option exists, so nothing is
		    	        	// copied and the option is left out.
		    	        	return false;
		    	        }
	            	}
	            	else {
	            		return false;
	            	}
	            }
	            catch (BuildException e) {
	                // A failure in either the boolean read or the copy is logged and leaves the
	                // option off the command line.
	                int fileId = IntelErrors.IccDiagFileLinkOptionApplicabilityId;
	                IntelErrors.issueDebugWarning(-(fileId + 1), e);
	                return false;
				}
	   		}
	        else {
	        	return false;
	        }
	    }
    	else {
    		// Objects that are not an IConfiguration never use this option.
    		return false;
    	}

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
