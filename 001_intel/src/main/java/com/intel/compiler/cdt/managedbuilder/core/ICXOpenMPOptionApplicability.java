/*
 * Does the copy as a side effect of isOptionUsedInCommandLine, so it happens whenever the build
 * checks the option. The option is always hidden but enabled. The compile tool is the first
 * filtered tool whose id contains "compiler". The source option is the first whose id contains
 * "intel.compilestep.data.OpenMP.icx".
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
 * Gets the OpenMP option of the compile tool and sets the same selection
 * on this option of the link tool.
 */
public class ICXOpenMPOptionApplicability implements IOptionApplicability
{
	private static final String CompileStep = "compiler";
	
	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		ITool compilerTool = null;
		
		if(configuration instanceof IConfiguration)
		{
			IConfiguration config = (IConfiguration) configuration;
			
			ITool[] filteredTools = config.getFilteredTools();
			for (int i = 0; i < filteredTools.length; i++)
			{
				if(filteredTools[i].getId().indexOf(CompileStep) != -1)
				{
					compilerTool = filteredTools[i];
					break;
				}
			}
			
			// Without a compile tool, the option is left off the command line.
			if(compilerTool == null)
				return false;
			
			IOption compilestepOpenMPOption = null;
			IOption[] compilerOptions = compilerTool.getOptions();
			for (int i = 0; i < compilerOptions.length; i++)
			{
				if(compilerOptions[i].getId().indexOf("intel.compilestep.data.OpenMP.icx") != -1)
				{
					compilestepOpenMPOption = compilerOptions[i];
					break;
				}
			}

			if(compilestepOpenMPOption != null)
			{
				try
				{
					// Copies the selected enum id, not its command text, so both options must
					// share the same enum ids.
					config.setOption(holder, option, compilestepOpenMPOption.getSelectedEnum());
					return true;
				} 
				catch (BuildException e)
				{
					int fileId = 75;
					// The warning code here is -(75 + 1), that is -76. After logging, the method
					// falls through to return true.
					IntelErrors.issueDebugWarning(-(fileId + 0x1), e);
				}
			}
			else
			{
				// If the compile tool has no OpenMP option, the link option is used with its own
				// selection.
				return true;
			}
		}
		else
		{
			// Build objects other than configurations keep the option.
			return true;
		}
		
		return true;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder,
			IOption option)
	{
		return false;
	}

	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return true;
	}

}
