/*
 * Mirrors the selected value of a compile-step enumerated option into a hidden link-step option
 * whenever the build asks whether that link option belongs on the command line.
 * isOptionUsedInCommandLine picks the first filtered tool whose id contains "compilestep" and
 * derives a compile option name from the link option id. It then finds the first compile option
 * whose id contains that name and writes its selected enum into the link option with setOption.
 * The option is never visible but always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccSvLinkOptionApplicability implements IOptionApplicability { 
	
    private static final String CompileStep = "compilestep";     
    	
	public boolean isOptionUsedInCommandLine(IBuildObject configuration,                                            
											 IHoldsOptions holder,
											 IOption option) {				
		ITool compilerTool = null;
        
		if ( configuration instanceof IConfiguration ) {            
			IConfiguration config = (IConfiguration) configuration; 
            
            ITool allTools[] = config.getFilteredTools();
            
            for(int i = 0; i < allTools.length; i++) {
                if ( allTools[i].getId().indexOf(CompileStep) != -1 ) {
					compilerTool = allTools[i];
					break;
				}
			} 
            
			// No compile-step tool means no source value, and this is the only path that returns
			// false.
			if ( compilerTool == null ) {
				return false;
			}
			
            IOption compilestepSvLevelOption = null;
			IOption compilerOptions[] = compilerTool.getOptions();     
			String compilerOptName = null;

			// An id containing "linkstep.scp" maps to "diagnostics.scp.level"; an id containing
			// neither substring maps to "diagnostics.sc.level".
			if (option.getId().indexOf( "linkstep.sv") != -1) {
				compilerOptName = "diagnostics.sv.level";
			} else if (option.getId().indexOf( "linkstep.scp") != -1) {
				compilerOptName = "diagnostics.scp.level";
			} else { 
				compilerOptName = "diagnostics.sc.level";
			}
			// Substring matching means the first compile option whose id contains the name is
			// used, even if later ones match too.
			for (int i=0; i< compilerOptions.length; i++) {
                if (compilerOptions [i].getId ().indexOf(compilerOptName) != -1 ) {
					compilestepSvLevelOption = compilerOptions[i];
					break;
				}
			}  
			
			if ( compilestepSvLevelOption != null ) {
        
                try {
                    // Copied on each query, so the link option reflects the compile option at the
                    // moment the command line is built.
                    config.setOption( holder, option, compilestepSvLevelOption.getSelectedEnum ());
                } catch ( BuildException e ) {
                    final int fileId = IntelErrors.IccSvLinkOptionApplicabilityId;
                    // The BuildException is reported as a debug warning with the negated file id
                    // plus one, and the result stays true.
                    IntelErrors.issueDebugWarning( - (fileId + 1), e);
                }
                return true;

            } 
            
		} 
        // Reached for non-configuration objects or when no compile option matched; the option
        // stays on the command line unchanged.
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
