/*
 * Keeps a hidden link-step enum option in step with its compile-step twin each time the build asks
 * whether the option goes on the command line. The root extension option's id, with "linkstep"
 * turned into "compilestep", is the prefix to search for. The search covers the options of the
 * first filtered tool whose id contains "compiler". When a match is found, its selected enum id is
 * written into this option. Unlike CheckPointerLink, a build object that is not a configuration
 * yields false.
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

public class CompilerToLinkerEnum implements IOptionApplicability {
	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		ITool   compiler_tool;
		IOption compilestep_cp_option = null;

		compiler_tool = null;
		// Pairing rule: replacing "linkstep" with "compilestep" in the id of the option this one
		// derives from gives the prefix of its compile-step twin, e.g. "a.linkstep.x" pairs with
		// "a.compilestep.x..."; a configuration's own instance ("a.linkstep.x.123") is walked back.
		IOption extensionOption = option;
		while (extensionOption.getSuperClass() != null)
			extensionOption = extensionOption.getSuperClass();
		// replaceAll reads "linkstep" as a regex, but it has no special characters, so every
		// occurrence is replaced literally.
		String compilerstepOptionId = extensionOption.getId().replaceAll("linkstep", "compilestep");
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

			if (compiler_tool == null)
				return false;

			IOption []options = compiler_tool.getOptions();

			for(int i = 0; i < options.length; i++) {
				// startsWith, not equals, lets the twin carry an instance suffix; the first
				// matching option wins.
				if (options[i].getId().startsWith(compilerstepOptionId)) {
					compilestep_cp_option = options[i];
					break;
			    }
			}

			if (compilestep_cp_option != null) {
                try {
                    // Copies the selected enum id itself, not its command text, so the link option
                    // ends up holding the same value id as the compile option.
                    config.setOption(holder, option, compilestep_cp_option.getSelectedEnum());
                } catch (BuildException e) {
						int fileId = 10;
						// With fileId 10 the warning code is -11; the error is only logged and
						// true is still returned.
						IntelErrors.issueDebugWarning(-(fileId + 1), e);
                }
			}
		} else
			return false;

		return true;
	}
	public boolean      isOptionVisible (IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return false;
	}
	public boolean      isOptionEnabled (IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return true;
	}

}
