/*
 * Enables the opt-report file name option and passes it on the command line only while the
 * holder's emit-opt-report-file flag is on. Both checks call one helper that scans the holder's
 * own options. The option is always visible.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

public class IccOptReportFileOptionApplicability implements
        IOptionApplicability {

	/**
	 * Reads the boolean of the holder's first option whose id contains
	 * "diagnostics.emitoptreportfile". It returns false when there is no such option.
	 */
	private boolean is_opt_set(IHoldsOptions holder) {
        IOption[] opts = holder.getOptions();
        String    opt_pattern = "diagnostics.emitoptreportfile";
		IOption   opt = null;
		boolean   val = false;

		for (int i = 0; i < opts.length; i++) {
			if (opts[i].getId().indexOf(opt_pattern) != -1) {
				opt = opts[i];
				break;
			}
		}

		if (opt != null) {
		    try {
		        // A BuildException is logged and val keeps its false default, so a failed read
		        // disables the option.
		        val = opt.getBooleanValue();
		    } catch (BuildException  e) {
		    	int fileId = IntelErrors.IccOptReportFileOptionApplicabilityId;
		    	IntelErrors.issueDebugWarning(-(fileId + 1), e);
		    }

		    return val;
		}
		return false;
	}


    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option)
    {
    	return is_opt_set(holder);
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

    	return is_opt_set(holder);
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        // Shown even when disabled, so the file name stays visible while the flag is off.
        return true;
    }
}
