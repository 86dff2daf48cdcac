/*
 * Decides whether the auxiliary guide options are used and editable, based on the main
 * diagnostics.gap enum among the holder's options. Below project level, interprocedural
 * optimization is also taken into account. The command-line and enabled queries run the same test.
 * The options are always visible, except with the IntelOneAPIXmain compiler, which turns off all
 * three answers.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

/**
 *  guide add on control
 */


public class IccGapAuxOptionsApplicability implements IOptionApplicability {

	private static boolean is_guide_set(IOption[] opts, String optId) {
		// Options whose id contains projectlevel skip the IPO check further down.
		boolean isProjectLevel = optId.contains("projectlevel");
		String opt_pattern = "diagnostics.gap";
		String xPattern1 = "gapfile";
		String xPattern2 = "gaproutine";
		String xPattern3 = "gapopts";
		IOption opt = null;
		for (int i=0; i<opts.length; i++) {
			String id = opts[i].getId();
			// The gapfile, gaproutine and gapopts ids share the diagnostics.gap text, so they are
			// excluded to find the main enum.
			if (id.contains(opt_pattern) &&
					!id.contains(xPattern1) && !id.contains(xPattern2) && !id.contains(xPattern3)) {
				opt = opts[i];
				break;
			}
		}
		if (opt != null) {
			String val = null;
			try {
				val = opt.getSelectedEnum();
			} catch (BuildException e) {
				final int fileId = IntelErrors.IccGapAuxOptionsApplicabilityId;
				IntelErrors.issueDebugWarning( - (fileId +1), e);
			}
			// A selected enum id containing gap.0 turns the auxiliary options off. If the enum
			// could not be read, val stays null and this check is skipped.
			if (val != null && val.contains("gap.0")) {
				return false;
			}
			if (isProjectLevel) {
				return true;
			}
			// Below project level, the auxiliary options apply only while the first option with
			// optimization.ipo in its id is false. A missing or unreadable IPO option counts as
			// false.
			boolean isIpo = isIpoOn(opts);
			return !isIpo;
		}
		return false;
	}
	
	private static boolean isIpoOn(IOption[] compilerOptions) {
		IOption ipoOpt = null;
		boolean val = false;
		String ipoOptPattern = "optimization.ipo";
		for (int i=0; i<compilerOptions.length; ++i) { 
			String id = compilerOptions[i].getId();
			if (id.contains(ipoOptPattern)) {
				ipoOpt = compilerOptions[i];
				break;
			}			
		}
		if (ipoOpt != null) {
			try {
				val = ipoOpt.getBooleanValue();
			} catch (BuildException e) {
				final int fileId = IntelErrors.IccGapAuxOptionsApplicabilityId;
				// Using plus two instead of plus one keeps this warning code distinct from the
				// enum-read warning in is_guide_set.
				IntelErrors.issueDebugWarning( - (fileId +2), e);
			}
		}
		return val;
	}
	
	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		// processing for IntelOneAPIXmain:
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration))
			return false;

		return is_guide_set(holder.getOptions(), option.getId());
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		// processing for IntelOneAPIXmain:
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration))
			return false;

		return true;
	}
	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		// processing for IntelOneAPIXmain:
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration))
			return false;

		return is_guide_set(holder.getOptions(), option.getId());
	}
}
