/*
 * Subclasses supply four things: the compiler in effect for a configuration, the compilers offered
 * for a tool chain, the option's name and the base tool chain id. createControls must run first,
 * because it builds the text, table and buttons that every other method uses. updateData fills the
 * table and records repeated versions in showPathVersions, which updateCurrentCompilerUI reads so
 * the current entry is formatted like its row. The buttons and performApply write the id through
 * Utils, and each change ends by redrawing the text and the check image.
 */
package com.intel.oneapi.core.ui;

import com.intel.compiler.cdt.managedbuilder.core.ui.preferences.Messages;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.infra.SelectableProductInfo;
import com.intel.oneapi.core.product.CompilerProduct;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

import org.eclipse.cdt.core.settings.model.ICMultiResourceDescription;
import org.eclipse.cdt.core.settings.model.ICResourceDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.properties.AbstractCBuildPropertyTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Property tab that lists the compilers a subclass offers for the configuration's tool chain and
 * stores the chosen one's machine-unique id in the subclass's tool chain option. Shown only for
 * tool chains based on the subclass's base tool chain.
 */
public abstract class CompilerSelectionTab extends AbstractCBuildPropertyTab {
	// The checked image
	private static final Image CHECKED = DebugUITools.getImage("IMG_OBJS_INSTRUCTION_POINTER_TOP"); //$NON-NLS-1$

	/**
	 * Rows are the SelectableProductInfo list built in updateData; whether a row is selected
	 * decides if button 0 is enabled.
	 */
	private TableViewer tv;
	/**
	 * Shows the effective compiler, or a message followed by the stored id when
	 * getSelectedCompiler returns null.
	 */
	private Text currentCompiler;
	/**
	 * Versions held by more than one listed compiler; these entries are shown with their path.
	 */
	private HashSet<String> showPathVersions = new HashSet<>();

	/**
	 * May return null; performApply and updateCurrentCompilerUI handle that case.
	 */
	protected abstract CompilerProduct getSelectedCompiler(IConfiguration config);

	protected abstract Collection<CompilerProduct> getAvailableCompilers(IToolChain toolChain);

	protected abstract String getCompilerOptName();

	protected abstract String getCompilerBaseToolChain();

	@Override
	protected void createControls(Composite parent) {
		super.createControls(parent);
		// Two columns, so the labels and the text span 2 to fill a whole row.
		usercomp.setLayout(new GridLayout(2, false));
		this.setupLabel(usercomp, Messages.IntelCompilerSelectionTab_0, 2, GridData.FILL_HORIZONTAL);
		currentCompiler = new Text(usercomp, SWT.BORDER);
		currentCompiler.setEditable(false);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		currentCompiler.setLayoutData(gd);

		this.setupLabel(usercomp, Messages.IntelCompilerSelectionTab_1, 2, GridData.FILL_HORIZONTAL);
		Table table = new Table(usercomp, SWT.BORDER | SWT.SINGLE);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		tv = new TableViewer(table);
		tv.setContentProvider(new ArrayContentProvider());
		tv.addSelectionChangedListener(event -> updateButtons());
		tv.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				// Each row is compared with a fresh wrapper of the effective compiler, so the
				// marker moves to the new choice once tv.refresh() runs.
				if (element.equals(new SelectableProductInfo<CompilerProduct>(getSelectedCompiler(getCfg()))))
					return CHECKED;
				else
					return super.getImage(element);
			}
		});
		// button 0 selects the highlighted compiler, button 1 resets to the latest one
		tv.addDoubleClickListener(event -> {
			// Double-click acts as button 0 only while it is enabled, that is, while a row is
			// selected.
			if (buttonIsEnabled(0))
				buttonPressed(0);
		});
		Composite buttonComposite = new Composite(usercomp, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.END));
		// Button indices follow this array's order, matching the 0 and 1 tested in buttonPressed.
		initButtons(buttonComposite, new String[] {
				Messages.IntelCompilerSelectionTab_2,
				Messages.IntelCompilerSelectionTab_UseLatestCompiler
		});
	}

	@Override
	protected void performApply(ICResourceDescription src, ICResourceDescription dst) {
		// With several configurations selected, only the first item of the multi description is
		// written.
		if (page.isMultiCfg()) {
			dst = ((ICResourceDescription[]) ((ICMultiResourceDescription) dst).getItems())[0];
		}
		// The compiler comes from the tab's current configuration, not from src.
		CompilerProduct compiler = getSelectedCompiler(getCfg());
		if (compiler != null) {
			Utils.setCurrentIntelCompilerId(ManagedBuildManager.getConfigurationForDescription(dst.getConfiguration()),
					getCompilerOptName(), compiler.getMachineUniqueId());
		}
	}

	private void updateCurrentCompilerUI() {
		CompilerProduct compiler = getSelectedCompiler(getCfg());
		if (compiler != null) {
			currentCompiler.setText(new SelectableProductInfo<CompilerProduct>(compiler, showPathVersions.contains(compiler.getVersion())).toString());
		} else {
			currentCompiler.setText(Messages.IntelCompilerSelectionTab_3 + Utils.getCurrentIntelCompilerId(getCfg(), getCompilerOptName()));
		}
		// Re-runs the label provider so the check image follows the new choice.
		tv.refresh();
	}

	@Override
	protected void performDefaults() {
		updateData(getResDesc());
	}

	public void updateButtons() {
		// Called again at the end of updateData, because setInput replaces the rows.
		buttonSetEnabled(0, !tv.getSelection().isEmpty());
	}

	@Override
	protected void buttonPressed(int buttonIndex) {
		if (buttonIndex == 0) {
			// The table is single-selection, so the first element is the only one; it is null when
			// nothing is selected.
			SelectableProductInfo<?> compilerInfo = (SelectableProductInfo<?>) ((IStructuredSelection) tv.getSelection()).getFirstElement();
			if (compilerInfo != null) {
				Utils.setCurrentIntelCompilerId(getCfg(), getCompilerOptName(), compilerInfo.getMachineUniqueId());
			}
		} else if (buttonIndex == 1) {
			// A null id clears the stored choice, so the latest compiler becomes the effective one.
			Utils.setCurrentIntelCompilerId(getCfg(), getCompilerOptName(), null);
		}
		updateCurrentCompilerUI();
	}

	protected void updateData(ICResourceDescription cfg) {
		Collection<CompilerProduct> compilers = getAvailableCompilers(getCfg().getToolChain());
		// Cleared before recounting, so versions from a previously shown tool chain do not linger.
		showPathVersions.clear();
		HashSet<String> versionSet = new HashSet<String>();
		for (CompilerProduct compiler : compilers) {
			// add returns false on a second sighting; with 2024.0, 2024.0 and 2023.2, only 2024.0
			// lands here, so both of its rows show the path.
			if (!versionSet.add(compiler.getVersion())) {
				showPathVersions.add(compiler.getVersion());
			}
		}
		LinkedList<SelectableProductInfo<CompilerProduct>> input = new LinkedList<>();
		// A second pass is needed, because whether a version repeats is known only after every
		// compiler has been seen.
		for (CompilerProduct compiler : compilers) {
			input.add(new SelectableProductInfo<CompilerProduct>(compiler, showPathVersions.contains(compiler.getVersion())));
		}
		tv.setInput(input);
		// Runs after the input is built, since the current text reads showPathVersions.
		updateCurrentCompilerUI();
		updateButtons();
	}

	@Override
	public boolean canBeVisible() {
		return Utils.isBasedOnToolchainId(getCfg().getToolChain(), getCompilerBaseToolChain());
	}
}
