/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.CoreException;

public interface IBuilder extends IHoldsOptions {
	boolean isDefaultBuildCmd();
	void setUseDefaultBuildCmd(boolean on) throws CoreException;
	String getCommand();
	void setCommand(String command);
	String getArguments();
	void setArguments(String args);
	boolean isManagedBuildOn();
	void setManagedBuildOn(boolean on) throws CoreException;
	boolean keepEnvironmentVariablesInBuildfile();
	void setKeepEnvironmentVariablesInBuildfile(boolean keep);
	String getBuildPath();
	void setBuildPath(String path);
	boolean isStopOnError();
	void setStopOnError(boolean on) throws CoreException;
	boolean isAutoBuildEnable();
	void setAutoBuildEnable(boolean enabled) throws CoreException;
	boolean isIncrementalBuildEnabled();
	void setIncrementalBuildEnable(boolean enabled) throws CoreException;
	boolean isCleanBuildEnabled();
	void setCleanBuildEnable(boolean enabled) throws CoreException;
	String getBuildAttribute(String name, String defaultValue);
	void setBuildAttribute(String name, String value) throws CoreException;
	boolean isParallelBuildOn();
	void setParallelBuildOn(boolean on) throws CoreException;
	int getParallelizationNum();
	void setParallelizationNum(int num) throws CoreException;
}
