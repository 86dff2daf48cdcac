package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import com.intel.compiler.cdt.managedbuilder.core.IntelErrors;
import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;
import com.intel.compiler.cdt.managedbuilder.core.Messages;
import com.intel.compiler.cdt.managedbuilder.core.ui.WorkbenchUtils;
import com.intel.compiler.cdt.managedbuilder.oneapi.DSPConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.eclipse.cdt.internal.ui.util.SWTUtil;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.properties.ManagedBuilderUIPlugin;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Dialog for editing the variables of a DSP file
 *
 */
public class DSPOptionDialog extends Dialog {

    private Table table;
    private TableViewer tableViewer;
	private static final String[] columnNames = new String[] {
		Messages.getString("Variable"), Messages.getString("Value") };

    private DSPTableEntryList entryList;
    private DSPData data = null;

    private Button copyFromButton;
    private Button copyToAllButton;
    private Button copyToActiveButton;
    private Button copyToNoneButton;
    /**
     * The default of 2 matches the "all configurations" radio, which starts out selected whenever
     * a project is selected.
     */
    private int copy = DSPConstants.CopyToAll; //0 to none, 1 to active, 2 to all
    private Button editButton;
    private Button addButton;
    private Button removeButton;

    private static final String SPACE = " ";
    /**
     * Evaluated once when the class loads, so later dialogs reuse this shell.
     */
    private static Shell defaultSh = ManagedBuilderUIPlugin.getDefault().getShell();

    private String comment = "";



    private int transtype = DSPConstants.CREATEFILE; // 0 for Save As mode

    /**
     * The project selected when this dialog is made; without one the copy options are disabled.
     * useInConfigs looks up the selected project again each time it runs.
     */
    private IProject projSelected = WorkbenchUtils.getSelectedProject();
	private boolean isProjSelected = (projSelected != null);

	/** Starting point for error message numbers */
    private static int fileId = 2020;

	public DSPOptionDialog(Shell parentShell, DSPData data, int transtype)

