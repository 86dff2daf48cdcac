/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.core.runtime.IConfigurationElement;

/** The builder of a configuration: its settings are attributes, inherited from the tool-chain's builder. */
public class Builder extends HoldsOptions implements IBuilder {
	Builder(IConfigurationElement e) {
		super(e);
	}

	Builder(String id, IBuilder superClass) {
		super(id, null, (BuildObject) superClass);
	}

	private void set(String key, Object value) {
		attrs.put(key, String.valueOf(value));
	}

	@Override
	public boolean isDefaultBuildCmd() {
		return attr("isDefaultBuildCmd", true); //$NON-NLS-1$
	}

	@Override
	public void setUseDefaultBuildCmd(boolean on) {
		set("isDefaultBuildCmd", on); //$NON-NLS-1$
	}

	@Override
	public String getCommand() {
		String c = attr("command"); //$NON-NLS-1$
		return c == null ? "make" : c; //$NON-NLS-1$
	}

	@Override
	public void setCommand(String command) {
		set("command", command); //$NON-NLS-1$
	}

	@Override
	public String getArguments() {
		return attr("arguments"); //$NON-NLS-1$
	}

	@Override
	public void setArguments(String args) {
		set("arguments", args); //$NON-NLS-1$
	}

	@Override
	public boolean isManagedBuildOn() {
		return attr("managedBuildOn", true); //$NON-NLS-1$
	}

	@Override
	public void setManagedBuildOn(boolean on) {
		set("managedBuildOn", on); //$NON-NLS-1$
	}

	@Override
	public boolean keepEnvironmentVariablesInBuildfile() {
		return attr("keepEnvironmentInBuildfile", false); //$NON-NLS-1$
	}

	@Override
	public void setKeepEnvironmentVariablesInBuildfile(boolean keep) {
		set("keepEnvironmentInBuildfile", keep); //$NON-NLS-1$
	}

	@Override
	public String getBuildPath() {
		return attr("buildPath"); //$NON-NLS-1$
	}

	@Override
	public void setBuildPath(String path) {
		set("buildPath", path); //$NON-NLS-1$
	}

	@Override
	public boolean isStopOnError() {
		return attr("stopOnErr", false); //$NON-NLS-1$
	}

	@Override
	public void setStopOnError(boolean on) {
		set("stopOnErr", on); //$NON-NLS-1$
	}

	@Override
	public boolean isAutoBuildEnable() {
		return attr("enableAutoBuild", false); //$NON-NLS-1$
	}

	@Override
	public void setAutoBuildEnable(boolean enabled) {
		set("enableAutoBuild", enabled); //$NON-NLS-1$
	}

	@Override
	public boolean isIncrementalBuildEnabled() {
		return attr("enableIncrementalBuild", true); //$NON-NLS-1$
	}

	@Override
	public void setIncrementalBuildEnable(boolean enabled) {
		set("enableIncrementalBuild", enabled); //$NON-NLS-1$
	}

	@Override
	public boolean isCleanBuildEnabled() {
		return attr("enableCleanBuild", true); //$NON-NLS-1$
	}

	@Override
	public void setCleanBuildEnable(boolean enabled) {
		set("enableCleanBuild", enabled); //$NON-NLS-1$
	}

	@Override
	public String getBuildAttribute(String name, String defaultValue) {
		String v = attr(name);
		return v == null ? defaultValue : v;
	}

	@Override
	public void setBuildAttribute(String name, String value) {
		attrs.put(name, value);
	}

	@Override
	public boolean isParallelBuildOn() {
		return attr("parallelBuildOn", false); //$NON-NLS-1$
	}

	@Override
	public void setParallelBuildOn(boolean on) {
		set("parallelBuildOn", on); //$NON-NLS-1$
	}

	@Override
	public int getParallelizationNum() {
		String n = attr("parallelizationNumber"); //$NON-NLS-1$
		return n == null ? 1 : Integer.parseInt(n);
	}

	@Override
	public void setParallelizationNum(int num) {
		set("parallelizationNumber", num); //$NON-NLS-1$
	}
}
