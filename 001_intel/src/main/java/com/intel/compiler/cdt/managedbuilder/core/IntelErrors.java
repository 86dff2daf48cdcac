/*
 * Gives each calling class a numeric id base and offers three ways to report an internal error.
 * setError shows a modal warning dialog on the calling thread and then records the code in the
 * shared static errorCode. setErrorTS records the code first and hands the dialog to the display
 * thread, so the caller never waits. issueDebugWarning writes to the console only while
 * CppActivator.INTELDEBUG is set. In the shown callers, the code passed is -(id+1).
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class IntelErrors {
	/**
	 * This is the last code recorded by setError or setErrorTS, shared by all callers.
	 * getErrorCode returns it, and myRunnable displays it.
	 */
	private static int errorCode= 0;

	private static final String SPACE = " ";
	private static final String EOL 	= "\n";



	public static final int IccCpaOptionApplicabilityId =  0;
	public static final int IccCpdOptionApplicabilityId = 5;
	public static final int IccCpLinkOptionApplicabilityId = 10;
	public static final int IccDebugParallelLinkOptionApplicabilityId = 15;
	public static final int IccDiagDisableLinkOptionApplicabilityId = 20;
	public static final int IccDiagFileLinkOptionApplicabilityId = 25;
	public static final int IccDiagnosticsFileOptionApplicabilityId = 30;
	public static final int IccEmitFileOptionApplicabilityId = 35;
	public static final int IccFaOptionApplicabilityId = 40;
	public static final int IccFaDirOptionApplicabilityId  = 45;
	public static final int IccFileOptionApplicabilityId  = 40;
	public static final int IccGapAuxOptionsApplicabilityId = 45;
	public static final int IccGapFileOptionsApplicabilityId = 50;
	public static final int IccGapLinkOptionsApplicabilityId = 55;
	public static final int IccGccCompatibility2OptionApplicabilityId = 60;
	public static final int IccGccCompatibilityOptionApplicabilityId = 65;
	public static final int IccGccNameOptionApplicabilityId = 70;

	public static final int IccOpenMPOptionApplicabilityId = 75;
	public static final int IccOptimizationLinkOptionApplicabilityId = 80;

	public static final int IccOptReportPhaseOptionApplicabilityId = 85;
	public static final int IccOptReportRoutineOptionApplicabilityId= 90;

	public static final int IccParallelLinkOptionApplicabilityId= 95;



	public static final int IccPerfHeaderLinkOptionApplicabilityId= 100;
	public static final int IccPerfLibsLinkOptionApplicabilityId= 105;
	public static final int IccProfDirOptionApplicabilityId= 110;
	public static final int IccRequireIntelExtensionsOptionApplicabilityId= 115;
	public static final int IccUseIntelExtensionsOptionApplicabilityId= 120;
	public static final int IccGPUAsmDumpOptionApplicabilityId= 125;
	public static final int IccGPUAsmDumpFileOptionApplicabilityId= 130;
	
	
	

	public static final int ActiveConfigDialogId = 300;

	public static final int ConverterUtilsId = 400;

	public static final int IsICCLinuxToolChainSupportedId = 500;

	public static final int ProjectDataId = 600;

	public static final int PropertyTesterId = 700;

	public static final int ProjectConverterId = 800;

	public static final int GAPCompoundContributionItemId = 900;
	
	/**
	 * Ids from 2020 up form a separate block for the later classes. These are read by classes such
	 * as IntelConfigurationUtils into their own fileId.
	 */
	public static final int IntelConfigurationUtils = 2020;
	public static final int DSPOptionDialog = 2025;
	public static final int ISSCommandLineGenerator = 2030;
	public static final int UnifiedCommandLineGenerator = 2035;
	public static final int OneAPICommandLineGenerator = 2040;
	public static final int ICXPGOCommandGenerator = 2045;
	public static final int ICXPGOLinkOptionApplicability = 2050;
	public static final int ICXGccNameOptionApplicabilityId = 2055;
	public static final int LinkOptionApplicabilityId = 2060;
	
	public static void setError(int code){
		// openWarning is modal and blocks until dismissed, so errorCode is updated only after the
		// user closes the dialog.
		MessageDialog.openWarning(null,
				Messages.getString("InternalError")+SPACE+ "(" +Messages.getString("ErrCode")+ SPACE+code +")",
				Messages.getString("ReportError")
		);
			errorCode = code;
	}

	/**
	 * Delegates to setError(int). The dialog shows only the code.
	 */
	public static void setError(int code, Exception e){
		setError(code);
	}

	/**
	 * errorCode is read when run, not when created, so the dialog shows whatever code is current
	 * at that moment.
	 */
	class myRunnable implements Runnable{
		public void run(){

			MessageDialog.openWarning(null,
				Messages.getString("InternalError")+SPACE+ "(" +Messages.getString("ErrCode")+ SPACE+errorCode +")",
				Messages.getString("ReportError")
				);
		}
	}

	/**
	 * Thread-safe variant: the dialog is posted to the display thread via asyncExec and shows the
	 * code of this call, even when a later call has changed errorCode meanwhile.
	 */
	public static void setErrorTS(int code){
		Runnable runner;
		// Unlike setError, the code is recorded before any dialog appears.
		errorCode = code;
		runner = new Runnable() {

			public void run() {
				{
					// This shows the captured parameter code rather than errorCode, so a later
					// call that changes errorCode does not alter this dialog.
					MessageDialog.openWarning(null,
							Messages.getString("InternalError")+SPACE+ "(" +Messages.getString("ErrCode")+ SPACE+code +")",
							Messages.getString("ReportError")
					);
				}
			}
		};
		// The helper thread only posts the runnable with asyncExec and then ends. The dialog
		// itself opens later on the display thread.
		Thread t = new Thread( new Runnable(){
			public void run(){
				Display.getDefault().asyncExec(runner);
			}
		});
		t.start();
	}

	public static int getErrorCode(){
		return errorCode;
	}

	public static void issueDebugWarning(int code){
		// With the flag off, nothing is printed. Given -101, the code prints a blank line, then
		// the warning text and "(", the error-code label, -101 and ")".
		if( CppActivator.INTELDEBUG ){
			System.out.println(EOL+Messages.getString("Warning")+SPACE+ "(" +Messages.getString("ErrCode")+ SPACE+code +")");
		}
	}
	public static void issueDebugWarning(int code, Exception e){
		if( CppActivator.INTELDEBUG ){
			// The stack trace goes to standard error before the code line goes to standard out.
			// Both depend on the debug flag.
			e.printStackTrace();
			issueDebugWarning(code);
		}
	}
}
