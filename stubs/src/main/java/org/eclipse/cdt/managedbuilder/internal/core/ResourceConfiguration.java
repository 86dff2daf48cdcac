/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IFile;

/** The settings of one file: copies of the tools that take it. */
public class ResourceConfiguration extends ResourceInfo implements IFileInfo {
	private List<ITool> tools = new ArrayList<>();
	private String resourcePath;
	private int rcbs = 4;

	ResourceConfiguration(Configuration cfg, IFile file) {
		super(cfg, file.getProjectRelativePath());
		resourcePath = file.getFullPath().toString();
		for (ITool t : cfg.getTools())
			if (((Tool) t).takes(file.getFileExtension()))
				tools.add(Tool.copy(this, t));
	}

	public IToolChain getBaseToolChain() {
		return cfg.getToolChain();
	}

	@Override
	public ITool[] getTools() {
		return tools.toArray(new ITool[tools.size()]);
	}

	@Override
	public ITool[] getToolsToInvoke() {
		// Every tool is returned whatever the rcbs setting, whereas CDT's ResourceConfiguration
		// chooses the tools to invoke by that setting.
		return getTools();
	}

	@Override
	public ITool createTool(ITool superClass, String id, String name, boolean isExtensionElement) {
		Tool t = new Tool(this, superClass, id, name, isExtensionElement);
		tools.add(t);
		return t;
	}

	@Override
	public void removeTool(ITool tool) {
		tools.remove(tool);
	}

	@Override
	public String getResourcePath() {
		return resourcePath;
	}

	@Override
	public int getRcbsApplicability() {
		return rcbs;
	}

	@Override
	public void setRcbsApplicability(int value) {
		rcbs = value;
	}
}
