/*
 * Copies the compiler step's OpenMP choice into a hidden option on the given holder. When the
 * build asks whether the option is on the command line, it looks for the first filtered tool whose
 * id contains "compilestep". It then takes that tool's first option whose id contains
 * "data.OpenMP" and writes its selected enum value into the holder's option through the
 * configuration. The option is always enabled and never visible, so this copy is what sets its
 * value.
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
 * Covers fake OpenMP option.
 * The value of the OpenMP option of the compiler step is copied to it.
 *
 */
public class IccOpenMPOptionApplicability implements IOptionApplicability {
    /**
     * Substring identifying the compiler step among the configuration's filtered tools.
     */
    private static final String CompileStep = "compilestep";

    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        ITool compilerTool = null;

        if (configuration instanceof IConfiguration) {
            IConfiguration config = (IConfiguration) configuration;
            ITool[] filteredTools = config.getFilteredTools();

            for (int i = 0; i < filteredTools.length; i++) {
                if (filteredTools[i].getId().indexOf(CompileStep) != -1) {
                    compilerTool = filteredTools[i];
                    break;
                }
            }

            // An IConfiguration without a compiler step is the only case that returns false.
            if (compilerTool == null)
                return false;

            IOption compilestepOpenMPOption = null;

            IOption[] compilerOptions = compilerTool.getOptions();

            for (int i = 0; i < compilerOptions.length; i++) {
                // A plain substring test, so any id containing "data.OpenMP", including longer
                // names, is taken. Only the first match is used.
                if (compilerOptions[i].getId().indexOf("data.OpenMP") != -1) {
                    compilestepOpenMPOption = compilerOptions[i];
                    break;
                }
            }

            if (compilestepOpenMPOption != null) {
                try {
                    // The selected enum value is passed unchanged. A missing OpenMP option skips
                    // the copy but still returns true.
                    config.setOption(holder, option, compilestepOpenMPOption.getSelectedEnum());
                    return true;
                }

                catch (BuildException e) {
                    // On failure, logs the negated id plus one, for example -5 for an id of 4, and
                    // falls through to return true.
                    int fileId = IntelErrors.IccOpenMPOptionApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId + 1), e);
                }
            }

            return true;
        }

        // Build objects that are not an IConfiguration, for example file or folder info, get no
        // copy but still report the option as used.
        return true;
    }

    public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
        return true;
    }

    public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
        return false;
    }
}
