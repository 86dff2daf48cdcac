/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.build.core.scannerconfig;

import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;

/** What a discovery setting applies to: a whole configuration, or a tool of a folder. */
public class CfgInfoContext {
	/**
	 * No equals here, unlike CDT: keys match by identity.
	 */
	private IResourceInfo rcInfo;
	private ITool tool;

	/** The context of the whole configuration. */
	public CfgInfoContext() {
	}

	public CfgInfoContext(IResourceInfo rcInfo, ITool tool) {
		this.rcInfo = rcInfo;
		this.tool = tool;
	}

	public IResourceInfo getResourceInfo() {
		return rcInfo;
	}

	public ITool getTool() {
		return tool;
	}
}
