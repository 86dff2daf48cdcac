/*
 * Decides whether a CDT tool-chain is supported. It must derive from the icx base tool-chain id,
 * and it must report at least one available compiler.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;

import org.eclipse.cdt.managedbuilder.core.IManagedIsToolChainSupported;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.osgi.framework.Version;

public class ToolChainManager implements IManagedIsToolChainSupported {

	public static final String TOOLCHAIN_ID = "intel.toolchain.oneapi.icx.base";//$NON-NLS-1$
	
	@Override
	public boolean isSupported(IToolChain toolChain, Version version, String instance) {		
		if (!IntelToolchainUtils.isBasedOnToolchainId(toolChain, TOOLCHAIN_ID)) {
			return false;
		}
		// An empty compiler list marks the tool-chain unsupported, even when its id matches.
		return IntelToolchainUtils.getAvailableCompilers(toolChain).size() != 0;
	}

}
