/*
 * Ties an output-directory option to the compiler's output.fa boolean. The option is emitted only
 * when the configuration's compiler tool has that boolean set, and enabled only when its own
 * holder has it set. It is always visible.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccFaDirOptionApplicability implements IOptionApplicability {
	private static final String CompileStep = "compiler";

	private boolean is_opt_set(IHoldsOptions holder) {
		IOption [] opts = holder.getOptions();
		String opt_pattern = "output.fa";
		String opt_patternX = "output.fadir";
		IOption opt = null;
		for (int i=0; i<opts.length; i++) {
			// An output.fadir id also contains output.fa, so it is excluded explicitly. For
			// example, an id ending in output.fadir fails this test, while one ending in output.fa
			// passes.
			if (opts[i].getId().contains(opt_pattern) && 
					!opts[i].getId().contains(opt_patternX)) {
				opt = opts[i];
				break;
			}
		}
		if (opt != null) {
			boolean val = false;
			try {
				val = opt.getBooleanValue();
			} catch (BuildException e) {
				// An unreadable value is logged and counts as unset.
				final int fileId = IntelErrors.IccFaDirOptionApplicabilityId;
				IntelErrors.issueDebugWarning( - (fileId +1), e);
			}
			return val;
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
    		
    		return is_opt_set(compilerTool);
    	}
    	return false;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		return true;
	}
	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		return is_opt_set(holder);
	}
}
