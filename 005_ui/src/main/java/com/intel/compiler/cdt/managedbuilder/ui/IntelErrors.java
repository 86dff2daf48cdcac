/*
 * Reports internal errors as a warning dialog carrying a localized message and a numeric code, and
 * keeps the last reported code in static state for getErrorCode. Each class takes a base id from
 * the table below and adds small offsets, with negative values marking exception cases; for
 * example IsICCInstalledId is 600, so that class reports 601, 602 and -601 to -605. setError must
 * run on the UI thread because the dialog is modal, while setErrorTS can be called from any
 * thread. Debug warnings never open a dialog and print only when ICCMBUIPlugin.INTELDEBUG is set.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class IntelErrors {

	// Current error code
	private static int errorCode = 0;

	// common
	private static final String SPACE = " "; //$NON-NLS-1$
	private static final String EOL   = "\n"; //$NON-NLS-1$

	// Wizard specific error IDs for run-time problems
	protected static final int IccDebugParallelLinkOptionApplicabilityId            = 0*5;
	protected static final int IccDiagDisableLinkOptionApplicabilityId               = 1*5;
	protected static final int IccDiagFileLinkOptionApplicabilityId                  = 2*5;
	protected static final int IccDiagnosticsFileOptionApplicabilityId              = 3*5;
	protected static final int IccEmitOptReportFileOptionApplicabilityId             = 4*5;
	protected static final int IccGccCompatibility2OptionApplicabilityId             = 5*5;
	protected static final int IccGccCompatibilityOptionApplicabilityId              = 6*5;
	protected static final int IccGccNameOptionApplicabilityId                       = 7*5;
	protected static final int IccOpenMPOptionApplicabilityId                        = 8*5;
	protected static final int IccOptReportFileOptionApplicabilityId                 = 9*5;
	protected static final int IccOptReportPhaseOptionApplicabilityId                = 10*5;
	protected static final int IccOptReportRoutineOptionApplicabilityId              = 11*5;
	protected static final int IccParallelLinkOptionApplicabilityId                  = 12*5;
	protected static final int IccPerfHeaderLinkOptionApplicabilityId                = 13*5;
	protected static final int IccPerfLibsIPPLinkOptionApplicabilityId               = 14*5;
	protected static final int IccPerfLibsMKLLinkOptionApplicabilityId               = 15*5;
	protected static final int IccPerfLibsTBBLinkOptionApplicabilityId               = 16*5;
	protected static final int IccProfDirOptionApplicabilityId                       = 17*5;
	protected static final int IccRequireIntelExtensionsOptionApplicabilityId        = 18*5;
	protected static final int IccSvIncludeLinkOptionApplicabilityId                 = 19*5;
	protected static final int IccSvLinkOptionApplicabilityId                        = 20*5;
	protected static final int IccUseIntelExtensionsOptionApplicabilityId            = 21*5;
	protected static final int ActiveConfigDialogId                                  = 40*5;
	protected static final int ConverterUtilsId                                      = 60*5;
	protected static final int IntelConfigurationEnvironmentSupplierId               = 80*5;
	protected static final int IntelConfigurationNameProviderId                      = 100*5;
	protected static final int IsICCInstalledId                                      = 120*5; 
	protected static final int IsICCLinuxToolChainSupportedId                        = 140*5;
	protected static final int Project91ConverterId                                  = 160*5;
	protected static final int ProjectConverterHandlerId                             = 180*5;
	protected static final int ProjectConverterMultiIntelId                          = 200*5;
	protected static final int ProjectConverterTableId                               = 220*5;
	protected static final int ProjectDataId                                         = 240*5; 
	protected static final int PropertyTesterId                                      = 260*5;
	protected static final int ProjectConverterId                                    = 280*5;

	// Issue error pop-up box and remember the error code
	protected static void setError(int id) {
		String msg = ""; //$NON-NLS-1$
		// openWarning blocks until the user closes the dialog; the title reads the InternalError
		// text followed by "(ErrCode id)", and the body is the ReportError text.
		MessageDialog.openWarning(null,
				msg + Messages.getString("InternalError") + SPACE + "(" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("ErrCode") + SPACE + id + ")",  //$NON-NLS-1$//$NON-NLS-2$
				Messages.getString("ReportError")); //$NON-NLS-1$
		// Recorded only after the dialog is closed, so getErrorCode returns the previous code
		// while the dialog is open.
		errorCode = id;
	}

	/**
	 * The stack trace goes to standard error before the dialog opens.
	 */
	protected static void setError(int id, Exception e) {
		e.printStackTrace();
		setError(id);
	}

	/**
	 * Reads errorCode when run() executes, not when the object is built, so it shows whatever code
	 * was recorded most recently.
	 */
	class myRunnable implements Runnable{
		public void run() {
			String msg = ""; //$NON-NLS-1$
			MessageDialog.openWarning(null,
					msg + Messages.getString("InternalError") + SPACE + "(" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					Messages.getString("ErrCode") + SPACE + errorCode + ")",  //$NON-NLS-1$//$NON-NLS-2$
					Messages.getString("ReportError")); //$NON-NLS-1$
		}
	};

	// Thread-safe variant: the pop-up box is shown on the display thread
	protected static void setErrorTS(int id) {
		// Unlike setError, the code is stored before any dialog appears, so getErrorCode sees it
		// at once.
		errorCode = id;
		// The dialog text uses the captured id, so a later error that overwrites errorCode does
		// not change what this dialog shows.
		final Runnable runner = new Runnable() {
			public void run() {
				String msg = ""; //$NON-NLS-1$
				MessageDialog.openWarning(null,
						msg + Messages.getString("InternalError") + SPACE + "(" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						Messages.getString("ErrCode") + SPACE + id + ")",  //$NON-NLS-1$
						Messages.getString("ReportError")); //$NON-NLS-1$
			}};
		// asyncExec only queues the runner for the display thread and returns, so neither the
		// helper thread nor setErrorTS waits for the dialog.
		new Thread(new Runnable (){
			public void run() {
				Display.getDefault().asyncExec(runner);
			}}).start();
	}

	protected static int getErrorCode() {
		return errorCode;
	}

	protected static void issueDebugWarning(int id) {
		if (ICCMBUIPlugin.INTELDEBUG) {
			// Starts with a newline and prints to standard output, for example "\nWarning (ErrCode
			// 601)" with the localized words.
			String msg = EOL + Messages.getString("Warning") + SPACE + "(" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Messages.getString("ErrCode") + SPACE + id + ")" ; //$NON-NLS-1$ //$NON-NLS-2$ 
			System.out.println(msg); 
		} 
	}

	protected static void issueDebugWarning(int id, Exception e) {
		if (ICCMBUIPlugin.INTELDEBUG) {
			// The trace is printed only in debug mode, so without INTELDEBUG the exception is
			// dropped silently.
			e.printStackTrace();
			issueDebugWarning(id);
		}
	}
}
