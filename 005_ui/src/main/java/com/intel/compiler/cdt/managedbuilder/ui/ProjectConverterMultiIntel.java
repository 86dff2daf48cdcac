/*
 * A wizard page that lists the installed Intel compilers and records the version of the one the
 * user picks in the wizard's project data. A pick is matched against the known version strings,
 * and the first version contained in the compiler name wins. Help text gets a Cancel All note when
 * the page runs for several projects.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

/**
 * create a wizard page with all the version number for Intel Compiler
 *    
 */
public class ProjectConverterMultiIntel extends WizardPage 
{
	private static final String  EOL   = "\n";

	private static final String  SPACE = " ";

	private static final String[]  VERS = IntelConstants.availableVers;

	/** whether Cancel All is needed */
	private boolean needCancelAll;
	
	/** first error ID */
	private int fileId = IntelErrors.ProjectConverterMultiIntelId;

	/**
	 * constructor
	 */
	public ProjectConverterMultiIntel(boolean needAll) {
		super("ProjectConverterMultiIntel", Messages.getString("ProjectConverterMultiIntel.wt.0"), null);
		needCancelAll = needAll;
	}

	/**
	 * flesh out the widget contents
	 * @param parent - the parent composite of the widget
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false)); 
		Label label = new Label(composite, SWT.WRAP);
		GridData labelData = new GridData();
		labelData.horizontalAlignment = GridData.FILL; 
		Rectangle rect = composite.getMonitor().getClientArea();
		// Caps the label at a quarter of the monitor's client width so the text wraps, e.g. 480
		// pixels on a 1920-pixel-wide area.
		labelData.widthHint = rect.width/4;
		label.setLayoutData(labelData);					
		label.setText(Messages.getString("ProjectName")+SPACE+
				((ProjectConverterWizard) getWizard()).data.getProjectName()+EOL+EOL+
				Messages.getString("ProjectConverterMultiIntel.0"));
		final List list = new List(composite, SWT.BORDER);
		list.setItems(IsICCInstalled.InstalledCompilerNames());
		// Selecting the first item in code raises no SWT Selection event, so this default is not
		// written into the data here.
		list.setSelection(0);
		list.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				String[] itemList = list.getSelection();
				int i = 0;
				// Scans the known versions in order and keeps the first one found inside the
				// chosen name. If none matches, i ends equal to the array length and only a debug
				// warning is issued.
				for (; i<VERS.length; i++) {
					if (itemList[0].indexOf(VERS[i]) != -1) {
						((ProjectConverterWizard)getWizard()).data.setSelectedIntelVersion(VERS[i]);
						break;
					}
				}
				if (i == VERS.length) 
					IntelErrors.issueDebugWarning(fileId+1);
			}
		});
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1);
		list.setLayoutData(gridData);
		composite.pack();
		setControl(composite);
	}

	/**
	 * show the help message
	 */
	public void performHelp() {
		String helpStr = Messages.getString("ProjectConverterMultiIntel.hb.0");
		if (needCancelAll)
			helpStr += SPACE + Messages.getString("CancelAllHelp");
		MessageDialog.openInformation(null, Messages.getString("Help"), helpStr);
	}
}
