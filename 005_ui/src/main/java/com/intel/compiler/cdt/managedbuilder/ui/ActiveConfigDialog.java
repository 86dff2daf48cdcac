/*
 * Shows a resizable dialog in which the user picks which of the converted project's configurations
 * becomes active, filling a checkable table from the shared ProjectData with the target tool
 * chain's configuration names. createDialogArea builds a label and the table, and a selection
 * listener stores the chosen row's text in newActiveConfig. When the project's current active
 * configuration already uses the target tool chain, a warning is appended and that configuration
 * is pre-checked. On OK, buttonPressed finds the configuration description with that name and
 * applies it as active. Help shows text, and the two custom buttons close the dialog with their
 * own return codes.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.BuildSettingsUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * It shows the dialog where a user selects the active configuration
 * of the converted project.
 */
public class ActiveConfigDialog extends Dialog {
	protected Table table;
	private final String title;
	private final ProjectData.ConvertKind convertKind;
	private final boolean needCancelAll;
	/**
	 * Read once from the static field of ProjectConverterHandler when the dialog is constructed,
	 * so the dialog works on the same data the handler holds.
	 */
	private final ProjectData data = ProjectConverterHandler.data;
	private final IProject project;
	/**
	 * Set in createDialogArea before the table is filled, because needToSetActive reads it for
	 * each row.
	 */
	private boolean alreadyHasActive = false;
	/**
	 * Filled either by needToSetActive while the table is filled or by the table's selection
	 * listener. If neither sets it, it stays null, no name matches on OK and the active
	 * configuration is left unchanged.
	 */
	private String newActiveConfig;
	
	/**
	 * Custom button ids, also used as return codes so the caller of open can tell these choices
	 * from OK and Cancel.
	 */
	protected static final int CANCELALL_ID = 1024;
	protected static final int UPDATEPRJ_ID = 1025;
	
	private static final String EOL = "\n";
	private static final String SPACE = " ";
	private static final String GNU = "gnu";
	private static final String INTEL = "intel";
	private static final String UPDATEPRJ_LABEL = Messages.getString("ActiveConfigDialog.0");
	private static final String CANCELALL_LABEL = Messages.getString("CancelAll");
	
	private static final int fileId = IntelErrors.ActiveConfigDialogId;
	
