/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;

public interface IToolChain extends IHoldsOptions {
	IToolChain getSuperClass();
	IConfiguration getParent();
	IFolderInfo getParentFolderInfo();
	ITool[] getTools();
	ITool createTool(ITool superClass, String id, String name, boolean isExtensionElement);
	String[] getOSList();
	String[] getArchList();
	ITargetPlatform getTargetPlatform();
	IBuilder getBuilder();
	String getScannerConfigDiscoveryProfileId();
	IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier();
	IConfigurationBuildMacroSupplier getBuildMacroSupplier();
	boolean isSupported();
}
