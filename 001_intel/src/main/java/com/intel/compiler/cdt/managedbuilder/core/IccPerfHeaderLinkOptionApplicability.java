/*
 * Keeps a hidden link-step option in step with the compile step's perf-header option. Whenever the
 * build asks whether this option goes on the command line, the code copies a boolean into it. It
 * finds the first filtered tool whose id contains "compiler", then the first option on that tool
 * whose id contains "preprocessor.perfheader". If no compiler tool is found, the option is left
 * out. A build object that is not an IConfiguration gets true with nothing copied.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccPerfHeaderLinkOptionApplicability implements IOptionApplicability{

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
			ITool[] tools = config.getFilteredTools();
			for( int i=0; i<tools.length; i++){
				// This is a substring match, so the first tool in getFilteredTools order whose id
				// contains "compiler" wins.
				if( tools[i].getId().indexOf(CompileStep) != -1){
					compilertool = tools[i];
					break;
				}
			}
			if(compilertool == null)
				return false;
			IOption compilestepPerfHeaderOption = null;
			IOption[] options = compilertool.getOptions();
			for(int i=0; i<options.length; i++){
				if( options[i].getId().indexOf("preprocessor.perfheader") != -1){
					compilestepPerfHeaderOption = options[i];
					break;
				}
			}
			if( compilestepPerfHeaderOption != null ){
				try{
					// The value is copied on every query, so the link option follows later changes
					// to the compile option. If no perf-header option is found, nothing is copied
					// and the result is still true.
					config.setOption(holder, option, compilestepPerfHeaderOption.getBooleanValue());
				}catch(BuildException e){
					int fileId = IntelErrors.IccPerfHeaderLinkOptionApplicabilityId;
					// A failed copy is only printed when debugging is on, and the result stays
					// true. For example, id 100 gives code -(100+1) = -101.
					IntelErrors.issueDebugWarning(- (fileId+1),e);
				}
			}
		}
		return rv;
	}
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option){
		return false;
	}
}
