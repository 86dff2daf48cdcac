/*
 * Decides whether a hidden link-step option goes on the command line, and on the way copies a
 * compile-step setting into it. The configuration's filtered tools are searched for the first one
 * whose id contains "compiler". That tool's options are then searched for the first whose id
 * contains "cg.cp.". The command string of that option's selected enum value is written into the
 * link option through the configuration.
 */
package com.intel.compiler.cdt.managedbuilder.core.options;

import com.intel.compiler.cdt.managedbuilder.core.IntelErrors;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class CheckPointerLink implements IOptionApplicability {
	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		ITool   compiler_tool;
		IOption compilestep_cp_option = null;

		compiler_tool = null;
		if (configuration instanceof IConfiguration)
		{
			IConfiguration config = (IConfiguration) configuration;
			ITool[] tools = config.getFilteredTools();
			for(int i = 0; i < tools.length; i++) {
				if ( tools [i].getId().indexOf("compiler") != -1) {
			        compiler_tool = tools[i];
		    		break;
				}
			}

			// Without a compiler tool there is nothing to copy from, so the link option is left
			// off the command line.
			if (compiler_tool == null)
				return false;

			IOption []options = compiler_tool.getOptions();

			for(int i = 0; i < options.length; i++) {
				// The test is contains, not startsWith, so the fragment may sit anywhere in the
				// id; the first match wins.
				if (options[i].getId().contains("cg.cp.")) {
					compilestep_cp_option = options[i];
					break;
			    }
			}

			if (compilestep_cp_option != null) {
                try {
                    // Stores the command text of the selected enum value, not its id, so the link
                    // option carries the same flag text as the compile option.
                    config.setOption(holder, option, compilestep_cp_option.getEnumCommand(compilestep_cp_option.getSelectedEnum()));
                } catch (BuildException e) {
						int fileId = IntelErrors.IccCpLinkOptionApplicabilityId;
						// A failed set is only reported as a debug warning; the method still
						// returns true.
						IntelErrors.issueDebugWarning(-(fileId + 1), e);
                }
			}
		} else
			return true;

		return true;
	}
	/**
	 * The option is never shown; its value comes from the copy made in isOptionUsedInCommandLine.
	 */
	public boolean      isOptionVisible (IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return false;
	}
	public boolean      isOptionEnabled (IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return true;
	}

}
