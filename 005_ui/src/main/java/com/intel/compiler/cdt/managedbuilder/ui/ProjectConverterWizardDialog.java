package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class ProjectConverterWizardDialog extends WizardDialog {

	/**
	 * Custom button id, also returned from open() when Cancel All closes the dialog.
	 */
	protected static final int CANCELALL_ID = 1024;
	private static final String CANCELALL_LABEL = Messages.getString("CancelAll"); //$NON-NLS-1$
	private boolean needCancelAll;
	
	public ProjectConverterWizardDialog(Shell parentShell, IWizard newWizard, boolean needCancelAll) {
		super(parentShell, newWizard);
		this.needCancelAll = needCancelAll;
		
	}
			
	/* (non-Javadoc)
	 * Method declared in Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
	    // The standard buttons are created first, so Cancel All is added after them.
	    super.createButtonsForButtonBar(parent);		
		// Create a Cancel All button, if required
		if (needCancelAll) 
			createButton(parent, CANCELALL_ID, CANCELALL_LABEL, false);
	}

	/**
	 * The Cancel All button was pressed.
	 */
	protected void cancelAllPressed() {
		setReturnCode(CANCELALL_ID);
		close();
	}
	
	  /**
	   * Handles a button press, including the Cancel All button.
	   */
	protected void buttonPressed(int buttonId) {
		// The base class handles the standard ids first, and Cancel All is only looked for when
		// that button was created.
		super.buttonPressed(buttonId);
		if (needCancelAll) {
			switch (buttonId) {
				case CANCELALL_ID:
					cancelAllPressed();
					break;
			}
		}
	}

}
