/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.IPath;

public interface IResourceInfo extends IBuildObject {
	IConfiguration getParent();
	IPath getPath();
	ITool[] getTools();
	boolean isExcluded();
	void setExclude(boolean excluded);
	IOption setOption(IHoldsOptions parent, IOption option, boolean value) throws BuildException;
	IOption setOption(IHoldsOptions parent, IOption option, String value) throws BuildException;
	IOption setOption(IHoldsOptions parent, IOption option, String[] value) throws BuildException;
}