	protected ActiveConfigDialog(Shell parentShell, IProject project, String title, ProjectData.ConvertKind convertKind,
		boolean needCancelAll) {
		super (parentShell);
		this.title = title;
		this.convertKind = convertKind;
		this.project = project;
		this.needCancelAll = needCancelAll;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected void buttonPressed(int buttonId){
		// The base class closes the dialog for OK and Cancel before the branches below run, so the
		// OK branch uses only fields and never the disposed widgets.
		super.buttonPressed(buttonId);
		if(buttonId == IDialogConstants.OK_ID){
			ICProjectDescription des=null;
			try {
				des = BuildSettingsUtil.checkSynchBuildInfo(project);
			} catch (CoreException e) {
				IntelErrors.issueDebugWarning(-201, e);
			}
			// checkSynchBuildInfo can return null or fail, and in both cases the description is
			// fetched from CoreModel instead.
			if(des == null){
				des = CoreModel.getDefault().getProjectDescription(project);
			}
			ICConfigurationDescription[] configDescs = des.getConfigurations();
			for(int i=0 ; i< configDescs.length; i++){
				// Names are compared exactly, and the break applies only the first configuration
				// with that name.
				if(configDescs[i].getName().equals(newActiveConfig)){
					des.setActiveConfiguration(configDescs[i]);
					try {
						BuildSettingsUtil.checkApplyDescription(project,des);
					} catch (CoreException e) {
						IntelErrors.issueDebugWarning(-202, e);
					}
					break;
				}
					
			}
		}
		else if(buttonId == IDialogConstants.HELP_ID){
			String helpStr = null;
			if(convertKind == ProjectData.ConvertKind.Gnu2Intel){
				helpStr = Messages.getString("ActiveConfigDialog.wb.0a");
			}
			else{
				helpStr = Messages.getString("ActiveConfigDialog.wb.0b");
			}
			// The extra help about cancelling all is added only when the Cancel All button is
			// shown.
			if(needCancelAll){
				helpStr =helpStr + SPACE + Messages.getString("CancelAllHelp");
			}
			MessageDialog.openInformation(null, Messages.getString("Help"), helpStr);
		}
		else if(buttonId == CANCELALL_ID){
			setReturnCode(CANCELALL_ID);
			close();
		}
		else if(buttonId == UPDATEPRJ_ID){
			setReturnCode(UPDATEPRJ_ID);
			close();
		}
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());
		comp.setLayout(new GridLayout(1, true));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group tableGroup = new Group(comp, SWT.NONE);
		tableGroup.setFont(parent.getFont());
		tableGroup.setLayout(new GridLayout(1, false));
		tableGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label label = new Label(tableGroup, SWT.WRAP);
		GridData labelData = new GridData();
		labelData.horizontalAlignment = GridData.FILL;
		label.setLayoutData(labelData);
		String labelStr = Messages.getString("ProjectName") + SPACE + data.getProjectName() + EOL + EOL;
		if(convertKind == ProjectData.ConvertKind.Gnu2Intel){
			labelStr += Messages.getString("ActiveConfigDialog.1a");
		}
		else{
			labelStr += Messages.getString("ActiveConfigDialog.1b");
		}
		// Must run before the table is filled, since it sets alreadyHasActive, which decides which
		// row gets checked.
		String warnStr = getWarnActiveStr();
		if(warnStr != null){
			alreadyHasActive = true;
			labelStr += warnStr;
		}
		label.setText(labelStr);

		table = new Table(tableGroup, SWT.CHECK | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		Set<String> set = null;
		// it must not be empty set.
		boolean hasSetChecked = false;
		if(convertKind == ProjectData.ConvertKind.Gnu2Intel){
			set = data.getIntelConfigNames();
		}
		else if(convertKind == ProjectData.ConvertKind.Intel2Gnu){
			set = data.getGnuConfigNames();
		}
		Iterator<String> itr = set.iterator();
		String str = null;
		while(itr.hasNext()){
			str = itr.next();
			TableItem item = new TableItem(table, SWT.NONE);
			// we must set the active to only one.
			if(hasSetChecked == false && needToSetActive(str)){
				item.setChecked(true);
				hasSetChecked = true;
			}
			// The marker is appended after the check test, so needToSetActive compares the plain
			// name.
			if(data.getActiveConfig().equals(str)){
				str += (SPACE + Messages.getString("Active"));
			}
			item.setText(str);
		}

		GridData tableData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(tableData);
	
		table.addDisposeListener(new org.eclipse.swt.events.DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				// Clearing the field on dispose leaves no reference to the disposed widget.
				table = null;
			}
		});
		table.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				TableItem item = (TableItem)e.item;
				// Stores the row's displayed text, which includes the active marker when one was
				// appended.
				newActiveConfig = item.getText();
			}
		});
	
		return comp;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.HELP_ID,
				IDialogConstants.HELP_LABEL, false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// Cancel All is created only when the caller asked for it, while Update Project is always
		// added.
		if(needCancelAll){
			createButton(parent, CANCELALL_ID, CANCELALL_LABEL, false);
		}
		createButton(parent, UPDATEPRJ_ID, UPDATEPRJ_LABEL, false);
	}
	/* returns a warning when the project's active configuration already uses the target tool chain */
	private String getWarnActiveStr(){
		ICProjectDescription projectDesc = CoreModel.getDefault().getProjectDescription(project);
		ICConfigurationDescription activeConfigD = projectDesc.getActiveConfiguration();
		IConfiguration activeConfig = ManagedBuildManager.getConfigurationForDescription(activeConfigD);
		// Only the tool chain id of the current active configuration is checked, by substring. In
		// a Gnu2Intel conversion, any id containing "intel" makes the method return a warning.
		String tcId = activeConfig.getToolChain().getId();

		if((convertKind == ProjectData.ConvertKind.Gnu2Intel && tcId.indexOf(INTEL) != -1)){
			return Messages.getString("ActiveConfigDialog.2");
		} else if(convertKind == ProjectData.ConvertKind.Intel2Gnu && tcId.indexOf(GNU) != -1){
			return Messages.getString("ActiveConfigDialog.3");
		} else {
			return null;
		}
	}

	private boolean needToSetActive(String str){
		// With a warning, only the row whose name equals the active configuration is checked,
		// wherever it is in the set, and that name is recorded as the default choice.
		if(alreadyHasActive == true){
			// no matter where it is, we should select it
			if(str.equals(data.getActiveConfig())){
				newActiveConfig = str;
				return true;
			}
			return false;
		}
		else{
			// With no warning, any row qualifies, and the hasSetChecked test in the caller keeps
			// this to the first row.
			return true;
		}
	}

}
