/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

public interface IManagedProject extends IBuildObject {
	IResource getOwner();
	IProjectType getProjectType();
	IConfiguration[] getConfigurations();
	IConfiguration createConfiguration(IConfiguration parent, String id);
	void removeConfiguration(String id);
}
