/*
 * Copies the selected value of a compile-step code-generation option into a hidden link-step
 * option, but only for tool chains whose id contains one of three version strings.
 * isOptionUsedInCommandLine first checks the tool chain id, then finds the first filtered tool
 * whose id contains "compilestep". It picks the compile option by an id rule that depends on the
 * version and writes that option's selected enum into the link option with setOption. A false
 * result comes only from an unsupported tool chain or a missing compile tool; every other path
 * returns true.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccUseIntelExtensionsOptionApplicability implements IOptionApplicability { 
	
    private static final String CompileStep = "compilestep";     
    /**
     * These are matched as substrings of the tool chain id, so an id containing "10.1.0" anywhere
     * passes the check.
     */
    private static final String VERSION_91 = "9.1.0";        
    private static final String VERSION_100 = "10.0.0";       
    private static final String VERSION_101 = "10.1.0";       
    	
	public boolean isOptionUsedInCommandLine(IBuildObject configuration,                                            
											 IHoldsOptions holder,
											 IOption option) {				
		ITool compilerTool = null;
        
		if ( configuration instanceof IConfiguration ) {            
			IConfiguration config = (IConfiguration) configuration; 
            
            String id = config.getToolChain().getId();
            // The empty branch is the accepted case; a tool chain id containing none of the three
            // strings leaves the option off the command line.
            if ( id.indexOf(VERSION_91) != -1 ||
                 id.indexOf(VERSION_100) != -1 || 
                 id.indexOf(VERSION_101) != -1 ) {               
            } else {
                return false;
            }

            ITool allTools[] = config.getFilteredTools();

			for (int i=0; i< allTools.length; i++) {
                if ( allTools [i].getId().indexOf(CompileStep) != -1 ) {
					compilerTool = allTools[i];
					break;
				}
			} 
            
			if ( compilerTool == null ) {
				return false;
			}
			
            IOption compilestepUseIntelExtensionsOption = null;
			IOption compilerOptions[] = compilerTool.getOptions();    
            
            for (int i=0; i< compilerOptions.length; i++) {
                // The tool chain id is read again on each pass, but it decides the matching rule
                // for the whole configuration, not per option.
                if ( config.getToolChain().getId().indexOf(VERSION_91) != -1 ) {
                    // For a "9.1.0" chain the plain option is wanted, and because
                    // "cg.useintelextensions" is a substring of the "2" and "3" ids, those must be
                    // excluded; an id ending in "cg.useintelextensions3" would otherwise match.
                    if ( compilerOptions [i].getId ().indexOf("cg.useintelextensions") != -1 && 
                         compilerOptions [i].getId ().indexOf("cg.useintelextensions2") == -1 &&
                         compilerOptions [i].getId ().indexOf("cg.useintelextensions3") == -1 ) {
                        compilestepUseIntelExtensionsOption = compilerOptions[i];
                        break;
                    }
                } else {
                    // For "10.0.0" and "10.1.0" chains the "2" variant is used, and a "3" id never
                    // matches here.
                    if ( compilerOptions [i].getId ().indexOf("cg.useintelextensions2") != -1 ) {
                        compilestepUseIntelExtensionsOption = compilerOptions[i];
                        break;
                    }
                }
			}  
			
			if ( compilestepUseIntelExtensionsOption != null ) {
                try {
                    config.setOption( holder, option, compilestepUseIntelExtensionsOption.getSelectedEnum ());
                } catch ( BuildException e ) {
                    final int fileId = IntelErrors.IccUseIntelExtensionsOptionApplicabilityId;
                    // A failed set only produces a debug warning with the negated file id plus
                    // one, and the option still counts as used.
                    IntelErrors.issueDebugWarning( - (fileId + 1), e);
                }
                return true;
            } 
            
		} 
        // Reached for non-configuration objects or when no compile option matched, so the link
        // option stays on the command line without syncing.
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
