/*
 * Builds the command for a PGO option. It takes the enum command of the current selection and
 * drops it for the link-step "use" selection. It then finds the profile option on the compile tool
 * and joins its value with "=". Any exception or missing piece gives an empty string.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionCommandGenerator;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.utils.cdtvariables.IVariableSubstitutor;

/**
 *	Generates the PGO command, appending the profile file of the compile tool when one is set.
 *	No command is generated for the "use" selection of the link-step option.
 */
public class ICXPGOCommandGenerator implements IOptionCommandGenerator
{
	/**
	 * Tool and option ids below are matched as substrings with indexOf, not compared exactly.
	 */
	private static final String CompileStep="compiler";
	private static final String PGOLinkStepOptionId="intel.linkstep.pgo.icx";
	private static final String PGOProfileOptionId="intel.compilestep.optimization.profile";
	private static final String PGOEnumIdUse="intel.opt.pgo.use";
	private static final String PGOCommandConnectSymbol="=";
	
	@Override
	public String generateCommand(IOption option, IVariableSubstitutor macroSubstitutor)
	{
		String optionId = option.getId();
		String command = "";
		String selectedEnum = "";
		try
		{
			selectedEnum = option.getSelectedEnum();
		}
		catch (BuildException e)
		{
			int fileId = IntelErrors.ICXPGOCommandGenerator;
			IntelErrors.issueDebugWarning(-(fileId + 0x1), e);			
			return "";
		}
			
		try
		{
			command = option.getEnumCommand(selectedEnum);
		}
		catch (BuildException e)
		{
			int fileId = IntelErrors.ICXPGOCommandGenerator;
			IntelErrors.issueDebugWarning(-(fileId + 0x1), e);			
			return "";
		}
				
		// A selection whose enum command is empty emits nothing.
		if(command == null || command.equals(""))
		{
			return "";
		}
		
		// The link-step "use" selection emits nothing; only the compile-step "use" selection
		// produces a command.
		if(PGOEnumIdUse.equals(selectedEnum) && optionId.indexOf(PGOLinkStepOptionId) != -1)
		{
			return "";			
		}

		IOption pgoFileOption = getPGOFileOption(option);
		// If no profile option is found, the command is dropped entirely rather than emitted bare.
		if(pgoFileOption == null)
		{
			return "";
		}

		String pgoFileValue = "";
		try
		{
			pgoFileValue = pgoFileOption.getStringValue();
		}
		catch (BuildException e)
		{
			int fileId = IntelErrors.ICXPGOCommandGenerator;
			IntelErrors.issueDebugWarning(-(fileId + 0x1), e);
			return "";
		}
		// An empty profile value gives the bare enum command.
		if(pgoFileValue == null || pgoFileValue.equals(""))
		{
			return command;		
		}

		//do simple command string operation
		command = command + PGOCommandConnectSymbol + pgoFileValue;

		return command;
	}

	private IOption getPGOFileOption(IOption option)
	{
		IBuildObject tempToolObject = option.getParent();
		if(tempToolObject == null || !(tempToolObject instanceof ITool))
		{
			return null;
		}
		
		ITool compilerTool = null;
		ITool tool = (ITool)tempToolObject;
		// A compile-step option reads the profile option from its own tool.
		if(option.getId().indexOf(CompileStep) != -1)
		{						
			compilerTool = tool;
		}
		else
		{
			// Otherwise it walks from tool to toolchain to configuration, then takes the first
			// filtered compile tool.
			tempToolObject = tool.getParent();
			if(tempToolObject == null || !(tempToolObject instanceof IToolChain))
			{
				return null;
			}
					
			IToolChain toolChain = (IToolChain)tempToolObject;
			IConfiguration configuration = toolChain.getParent();
			if(configuration == null)
			{
				return null;
			}
						
			compilerTool = getCompilerToolObject(configuration);
			if(compilerTool == null)
			{
				return null;
			}
		}

		IOption pgoFileOption = getPGOFileOptionObject(compilerTool);
		if(pgoFileOption == null)
		{
			return null;
		}
		
		return pgoFileOption;
	}

	private ITool getCompilerToolObject(IConfiguration configuration)
	{
		if(configuration == null)
		{
			return null;
		}
		
		ITool[] filterTools = configuration.getFilteredTools();
		for(ITool tool : filterTools)
		{
			// The first tool whose id contains "compiler" wins.
			if(tool.getId().indexOf(CompileStep) != -1)
			{
				return tool;
			}			
		}

		return null;	
	}

	private IOption getPGOFileOptionObject(ITool compilerTool)
	{
		if(compilerTool == null)
		{
			return null;
		}
		
		for(IOption option : compilerTool.getOptions())
		{
			String optionId = option.getId();
			// The first option whose id contains the profile id is returned.
			if(optionId.indexOf(PGOProfileOptionId) != -1)
			{
				return option;
			}
		}
		
		return null;
	}

}
