/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedIsToolChainSupported;
import org.eclipse.cdt.managedbuilder.core.ITargetPlatform;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.osgi.framework.Version;

public class ToolChain extends HoldsOptions implements IToolChain {
	private IFolderInfo folder;
	private IConfiguration config;
	List<ITool> tools = new ArrayList<>();
	private BuildObject builder, platform;

	ToolChain(BuildObject parent, IConfigurationElement e) {
		super(e);
		if (parent instanceof IConfiguration)
			config = (IConfiguration) parent;
	}

	/** A tool-chain of a folder, holding a copy of each tool of its superClass. */
	public ToolChain(IFolderInfo folder, IToolChain superClass, String id, String name, boolean isExtensionElement) {
		super(id, name, (BuildObject) superClass);
		this.folder = folder;
		if (superClass != null)
			for (ITool t : superClass.getTools())
				tools.add(Tool.copy(this, t));
	}

	/** Takes over the tools and option values of a non-extension tool-chain. */
	void copyFrom(ToolChain base) {
		tools.clear();
		for (ITool t : base.getTools())
			tools.add(Tool.copy(this, t));
		copyOptions(base);
	}

	@Override
	public void add(BuildObject child) {
		super.add(child);
		if (child instanceof Tool)
			tools.add((Tool) child);
		else if (child instanceof Builder)
			builder = child;
		else if (child instanceof BuildElement)
			platform = child;
	}

	@Override
	public IToolChain getSuperClass() {
		return (IToolChain) superClass;
	}

	public void setSuperClass(IToolChain superClass) {
		this.superClass = (BuildObject) superClass;
	}

	@Override
	public IConfiguration getParent() {
		return folder != null ? folder.getParent() : config;
	}

	@Override
	public IFolderInfo getParentFolderInfo() {
		return folder;
	}

	/** Its own tools; an extension tool-chain also has those of its superClass it does not override. */
	@Override
	public ITool[] getTools() {
		List<ITool> r = new ArrayList<>();
		if (isExtension && superClass != null)
			r.addAll(Arrays.asList(getSuperClass().getTools()));
		for (ITool t : tools) {
			int i = 0;
			while (i < r.size() && !derives(t, r.get(i)))
				i++;
			if (i < r.size())
				r.set(i, t);
			else
				r.add(t);
		}
		return r.toArray(new ITool[r.size()]);
	}

	private static boolean derives(ITool t, ITool s) {
		for (; t != null; t = t.getSuperClass())
			if (t == s)
				return true;
		return false;
	}

	@Override
	public ITool createTool(ITool superClass, String id, String name, boolean isExtensionElement) {
		Tool t = new Tool(this, superClass, id, name, isExtensionElement);
		tools.add(t);
		return t;
	}

	@Override
	public String[] getOSList() {
		return BuildElement.split(attr("osList"), ",", "all"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public String[] getArchList() {
		return BuildElement.split(attr("archList"), ",", "all"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public ITargetPlatform getTargetPlatform() {
		for (BuildObject b = this; b != null; b = b.superClass)
			if (((ToolChain) b).platform != null)
				return (ITargetPlatform) ((ToolChain) b).platform;
		// Without a platform in this tool-chain or any superClass, an empty one is returned here,
		// whereas CDT's ToolChain returns null.
		return new BuildElement(null, null, this);
	}

	@Override
	public IBuilder getBuilder() {
		for (BuildObject b = this; b != null; b = b.superClass)
			if (((ToolChain) b).builder != null)
				return (IBuilder) ((ToolChain) b).builder;
		return null;
	}

	@Override
	public String getScannerConfigDiscoveryProfileId() {
		return attr("scannerConfigDiscoveryProfileId"); //$NON-NLS-1$
	}

	@Override
	public IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier() {
		return (IConfigurationEnvironmentVariableSupplier) ext("configurationEnvironmentSupplier"); //$NON-NLS-1$
	}

	@Override
	public IConfigurationBuildMacroSupplier getBuildMacroSupplier() {
		return (IConfigurationBuildMacroSupplier) ext("configurationMacroSupplier"); //$NON-NLS-1$
	}

	/** Asks the isToolChainSupported class; without one the tool-chain is supported. */
	@Override
	public boolean isSupported() {
		IManagedIsToolChainSupported s = (IManagedIsToolChainSupported) ext("isToolChainSupported"); //$NON-NLS-1$
		PluginVersionIdentifier v = getVersion();
		return s == null || s.isSupported(this, v == null ? null : Version.parseVersion(v.toString()), null);
	}
}
