/*
 * Mirrors the compile step's IPP library choice into a hidden link option.
 * isOptionUsedInCommandLine picks the first filtered tool whose id contains compilestep. Among
 * that tool's options it takes the first whose id contains perflibs.ipp, then writes that option's
 * selected enum id into this option through config.setOption. The option is never visible and
 * always enabled.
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
 * This OptionApplicability is been used for Intel ICC perflibs.ipp.
 */
public class IccPerfLibsIPPLinkOptionApplicability implements IOptionApplicability {

    private static final String CompileStep = "compilestep";
    
    /**
     * Returns false only when no compile-step tool is found. Every other path returns true,
     * including a holder that is not an IConfiguration, no perflibs.ipp option, or a
     * BuildException.
     */
    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

        ITool compilerTool = null;
        if(configuration instanceof IConfiguration){
            IConfiguration config = (IConfiguration) configuration;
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

            IOption compilestepPerfLibsIPPOption = null;
            IOption[] compilerOptions = compilerTool.getOptions();

            for(int i=0; i< compilerOptions.length; i++){
                if(compilerOptions[i].getId().indexOf("perflibs.ipp") != -1){
                    compilestepPerfLibsIPPOption = compilerOptions[i];
                    break;
                }
            }
            if(compilestepPerfLibsIPPOption != null){
                try {
                    // A string is copied here rather than a boolean, since the source is an
                    // enumerated option; the copy runs on every query.
                    config.setOption(holder , option, compilestepPerfLibsIPPOption.getSelectedEnum());
                    return true;
                } catch (BuildException e) {
                    final int fileId = IntelErrors.IccPerfLibsIPPLinkOptionApplicabilityId;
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
