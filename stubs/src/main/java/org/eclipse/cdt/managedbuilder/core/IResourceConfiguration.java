/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IResourceConfiguration extends IResourceInfo {
	String getResourcePath();
	int getRcbsApplicability();
	void setRcbsApplicability(int value);
	ITool[] getToolsToInvoke();
	ITool createTool(ITool superClass, String id, String name, boolean isExtensionElement);
}
