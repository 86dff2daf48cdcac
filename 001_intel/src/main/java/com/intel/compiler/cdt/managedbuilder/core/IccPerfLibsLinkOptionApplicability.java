/*
 * Mirrors a compile-step option into a hidden, always-enabled link-step option. The compile
 * option's id comes from the link option's base id. Its value is copied only while that compile
 * option is enabled and its category is visible, as judged by their own applicability calculators.
 * The lookup uses the first filtered tool whose id contains "compiler". If the tool or option is
 * missing, or either gate is closed, the link option is left off the command line. A build object
 * that is not an IConfiguration gets true with nothing copied.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IOptionCategory;
import org.eclipse.cdt.managedbuilder.core.IOptionCategoryApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccPerfLibsLinkOptionApplicability implements IOptionApplicability{

	private static final String CompileStep	= "compiler";

	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option){
		return true;
	}

	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option){

		boolean rv = true;
		IConfiguration config = null;
		if( configuration instanceof IConfiguration){
			ITool compilertool = null;
			config = (IConfiguration)configuration;

			CppCompilerProvider.getEffectiveIntelCompiler(config);
			ITool[] tools = config.getFilteredTools();
			int i =0;
			for(; i<tools.length; i++){
					if( tools[i].getId().indexOf(CompileStep) != -1){
							compilertool = tools[i];
							break;
					}
				}
			if(compilertool == null)
				return false;

			IOption compilestepPerfLibsOption = null;
			IOption[] options = compilertool.getOptions();
			for(IOption tmpCompilerOption : options){
				// The match is by substring of the full id, so any compiler option whose id
				// contains the derived base id counts. The first such option wins.
				if( tmpCompilerOption.getId().indexOf( getRelatedCompileOption(option) ) != -1){
					compilestepPerfLibsOption = tmpCompilerOption;
					break;
				}
			}

			if(compilestepPerfLibsOption == null){
				return false;
			}
			
			IOptionApplicability compileOptBilityCal = compilestepPerfLibsOption.getApplicabilityCalculator();
			// An option with no applicability calculator counts as enabled.
			boolean isCompileOptEnable = compileOptBilityCal==null || compileOptBilityCal.isOptionEnabled(configuration, holder, compilestepPerfLibsOption);
			
			IOptionCategory compileOptCat = compilestepPerfLibsOption.getCategory();
			boolean isCompileOptCatEnable = true;
			if(compileOptCat != null){
				IOptionCategoryApplicability compileOptCatBilityCal = compilestepPerfLibsOption.getCategory().getApplicabilityCalculator();		
				// A null category, or a category with no calculator, counts as visible.
				isCompileOptCatEnable = compileOptCatBilityCal==null||compileOptCatBilityCal.isOptionCategoryVisible(configuration, holder, compileOptCat);
			}
			
			if(!isCompileOptEnable ||!isCompileOptCatEnable)
				return false;
			
			try{
				// Only boolean, enumerated and string values are copied. Any other value type
				// copies nothing, yet true is still returned.
				switch( compilestepPerfLibsOption.getValueType() )
				{
					case IOption.BOOLEAN:{
						config.setOption(holder, option, compilestepPerfLibsOption.getBooleanValue());
						break;
					}
					case IOption.ENUMERATED:{
						config.setOption(holder, option, compilestepPerfLibsOption.getSelectedEnum());
						break;
					}
					case IOption.STRING:{
						config.setOption(holder, option, compilestepPerfLibsOption.getStringValue());
						break;
					}
				}
			}catch(BuildException e){
				int fileId = IntelErrors.IccPerfLibsLinkOptionApplicabilityId;
				// A failed copy is only printed when debugging is on. For example, id 105 gives
				// code -106.
				IntelErrors.issueDebugWarning(- (fileId+1),e);
			}
		}
		return rv;
	}
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option){		
		return false;
	}
	/**
	 * Every ".linkstep." in the base id becomes ".compilestep.", so "a.linkstep.b" gives
	 * "a.compilestep.b". An id without ".linkstep." comes back unchanged.
	 */
	private String getRelatedCompileOption(IOption option)
	{	
		String linkerOptionId = option.getBaseId();
		return linkerOptionId.replace(".linkstep.", ".compilestep.");
	}	 
}
