/*
 * Derives a hidden option's value from the compile step's gcc_compatibility3 setting in a CDT
 * configuration. isOptionUsedInCommandLine finds the first filtered tool whose id contains
 * compiler. It then looks for an option id in which preprocessor.gcc_compatibility3 appears as a
 * whole segment. That option's selected enum value is written into the given option, with its
 * first incl replaced by libs. The result is false only when no compiler tool is found and true in
 * every other case. The option is hidden and always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccGccCompatibility2OptionApplicability implements IOptionApplicability{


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
            
            // Only the first occurrence of the pattern in each id is checked, and it must either
            // end the id or be followed by a dot. Example: an id ending in gcc_compatibility3.c
            // matches, while one ending in gcc_compatibility3x is skipped.
            for (int i=0; i<compilerOptions.length; i++){
            	int optInd = compilerOptions[i].getId().indexOf("preprocessor.gcc_compatibility3");
            	if (optInd != -1) {
            		int nextInd = optInd + "preprocessor.gcc_compatibility3".length();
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
                    // Example: a selected enum id a.incl.b is written as a.libs.b. Only the first
                    // incl is replaced, and a value without incl is written unchanged.
                    config.setOption(holder, option, compilestepGccCompatibilityOption.getSelectedEnum().replaceFirst("incl", "libs"));
                    return true;
                } catch (BuildException e) {
                    // Just report
                    int fileId = IntelErrors.IccGccCompatibility2OptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
            }			
        }
        else
        {
            // We really should never be here
        }
        
        // Reached when no option matches, the write fails, or the build object is not an
        // IConfiguration; each of these still reports the option as used.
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
