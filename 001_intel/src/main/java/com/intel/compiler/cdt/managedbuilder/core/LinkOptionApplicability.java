/*
 * Copies a compile-step option's value into a hidden, always-enabled link-step option. The link
 * option's base id has ".linkstep." replaced by ".compilestep.". That option is looked up on the
 * first filtered tool whose id contains "compiler", matching the id exactly against each option or
 * any of its superclasses. The compile option's own calculator decides whether the link option is
 * used at all. Only then is the value copied. A missing tool or option, or a non-IConfiguration
 * build object, gives false.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class LinkOptionApplicability implements IOptionApplicability{

	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option){
		return true;
	}

	public boolean isOptionUsedInCommandLine(IBuildObject configuration,IHoldsOptions holder, IOption option){

		if(!(configuration instanceof IConfiguration))
			return false;

		IConfiguration config = (IConfiguration)configuration;
		ITool compilerTool = getCompilerTool(config);
		if(compilerTool == null){
			return false;
		}

		IOption compilerOption = getCompilerOption(compilerTool,this.getRelatedCompileOptionId(option));

		if(compilerOption==null)
			return false;
			
		IOptionApplicability appcal = compilerOption.getApplicabilityCalculator();
		if(appcal != null ){
			// Deferring to the compile option's calculator ties the link option to exactly when
			// the compile option appears on the command line. A null calculator counts as used.
			if(!appcal.isOptionUsedInCommandLine(configuration, holder, compilerOption))
				return false;
		}
		try{
			switch( compilerOption.getValueType() )
			{
				case IOption.BOOLEAN:{
					config.setOption(holder, option, compilerOption.getBooleanValue());
					break;
				}
				case IOption.ENUMERATED:{
					config.setOption(holder, option, compilerOption.getSelectedEnum());
					break;
				}
				case IOption.STRING:{
					config.setOption(holder, option, compilerOption.getStringValue());
					break;
				}
				// Other value types copy nothing and only print a notice, yet the method still
				// returns true.
				default:
					System.err.println("Unsupported option value type !!!");
					break;
			}
		}catch(BuildException e){
			int fileId = IntelErrors.LinkOptionApplicabilityId;
			// A failed copy is only printed when debugging is on. For example, 2060 gives -2061.
			IntelErrors.issueDebugWarning(- (fileId+1),e);
		}		
		return true;
	}

	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option){		
		return false;
	}
	
	/**
	 * Each of the tool's options is walked up its superclass chain until getSuperClass returns
	 * null. The tool's own option is returned, not the matching ancestor, so its current value is
	 * what gets copied.
	 */
	private IOption getCompilerOption(ITool compilerTool, String optionId){
		IOption tmpCompilerOption = null;		
		for(IOption option : compilerTool.getOptions()){
			tmpCompilerOption= option;
			while (tmpCompilerOption != null) {
			  	if (tmpCompilerOption.getBaseId().equals(optionId)) {			  		
			  		return option;
			  	}else{			    		
			  		tmpCompilerOption = tmpCompilerOption.getSuperClass();
			  	}
		    }
		}
		
		return null;
	}
	
	private String getRelatedCompileOptionId(IOption option)
	{	
		String linkerOptionId = option.getBaseId();
		// Every ".linkstep." is replaced, so "a.linkstep.b" gives "a.compilestep.b". An id without
		// ".linkstep." stays unchanged.
		return linkerOptionId.replace(".linkstep.", ".compilestep.");
	}	
	
	private static ITool getCompilerTool(IConfiguration config) {
	    return getTool(config,"compiler");
	  }
	
	  private static ITool getTool(IConfiguration config, String toolId) {
		    if ((config == null) || (toolId == null)) {
		      return null;
		    }
		    ITool[] tools = config.getFilteredTools();
		    for (ITool tool : tools) {
		      // Matching is by substring in getFilteredTools order, and the first hit is returned.
		      if (tool.getId().indexOf(toolId) != -1) {
		        return tool;
		      }
		    }
		    return null;
  }
}
