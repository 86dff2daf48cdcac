/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IFolderInfo extends IResourceInfo {
	IToolChain getToolChain();
	ITool[] getFilteredTools();
	IToolChain changeToolChain(IToolChain newSuperClass, String id, String name) throws BuildException;
	void modifyToolChain(ITool[] removed, ITool[] added) throws BuildException;
}
