/*
 * A dialog for picking a file path, by typing it or by browsing for it, and a check box for the
 * scope it applies to. The constructor's path seeds the text field. The browse button and the
 * check box update the filename and useInAll fields. On OK, buttonPressed reads these fields and
 * passes the path to DSPOptionDialog.useInConfigs with DSPConstants.CopyToAll when the box is
 * ticked, else CopyToActive.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import com.intel.compiler.cdt.managedbuilder.core.Messages;
import com.intel.compiler.cdt.managedbuilder.oneapi.DSPConstants;

import org.eclipse.cdt.managedbuilder.ui.properties.ManagedBuilderUIPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("deprecation")
public class DSPSetFileDialog extends Dialog {
	/**
	 * Taken once, when the class loads, from the plug-in's default shell; it is the parent of
	 * every instance and of the browse FileDialog.
	 */
	private static Shell defaultSh = ManagedBuilderUIPlugin.getDefault().getShell();
	private Text file_name;
	private Button copyToAllButton = null;
	/**
	 * Stays false unless the check box is ticked, so by default OK applies the path with
	 * CopyToActive.
	 */
	private boolean useInAll = false;
	private String filename = null;
	
	/**
	 * The path must be non-null, since createDialogArea puts it in an SWT Text, whose setText
	 * rejects null.
	 */
	public DSPSetFileDialog(String filename) {
		super(defaultSh);
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
		this.filename = filename;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
	    shell.setText(Messages.getString("DSPSetFileDialog.3")); //$NON-NLS-1$
	}	
	
	protected void buttonPressed(int buttonId) {
		// The text is read before super.buttonPressed, because on OK the base class closes the
		// dialog and disposes the field.
		if (buttonId == OK)
			filename = file_name.getText();
		super.buttonPressed(buttonId);
		// useInConfigs runs after the dialog has closed, with the text the field held when OK was
		// pressed, even if that text is empty.
		if (buttonId == OK) 	{
			// 2: apply to all configurations, 1: only to the selected ones
			DSPOptionDialog.useInConfigs( 
					(useInAll ? DSPConstants.CopyToAll : DSPConstants.CopyToActive), 
					filename);
		} 
	}	

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createDialogArea(Composite parent) {
		final Font font = parent.getFont();
		// create a composite with standard margins 
		final Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(font);		
		comp.setLayout(new GridLayout(1,true));
		GridData data = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(data);

		Group fileInfo = new Group(comp, SWT.NULL);
		fileInfo.setText(Messages.getString("DSPSetFileDialog.1"));
		GridLayout gl = new GridLayout(2, false);
		fileInfo.setLayout(gl);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The group spans both columns of its parent and asks for 500 pixels of width so long
		// paths fit; the RESIZE style lets the user widen it further.
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		fileInfo.setLayoutData(gd);

		file_name = new Text(fileInfo,  SWT.BORDER | SWT.WRAP);
		file_name.setFont(font);
		file_name.setText(filename);
		file_name.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		final Button button = new Button(fileInfo, SWT.PUSH);
		button.setText(Messages.getString("DSPSetFileDialog.0"));
		button.setFont(parent.getFont());
		button.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				FileDialog dialog = new FileDialog(defaultSh);
				// The browse dialog starts with *.env as its file name; if it is cancelled, open
				// returns null and the field keeps its text.
				dialog.setFileName("*.env");
				dialog.setText(Messages.getString("DSPSetFileDialog.1"));
		        String selected = dialog.open();
				if( selected != null ) {
					// The browsed path replaces the field that is applied on OK.
					filename = selected;
		    		file_name.setText(filename);
				}
			}
		});

		copyToAllButton = new Button(comp, SWT.CHECK); 
		copyToAllButton.setText(Messages.getString("DSPSetFileDialog.2")); //$NON-NLS-1$
		copyToAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The flag follows each toggle, so the box's state when OK is pressed decides the
				// scope.
				useInAll = copyToAllButton.getSelection();
			}
		});
		
	    return comp;
	}
}
