/*
 * Derives a hidden option's value from the compile step's gcc_compatibility setting in a CDT
 * configuration. isOptionUsedInCommandLine finds the first filtered tool whose id contains
 * compiler. It then looks for an option id in which preprocessor.gcc_compatibility appears as a
 * whole segment. That option's selected enum value is written into the given option, with its
 * first incl replaced by libs. The result is false only when no compiler tool exists. The option
 * is hidden and always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccGccCompatibilityOptionApplicability implements IOptionApplicability{


    private final static String CompileStep = "compiler";  
    
    @Override
    public boolean isOptionUsedInCommandLine(IBuildObject configuration, 
            IHoldsOptions holder, IOption option) 
    {
        ITool compilerTool = null;
        
        if (configuration instanceof IConfiguration)
        {
            IConfiguration config = (IConfiguration) configuration;
            ITool[] filteredTools = config.getFilteredTools();
            
            for (int i=0; i<filteredTools.length; i++)
            {
                // The first filtered tool whose id contains compiler supplies the compile-step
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
            
            IOption compilestepGccCompatibilityOption = null;
            
            // Get options of the compiler tool
            IOption[] compilerOptions = compilerTool.getOptions();
            
            // The whole-segment test keeps gcc_compatibility3 ids out. In an id ending in
            // preprocessor.gcc_compatibility3, the character after the match is 3, not a dot and
            // not the end, so that option is skipped.
            for (int i=0; i<compilerOptions.length; i++){
            	int optInd = compilerOptions[i].getId().indexOf("preprocessor.gcc_compatibility");
            	if (optInd != -1) {
            		int nextInd = optInd + "preprocessor.gcc_compatibility".length();
            		if (nextInd == compilerOptions[i].getId().length()) {
            			compilestepGccCompatibilityOption = compilerOptions[i];
            			break;
            		}
            		else
            		{
            			if (compilerOptions[i].getId().substring(nextInd, nextInd + 1).equals(".")) {
            				compilestepGccCompatibilityOption = compilerOptions[i];
            				break;
            			}
            		}
            	} 
            }
            
            if (compilestepGccCompatibilityOption != null){
                try{
                    // Example: a selected enum id x.incl.y is written as x.libs.y. Only the first
                    // incl is replaced, and a value without incl is written unchanged.
                    config.setOption(holder, option, compilestepGccCompatibilityOption.getSelectedEnum().replaceFirst("incl", "libs"));
                    return true;
                } catch (BuildException e) {
                    // Just report
                    int fileId = IntelErrors.IccGccCompatibilityOptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
            }			
        }
        else
        {
            // We really should never be here
        }
        
        // Reached when nothing matches, the write fails, or the build object is not an
        // IConfiguration; the option is still reported as used.
        return true;
    }
    
    
    public boolean  isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        return false;
    }
    
    public boolean  isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        return true;
    }
}
