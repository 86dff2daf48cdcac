/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.Arrays;

import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.IPath;

public class FolderInfo extends ResourceInfo implements IFolderInfo {
	ToolChain tc;

	/** A folder whose tool-chain derives from the given extension tool-chain. */
	FolderInfo(Configuration cfg, IPath path, IToolChain superTc) {
		super(cfg, path);
		tc = new ToolChain(this, superTc, ManagedBuildManager.calculateChildId(superTc.getId(), null), superTc.getName(), false);
	}

	@Override
	public IToolChain getToolChain() {
		return tc;
	}

	@Override
	public ITool[] getTools() {
		return tc.getTools();
	}

	@Override
	public ITool[] getFilteredTools() {
		// Every tool comes back unfiltered here, whereas CDT drops tools that do not fit the
		// project's nature.
		return getTools();
	}

	@Override
	public IToolChain changeToolChain(IToolChain newSuperClass, String id, String name) {
		return tc = new ToolChain(this, newSuperClass, id, name, false);
	}

	@Override
	public void modifyToolChain(ITool[] removed, ITool[] added) {
		tc.tools.removeAll(Arrays.asList(removed));
		for (ITool t : added) {
			((Tool) t).setParent(tc);
			tc.tools.add(t);
		}
	}
}
