/*
 * Copies the compile step's gcc-name string into a hidden option of the same CDT configuration.
 * isOptionUsedInCommandLine finds the first filtered tool whose id contains compiler, then takes
 * the first of that tool's options whose id contains preprocessor.gcc-name. It writes that
 * option's string value into the given option through setOption. The result is false only when no
 * compiler tool exists, and true otherwise, even when nothing was copied. The option is hidden and
 * always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccGccNameOptionApplicability implements IOptionApplicability{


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
                // The first filtered tool whose id contains compiler is the source of the gcc-name
                // value.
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
            
            IOption compilestepGccNameOption = null;
            
            // Get options of the compiler tool
            IOption[] compilerOptions = compilerTool.getOptions();
            
            for (int i=0; i<compilerOptions.length; i++){
                // A plain substring match with no segment check, unlike the gcc_compatibility
                // lookups. Any id containing preprocessor.gcc-name counts, suffix or not, and the
                // first one wins.
                if (compilerOptions[i].getId().indexOf("preprocessor.gcc-name") != -1)
                {
                    compilestepGccNameOption = compilerOptions[i];
                    break;
                }
            }
            
            if (compilestepGccNameOption != null){
                try{
                    // A failed write is only reported under this class's error code, and control
                    // then falls through to return true.
                    config.setOption(holder, option, compilestepGccNameOption.getStringValue());
                    return true;
                } catch (BuildException e) {
                    // Just report
                    int fileId = IntelErrors.IccGccNameOptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
            }			
        }
        else
        {
            // We really should never be here
        }
        
        // Also reached when no gcc-name option exists or the build object is not an
        // IConfiguration.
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
