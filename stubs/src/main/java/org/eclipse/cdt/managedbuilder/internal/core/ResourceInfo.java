/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.IPath;

/** The settings of a folder or file of a configuration. */
public abstract class ResourceInfo extends BuildObject implements IResourceInfo {
	protected Configuration cfg;
	protected IPath path;
	private boolean excluded;

	protected ResourceInfo(Configuration cfg, IPath path) {
		super(ManagedBuildManager.calculateChildId(cfg.getId(), null), path.toString(), null);
		this.cfg = cfg;
		this.path = path;
	}

	/** Keeps a value set for an option of a holder: in the holder's own option for it, made on first use. */
	static IOption set(IHoldsOptions holder, IOption option, Object value) {
		Option o = (Option) ((HoldsOptions) holder).getOptionToSet(option);
		o.setValue(value);
		return o;
	}

	@Override
	public IConfiguration getParent() {
		return cfg;
	}

	@Override
	public IPath getPath() {
		return path;
	}

	@Override
	public boolean isExcluded() {
		return excluded;
	}

	@Override
	public void setExclude(boolean excluded) {
		this.excluded = excluded;
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, boolean value) {
		return set(parent, option, value);
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, String value) {
		return set(parent, option, value);
	}

	@Override
	public IOption setOption(IHoldsOptions parent, IOption option, String[] value) {
		return set(parent, option, value);
	}
}
