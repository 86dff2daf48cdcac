/*
 * A dialog that edits one variable name and value pair. The addNew flag picks the title and
 * whether the name field is editable (adding) or read-only (editing). The caller builds it with
 * the current name and value, opens it, and then reads getVariable and getValue. Both fields are
 * copied from the widgets on focus-out and again on OK, before the base class disposes the
 * widgets.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import com.intel.compiler.cdt.managedbuilder.core.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("deprecation")
public class DSPSetVarDialog extends Dialog {
	/**
	 * Holds the name given to the constructor until focus-out or OK replaces it with the field's
	 * text.
	 */
	private String varName;
	/**
	 * Only seeds the value field; it is never updated.
	 */
	private final String curValue;
	/**
	 * Null until the value field loses focus or OK is pressed, so after Cancel with no focus-out
	 * getValue returns null.
	 */
	private String value;
	private Text varText;
	private StyledText valueText;
	private boolean addNew;
	
	/**
	 * varName and curValue must be non-null, as both go into SWT setText calls in
	 * createDialogArea.
	 */
	protected DSPSetVarDialog(Shell parentShell, String varName, String curValue, boolean addNew) {
		super(parentShell);
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
		
        this.varName = varName;
        this.curValue = curValue;
        this.addNew = addNew;

        setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected String getVariable() {
		return varName;
	}

	protected String getValue() {
		return value;
	}

	/**
	 * OK takes both fields as they are shown, also an edit still in its field (Enter) and a field
	 * never touched, before the base class closes the dialog.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == OK) {
			varName = varText.getText();
			value = valueText.getText();
		}
		super.buttonPressed(buttonId);

		if (buttonId == OK) 	{
		} else if ( buttonId == CANCEL ) {
			setReturnCode(CANCEL);
			close();
		} 
	}	
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if( addNew ) {
			shell.setText(Messages.getString("DSPSetVarDialog.1")); //$NON-NLS-1$
		} else {
			shell.setText(Messages.getString("DSPSetVarDialog.0")); //$NON-NLS-1$
		}
	}	
	
	protected Control createDialogArea(Composite parent) {
		final Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());		
		comp.setLayout(new GridLayout(1,true));
		GridData data = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(data);

		Label label = new Label(comp, SWT.WRAP);
		GridData labelData = new GridData();
		labelData.horizontalAlignment = SWT.FILL;
		label.setLayoutData(labelData);
		String labelStr = "Variable";
		label.setText(labelStr);		

		if( addNew ) {
			varText = new Text(comp, SWT.BORDER | SWT.SINGLE);
		} else {
			// In edit mode the name can't be changed, so OK returns the name given to the
			// constructor.
			varText = new Text(comp, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		}
		varText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		varText.setText(this.varName);
		varText.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event e) {
				// The name is captured on focus-out, and again on OK.
				varName = varText.getText();
			}
		});
	
		label = new Label(comp, SWT.WRAP);
		labelData = new GridData();
		labelData.horizontalAlignment = SWT.FILL;
		label.setLayoutData(labelData);
		labelStr = "Value";
		label.setText(labelStr);		

		// A multi-line field with wrapping and a vertical scroll bar; FILL_BOTH lets it take the
		// extra space when the dialog is resized.
		valueText = new StyledText(comp, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		valueText.setLayoutData(new GridData(GridData.FILL_BOTH));
		valueText.setText(this.curValue);
		valueText.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event e) {
				// The value is captured on focus-out, and again on OK.
				value = valueText.getText();
			}
		});
		
		return comp;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, 
					IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, 
					IDialogConstants.CANCEL_LABEL, false);
	}

}
