/*
 * Works only when the build object is a configuration that IntelConfigurationUtils accepts. In
 * that case, each query for command-line use writes the compile tool's selected pgo enum id into
 * the holder's option and returns true. The option is always hidden and disabled. Each lookup step
 * returns "" when something is missing, so the option can be set to "".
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
 *	Sets the link-step pgo option to the selection of the ICX pgo option in the compile step.
 *	Applies only to the Intel oneAPI compiler.
 */
public class ICXPGOLinkOptionApplicability implements IOptionApplicability
{
	private static final String PGOOptionId = "intel.compilestep.optimization.pgo.icx";
	private static final String CompileStep = "compiler";

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder,
			IOption option)
	{
		// When not enabled, the link option is left off the command line and is not updated.
		if(!checkEnablement(configuration))
		{
			return false;
		}

		// The cast is safe because checkEnablement has already confirmed the type.
		IConfiguration config = (IConfiguration)configuration;
		
		String selectedEnumId = getSelectedPGOEnumId(config);
		try
		{
			// Even an empty id from a failed lookup is written, so the link option is cleared to
			// "" instead of keeping a stale selection.
			config.setOption(holder, option, selectedEnumId);
		}
		catch (BuildException e)
		{
			int fileId = IntelErrors.ICXPGOLinkOptionApplicability;
			IntelErrors.issueDebugWarning(-(fileId + 0x1), e);
			// Logs the debug warning and also prints the stack trace. The option still counts as
			// used.
			e.printStackTrace();
		}
		
		return true;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return false;
	}

	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		// Unlike the gcc-name and OpenMP applicabilities, this option is disabled as well as
		// hidden.
		return false;
	}

	private boolean checkEnablement(IBuildObject configuration)
	{
		if (!(configuration instanceof IConfiguration))
		{
			return false;
		}

		return IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration);
	}

	private String getSelectedPGOEnumId(IConfiguration configuration)
	{
		if (configuration == null)
		{
			return "";
		}

		ITool compilerTool = getCompilerToolObject(configuration);
		if (compilerTool == null)
		{
			return "";
		}

		IOption PGOOption = getPGOOptionObject(compilerTool);
		if (PGOOption == null)
		{
			return "";
		}

		return getSelectedEnumId(PGOOption);
	}

	private ITool getCompilerToolObject(IConfiguration configuration)
	{
		if (configuration == null)
		{
			return null;
		}

		ITool[] filterTools = configuration.getFilteredTools();
		for (ITool tool : filterTools)
		{
			// The first filtered tool whose id contains "compiler" is taken as the compile tool.
			if (tool.getId().indexOf(CompileStep) != -1)
			{
				return tool;
			}
		}

		return null;
	}

	private IOption getPGOOptionObject(ITool compilerTool)
	{
		if (compilerTool == null)
		{
			return null;
		}

		for (IOption option : compilerTool.getOptions())
		{
			String optionId = option.getId();
			// The first option whose id contains the ICX pgo option id is taken.
			if (optionId.indexOf(PGOOptionId) != -1)
			{
				return option;
			}
		}

		return null;
	}

	private String getSelectedEnumId(IOption option)
	{
		String selectedEnumId = "";
		try
		{
			// If reading the selection fails, the empty default is returned and the caller writes
			// "" into the link option.
			selectedEnumId = option.getSelectedEnum();
		}
		catch (BuildException e)
		{
			int fileId = IntelErrors.ICXPGOLinkOptionApplicability;
			IntelErrors.issueDebugWarning(-(fileId + 0x1), e);
		}
		
		return selectedEnumId;
	}

}
