/*
 * Builds command-line text for the SYCL and OpenMP cross-target pass-through options from their
 * string-list values. The option's base id picks a flag from a fixed table. Each non-blank entry
 * becomes one occurrence of that flag, joined with "=" for spir64 target names or otherwise
 * followed by a quoted argument. An unknown id, a missing value or a failed read each produce an
 * empty string.
 */
package com.intel.compiler.cdt.managedbuilder.core.options;

import java.util.HashMap;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionCommandGenerator;
import org.eclipse.cdt.utils.cdtvariables.IVariableSubstitutor;

public class XTargetToolOptionCommandGenerator implements IOptionCommandGenerator {
    /**
     * Filled once in the instance initializer of an anonymous HashMap subclass and keyed by base
     * id rather than full id; only the six listed base ids map to a flag.
     */
    private static final HashMap<String, String> OPTION_BASEID_TO_COMMAND = new HashMap<>() {
        // The anonymous subclass inherits HashMap's serializability, so it declares its own
        // version id.
        private static final long serialVersionUID = -5309698831475100209L;

		{
			put("intel.compilestep.dpcpp.xsycltargetfrontend", "-Xsycl-target-frontend"); //$NON-NLS-1$
			put("intel.linkstep.dpcpp.xsycltargetbackend", "-Xsycl-target-backend"); //$NON-NLS-1$
			put("intel.linkstep.dpcpp.xsycltargetlinker", "-Xsycl-target-linker"); //$NON-NLS-1$
			put("com.intel.compilestep.lang.xopenmptargetfrontend", "-Xopenmp-target-frontend"); //$NON-NLS-1$
			put("com.intel.compilestep.lang.xopenmptargetbackend", "-Xopenmp-target-backend"); //$NON-NLS-1$
			put("com.intel.compilestep.lang.xopenmptargetlinker", "-Xopenmp-target-linker"); //$NON-NLS-1$
		}
	};

    @Override
    public String generateCommand(IOption option, IVariableSubstitutor macroSubstitutor) {
        String optionBaseId = option.getBaseId();
        if (optionBaseId == null) return ""; //$NON-NLS-1$
        String command = OPTION_BASEID_TO_COMMAND.get(optionBaseId);

        if (command == null) return ""; //$NON-NLS-1$

        String[] userInputs = null;
        try {
            userInputs = option.getBasicStringListValue();
        } catch (BuildException e) {
            return ""; //$NON-NLS-1$
        }

        if (userInputs == null) return ""; //$NON-NLS-1$

        StringBuilder finalCommandLinebuilder = new StringBuilder();

        // Trace: for the backend flag with entries "spir64_gen", " -device x " and "", the result
        // is -Xsycl-target-backend=spir64_gen -Xsycl-target-backend "-device x"; the blank entry
        // is skipped.
        for (String str : userInputs) {
            str = str.trim();
            if(str.isEmpty()) continue;
            finalCommandLinebuilder.append(command);
            /*
             * To handle the case like -Xsycl-target-frontend=spir64_x86_64, such as spir64, spir64_fpga, spir64_gen...
             * which can't be enclosed it quotes
             */
            if(str.startsWith("spir64")) {
                finalCommandLinebuilder.append("=").append(str); //$NON-NLS-1$
            }
            else {
                finalCommandLinebuilder.append(" ");
                // Each end is checked separately, so an entry quoted at both ends stays as is, and
                // one quoted at only one end gets the missing quote added.
                if (!str.startsWith("\"")) {
                    finalCommandLinebuilder.append("\""); //$NON-NLS-1$
                }
                finalCommandLinebuilder.append(str);
                if (!str.endsWith("\"")) {
                    finalCommandLinebuilder.append("\""); //$NON-NLS-1$
                }
            }

            finalCommandLinebuilder.append(' ');
        }
        // Trims the space left after the last entry; if every entry was blank, the result is
        // empty.
        return finalCommandLinebuilder.toString().trim();
    }

}
