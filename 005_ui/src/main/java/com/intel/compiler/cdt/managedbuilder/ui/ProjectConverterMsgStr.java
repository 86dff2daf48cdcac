package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * This class contains status messages related to a project.
 */
public class ProjectConverterMsgStr 
{
	/**
	 * Messages accumulate across all projects of a run; empty means nothing is shown.
	 */
	private String str = "";

	/**
	 * constructor
	 */
	ProjectConverterMsgStr() {}

	/**
	 * append a string
	 * @param s
	 */
	void appendStr(String s) {
		str = str + s;
	}

	/**
	 * write out the message
	 */
	void writeStr() {
		// The dialog opens only when at least one message was appended.
		if (str.length() > 0) {
			MessageDialog.openInformation(null, Messages.getString("ProjectConverterMsgStr.0"), str);
		}
	}
}
