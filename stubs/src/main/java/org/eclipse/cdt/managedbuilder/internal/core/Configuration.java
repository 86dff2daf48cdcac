/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICResourceDescription;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildPropertyType;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildPropertyValue;
import org.eclipse.cdt.managedbuilder.core.IBuildObjectProperties;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A configuration: an extension element, or one of a managed project with its own tool-chain and tool
 * copies. It also serves as its own configuration description.
 */
public class Configuration extends BuildObject implements IConfiguration, ICConfigurationDescription, ICResourceDescription {
	private ManagedProject project;
	private ToolChain extToolChain;
	private FolderInfo root;
	private List<ResourceInfo> infos = new ArrayList<>();
	private Builder builder;
	private Map<String, String> props = new LinkedHashMap<>();
	private ICSourceEntry[] sourceEntries = new ICSourceEntry[0];
	private boolean internalBuilder, parallelDef;

	Configuration(BuildObject projectType, IConfigurationElement e) {
		super(e);
	}

	/**
	 * A configuration of a managed project, made from a parent configuration (an extension one, or a
	 * project one whose settings are copied) or, without parent, from a tool-chain.
	 */
	public Configuration(ManagedProject project, IConfiguration parent, IToolChain toolChain, String id, String name) {
		super(id, name != null || parent == null ? name : parent.getName(), (BuildObject) parent); // the name is its own
		this.project = project;
		Configuration p = (Configuration) parent;
		ToolChain base = (ToolChain) (p != null ? p.getToolChain() : toolChain);
		root = new FolderInfo(this, Path.EMPTY, base.isExtension ? base : base.getSuperClass());
		infos.add(root);
		if (p != null && !p.isExtension) {
			superClass = p.superClass;
			p.attrs.forEach(attrs::putIfAbsent);
			root.tc.copyFrom(base);
			props.putAll(p.props);
			sourceEntries = p.sourceEntries;
		} else {
			for (String s : BuildElement.split(attr("buildProperties"), ",")) { //$NON-NLS-1$ //$NON-NLS-2$
				int i = s.indexOf('=');
				if (i > 0)
					props.put(s.substring(0, i), s.substring(i + 1));
			}
		}
		builder = new Builder(ManagedBuildManager.calculateChildId(id, null), root.tc.getBuilder());
		if (p != null && !p.isExtension)
			builder.attrs.putAll(p.builder.attrs);
	}

	@Override
	public void add(BuildObject child) {
		if (child instanceof ToolChain)
			extToolChain = (ToolChain) child;
	}

	@Override
	public IConfiguration getParent() {
		return (IConfiguration) superClass;
	}

	public void setParent(IConfiguration parent) {
		superClass = (BuildObject) parent;
	}

	@Override
	public IManagedProject getManagedProject() {
		return project;
	}

	@Override
	public IToolChain getToolChain() {
		return root != null ? root.getToolChain() : extToolChain;
	}

	@Override
	public IFolderInfo getRootFolderInfo() {
		return root;
	}

	@Override
	public ITool[] getTools() {
		return getToolChain().getTools();
	}

	@Override
	public ITool[] getFilteredTools() {
		// Returns every tool of the tool-chain; CDT's getFilteredTools leaves out tools that do
		// not apply to the project's nature, but this stub filters nothing.
		return getTools();
	}

	/** The tool the tool-chain names as targetTool. */
	@Override
	public ITool calculateTargetTool() {
		for (String id : BuildElement.split(((ToolChain) getToolChain()).attr("targetTool"), ";")) //$NON-NLS-1$ //$NON-NLS-2$
			for (ITool t : getTools())
				for (ITool s = t; s != null; s = s.getSuperClass())
					if (s.getId().equals(id))
						return t;
		return null;
	}

	@Override
	public IResourceInfo[] getResourceInfos() {
		return infos.toArray(new IResourceInfo[infos.size()]);
	}

	@Override
	public IResourceConfiguration[] getResourceConfigurations() {
		return infos.stream().filter(i -> i instanceof IResourceConfiguration).toArray(IResourceConfiguration[]::new);
	}

	@Override
	public IResourceConfiguration createResourceConfiguration(IFile file) {
		ResourceConfiguration r = new ResourceConfiguration(this, file);
		infos.add(r);
		return r;
	}

