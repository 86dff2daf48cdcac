/*
 * Keeps a hidden link-step boolean option in step with a matching compile-step option each time
 * the build asks whether the link option goes on the command line. isOptionUsedInCommandLine takes
 * the first filtered tool whose id contains "compilestep". It looks in that tool's options for one
 * whose id contains "diagnostics.sv.include" or "diagnostics.sc.include", chosen by whether the
 * link option id contains "linkstep.sv". It then copies that option's boolean value into the link
 * option through the configuration. The option is never shown, so this copying is how it gets its
 * value.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccSvIncludeLinkOptionApplicability implements IOptionApplicability { 
	
    /**
     * Matched as a substring of tool ids, and the first tool containing it wins.
     */
    private static final String CompileStep = "compilestep";     
    	
	public boolean isOptionUsedInCommandLine(IBuildObject configuration,                                            
											 IHoldsOptions holder,
											 IOption option) {				
		ITool compilerTool = null;
        
		if ( configuration instanceof IConfiguration ) {            
			IConfiguration config = (IConfiguration) configuration; 
            
            ITool allTools[] = config.getFilteredTools();
            
			for (int i=0; i< allTools.length; i++) {
                if ( allTools [i].getId().indexOf(CompileStep) != -1 ) {
					compilerTool = allTools[i];
					break;
				}
			} 
            
			// With no compile-step tool there is nothing to copy from, so the link option is left
			// off the command line; this is the only false result.
			if ( compilerTool == null ) {
				return false;
			}
			
            IOption compilestepSvIncludeOption = null;
            String compilerOptName;
			IOption compilerOptions[] = compilerTool.getOptions();    
            
            for (int i=0; i< compilerOptions.length; i++) {
				// Any link option id lacking "linkstep.sv" falls back to the "sc" compile option.
				if(option.getId().indexOf("linkstep.sv") != -1) {
					compilerOptName = "diagnostics.sv.include";
				} else {
					compilerOptName = "diagnostics.sc.include";
				}

                if ( compilerOptions [i].getId().indexOf( compilerOptName) != -1 ) {
					compilestepSvIncludeOption = compilerOptions[i];
					break;
				}
			}  
			
			if ( compilestepSvIncludeOption != null ) {
                try {
                    // The value is set again on each query, so the link option follows the compile
                    // option without any listener.
                    config.setOption( holder, option, compilestepSvIncludeOption.getBooleanValue());
                } catch ( BuildException e ) {
                    final int fileId = IntelErrors.IccSvIncludeLinkOptionApplicabilityId;
                    IntelErrors.issueDebugWarning( - (fileId + 1), e);
                }
                return true;
            } 
            
		} 
        // Non-configuration build objects, and compile tools without the matching option, leave
        // the option on the command line with no syncing.
        return true;		
	}
    
    
	public boolean isOptionVisible(IBuildObject configuration,                                            
								   IHoldsOptions holder,
								   IOption option) {					
		return false;	
	}
    

	public boolean isOptionEnabled(IBuildObject configuration,                                            
								   IHoldsOptions holder,
								   IOption option) {		
		return true;
	}
    
}
