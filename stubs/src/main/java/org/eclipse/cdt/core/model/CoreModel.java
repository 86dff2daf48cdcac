/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core.model;

import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/** Project descriptions are the projects' managed build settings, kept by ManagedBuildManager. */
public class CoreModel {
	private static final CoreModel DEFAULT = new CoreModel();

	public static CoreModel getDefault() {
		return DEFAULT;
	}

	public ICProjectDescription getProjectDescription(IProject project) {
		return (ICProjectDescription) ManagedBuildManager.getBuildInfo(project);
	}

	public ICProjectDescription getProjectDescription(IProject project, boolean write) {
		return getProjectDescription(project);
	}

	public void setProjectDescription(IProject project, ICProjectDescription des) throws CoreException {
		// des is ignored; CDT applies the given description.
		ManagedBuildManager.saveBuildInfo(project, true);
	}
}
