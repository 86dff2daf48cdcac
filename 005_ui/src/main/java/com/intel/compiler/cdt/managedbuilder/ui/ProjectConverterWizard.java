/*
 * Sets up the converter wizard with a configuration table page and a ProjectConverterMultiIntel
 * page, passing them the conversion kind and the Cancel All choice; finishing does no work here
 * and always succeeds.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.wizard.Wizard;

public class ProjectConverterWizard extends Wizard {
	
	private ProjectData.ConvertKind convertKind;
	private boolean needCancelAll;
	public ProjectData data = ProjectConverterHandler.data;

	public ProjectConverterWizard(ProjectData.ConvertKind convertKind, boolean needCancelAll) {
		setWindowTitle(Messages.getString("ProjectConverterWizard.0")); //$NON-NLS-1$
		this.convertKind = convertKind;
		this.needCancelAll = needCancelAll;
	}

	@Override
	public boolean performFinish() {
		return true;
	}
	
	@Override
	public void addPages() {
		addPage(new ProjectConverterTable(convertKind, needCancelAll));
		addPage(new ProjectConverterMultiIntel(needCancelAll));
	}

}
