/*
 * Enables the opt-report file option, and puts it on the command line, only while the holder's own
 * opt-report level is set to something other than "none". Both checks share one helper that reads
 * the holder's options directly, with no configuration or compiler-step lookup. The option is
 * always visible.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

public class IccEmitOptReportFileOptionApplicability implements
        IOptionApplicability {

	/**
	 * Returns true when the first matching opt-report option has a selected value that does not
	 * contain "none". Returns false when no such option exists, the value is null, or reading the
	 * value fails.
	 */
	private boolean is_opt_report_set(IHoldsOptions holder) {
		// Get the opt-report option of the holder, skipping the report file,
		// phase and routine options.
        IOption[] opts = holder.getOptions();
        String    opt_pattern = "diagnostics.optreport";
        String    xpattern1  = "optreportfile";
        String    xpattern2  = "optreportphase";
        String    xpattern3  = "optreportroutine";
		IOption   opt = null;
		String    val = null;

		for (int i = 0; i < opts.length; i++) {
			String id = opts[i].getId();
			// The report file, phase and routine option ids also contain "diagnostics.optreport",
			// so they are excluded. For example, an id ending in "diagnostics.optreportphase" is
			// skipped, while one ending in "diagnostics.optreport" is taken.
			if (((id.contains(opt_pattern)) && (!(id.contains(xpattern1)))
				&& (!(id.contains(xpattern2))) && (!(id.contains(xpattern3))))) {
				opt = opts[i];
				break;
			}
		}

		if (opt != null) {
		    try {
		        val = opt.getSelectedEnum();
		    } catch (BuildException  e) {
		    	int fileId = IntelErrors.IccEmitOptReportFileOptionApplicabilityId;
		    	IntelErrors.issueDebugWarning(-(fileId + 1), e);
		    }

		    // A BuildException leaves val null, so a failed read counts as not set.
		    if (val == null || val.indexOf("none") != -1) {
		    	return false;
		    }

		    return true;
		}
		return false;
	}


    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option)
    {
    	return is_opt_report_set(holder);
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

    	return is_opt_report_set(holder);
    }

    /**
     * Always shown, even when disabled because no report level is chosen.
     */
    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true;
    }
}
