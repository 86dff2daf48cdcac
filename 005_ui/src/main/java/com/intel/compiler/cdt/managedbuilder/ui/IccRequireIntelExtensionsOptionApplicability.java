/*
 * Mirrors the compile step's Intel-extensions requirement into a hidden option, but only for tool
 * chains whose id contains 9.1.0, 10.0.0 or 10.1.0. isOptionUsedInCommandLine finds the first
 * filtered tool whose id contains compilestep and picks the option id form that fits the tool
 * chain. It then copies that option's selected enum id into this option with config.setOption. The
 * option is never visible and always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * This OptionApplicability is been used for Intel ICC reqintelextensions
 */
public class IccRequireIntelExtensionsOptionApplicability implements IOptionApplicability {

    //Getting tool using tool ID(compilestep) and its sub option cg.reqintelextensions
    //Disabling sub option if tool not found
    //Disabling sub option unless the tool chain is 9.1, 10.0 or 10.1
    private static final String VERSION_91 = "9.1.0";
    private static final String VERSION_100 = "10.0.0";
    private static final String VERSION_101 = "10.1.0";
    private static final String CompileStep = "compilestep";

    /**
     * Returns false for any other tool chain or when no compile-step tool exists. Otherwise it
     * returns true, even for a holder that is not an IConfiguration, a missing source option, or a
     * BuildException during the copy.
     */
    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

        ITool compilerTool = null;
        if(configuration instanceof IConfiguration){
            IConfiguration config = (IConfiguration) configuration;

            String id = config.getToolChain().getId();
            if ( id.indexOf(VERSION_91) == -1 &&
                 id.indexOf(VERSION_100) == -1 &&
                 id.indexOf(VERSION_101) == -1)
            {
                return false;
            }

            ITool[] filteredTools = config.getFilteredTools();

            for(int i=0; i <filteredTools.length; i++){
                if(filteredTools[i].getId().indexOf(CompileStep) != -1){
                    compilerTool = filteredTools[i];
                    break;
                }
            }
            if(compilerTool == null) {
                return false;
            }

            IOption compilestepRequireIntelExtensionsOption = null;
            IOption[] compilerOptions = compilerTool.getOptions();

            for(int i=0; i< compilerOptions.length; i++){
                // The tool chain id does not change inside the loop, so every option is tested in
                // the same branch. A 9.1.0 chain looks for the plain id, while 10.0.0 and 10.1.0
                // chains look for cg.reqintelextensions2.
                if (config.getToolChain().getId().indexOf(VERSION_91) != -1)
                {
                    // An id containing cg.reqintelextensions2 or cg.reqintelextensions3 also
                    // contains cg.reqintelextensions, so both are excluded to land on the plain
                    // option; for example an id ending in cg.reqintelextensions3 is skipped.
                    if((compilerOptions[i].getId().indexOf("cg.reqintelextensions") != -1) && (compilerOptions[i].getId().indexOf("cg.reqintelextensions2") == -1) && (compilerOptions[i].getId().indexOf("cg.reqintelextensions3") == -1))
                    {
                        compilestepRequireIntelExtensionsOption = compilerOptions[i];
                        break;
                    }
                }
                else
                {
                    if(compilerOptions[i].getId().indexOf("cg.reqintelextensions2") != -1)
                    {
                        compilestepRequireIntelExtensionsOption = compilerOptions[i];
                        break;
                    }
                }
            }


            if(compilestepRequireIntelExtensionsOption != null){
                try {
                    // The selected enum id is copied on every query, so the hidden option follows
                    // the compiler option's current choice; a BuildException is logged and the
                    // method still returns true.
                    config.setOption(holder , option, compilestepRequireIntelExtensionsOption.getSelectedEnum());
                    return true;
                } catch (BuildException e) {
                    final int fileId = IntelErrors.IccRequireIntelExtensionsOptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
            }
        }
        return true;
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return false;
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true;
    }

}