	{
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.data  = data;
		this.transtype = transtype;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (transtype==DSPConstants.CREATEFILE){
			shell.setText(Messages.getString("DSPOptionDialog.0"));
		} else {
			shell.setText(Messages.getString("DSPOptionDialog.1") + SPACE + data.getFileName());
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		//The OK button label is changed if transtype is 0.  Otherwise, the default OK label is used for this button.
        String OkLabel = (transtype==DSPConstants.CREATEFILE)? Messages.getString("DSPOptionDialog.13"): IDialogConstants.OK_LABEL;

        // Create OK, Cancel buttons
        createButton(parent, IDialogConstants.OK_ID, OkLabel,
                true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

	@Override
	protected void buttonPressed(int buttonId) {
        super.buttonPressed( buttonId );
        switch (buttonId) {
            case IDialogConstants.OK_ID:
            	// super.buttonPressed runs first and closes the dialog on OK. The file is written
            	// and the configurations are updated after that; a failed write is shown in an
            	// error message and leaves the configurations as they were.
            	save_as(comment);
                break;
        }
    }

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		composite.setLayout(new GridLayout(2, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		createTableComp(composite);
		CreateButtonComp(composite);

        // The entry list is built after createTableComp, because it needs tableViewer to exist.
        entryList = new DSPTableEntryList(data, tableViewer);
        tableViewer.setInput(entryList);

        return composite;
	}

	protected void setComment(String comment){
		this.comment = comment;
	}

	  /**
	   * Based on the user's selection, sets the platform option of the oneapi configurations
	   * of the selected project to the DSP file name.
	   * If the active configuration doesn't support the option, a warning dialog is opened.
	   * @param copy Integer.  2 = all configurations, 1 = active configuration.  Anything else will not set any platform.
	   * @param  filename String.  The DSP file name.
	   */
	protected static void useInConfigs(int copy, String filename){
		// A missing project or missing build info shows up as a NullPointerException from the
		// calls below. It is caught at the end and treated as having nothing to set.
		try{
			IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(WorkbenchUtils.getSelectedProject());
			IManagedProject managedProject = info.getManagedProject();
			if (copy==DSPConstants.CopyToAll){ // Copy to all configurations.  Set the platform option if applicable, and do nothing if not.
				IConfiguration[] confs = managedProject.getConfigurations();

				// Only configurations whose tool chain is based on the oneapi base tool chain get
				// the platform option. Others are skipped without a warning.
				for (int i=0;i<confs.length;i++){  //Set the platform option in the oneapi configurations.
					IToolChain toolChain = confs[i].getToolChain();
					if (IntelToolchainUtils.isBasedOnToolchainId(toolChain, "intel.toolchain.oneapi.base")){
						IOption opt =toolChain.getOptionBySuperClassId("intel.compilestep.oneapi.platform");
						try {
							confs[i].setOption(toolChain, opt, filename);
						} catch (BuildException e) {
					        IntelErrors.issueDebugWarning(-(fileId+1), e);
						}
					}
				}
				ManagedBuildManager.saveBuildInfo(WorkbenchUtils.getSelectedProject(), true);
				return;
			} else if (copy==DSPConstants.CopyToActive) { //Use in active configuration
				// The build info's default configuration is treated here as the active one.
				IConfiguration activeConf = info.getDefaultConfiguration();
				IToolChain toolChain = activeConf.getToolChain();
				boolean wasSet = false;
				IOption opt=null;
				if (IntelToolchainUtils.isBasedOnToolchainId(toolChain, "intel.toolchain.oneapi.base")){
					opt =toolChain.getOptionBySuperClassId("intel.compilestep.oneapi.platform");
				}
				if (opt!=null) {
					wasSet = true;
					try {
						activeConf.setOption(toolChain, opt, filename);
					} catch (BuildException e) {
				        IntelErrors.issueDebugWarning(-(fileId+2), e);
					}
					ManagedBuildManager.saveBuildInfo(WorkbenchUtils.getSelectedProject(), true);
				}
				// The warning appears only when the active configuration has no platform option. A
				// BuildException while setting the option counts as set and shows no dialog.
				if (!wasSet) {
					MessageDialog.openWarning(null, Messages.getString("DSPOptionDialog.14"),Messages.getString("DSPOptionDialog.15") );
					return;
				}
			}
		} catch (NullPointerException e) {
			// No managed build info available. Nothing to do.
		}
	}

	private void createTableComp(Composite parent) {
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        comp.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.heightHint = 450;
        gridData.widthHint = 600;
        comp.setLayoutData(gridData);

        table = new Table(comp, SWT.BORDER | SWT.MULTI);
        table.setFont(parent.getFont());
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = 2;
        table.setLayoutData(gridData);
        table.setHeaderVisible(true);
        TableColumn col = new TableColumn(table, SWT.LEFT, 0);
        col.setText(columnNames[0]);
        col.setWidth(150);
        col.setToolTipText(Messages.getString("DSPOptionDialog.16"));
        col.setResizable(true);

        col = new TableColumn(table, SWT.LEFT, 1);
        col.setText(columnNames[1]);
        col.setWidth(350);
        col.setToolTipText(Messages.getString("DSPOptionDialog.17"));
        col.setResizable(true);

        tableViewer = new TableViewer(table);
        tableViewer.setContentProvider(new DSPTableContentProvider());
        tableViewer.setLabelProvider(new DSPTableLabelProvider());
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                int selectedLength = ((IStructuredSelection) event.getSelection())
                        .size();
                // Editing needs exactly one selected row, while Remove works on any non-empty
                // selection.
                editButton.setEnabled(selectedLength == 1);
                removeButton.setEnabled(selectedLength >= 1);
            }
        });

        tableViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                if (!tableViewer.getSelection().isEmpty()) {
                    handleEditButtonSelected();
                }
            }
        });


        // Save Info option group: only displayed when transtype is 0
    if (transtype==DSPConstants.CREATEFILE){
		// Import settings button
        copyFromButton = new Button(comp, SWT.PUSH | SWT.CENTER);
        copyFromButton.setText(Messages.getString("DSPOptionDialog.9"));
        copyFromButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
            	handleCopyFromButtonSelected();
            }
        });

		Group saveInfo = new Group(comp, SWT.NONE);
		GridLayout gridLayout = new GridLayout ();
		gridLayout.numColumns=1;
		saveInfo.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		saveInfo.setLayoutData(gridData);


		// Copy to button (all configurations)
		copyToAllButton = new Button(saveInfo, SWT.RADIO);
		copyToAllButton.setText(Messages.getString("DSPOptionDialog.10"));
		if (isProjSelected){
			copyToAllButton.setSelection(true);
		}
		copyToAllButton.setEnabled(isProjSelected);
		copyToAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (copyToAllButton.getSelection()){
					copy = DSPConstants.CopyToAll;
			 	}
			}
		});

		// Copy to button (active configuration only)
		copyToActiveButton = new Button(saveInfo, SWT.RADIO);
		copyToActiveButton.setText(Messages.getString("DSPOptionDialog.11"));
		copyToActiveButton.setEnabled(isProjSelected);
		copyToActiveButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (copyToActiveButton.getSelection()){
					copy = DSPConstants.CopyToActive;
				}
			}
		});

		// Copy to none button (selected if no project selected)
		copyToNoneButton = new Button(saveInfo, SWT.RADIO);
		copyToNoneButton.setText(Messages.getString("DSPOptionDialog.12"));
		// Without a selected project, "none" is the only selected radio, yet copy still holds 2.
		// This has no effect, because save_as checks isProjSelected before using copy.
		if (!isProjSelected){
			copyToNoneButton.setSelection(true);
		}
		copyToNoneButton.setEnabled(isProjSelected);
		copyToNoneButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (copyToNoneButton.getSelection()){
					copy = DSPConstants.CopyToNone;
				}
			}
		});
    }
	}

	private void CreateButtonComp(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());

		GridLayout layout = new GridLayout();
		comp.setLayout(layout);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_END);
		comp.setLayoutData(gridData);

		// edit button
		editButton = new Button(comp, SWT.PUSH | SWT.CENTER);
		editButton.setText(Messages.getString("Edit"));
		editButton.setLayoutData(new GridData());
		SWTUtil.setButtonDimensionHint(editButton);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleEditButtonSelected();
			}
		});
		editButton.setEnabled(false);

		// add button
		addButton = new Button(comp, SWT.PUSH | SWT.CENTER);
		addButton.setText(Messages.getString("Add"));
		addButton.setLayoutData(new GridData());
		SWTUtil.setButtonDimensionHint(addButton);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleAddButtonSelected();
			}
		});

		// remove button
		removeButton = new Button(comp, SWT.PUSH | SWT.CENTER);
		removeButton.setText(Messages.getString("Remove"));
		removeButton.setLayoutData(new GridData());
		SWTUtil.setButtonDimensionHint(removeButton);
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleRemoveButtonSelected();
			}
		});
		removeButton.setEnabled(false);

	}

	private void handleEditButtonSelected() {

		IStructuredSelection sel = (IStructuredSelection) tableViewer
				.getSelection();
		DSPTableEntry var = (DSPTableEntry) sel.getFirstElement();
		if (var == null) {
			return;
		}

		String name = var.getVariable();
		String value = var.getValue();

		// A null value is shown as a single space in the edit dialog.
		DSPSetVarDialog dialog = new DSPSetVarDialog(getShell(), name, (value == null) ? SPACE : value, false);
	       if (dialog.open() != IDialogConstants.OK_ID) {
	            return;
	        }
	       value = dialog.getValue();
	       var.setValue(value);

	       tableViewer.update(var, null /* update everything */);

	       // update the project workspace
	       data.replaceEntry(name, value);
	}

	private void handleAddButtonSelected() {

		// The add dialog starts with a single space for both name and value.
		DSPSetVarDialog dialog = new DSPSetVarDialog(getShell(), SPACE, SPACE, true);

		if (dialog.open() != IDialogConstants.OK_ID) {
            return;
		}

		String name = dialog.getVariable();
		String value = dialog.getValue();
		DSPTableEntry var = new DSPTableEntry( name, value);
		tableViewer.add(var);
		entryList.getEntries().add(var);

		//  update the project workspace
		data.addEntry(name, value);
	}

	private void handleRemoveButtonSelected() {
		IStructuredSelection sel = (IStructuredSelection) tableViewer
				.getSelection();
		Object[] objs = sel.toArray();
		for (int i = 0; i < objs.length; i++) {
			DSPTableEntry var = (DSPTableEntry) objs[i];
			// A null element ends the whole loop, so any rows after it are not offered for
			// removal.
			if (var == null) {
				return;
			}

			// Each selected row gets its own confirmation. Declining one row does not affect the
			// others.
			if ( MessageDialog.openConfirm( defaultSh,
			        Messages.getString("DSPOptionDialog.2"), Messages.getString("DSPOptionDialog.2a")
	                    + SPACE + "\"" + var.getVariable() + "\"" + "?" ))
	 		{
				tableViewer.remove(var);
				entryList.getEntries().remove(var);

				// update the project workspace
				String varName = var.getVariable();
				data.removeEntry(varName);
			}
		}

	}

	private void handleCopyFromButtonSelected() {

		FileDialog dialog = new FileDialog(defaultSh);
		dialog.setText(Messages.getString("DSPOptionDialog.5"));
		String[] filter = {"*.env"};
		dialog.setFilterExtensions(filter);
		String path = dialog.open();

		if (path == null) {
			return;
		}

		// create a file reader for the selected file
		FileReader fReader = null;
		BufferedReader envFile = null;

		try {
			fReader = new FileReader(path);
		} catch (FileNotFoundException e1) {
			MessageDialog.openError( null, Messages.getString("FileNotFound"), e1.getLocalizedMessage() );
			return;
		}

		envFile = new BufferedReader(fReader);
		String line = null;
		String value = null;

		try {
			// Collect the variables in the table
			Vector<DSPTableEntry> el = entryList.getEntries();
			int size = el.size();
			Vector<String> els = new Vector<String>(size);
			DSPTableEntry[] da = el.toArray(new DSPTableEntry[]{});
			for (int i = 0; i < size; i++){
				els.add(da[i].getVariable());
				}


			// Answers already given to the "overwrite existing value" dialog
			boolean okToOverwriteAll = false;
			boolean neverOverwrite = false;

			// Reads the file line by line. A line starting with "#" is appended to the comment
			// text that save_as writes ahead of the entries. A line starting with "*" is a
			// variable name, and the next line holds its value. Every other line is ignored.
			while ( ((line = envFile.readLine() ) != null)) {
				//Lines beginning with the character # are collected as comment
				if (line.trim().startsWith("#")) {
					comment += line + "\n";
					continue;
				}

				if (line.trim().startsWith("*")) {
					line = line.trim();
			        // The value is the line right after the "*" name line. If the file ends there,
			        // the read returns null and the import stops, so a trailing name with no value
			        // is not added.
			        value = envFile.readLine();

			        if (value == null) //the readLine can return a "null"
			        	break;

			        value = value.trim();

			        // if this variable is a multiple-line entry, concatenate the lines to form one variable entry.
			        while (value.endsWith("\\")) {
			            String nvalue = envFile.readLine();
			            if (nvalue == null) {
			            	break;
			            	}

			            value += "\n" + nvalue.trim();
			        }

			        //now, add the variable name and value to the main structure and the table
					boolean isHandled = false;
					// A name added by this import is looked up like the others, so a name that
					// appears twice in the file is asked about the second time.
					int index = els.indexOf(line);
					if (index==-1){
						DSPTableEntry  var = new DSPTableEntry(line, value);
						tableViewer.add(var);
						el.add(var);
						els.add(line);
						data.addEntry(line, value);
						isHandled = true;
					}
					if (! isHandled){
						DSPTableEntry  var = el.elementAt(index);

						//  find out if variable exists already with a value; if so, then ask if it should be replaced
						if (var.getValue()==null || var.getValue().isEmpty()){
							var.setValue(value);
							tableViewer.update(var, null /* update everything */);
							isHandled = true;
						} else {
							if (neverOverwrite){
								isHandled = true;
							} else if (okToOverwriteAll){
								var.setValue(value);
								tableViewer.update(var, null /* update everything */);
								isHandled = true;
							} else {
								// The switch relies on the return codes of DSPCopyOverwriteDialog:
								// 2 overwrites this value, 4 overwrites this one and all later
								// ones, and 21 stops all later overwrites. Any other code leaves
								// this value as it is and asks again for the next one.
								DSPCopyOverwriteDialog overwriteDialog = new DSPCopyOverwriteDialog(  defaultSh,
										Messages.getString("DSPOptionDialog.6"), Messages.getString("DSPOptionDialog.7") + SPACE + "\""+line+"\"");
								int result = overwriteDialog.open();
								switch (result){
								case IDialogConstants.YES_ID:  // overwrite this value
									var.setValue(value);
									tableViewer.update(var, null /* update everything */);
									break;
								case IDialogConstants.YES_TO_ALL_ID:  // overwrite this and all following values
									var.setValue(value);
									tableViewer.update(var, null /* update everything */);
									okToOverwriteAll = true;
									break;
								case IDialogConstants.NO_TO_ALL_ID:  // overwrite no following values
									neverOverwrite = true;
									break;
								default:
								}
							}
						}
						// the data keeps what the row shows, so a declined overwrite is not saved
						data.addEntry(line, var.getValue());
					}
				}
			}
		} catch (IOException e) {
	        // A read error ends the import, but rows and data entries added before the error are
	        // kept.
	        IntelErrors.issueDebugWarning(-(fileId+3), e);
			return;
		}  finally {
			// Closing the FileReader releases the file opened above. The BufferedReader wrapped
			// around it is not closed separately.
			if (fReader != null) {
				try {
					fReader.close();
				} catch (IOException e) {
			        IntelErrors.issueDebugWarning(-(fileId+4), e);
				}
			}
		}
	}

	private void save_as(String comment) {
		String filename = data.getFileName();

		if (filename == null) {
			FileDialog f = new FileDialog(defaultSh, SWT.SAVE);
	        f.setText(Messages.getString("DSPOptionDialog.3"));
	        filename = f.open();
			if (filename==null){
				return;
			}
		}

        BufferedWriter dspFile = null;
        // The comment lines collected by the import are written first, followed by all entries
        // from data.
        String str = comment + data.printAll();


        FileWriter fWriter = null;
        try {
        	fWriter = new FileWriter(filename);
        	dspFile = new BufferedWriter(fWriter);
            dspFile.write(str);
            dspFile.close();

        } catch (IOException e) {
        	MessageDialog.openError(null, Messages.getString("Error"), e.getLocalizedMessage());
        	return;
        } finally {
        	if (fWriter != null) {
    			try {
    				fWriter.close();
    			} catch (IOException e) {
    			}
        	}
        }

        // The copy mode only applies when a project was selected as the dialog was made. With no
        // project, the radio buttons are disabled and no configuration is changed.
        if (isProjSelected){
        	useInConfigs(copy, filename);
        }

	}

	private class DSPTableContentProvider implements
        IStructuredContentProvider {

        public void dispose() {

        }

        public void inputChanged(Viewer viewer, Object oldInput,
                Object newInput) {
        }

        /**
         * The input must be the DSPTableEntryList set in createDialogArea. Any other input causes
         * a ClassCastException.
         */
        public Object[] getElements(Object inputElement) {
        	Vector<DSPTableEntry> el = ((DSPTableEntryList) inputElement).getEntries();

        	return (el.toArray());
        }
	}

	private class DSPTableLabelProvider extends LabelProvider implements
	ITableLabelProvider {

        public Image getColumnImage(Object element, int columnIndex) {
   			return null;

        }

        /**
         * Column 0 shows the variable name and column 1 its value. Any other index, or a null
         * element, shows the "Error" text.
         */
        public String getColumnText(Object element, int columnIndex) {

        	if (element==null)
        		return Messages.getString("Error");
            switch (columnIndex) {
				case 0:
					return ( (DSPTableEntry)element).getVariable();
				case 1:
					return ((DSPTableEntry)element).getValue();
            }
            return Messages.getString("Error");
        }
	}

}
