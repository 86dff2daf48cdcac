/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.IPath;

public interface ITool extends IHoldsOptions {
	ITool getSuperClass();
	IBuildObject getParent();
	IResourceInfo getParentResourceInfo();
	String getToolCommand();
	boolean setToolCommand(String command);
	String getAnnouncement();
	void setAnnouncement(String announcement);
	boolean getCustomBuildStep();
	void setCustomBuildStep(boolean customBuildStep);
	String getCommandLinePattern();
	void setCommandLinePattern(String pattern);
	String getOutputFlag();
	String getOutputPrefix();
	void setOutputPrefix(String prefix);
	void setOutputPrefixForPrimaryOutput(String prefix);
	IInputType[] getInputTypes();
	IOutputType[] getOutputTypes();
	IInputType createInputType(IInputType superClass, String id, String name, boolean isExtensionElement);
	IOutputType createOutputType(IOutputType superClass, String id, String name, boolean isExtensionElement);
	boolean isExtensionElement();
	IManagedCommandLineGenerator getCommandLineGenerator();
	String[] getToolCommandFlags(IPath inputFileLocation, IPath outputFileLocation) throws BuildException;
}
