/*
 * Decides whether the compiler's diagnostics-file option is shown and passed on the command line.
 * Both decisions look at the first tool whose id contains "compilestep" and reject it when its
 * superclass id contains "9.1.0". For the command line, the check runs on the configuration's
 * filtered tools, and the option is then used only when the tool's "diagnostics.emit2file" boolean
 * is true. For visibility, the tools come from file info (tools to invoke) or folder info
 * (filtered tools), and any other object hides the option. The option is always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * Covers fake diag-file option for compiler tool.
 *
 */
public class IccDiagnosticsFileOptionApplicability implements
        IOptionApplicability {

	/**
	 * Substring of a tool superclass id that makes this option unavailable; for example, a
	 * superclass id ending in ".9.1.0" matches.
	 */
	private static final String VERSION_91                   = "9.1.0";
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
					// The first compiler step decides at once: a 9.1.0-derived one ends the search
					// with false, and later tools are not looked at.
					if (filteredTools[i].getSuperClass().getId().indexOf(VERSION_91) != -1) {
						return false;
					}
					else {
						compilerTool = filteredTools[i];
						break;
					}
				}
			}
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
	            	// The option goes on the command line only while the compiler writes
	            	// diagnostics to a file; a missing emit2file option or a false value leaves it
	            	// off.
	            	if( compilestepEmitDiags2FileOption.getBooleanValue() == true){
	            		return true;
	            	}
	            	else {
	            		return false;
	            	}
	            }
	            catch (BuildException e) {
	                // The id is negated after adding one before logging, and a failed read leaves
	                // the option off.
	                int fileId = IntelErrors.IccDiagnosticsFileOptionApplicabilityId;
	                IntelErrors.issueDebugWarning(-(fileId + 1), e);
	                return false;
				}
	   		}
	        else {
	        	return false;
	        }
	    }
    	else {
    		return false;
    	}
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true;
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
    	ITool [] filteredTools;

    	// File info supplies the tools it will invoke, folder info its filtered tools; other build
    	// objects, including a whole configuration, hide the option.
    	if (configuration instanceof IFileInfo ) {
    		filteredTools = ((IFileInfo)configuration).getToolsToInvoke();
    	}
    	else if (configuration instanceof IFolderInfo) {
    		filteredTools = ((IFolderInfo)configuration).getFilteredTools();
    	}
    	else {
    		return false;
    	}

		for (int i = 0; i < filteredTools.length; i++) {
			if (filteredTools[i].getId().indexOf(CompileStep) != -1) {
				// Visibility uses the same version test as the command-line check, so a hidden
				// option is never used on the command line. The emit2file flag is not consulted
				// here.
				if (filteredTools[i].getSuperClass().getId().indexOf(VERSION_91) == -1) {
					return true;
				}
				else {
					return false;
				}
			}
		}
    	// No compiler step among the tools hides the option.
    	return false;
    }


}
