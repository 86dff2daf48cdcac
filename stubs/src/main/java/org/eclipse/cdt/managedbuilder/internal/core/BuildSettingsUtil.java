/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BuildSettingsUtil {
	public static ICProjectDescription checkSynchBuildInfo(IProject project) throws CoreException {
		return CoreModel.getDefault().getProjectDescription(project, true);
	}

	public static void checkApplyDescription(IProject project, ICProjectDescription des) throws CoreException {
		CoreModel.getDefault().setProjectDescription(project, des);
	}
}
