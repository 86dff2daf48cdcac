/*
 * Copies the compile step's general.optimization2 selection into a hidden, disabled option of the
 * same CDT configuration. isOptionUsedInCommandLine finds the first filtered tool whose id
 * contains compiler and scans that tool's options for the first id containing
 * general.optimization2. It writes that option's selected enum value into the given option. Unlike
 * the sibling classes, it returns true only when such an option is found and false in every other
 * case.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccOptimizationLinkOptionApplicability implements IOptionApplicability{


    private final static String CompileStep = "compiler";  
    /**
     * Substring matched against compiler option ids; the first match supplies the value.
     */
    private static final String opt = "general.optimization2";
	 
    @SuppressWarnings("deprecation")
	@Override
    public boolean isOptionUsedInCommandLine(IBuildObject configuration, 
            IHoldsOptions holder, IOption option) 
    {
        
        if (configuration instanceof IConfiguration)
        {
            IConfiguration config = (IConfiguration) configuration;
            ITool[] filteredTools = config.getFilteredTools();
            ITool compilerTool = null;
            
            for (int i=0; i<filteredTools.length; i++)
            {
                // The first filtered tool whose id contains compiler is taken as the source of
                // options.
                if (filteredTools[i].getId().indexOf(CompileStep) != -1)
                {
                    compilerTool = filteredTools[i];
                    break;
                }
            }
            
            if (compilerTool == null)
            {
                return false;
            }
            
            // Get options of the compiler tool
            IOption[] compilerOptions = compilerTool.getOptions();
            
            for (int i=0; i<compilerOptions.length; i++){
                if (compilerOptions[i].getId().indexOf(opt) != -1)
                {
                    try {
						// The selected enum value is written into this holder's option; a failed
						// write is only reported.
						config.setOption(holder, option, compilerOptions[i].getSelectedEnum());
					
                    } catch (BuildException e) {
                        // Just report
                        int fileId = IntelErrors.IccOptimizationLinkOptionApplicabilityId;
                        IntelErrors.issueDebugWarning(-(fileId+1), e);
                    }
                    // The option counts as used once a match is found, whether or not setOption
                    // succeeded.
                    return true;
                }
            }
                
        }
        else
        {
            // We really should never be here
        	return false;
        }
        
        // No compiler option matched, so the option stays off the command line.
        return false;
    }

    public boolean	isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        return false;
    }
    
    public boolean 	isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        // Unlike the sibling classes, this option is also reported as disabled.
        return false;
    }
}
