/*
 * Copies the compile step's parallel setting into a hidden option of the same CDT configuration.
 * isOptionUsedInCommandLine finds the first filtered tool whose id contains compiler, then takes
 * the first of that tool's options whose id contains optimization.parallel. It writes that
 * option's boolean value into the given option through setOption. The result is false only when no
 * compiler tool exists, and true in every other case. The option is hidden and always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccParallelLinkOptionApplicability implements IOptionApplicability{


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
                // The first filtered tool whose id contains compiler supplies the options searched
                // below.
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
            
            IOption compilestepParallelOption = null;
            
            IOption[] compilerOptions = compilerTool.getOptions();
            
            for (int i=0; i<compilerOptions.length; i++){
                // A plain substring match: the first id containing optimization.parallel wins.
                if (compilerOptions[i].getId().indexOf("optimization.parallel") != -1)
                {
                    compilestepParallelOption = compilerOptions[i];
                    break;
                }
            }
            
            if (compilestepParallelOption != null)
            {
                try{
                    // The boolean is copied as read, so a compile-step value of false is still
                    // written and the option is still reported as used.
                    config.setOption(holder, option, compilestepParallelOption.getBooleanValue());
                    return true;
                } catch (BuildException e) {
                    // Just report
                    int fileId = IntelErrors.IccParallelLinkOptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
            }			
        }
        else
        {
            // We really should never be here
        }
        
        // Reached when no parallel option exists, reading or writing fails, or the build object is
        // not an IConfiguration.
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
