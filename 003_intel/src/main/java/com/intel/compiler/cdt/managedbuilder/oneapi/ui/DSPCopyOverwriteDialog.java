/*
 * Shows a warning-icon dialog with a title, a wrapped message and four answers: yes to all, yes,
 * no and no to all. None of the buttons is the default.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class DSPCopyOverwriteDialog extends IconAndMessageDialog 
{

	private final String title;
	private final String text;

	public DSPCopyOverwriteDialog(Shell parent, String title, String text) 
	{
        super(parent);
        this.title = title;
        this.text = text;
    }

	protected void createButtonsForButtonBar(Composite parent) 
	{
        createButton(parent, IDialogConstants.YES_TO_ALL_ID,
        		IDialogConstants.YES_TO_ALL_LABEL, false);
        createButton(parent, IDialogConstants.YES_ID, 
        		IDialogConstants.YES_LABEL, false);
        createButton(parent, IDialogConstants.NO_ID, 
        		IDialogConstants.NO_LABEL, false);
        createButton(parent, IDialogConstants.NO_TO_ALL_ID,
        		IDialogConstants.NO_TO_ALL_LABEL, false);
    }


	@Override
    protected void buttonPressed(int buttonId) {
        // The pressed button's id becomes the return code, so the caller compares the result of
        // open() with the IDialogConstants ids to learn which answer was chosen.
        setReturnCode(buttonId);
        close();
    }
	
	protected void configureShell(Shell shell) 
	{
        super.configureShell(shell);
        shell.setText(title);
    }
	
	@Override
	protected Control createDialogArea(Composite parent)
	{
		// The message label is added to the parent before the base dialog area is created and
		// returned.
		Label label = new Label(parent, SWT.WRAP);		
		label.setText(text);
		label.setFont(parent.getFont());
		
		return super.createDialogArea(parent);
	}
	
	@Override 
	protected Image getImage() 
	{
		return super.getWarningImage();
	}	
}
