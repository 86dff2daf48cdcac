/*
 * Mirrors the compile step's OpenMP choice into a hidden option of the same CDT configuration.
 * isOptionUsedInCommandLine finds the first filtered tool whose id contains compiler. It then
 * takes the first option whose id contains intel.compilestep.data.OpenMP but not icx, and writes
 * that option's selected enum value into the given option. The result is false only when no
 * compiler tool exists. The option is hidden and always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccOpenMPOptionApplicability implements IOptionApplicability{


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
            
            IOption compilestepOpenMPOption = null;
            
            IOption[] compilerOptions = compilerTool.getOptions();
            
            for (int i =0; i < compilerOptions.length; i++)
            {
                String currentOptionID = compilerOptions[i].getId();
                
                // Ids containing icx are passed over even when they hold the OpenMP pattern, so a
                // later id without icx can still be the match.
                if ( currentOptionID.indexOf("icx") == -1 && currentOptionID.indexOf("intel.compilestep.data.OpenMP") != -1 )
                {
                    compilestepOpenMPOption = compilerOptions[i];
                    break;
                }
            }
            
            if (compilestepOpenMPOption != null)
            {
                try{
                    // The selected enum value is copied unchanged, so the link-side option takes
                    // exactly the compile-step choice.
                    config.setOption(holder, option, compilestepOpenMPOption.getSelectedEnum());
                    return true;
                } catch (BuildException e) {
                    // Just report
                    int fileId = IntelErrors.IccOpenMPOptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
            }           
        }
        else
        {
            // We really should never be here
        }
        
        // Reached when no option matches, the write fails, or the build object is not an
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
