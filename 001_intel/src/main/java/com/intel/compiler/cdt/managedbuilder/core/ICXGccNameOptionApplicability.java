/*
 * Keeps an option hidden but enabled. Each time the build asks whether the option goes on the
 * command line, it copies the string value of the compile tool's gcc-toolchain option into it. The
 * compile tool is the first filtered tool whose id contains "compiler". The source option is the
 * first of that tool's options whose id contains "preprocessor.gcc-toolchain".
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class ICXGccNameOptionApplicability implements IOptionApplicability
{
	private static final String CompileStep = "compiler";

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder,
			IOption option)
	{
		ITool compilerTool = null;

		if (configuration instanceof IConfiguration)
		{
			IConfiguration config = (IConfiguration) configuration;

			ITool[] filteredTools = config.getFilteredTools();
			for (int i = 0; i < filteredTools.length; i++)
			{
				if (filteredTools[i].getId().indexOf(CompileStep) != -1)
				{
					compilerTool = filteredTools[i];
					break;
				}
			}

			// Without a compile tool, the option is left off the command line.
			if (compilerTool == null)
				return false;

			IOption compilestepGccNameOption = null;
			IOption[] compilerOptions = compilerTool.getOptions();
			for (int i = 0; i < compilerOptions.length; i++)
			{
				if (compilerOptions[i].getId().indexOf("preprocessor.gcc-toolchain") != -1)
				{
					compilestepGccNameOption = compilerOptions[i];
					break;
				}
			}

			if (compilestepGccNameOption != null)
			{
				try
				{
					// Writing the holder's option here is a side effect of a query. The copied
					// value is then what the command line uses.
					config.setOption(holder, option, compilestepGccNameOption.getStringValue());
					return true;
				}
				catch (BuildException e)
				{
					int fileId = IntelErrors.ICXGccNameOptionApplicabilityId;
					// Logs a debug warning coded as the negated file id minus one, then falls
					// through to return true.
					IntelErrors.issueDebugWarning(-(fileId + 1), e);
				}

			}
			else
			{
				// If the compile tool has no gcc-toolchain option, the option is used with its
				// current value.
				return true;
			}
		}
		else
		{
			// Build objects other than configurations keep the option on the command line.
			return true;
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
		return true;
	}

}
