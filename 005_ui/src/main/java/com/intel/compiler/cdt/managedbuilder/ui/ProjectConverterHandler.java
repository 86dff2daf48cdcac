/*
 * Carries out a command that converts each selected project's build configurations from one
 * compiler kind to another. The command's "id" parameter picks the conversion kind and the
 * converter name. For each project, the handler builds the static ProjectData and skips projects
 * with nothing to convert. It then creates the matching converter extension, may ask which
 * configuration is active, runs the conversion wizard and calls the converter. Messages for all
 * projects collect in one ProjectConverterMsgStr and are shown together at the end, unless the run
 * returns early.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.properties.ManagedBuilderUIPlugin;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class ProjectConverterHandler extends AbstractHandler
{
	/* the current selected project */
	private IProject selectedProject = null;

	private Map<String, IConfigurationElement> conversionElements = null;
	
	
	/**
	 * Lazily replaces a null map with an empty one, so a lookup for a converter the project type
	 * lacks returns null instead of throwing.
	 */
	private Map<String, IConfigurationElement> getConversionElements() {
		if(conversionElements == null)
			conversionElements = new HashMap<String, IConfigurationElement>();
		return conversionElements;
	}
	
	/**
	 * get the projectType info
	 * @return IProjectType
	 */
	private IProjectType getProjectType(IProject project) {
		// Stays null when the project has no managed build info or no managed project, and that
		// null is what gets passed on to the conversion-element lookup.
		IProjectType projectType = null;
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info != null) {
			IManagedProject managedProject = info.getManagedProject();
			if (managedProject != null) {
				projectType = managedProject.getProjectType();
			}
		}
		return projectType;
	}
	
	protected final static String PARM_ID = "id";
	
	/** the projectConverterWizard belongs to this handler */
	protected static ProjectConverterWizard wizard = null;

	/** data for the wizard */
	protected static ProjectData data = null;

	/** messages to display */
	protected static ProjectConverterMsgStr msgStr = null;

	/** convert type */
	private ProjectData.ConvertKind convertKind;

	/** first file ID for error handling */
	private int fileId = IntelErrors.ProjectConverterHandlerId;
	
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)selection;
			Object[] objs = sel.toArray();
			String selectedConverterName = null;
			String converttype = event.getParameter(PARM_ID);
		    // Matching is by substring and in this order, so an id such as "x.Intel2Gnu" takes the
		    // second branch. An id matching none of the three records an error and does nothing
		    // else, not even the summary dialog.
		    if (converttype.indexOf("Gnu2Intel") != -1) {
				selectedConverterName = Messages.getString("pconverter.name.0");
				convertKind = ProjectData.ConvertKind.Gnu2Intel;
			} else if (converttype.indexOf("Intel2Gnu") != -1) {
				selectedConverterName = Messages.getString("pconverter.name.1");
				convertKind = ProjectData.ConvertKind.Intel2Gnu;
			} else if (converttype.indexOf("Intel2Intel") != -1) {
				selectedConverterName = Messages.getString("pconverter.name.2");
				convertKind = ProjectData.ConvertKind.Intel2Intel;
		    } else {
		    	IntelErrors.setError(fileId+1);
		    	return null;
		    }
			// A fresh message collector per run keeps the summary limited to the projects of this
			// command invocation.
			msgStr = new ProjectConverterMsgStr();
			for (int i= 0; i < objs.length; i++) {
				Object obj = objs[i];
				if (obj instanceof IProject) {
					selectedProject = (IProject) obj;
				} else {
					selectedProject = null;
				}
				// A single selected object that is not a project ends the whole run here, so the
				// summary for projects already handled is never shown.
				if (selectedProject == null) {
					IntelErrors.setError(fileId+2);
					return null;
				}
				// The static data is rebuilt for every project, so anything reading it during the
				// dialogs sees the project now in the loop.
				data = new ProjectData((IProject)obj, convertKind);

				// check the number of gnu configurations for a Gnu2Intel run
		    	if ((convertKind == ProjectData.ConvertKind.Gnu2Intel) && (data.getGnuConfigNum() == 0)) {
		    		continue;
		    	}
				
		    	// check the number of Intel configuration for an Intel2Gnu run
		    	if ((convertKind == ProjectData.ConvertKind.Intel2Gnu) && (data.getIntelConfigNum() == 0)) {
		    		continue;
		    	}
		    	
		    	// check for an old Intel compiler for an Intel2Intel run
		    	if ((convertKind == ProjectData.ConvertKind.Intel2Intel) && !data.hasOldIcc()) {
		    		continue;
		    	}		    	

		    	// The field is overwritten per project, because each project type can offer a
		    	// different set of conversion elements.
		    	conversionElements = ManagedBuildManager.getConversionElements(getProjectType(selectedProject));
				IConfigurationElement selectedElement = getConversionElements()
						.get(selectedConverterName);
				IConvertManagedBuildObject convertBuildObject = null;
				if (selectedElement != null) {
					try {
						// A failure to create the converter is reported and the project is passed
						// over because convertBuildObject stays null.
						convertBuildObject = (IConvertManagedBuildObject) selectedElement.createExecutableExtension("class");
					} catch (CoreException e) {
						IntelErrors.setError(fileId+6, e);
					}
					if (convertBuildObject != null) {
						ProjectConverterWizardDialog wizardDialog = null;

						// see which configuration is active
						Shell shell = ManagedBuilderUIPlugin.getDefault().getShell();
						// With the default result, the check below lets the project through to the
						// wizard. Only a mixed, non-Intel2Intel project shows the
						// active-configuration dialog, and that dialog can change the result.
						int configResult = ActiveConfigDialog.UPDATEPRJ_ID;   // no dialog shown: go on to the wizard
						if ((convertKind != ProjectData.ConvertKind.Intel2Intel) && data.isMixed() ) {
							String title = convertKind == ProjectData.ConvertKind.Gnu2Intel ? 
										Messages.getString("ProjectConverterHandler.0") : Messages.getString("ProjectConverterHandler.1");
							// The flag says whether several objects were selected, so the dialog
							// can offer Cancel All.
							ActiveConfigDialog activeConfigDialog = new ActiveConfigDialog(shell, selectedProject, title, convertKind, (objs.length > 1)); 
							configResult = activeConfigDialog.open();
						}

						// OK and CANCEL from the active-configuration dialog both pass over this
						// project without conversion; any other result except Cancel All goes on
						// to the wizard.
						if ((configResult != Dialog.OK) && (configResult != Dialog.CANCEL)) {
							if (configResult == ActiveConfigDialog.CANCELALL_ID) {
								break;    // Cancel All: get out of loop
							}

							// More than 1000 convertible configurations stops the whole run after
							// an error message, and the collected summary is not shown.
							if (data.getNumAvailableConfigsToConvert() > 1000) {
								if (convertKind == ProjectData.ConvertKind.Gnu2Intel)
									MessageDialog.openError(null, Messages.getString("ProjectConverterHandler.3"), Messages.getString("ProjectConverterHandler.4"));
								else
									MessageDialog.openError(null, Messages.getString("ProjectConverterHandler.3"), Messages.getString("ProjectConverterHandler.5"));
								return null;
							}
							wizard = new ProjectConverterWizard(convertKind, (objs.length > 1));
							wizard.setHelpAvailable(true);
							wizardDialog = new ProjectConverterWizardDialog(shell, wizard, (objs.length > 1));
							wizardDialog.setHelpAvailable(false);
							int wizardResult = wizardDialog.open();
							// Cancel only drops this project; the loop goes on with the next
							// selected project.
							if (wizardResult == Dialog.CANCEL){
								wizard.dispose();									
							} else if (wizardResult == ProjectConverterWizardDialog.CANCELALL_ID){
								wizard.dispose();									
								break;     // Cancel All: get out of loop
							} else {
								// Finishing the wizard with no configuration chosen converts
								// nothing for this project, and the summary says so.
								if (data.getNumConfigsToConvert() == 0) {
									msgStr.appendStr(Messages.getString("ProjectName") + " " + data.getProjectName() + "\n"
											+ Messages.getString("ProjectConverterHandler.6") + "\n\n");
									wizard.dispose();
								} else {
									// The converter is given the element's own fromId and toId
									// attributes, and a null result from convert is recorded as an
									// error.
									String fromId = selectedElement.getAttribute("fromId");
									String toId = selectedElement.getAttribute("toId");
									IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(selectedProject);
									if (info != null) {
										IManagedProject managedProject = info.getManagedProject();
										if (managedProject != null) {
											if (convertBuildObject.convert(managedProject, fromId, toId, true) == null)
												IntelErrors.setError(fileId+3);
										} else {
											IntelErrors.setError(fileId+4);
										}
									} else {
										IntelErrors.setError(fileId+5);
									}
								}
							}
						}
					}
				}
			}
			// Shows the collected text once; after a Cancel All break it still reports projects
			// skipped earlier.
			msgStr.writeStr();
		}
		return null;
	}
}
