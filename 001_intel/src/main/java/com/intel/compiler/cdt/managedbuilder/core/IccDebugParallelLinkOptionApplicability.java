/*
 * Keeps a hidden link-step option in step with the compile step. Each time the command line is
 * built, the boolean value of the first compiler-tool option whose id contains debug.parallel is
 * written into the link-step option. The option is never shown but is always enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccDebugParallelLinkOptionApplicability implements IOptionApplicability {
    private static final String CompileStep = "compiler";

    public IccDebugParallelLinkOptionApplicability() {
    }

    public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
        ITool compilerTool = null;

        // For build objects that are not a configuration, nothing is synchronized and the option
        // is still emitted.
        if (configuration instanceof IConfiguration config) {
            ITool[] filteredTools = config.getFilteredTools();

            int i;
            // The compiler tool is the first filtered tool whose id contains compiler. Without
            // such a tool, the option is the only case left off the command line.
            for (i = 0; i < filteredTools.length; ++i)
                if (filteredTools[i].getId().indexOf(CompileStep) != -1) {
                    compilerTool = filteredTools[i];
                    break;
                }

            if (compilerTool == null) {
                return false;
            }

            IOption compilestepDebugParallelOption = null;

            IOption[] compilerOptions = compilerTool.getOptions();
            for (i = 0; i < compilerOptions.length; ++i) {
                if (compilerOptions[i].getId().indexOf("debug.parallel") != -1) {
                    compilestepDebugParallelOption = compilerOptions[i];
                    break;
                }
            }

            if (compilestepDebugParallelOption != null) {
                try {
                    // Synchronize link step option var with the one from compiler step:
                    config.setOption(holder, option, compilestepDebugParallelOption.getBooleanValue());
                    return true;
                } catch (BuildException e) {
                    final int fileId = IntelErrors.IccDebugParallelLinkOptionApplicabilityId;
                    // The failure is logged under the negated file id plus one, and the option is
                    // still emitted with whatever value it last held.
                    IntelErrors.issueDebugWarning(-(fileId + 1), e);
                    return true;
                }
            }
            return true;  // no compile-step debug.parallel option available
        }

        return true;
    }

    public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
        return false;
    }

    public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
        return true;
    }
}
