/*
 * Keeps a hidden link-side option in step with the compile step's parallel-optimization flag. When
 * asked whether the option goes on the command line, isOptionUsedInCommandLine finds the first
 * filtered tool whose id contains compilestep. It then takes the first of that tool's options
 * whose id contains optimization.parallel and writes that option's boolean value into this option
 * through the configuration before answering. The option is never visible and always enabled.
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
 * This OptionApplicability is been used for Intel ICC parallel.
 */
public class IccParallelLinkOptionApplicability implements IOptionApplicability {
    //Getting tool using tool ID(compilestep) and its sub option optimization.parallel
    //Disabling sub option if tool not found
    //Disabling sub option if linker is 9.1
    private static final String VERSION_91 = "9.1.0";
    private static final String CompileStep = "compilestep";

    /**
     * Returns false only for a tool chain whose id contains 9.1.0, or when no compile-step tool
     * exists. Every other case returns true, including a holder that is not an IConfiguration, a
     * missing parallel option, or a failed copy.
     */
    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

        ITool compilerTool = null;
        if(configuration instanceof IConfiguration){
            IConfiguration config = (IConfiguration) configuration;

            //If linker is 9.1, disabling the sub option
            if (config.getToolChain().getId().indexOf(VERSION_91) != -1){
                return false;
            }
            ITool[] filteredTools = config.getFilteredTools();

            for(int i=0; i <filteredTools.length; i++){
                // Tool ids are matched by substring, so the first filtered tool with compilestep
                // anywhere in its id is used.
                if(filteredTools[i].getId().indexOf(CompileStep) != -1){
                    compilerTool = filteredTools[i];
                    break;
                }
            }
            if(compilerTool == null) {
                return false;
            }

            IOption compilestepParallelOption = null;
            IOption[] compilerOptions = compilerTool.getOptions();

            for(int i=0; i< compilerOptions.length; i++){
                if(compilerOptions[i].getId().indexOf("optimization.parallel") != -1){
                    compilestepParallelOption = compilerOptions[i];
                    break;
                }
            }
            if(compilestepParallelOption != null){
                try {
                    // The copy happens as a side effect of this query; a BuildException here is
                    // logged and then falls through to return true.
                    config.setOption(holder , option, compilestepParallelOption.getBooleanValue());
                    return true;
                } catch (BuildException e) {
                    final int fileId = IntelErrors.IccParallelLinkOptionApplicabilityId;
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
