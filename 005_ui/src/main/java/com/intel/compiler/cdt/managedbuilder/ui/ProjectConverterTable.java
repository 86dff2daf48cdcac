/*
 * A wizard page listing a project's configurations in an editable five-column table. The columns
 * are a use checkbox, the configuration name, a delete-source checkbox, a new name and an
 * overwrite checkbox, and two headers change with the conversion kind. createControl must build
 * the table, then the viewer wrapping it, then its providers, before the entry list is set as
 * input. Edits go through a cell modifier given this page and the wizard's data. Select All and
 * Deselect All buttons act on the entry list. Only a Gnu2Intel run with more than one Intel
 * compiler moves on to a next page.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * create a wizard page with a set of checkboxes and text entries
 *    
 */
public class ProjectConverterTable extends WizardPage 
{
	private static final String  EOL   = "\n";
	
	private static final String  SPACE = " ";

	private static final String USE       = Messages.getString("ProjectConverterTable.0");
	private static final String DEL       = Messages.getString("ProjectConverterTable.2");
	private static final String OVERWRITE = Messages.getString("ProjectConverterTable.4");

	/**
	 * These are static but set in each constructor, so they hold the headers for the kind of the
	 * page built most recently.
	 */
	private static String CONFIG;
	private static String NEWNAME;

	/**
	 * These indexes must match the order of columnNames and of the editors array, since both are
	 * indexed by them.
	 */
	protected static final int COL_USE = 0;
	protected static final int COL_CONFIG = 1;
	protected static final int COL_SRC_KEEP = 2;
	protected static final int COL_NEWNAME = 3;
	protected static final int COL_OVERWRITE = 4;

	/** convert type */
	private ProjectData.ConvertKind convertKind;

	/** whether Cancel All is needed */
	private boolean needCancelAll;
	
	private String[] columnNames = null;
	private Table table;
	private TableViewer tableViewer;
	private ProjectConverterTableEntryList entryList = null;
	
	/** first error ID */
	private int fileId = IntelErrors.ProjectConverterTableId;

	/**
	 * construtor
	 */
	protected ProjectConverterTable(ProjectData.ConvertKind kind, boolean needAll) {
		super("ProjectConverterTable", Messages.getString("ProjectConverterTable.wt.0"), null);
		convertKind = kind;
		needCancelAll = needAll;
		CONFIG = (convertKind == ProjectData.ConvertKind.Gnu2Intel) ?
				Messages.getString("ProjectConverterTable.1a") : Messages.getString("ProjectConverterTable.1b");
		NEWNAME = (convertKind == ProjectData.ConvertKind.Intel2Gnu) ? 
				Messages.getString("ProjectConverterTable.3a") : Messages.getString("ProjectConverterTable.3b");
		// The order here fixes each header's index and must follow the COL_ constants.
		columnNames = new String[] {USE, CONFIG, DEL, NEWNAME, OVERWRITE};
	}

	/**
	 * flesh out the widget contents
	 * @param parent - the parent composite of the widget
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		Label label = new Label(composite, SWT.WRAP);
		GridData labelData = new GridData();
		labelData.horizontalSpan = 2;
		labelData.horizontalAlignment = GridData.FILL;
		label.setLayoutData(labelData);
		
		createTable(composite);
		createTableViewer();

		tableViewer.setContentProvider(new ProjectConverterTableContentProvider());
		tableViewer.setLabelProvider(new ProjectConverterTableLabelProvider());

		// Built only after the viewer exists because the entry list is given the viewer. The
		// Select All and Deselect All handlers depend on this field being set.
		entryList = new ProjectConverterTableEntryList(((ProjectConverterWizard) getWizard()).data, tableViewer);
		tableViewer.setInput(entryList);

		createButtons(composite);

		String str = Messages.getString("ProjectName")+SPACE+
			((ProjectConverterWizard) getWizard()).data.getProjectName()+EOL+EOL;
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel)
			str += Messages.getString("ProjectConverterTable.5");
		else if (convertKind == ProjectData.ConvertKind.Intel2Gnu)
			str += Messages.getString("ProjectConverterTable.6");
		else
			str += Messages.getString("ProjectConverterTable.7");
			
		label.setText(str);		
		
		setControl(composite);
	}

	/**
	 * show the help message
	 */
	public void performHelp() {
		String helpStr = Messages.getString("ProjectConverterTable.hb.0");
		if (needCancelAll)
			helpStr += SPACE + Messages.getString("CancelAllHelp");
		MessageDialog.openInformation(null, Messages.getString("Help"), helpStr);
	}

