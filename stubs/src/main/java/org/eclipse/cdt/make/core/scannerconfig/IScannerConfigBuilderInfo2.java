/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.runtime.CoreException;

public interface IScannerConfigBuilderInfo2 {
	boolean isAutoDiscoveryEnabled();
	void setAutoDiscoveryEnabled(boolean enable);
	boolean isProblemReportingEnabled();
	void setProblemReportingEnabled(boolean enable);
	String getSelectedProfileId();
	void setSelectedProfileId(String profileId);
	boolean isBuildOutputParserEnabled();
	void setBuildOutputParserEnabled(boolean enable);
	boolean isBuildOutputFileActionEnabled();
	void setBuildOutputFileActionEnabled(boolean enable);
	String getBuildOutputFilePath();
	void setBuildOutputFilePath(String path);
	String getProviderRunCommand(String providerId);
	void setProviderRunCommand(String providerId, String command);
	String getProviderOpenFilePath(String providerId);
	void setProviderOpenFilePath(String providerId, String filePath);
	String getProviderRunArguments(String providerId);
	void setProviderRunArguments(String providerId, String arguments);
	boolean isProviderOutputParserEnabled(String providerId);
	void setProviderOutputParserEnabled(String providerId, boolean enable);
	void save() throws CoreException;
}
