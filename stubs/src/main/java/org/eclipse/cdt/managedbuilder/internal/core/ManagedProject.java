/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IResource;

public class ManagedProject extends BuildObject implements IManagedProject {
	private IResource owner;
	private IProjectType projectType;
	private Map<String, Configuration> configs = new LinkedHashMap<>();

	public ManagedProject(IResource owner, IProjectType projectType, String id) {
		super(id, projectType != null ? projectType.getName() : owner.getName(), null);
		this.owner = owner;
		this.projectType = projectType;
	}

	@Override
	public IResource getOwner() {
		return owner;
	}

	@Override
	public IProjectType getProjectType() {
		return projectType;
	}

	public void setProjectType(IProjectType projectType) {
		this.projectType = projectType;
	}

	@Override
	public IConfiguration[] getConfigurations() {
		return configs.values().toArray(new IConfiguration[configs.size()]);
	}

	@Override
	public IConfiguration createConfiguration(IConfiguration parent, String id) {
		return addConfiguration(new Configuration(this, parent, null, id, null));
	}

	/** A configuration on an extension tool-chain, with no parent configuration. */
	public IConfiguration createConfiguration(IToolChain toolChain, String id, String name) {
		return addConfiguration(new Configuration(this, null, toolChain, id, name));
	}

	public IConfiguration addConfiguration(Configuration cfg) {
		configs.put(cfg.getId(), cfg);
		return cfg;
	}

	@Override
	public void removeConfiguration(String id) {
		configs.remove(id);
	}
}
