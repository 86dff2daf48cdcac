/*
 * Decides whether an option tied to the optimization report is enabled and goes on the command
 * line. It finds the report option among the same holder's options and tests its selected enum
 * value. The option is always visible. Enabled state and command-line use come from the same
 * is_opt_report_set call, so the option is greyed out and left off the command line together.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

/**
 * This OptionApplicability is been used for Intel ICC opt-report-routine
 */
public class IccOptReportRoutineOptionApplicability implements IOptionApplicability {

    //Checks if diagnostics.optreport is set
    private boolean is_opt_report_set(IHoldsOptions holder) {
        IOption opts[] = holder.getOptions();
        IOption opt = null;
        String id;
        // An id that contains this pattern is still skipped if it also contains one of the three
        // excluded words; for example an id ending in diagnostics.optreportroutine is skipped, so
        // only the plain report option can match.
        String opt_pattern = "diagnostics.optreport";
        String xPattern1 = "optreportfile";
        String xPattern2 = "optreportphase";
        String xPattern3 = "optreportroutine";

        // find opt-report option and save it
        for (int i = 0; i < opts.length; i++) {
            id = opts[i].getId();
            if (id.contains(opt_pattern) && 
                (!id.contains(xPattern1)) &&
                (!id.contains(xPattern2)) &&
                (!id.contains(xPattern3))) {
                // The first match wins; if no option matches, the method falls through to return
                // false.
                opt = opts[i];
                break;
            }
        }

        if (opt != null) {
            String val = null;
            try {
                val = opt.getSelectedEnum();
            } catch (BuildException e) {
                // On a BuildException val stays null, so the report counts as not set. The warning
                // code is the negated file id minus one; for example, an id of 7 gives -8.
                final int fileId = IntelErrors.IccOptReportRoutineOptionApplicabilityId;
                IntelErrors.issueDebugWarning(-(fileId+1), e);
            }

            // Any selected enum id containing "none", or no value at all, counts as not set;
            // every other value counts as set.
            if ( val == null || val.indexOf("none") != -1 )
                return false;

            return true;
        }

        return false;
    }
    
    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

        return this.is_opt_report_set(holder);
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true; // always visible
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return this.is_opt_report_set(holder);
    }
}
