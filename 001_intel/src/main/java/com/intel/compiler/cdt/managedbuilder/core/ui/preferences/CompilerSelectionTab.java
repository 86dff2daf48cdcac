/*
 * Adds a build property tab that lets the user pick which available Intel compiler a configuration
 * uses. createControls builds a read-only field showing the current compiler, a table of the
 * compilers available for the toolchain, and two buttons. updateData fills the table and the
 * field, and the buttons write the chosen compiler id (or null) into the configuration through
 * IntelConfigurationUtils. The check image in the table and the text in the field both come from
 * getEffectiveIntelCompiler, so they are refreshed after every change. performApply copies the
 * resulting id into the destination configuration.
 */
package com.intel.compiler.cdt.managedbuilder.core.ui.preferences;

import com.intel.compiler.cdt.core.DummyCompiler;
import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.managedbuilder.core.IntelConfigurationUtils;
import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;
import com.intel.oneapi.core.infra.SelectableProductInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

import org.eclipse.cdt.core.settings.model.ICMultiResourceDescription;
import org.eclipse.cdt.core.settings.model.ICResourceDescription;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.properties.AbstractCBuildPropertyTab;
import org.eclipse.cdt.ui.newui.ICPropertyTab;
import org.eclipse.cdt.utils.ui.controls.TabFolderLayout;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class CompilerSelectionTab extends AbstractCBuildPropertyTab {
	/**
	 * Height of the lower compiler group in dialog units, converted to pixels in createControls.
	 */
	private static final int DEFAULT_HEIGHT = 160;

	// The checked image
	private static final Image CHECKED = DebugUITools.getImage("IMG_OBJS_INSTRUCTION_POINTER_TOP"); //$NON-NLS-1$
	
	private SashForm sashForm;
	
	private TableViewer tv;
	private Table table;
	
	private Composite compilerGroup;
	
	private Text currentCompiler;
	/**
	 * Resolves the effective compiler from the current configuration on each call, so the result
	 * follows the stored setting, not the table's highlighted row.
	 */
	private IntelCompiler getSelectedCompiler() {
		return IntelConfigurationUtils.getEffectiveIntelCompiler(getCfg());
	}
	/**
	 * Versions that occur more than once among the available compilers. Entries with these
	 * versions are displayed with their path so they can be told apart. The set is rebuilt by
	 * prepareInputForTableViewer.
	 */
	private HashSet<String> showPathVersions = new HashSet<>();
	
	protected Boolean isIntelConfiguration() {
		return IntelConfigurationUtils.isIntelBased(getCfg());
	}
	
	protected Boolean isIntelXmainConfiguration() {
		return IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(getCfg());
	}
	
	@Override
	protected void createControls(Composite parent) {
		super.createControls(parent);

		usercomp.setLayout(new GridLayout(1, false));
		
		sashForm = new SashForm(usercomp, SWT.NONE);
		sashForm.setBackground(sashForm.getDisplay().getSystemColor(SWT.COLOR_GRAY));
		sashForm.setOrientation(SWT.VERTICAL);
		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 5;
		sashForm.setLayout(layout);
		
		Composite leftComposite = new Composite(sashForm, SWT.NONE);
		leftComposite.setLayout(new GridLayout(2, false));
		this.setupLabel(leftComposite, Messages.IntelCompilerSelectionTab_0, 2, GridData.FILL_HORIZONTAL);
		currentCompiler = new Text(leftComposite, SWT.BORDER);
		currentCompiler.setEditable(false);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		currentCompiler.setLayoutData(gd);
		
		this.setupLabel(leftComposite, Messages.IntelCompilerSelectionTab_1, 2, GridData.FILL_HORIZONTAL);		
		table = new Table(leftComposite, SWT.BORDER|SWT.SINGLE);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		tv = new TableViewer(table);
	    tv.setContentProvider(new ArrayContentProvider());
	    tv.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
	    });
	    tv.setLabelProvider(new LabelProvider() {
	    	@Override
	    	public Image getImage(Object element) {
				// Rows are compared with a wrapper of the effective compiler, so the check mark
				// moves when tv.refresh() runs after the setting changes.
				if (element.equals(new SelectableProductInfo<IntelCompiler>(getSelectedCompiler())))
					return CHECKED;
				else 
					return super.getImage(element);
	    	}
		});
	    tv.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// button 0 selects the highlighted compiler
				if (CompilerSelectionTab.this.buttonIsEnabled(0))
					buttonPressed(0);
			}
		});
	    // set up the buttons for the tab
        Composite buttonComposite = new Composite(leftComposite, SWT.NONE);
        buttonComposite.setLayoutData(new GridData(GridData.END));
	    // Button 0 picks the highlighted compiler and button 1 stores a null id. These indices
	    // must match buttonPressed, updateButtons and the double-click handler.
	    initButtons(buttonComposite, new String[]{
	    		Messages.IntelCompilerSelectionTab_2,
	    		Messages.IntelCompilerSelectionTab_UseLatestCompiler
	    });
	    
		compilerGroup = new Composite(sashForm, SWT.NONE);
		gd = new GridData();
		compilerGroup.setLayout(new TabFolderLayout());
		PixelConverter converter = new PixelConverter(parent);
		gd.heightHint = converter.convertHorizontalDLUsToPixels(DEFAULT_HEIGHT);
		
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 2;
		compilerGroup.setLayoutData(gd);
		// Equal weights give the table part and the compiler group the same share of the vertical
		// sash.
		sashForm.setWeights(new int[]{100,100});
	}
	
	@Override
	protected void performApply(ICResourceDescription src, ICResourceDescription dst) {
		// When several configurations are edited at once, only the first item of the source and
		// destination descriptions is used.
		if (page.isMultiCfg()) {
			src=((ICResourceDescription[])((ICMultiResourceDescription)src).getItems())[0];
			dst=((ICResourceDescription[])((ICMultiResourceDescription)dst).getItems())[0];
		}
		// The id is read from the current configuration and written to the configuration behind
		// dst.
		IntelConfigurationUtils.setCurrentIntelCompilerId(ManagedBuildManager.getConfigurationForDescription(dst.getConfiguration()), getSelectedCompiler().getMachineUniqueId());
	}

	protected void updateCurrentCompilerUI() {
		StringBuilder sb = new StringBuilder();
		String id = IntelConfigurationUtils.getCurrentIntelCompilerId(getCfg());
		IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(getCfg());
		if (compilerInfo!=null) {
			if (id == null) {
				if (! compilerInfo.equals(DummyCompiler.dummy_compiler)) {
					// bad thing happened
				} 
			} else {
				if (! id.equals(compilerInfo.getMachineUniqueId())) {
					// bad thing happened
				}
			}
			// The path is included only when another available compiler has the same version,
			// matching how the table rows are shown.
			sb.append(new SelectableProductInfo<IntelCompiler>(compilerInfo, showPathVersions.contains(compilerInfo.getVersion())));
		} else {
			// Without a resolvable compiler, the field shows a message followed by the stored id,
			// which may be null.
			sb.append(Messages.IntelCompilerSelectionTab_3).append(id);
		}
		currentCompiler.setText(sb.toString());
		// Refresh re-runs the label provider, so the check image follows the new effective
		// compiler.
		tv.refresh();
	}

	@Override
	protected void performDefaults() {
		// Defaults are restored by rereading the configuration; nothing is written here.
		updateData(getResDesc());
	}

	public void updateButtons() {
		IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
		Object selectedObject = selection.getFirstElement();
		// The select button is enabled only while a table row is highlighted.
		if (selectedObject == null) {
			buttonSetEnabled(0, false);
		} else {
			buttonSetEnabled(0, true);
		}
	}

	@Override
	protected void buttonPressed(int buttonIndex) {
		// button 0 selects the highlighted compiler, button 1 resets to the latest one
    	if (buttonIndex == 0) {
    		IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
    		@SuppressWarnings("unchecked")
    		SelectableProductInfo<IntelCompiler> compilerInfo = (SelectableProductInfo<IntelCompiler>)selection.getFirstElement();
    		if (compilerInfo!=null) {
    			IntelConfigurationUtils.setCurrentIntelCompilerId(getCfg(), compilerInfo.getMachineUniqueId());
    		}
    	} else if (buttonIndex == 1) {
    		// Stores a null id, leaving the choice of compiler to getEffectiveIntelCompiler.
    		IntelConfigurationUtils.setCurrentIntelCompilerId(getCfg(), null);
        }
		updateCurrentCompilerUI();
		super.buttonPressed(buttonIndex);
	}

	protected void updateData(ICResourceDescription cfg) {
		// The list comes from the toolchain of getCfg(); the cfg argument is not used.
		Collection<IntelCompiler> compilers = IntelToolchainUtils.getAvailableCompilers(getCfg().getToolChain());
		prepareInputForTableViewer(compilers);		
		updateCurrentCompilerUI();
		updateButtons();
	}

	private void prepareInputForTableViewer(Collection<IntelCompiler> compilers) {
		// Works in two passes. The first records every version seen two or more times, and the
		// second wraps each compiler with a show-path flag. For versions X, Y, X, showPathVersions
		// becomes {X}, so both X rows show their path and Y does not.
		showPathVersions.clear();
		
		{
			HashSet<String> versionSet = new HashSet<String>();
		
			Collection<SelectableProductInfo<IntelCompiler>> archCompilers = new LinkedList<SelectableProductInfo<IntelCompiler>>();

			// Do we need to show path
			for (IntelCompiler compilerInfo : compilers) {
				String version = compilerInfo.getVersion();
				if (versionSet.contains(version)) {
					showPathVersions.add(version);
				} else {
					versionSet.add(version);
				}
			}

			for (IntelCompiler compilerInfo : compilers) {
				archCompilers.add(new SelectableProductInfo<IntelCompiler>(compilerInfo, showPathVersions.contains(compilerInfo.getVersion())));
			}
			tv.setInput(archCompilers);
		}
		
	}
	
	@Override
	public void handleTabEvent(int kind, Object data) {
		if (kind==ICPropertyTab.UPDATE) {
			// On an update event, the page is sent message 101 before the base class handles the
			// event.
			page.handleMessage(101, null);
		}
		super.handleTabEvent(kind, data);
	}
	
	@Override
	public boolean canBeVisible() {
		// The tab is shown only for Intel-based configurations that are not
		// IsIntelOneAPIXmainCompiler ones.
		if (isIntelConfiguration() && !isIntelXmainConfiguration()) {
			return true;
		}
		return false;
	}

}