	/**
	 * determine the next wizard page
	 * @return the next wizard page
	 */
	public IWizardPage getNextPage() {
		// Returning null leaves no next page, so the wizard can only finish from this page; e.g.
		// Intel2Gnu, or Gnu2Intel with one compiler.
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel && has_multiple_intel_compiler())
			return super.getNextPage();
		return null;
	}
	
	/**
	 * @return table column names
	 */
	protected List<String> getColumnNames() {
		// A fixed-size list view backed by the header array, in COL_ order.
		return Arrays.asList(columnNames);
	}

	/**
	 * @return the TableViewer instance
	 */
	protected TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * create the Table control
	 * @param parent - the parent composite of the Table
	 */
	private void createTable(Composite parent) {
		final int NUM_COLUMNS = columnNames.length;

		// MULTI allows several rows to be selected at once; the scroll styles let a long list or
		// wide names scroll.
		table = new Table(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = NUM_COLUMNS;
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);

		TableColumn col0 = new TableColumn(table, SWT.LEFT, COL_USE);
		col0.setText(columnNames[COL_USE]);
		col0.setWidth(50);
		// pack() resizes the column to fit its header, replacing the width of 50 set just before;
		// the name columns keep their fixed widths.
		col0.pack();
		col0.setToolTipText(Messages.getString("ProjectConverterTable.tt.0"));
		col0.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Each header click installs a new sorter for that column, replacing the previous
				// one.
				tableViewer.setSorter(new ProjectConverterTableColSorter(COL_USE));
			}
		});

		TableColumn col1 = new TableColumn(table, SWT.LEFT, COL_CONFIG);
		col1.setText(columnNames[COL_CONFIG]);
		col1.setWidth(150);
		col1.setToolTipText(Messages.getString("ProjectConverterTable.tt.1"));
		col1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				tableViewer.setSorter(new ProjectConverterTableColSorter(COL_CONFIG));
			}
		});

		TableColumn col2 = new TableColumn(table, SWT.LEFT, COL_SRC_KEEP);
		col2.setText(columnNames[COL_SRC_KEEP]);
		col2.setWidth(50);
		col2.pack();
		col2.setToolTipText(Messages.getString("ProjectConverterTable.tt.2"));
		col2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				tableViewer.setSorter(new ProjectConverterTableColSorter(COL_SRC_KEEP));
			}
		});

		TableColumn col3 = new TableColumn(table, SWT.LEFT, COL_NEWNAME);
		col3.setText(columnNames[COL_NEWNAME]);
		col3.setWidth(200);
		col3.setToolTipText(Messages.getString("ProjectConverterTable.tt.3"));
		col3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				tableViewer.setSorter(new ProjectConverterTableColSorter(COL_NEWNAME));
			}
		});

		TableColumn col4 = new TableColumn(table, SWT.LEFT, COL_OVERWRITE);
		col4.setText(columnNames[COL_OVERWRITE]);
		col4.setWidth(50);
		col4.pack();
		col4.setToolTipText(Messages.getString("ProjectConverterTable.tt.4"));
		col4.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				tableViewer.setSorter(new ProjectConverterTableColSorter(COL_OVERWRITE));
			}
		});
	}

	/**
	 * create the table viewer
	 */
	private void createTableViewer() {
		tableViewer = new TableViewer(table);
		// Hash lookup lets the viewer find the row for an element quickly when single entries are
		// updated.
		tableViewer.setUseHashlookup(true);

		// The column properties are the header strings, the same values getColumnNames returns in
		// COL_ order.
		tableViewer.setColumnProperties(columnNames);

		CellEditor[] editors = new CellEditor[columnNames.length];
		// Column 1 : Use (Checkbox)
		editors[COL_USE] = new CheckboxCellEditor(table);

		// Column 2 : Config Name (text)
		TextCellEditor textEditor = new TextCellEditor(table);
		editors[COL_CONFIG] = textEditor;

		// Column 3 : Delete source configuration (Checkbox)
		editors[COL_SRC_KEEP] = new CheckboxCellEditor(table);

		// Column 4 : New config name (Text)
		textEditor = new TextCellEditor(table);
		editors[COL_NEWNAME] = textEditor;

		// Column 5 : Overwrite (Checkbox)
		editors[COL_OVERWRITE] = new CheckboxCellEditor(table);

		// Editors line up with columns by index: checkboxes for the three boolean columns and text
		// editors for the two name columns.
		tableViewer.setCellEditors(editors);

		tableViewer.setCellModifier(new ProjectConverterTableCellModifier(this, ((ProjectConverterWizard) getWizard()).data));

		// Rows start out sorted by configuration name until a header is clicked.
		tableViewer.setSorter(new ProjectConverterTableColSorter(COL_CONFIG));

	}

	/**
	 * create Select All and Deselect All buttons
	 * @param parent - the parent composite of the buttons
	 */
	private void createButtons(Composite parent) {
		Button selectAllButton = new Button(parent, SWT.PUSH | SWT.CENTER);
		selectAllButton.setText(Messages.getString("ProjectConverterTable.8"));
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		selectAllButton.setLayoutData(gd);
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// The list is null only if createControl has not yet built it; the button just
				// issues a debug warning and leaves the table unchanged.
				if (entryList == null) {
					IntelErrors.issueDebugWarning(fileId+1);
				} else {
					entryList.selectAll();
				}
			}
		});

		Button deselectAllButton = new Button(parent, SWT.PUSH | SWT.CENTER);
		deselectAllButton.setText(Messages.getString("ProjectConverterTable.9"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		deselectAllButton.setLayoutData(gd);
		deselectAllButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				if (entryList == null) {
					IntelErrors.issueDebugWarning(fileId+2);
				} else {
					entryList.deselectAll();
				}
			}
		});
	}

	/**
	 * @return whether there is more than one intel compiler
	 */
	private boolean has_multiple_intel_compiler() {
		// One compiler, or none, gives the user nothing to pick, so the version page is skipped.
		if (((ProjectConverterWizard) getWizard()).data.getNumIcc() > 1)
			return true;
		return false;
	}
}