	@Override
	public IFolderInfo createFolderInfo(IPath path) {
		FolderInfo f = new FolderInfo(this, path, root.tc.getSuperClass());
		f.tc.copyFrom(root.tc);
		infos.add(f);
		return f;
	}

	private String get(String key, String dflt) {
		String v = attr(key);
		return v == null ? dflt : v;
	}

	@Override
	public String getDescription() {
		return attr("description"); //$NON-NLS-1$
	}

	@Override
	public void setDescription(String description) {
		attrs.put("description", description); //$NON-NLS-1$
	}

	@Override
	public String getArtifactName() {
		return get("artifactName", "${ProjName}"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setArtifactName(String name) {
		attrs.put("artifactName", name); //$NON-NLS-1$
	}

	@Override
	public String getArtifactExtension() {
		return get("artifactExtension", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setArtifactExtension(String extension) {
		attrs.put("artifactExtension", extension); //$NON-NLS-1$
	}

	@Override
	public String getErrorParserIds() {
		return get("errorParsers", ((ToolChain) getToolChain()).attr("errorParsers")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setErrorParserIds(String ids) {
		attrs.put("errorParsers", ids); //$NON-NLS-1$
	}

	@Override
	public String getCleanCommand() {
		return get("cleanCommand", "rm -rf"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setCleanCommand(String command) {
		attrs.put("cleanCommand", command); //$NON-NLS-1$
	}

	@Override
	public String getPrebuildStep() {
		return get("prebuildStep", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setPrebuildStep(String step) {
		attrs.put("prebuildStep", step); //$NON-NLS-1$
	}

	@Override
	public String getPostbuildStep() {
		return get("postbuildStep", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setPostbuildStep(String step) {
		attrs.put("postbuildStep", step); //$NON-NLS-1$
	}

	@Override
	public String getPreannouncebuildStep() {
		return get("preannouncebuildStep", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setPreannouncebuildStep(String announceStep) {
		attrs.put("preannouncebuildStep", announceStep); //$NON-NLS-1$
	}

	@Override
	public String getPostannouncebuildStep() {
		return get("postannouncebuildStep", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setPostannouncebuildStep(String announceStep) {
		attrs.put("postannouncebuildStep", announceStep); //$NON-NLS-1$
	}

	@Override
	public ICSourceEntry[] getSourceEntries() {
		return sourceEntries;
	}

	@Override
	public void setSourceEntries(ICSourceEntry[] entries) {
		sourceEntries = entries;
	}

	@Override
	public IBuilder getBuilder() {
		return builder;
	}

	@Override
	public IBuilder getEditableBuilder() {
		return builder;
	}

	/**
	 * In CDT this only reports whether the internal builder could be switched, and
	 * enableInternalBuilder does the switching; this stub records the flag here and always returns
	 * true.
	 */
	public boolean canEnableInternalBuilder(boolean enable) {
		internalBuilder = enable;
		return true;
	}

	public boolean isInternalBuilderEnabled() {
		return internalBuilder;
	}

	public boolean getParallelDef() {
		return parallelDef;
	}

	public void setParallelDef(boolean def) {
		parallelDef = def;
	}

	/** The build properties, type id to value id, taken from the extension's buildProperties. */
	@Override
	public IBuildObjectProperties getBuildProperties() {
		return new IBuildObjectProperties() {
			@Override
			public IBuildProperty[] getProperties() {
				return props.entrySet().stream().map(e -> new IBuildProperty() {
					@Override
					public IBuildPropertyType getPropertyType() {
						return e::getKey;
					}

					@Override
					public IBuildPropertyValue getValue() {
						return e::getValue;
					}
				}).toArray(IBuildProperty[]::new);
			}

			@Override
			public IBuildProperty setProperty(String propertyId, String propertyValue) {
				props.put(propertyId, propertyValue);
				// CDT returns the property that was set; this stub stores the value but gives back
				// null, so callers must not use the result.
				return null;
			}
		};
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, boolean value) {
		return ResourceInfo.set(parent, option, value);
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, String value) {
		return ResourceInfo.set(parent, option, value);
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, String[] value) {
		return ResourceInfo.set(parent, option, value);
	}

	@Override
	public ICConfigurationDescription getConfiguration() {
		return this;
	}
}
