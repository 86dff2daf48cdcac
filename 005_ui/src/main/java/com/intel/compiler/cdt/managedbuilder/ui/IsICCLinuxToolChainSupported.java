/*
 * Decides whether a CDT toolchain may be offered. The toolchain must name exactly one OS and one
 * architecture, and both must equal the running platform. Its compiler version is taken from the
 * toolchain id, and IsICCInstalled.isCompilerInstalled is asked whether that release is present.
 * Answers are cached per version in a static map shared by all instances, so each version is
 * checked once per class load.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.cdt.managedbuilder.core.IManagedIsToolChainSupported;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;

public class IsICCLinuxToolChainSupported implements IManagedIsToolChainSupported {
	private static final String VERSION_91 = IntelConstants.VERSION_91;
	/**
	 * Static cache keyed by full version; a stored false is never retried.
	 */
	static SortedMap<String, Boolean> toolChainVersions = null;
	static String[] availableVersions = IntelConstants.availableVersions;
	static String[] availablePkgIds = IntelConstants.availablePkgIds;
	/**
	 * Per-instance map from version to package id, refilled on every isSupported call.
	 */
	SortedMap <String, String> cmplrPkgIds;
	private static final int fileId = IntelErrors.IsICCLinuxToolChainSupportedId;
	
	public boolean isSupported(IToolChain toolChain, PluginVersionIdentifier version, String instance) {

		String systemOS = Platform.getOS();
		String systemArch = Platform.getOSArch();
		String[] osList = toolChain.getOSList();
		String[] archList = toolChain.getArchList();

		// Data consistency checking 
		if (!(osList.length == 1 && archList.length == 1)) {
			IntelErrors.issueDebugWarning(fileId + 1);
			return false;
		}

		if(!archList[0].equals(systemArch) || !osList[0].equals(systemOS)) {
			return false;
		}

	for (int i = 0 ; i < availableVersions.length; i++) 
		getCmplrPkgIds().put(availableVersions[i], availablePkgIds[i]);
	String toolChainName = toolChain.getId();
	String toolChainVersion = null;
	// The loop does not break, so if an id contained several versions the last match in the array,
	// the oldest release, would win; "...10.1.0..." matches only 10.1.0.
	for (int i = 0; i < availableVersions.length; i ++) {
		if(toolChainName.indexOf(availableVersions[i]) != -1)
		{
			toolChainVersion = availableVersions[i];
		}
	}
	// Ids that contain none of the full versions are treated as 9.1.0.
	if(toolChainVersion == null)
		toolChainVersion = VERSION_91;

	
	if(getToolChainVersions().containsKey(toolChainVersion)) {
		Boolean isToolChainSupported = getToolChainVersions().get(toolChainVersion);
		return isToolChainSupported.booleanValue();
	}
	else {
		String pkgId = getCmplrPkgIds().get(toolChainVersion);
		// A missing package id returns false without caching anything.
		if(pkgId == null)
			return false;
		boolean isInstalled = IsICCInstalled.isCompilerInstalled(toolChainVersion, pkgId);
		// Only reached on a cache miss, so later calls for this version skip the installation
		// check.
		getToolChainVersions().put(toolChainVersion, Boolean.valueOf(isInstalled));
		return isInstalled;
	}
}

	private SortedMap<String, Boolean> getToolChainVersions() {
		if(toolChainVersions == null)
			toolChainVersions = new TreeMap<String, Boolean>();
		return toolChainVersions;
	}
	
	private Map<String, String> getCmplrPkgIds() {
		if(cmplrPkgIds == null)
			cmplrPkgIds = new TreeMap<String, String>();
		return cmplrPkgIds;
	}
	
}
