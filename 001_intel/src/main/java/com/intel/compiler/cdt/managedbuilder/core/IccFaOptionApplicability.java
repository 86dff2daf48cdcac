/*
 * Emits the Fa option only while the compiler tool's output.fadir string is blank. The option is
 * always visible and enabled.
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
 *  Fa enable indicator for Fa dir control
 */


public class IccFaOptionApplicability implements IOptionApplicability {
	private static final String CompileStep = "compiler";

	private boolean is_fadir_set(IHoldsOptions holder) {
		IOption [] opts = holder.getOptions();
		String opt_pattern = "output.fadir";
		IOption opt = null;
		for (int i=0; i<opts.length; i++) {
			if (opts[i].getId().contains(opt_pattern)) {
				opt = opts[i];
				break;
			}
		}
		if (opt != null) {
			try {
				// Values of only whitespace count as unset: a value of two spaces trims to length
				// 0, so Fa stays on the command line.
				if (opt.getStringValue().trim().length()>0)
					return true;
				else
					return false;
			} catch (BuildException e) {
				final int fileId = IntelErrors.IccFaOptionApplicabilityId;
				// A read failure is logged and treated as no directory, which keeps Fa emitted.
				IntelErrors.issueDebugWarning( - (fileId +1), e);
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
    	ITool compilerTool = null;
    	
    	if (configuration instanceof IConfiguration) {
    		IConfiguration config = (IConfiguration) configuration;
    		ITool [] filteredTools = config.getFilteredTools();
    		for (int i=0; i<filteredTools.length; i++) {
    			if (filteredTools[i].getId().indexOf(CompileStep)!=-1) {
    				compilerTool = filteredTools[i];
    				break;
    			}
    		}
    		if (compilerTool == null) {
    			return false;
    		}
    		
    		// Example: with output.fa set and output.fadir holding a directory name, this returns
    		// false while the directory option's applicability returns true, so only one of the
    		// two reaches the command line.
    		return !is_fadir_set(compilerTool);
    	}
    	return false;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		return true;
	}
	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		return true;
	}
}
