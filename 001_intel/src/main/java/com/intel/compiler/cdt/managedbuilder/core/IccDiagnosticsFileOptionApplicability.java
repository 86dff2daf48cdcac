/*
 * Controls a diagnostics-file option through the diagnostics.emit2file boolean. The option is
 * emitted when the configuration's compiler tool has that boolean set, and enabled when the
 * option's own holder has it set. It is visible only on file or folder resources that run a
 * compiler tool. For the IntelOneAPIXmain compiler, all three answers are false.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccDiagnosticsFileOptionApplicability implements IOptionApplicability {
	private static final String CompileStep = "compiler";

	/**
	 * Reads the first option of holder whose id contains diagnostics.emit2file. Returns false if
	 * there is no such option, or if its value cannot be read, in which case warning code -41 is
	 * logged.
	 */
	private boolean is_opt_set(IHoldsOptions holder) {
		IOption [] opts = holder.getOptions();
		String opt_pattern = "diagnostics.emit2file";
		IOption opt = null;
		for (int i=0; i<opts.length; i++) {
			if (opts[i].getId().indexOf(opt_pattern) != -1) {
				opt = opts[i];
				break;
			}
		}
		if (opt != null) {
			boolean val = false;
			try {
				val = opt.getBooleanValue();
			} catch (BuildException e) {
				final int fileId = 40;
				IntelErrors.issueDebugWarning( - (fileId +1), e);
			}
			return val;
		}
		return false;
	}

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		// processing for IntelOneAPIXmain:
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration))
			return false;
		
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
    		
    		// Uses the configuration's compiler tool rather than holder, so the command-line
    		// decision follows the configuration-wide setting.
    		return is_opt_set(compilerTool);
    	}
    	return false;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		// processing for IntelOneAPIXmain:
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration))
			return false;
		
		ITool [] toolsToInvoke;
		// A file resource uses the tools it actually runs and a folder uses its filtered tools.
		// Any other build object hides the option.
		if (configuration instanceof IFileInfo) {
			toolsToInvoke = ((IFileInfo)configuration).getToolsToInvoke();
		} else if (configuration instanceof IFolderInfo){
			toolsToInvoke = ((IFolderInfo)configuration).getFilteredTools();
		} else {
			return false;
		}
		for (int i=0; i<toolsToInvoke.length; i++) {
			if (toolsToInvoke[i].getId().indexOf(CompileStep)!=-1) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		// processing for IntelOneAPIXmain:
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration))
			return false;

		// Enabled state follows the holder's own setting, so on a resource with its own value it
		// can differ from the command-line decision.
		return is_opt_set(holder);
	}
}
