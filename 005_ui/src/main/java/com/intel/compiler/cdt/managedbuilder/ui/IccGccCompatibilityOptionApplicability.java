/*
 * Copies the compiler step's gcc_compatibility choice into a hidden linker option, turning "incl"
 * into "libs" in the selected enum value. During the command-line query it finds the first
 * filtered tool whose id contains "compilestep". It then takes that tool's first option whose id
 * has "preprocessor.gcc_compatibility" as a whole segment and writes the rewritten value into the
 * holder's option. The option is always enabled and never shown.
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
 * Covers fake gcc-compatibility option for linker tool.
 * The value of the gcc-compatibility option of the compiler step is copied to it.
 *
 */
public class IccGccCompatibilityOptionApplicability implements IOptionApplicability {

	/**
	 * Substring used to find the compiler step among the filtered tools.
	 */
	private static final String CompileStep     = "compilestep";

    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option)
    {
    	ITool compilerTool = null;
    	if (configuration instanceof IConfiguration ) {
			IConfiguration config = (IConfiguration) configuration;
			ITool[] filteredTools = config.getFilteredTools();
			for (int i = 0; i < filteredTools.length; i++) {
				if (filteredTools[i].getId().indexOf(CompileStep) != -1) {
					compilerTool = filteredTools[i];
					break;
				}
			}
			if (compilerTool == null) return false;

	        IOption compilestepGccCompatibilityOption = null;
			IOption [] compilerOptions = compilerTool.getOptions();

			for (int i = 0; i < compilerOptions.length; i++) {
				// The segment check keeps this class apart from the gcc_compatibility2 option. In
				// "x.preprocessor.gcc_compatibility2" the pattern is followed by "2", so that id
				// is skipped. "x.preprocessor.gcc_compatibility" itself, or the pattern followed
				// by ".", is accepted.
				int optInd = compilerOptions[i].getId().indexOf("preprocessor.gcc_compatibility");
				if (optInd != -1) {
					int nextInd = optInd + "preprocessor.gcc_compatibility".length();
					if (nextInd == compilerOptions[i].getId().length()) {
						compilestepGccCompatibilityOption = compilerOptions[i];
						break;
					}
					else {
						if (compilerOptions[i].getId().substring(nextInd, nextInd + 1).equals(".")) {
							compilestepGccCompatibilityOption = compilerOptions[i];
							break;
						}
					}
				}
			}

	        if (compilestepGccCompatibilityOption != null) {
	            try {
	            	// The first "incl" in the enum value becomes "libs", as in "a.incl" to
	            	// "a.libs". A value without "incl" is copied unchanged.
	            	config.setOption(holder, option, compilestepGccCompatibilityOption.getSelectedEnum().replaceFirst("incl", "libs"));
	            	return true;
				}
	            catch (BuildException e) {
	            	// A failed read or write is logged with the negated id plus one, and the
	            	// method still returns true.
	            	int fileId = IntelErrors.IccGccCompatibilityOptionApplicabilityId;
	            	IntelErrors.issueDebugWarning(-(fileId + 1), e);
				}
	   		}
	        return true;
	    }
    	// Objects that are not an IConfiguration skip the copy yet report the option as used.
    	return true;
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true;
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return false;
    }


}
