/*
 * Reports a tool chain as supported only when it derives from the OneAPI base id and at least one
 * compiler is available for it.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;

import org.eclipse.cdt.managedbuilder.core.IManagedIsToolChainSupported;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.osgi.framework.Version;

/**
 * Tool chain applicability logic.
 */
public class ToolChainManager implements IManagedIsToolChainSupported {

	public static final String TOOLCHAIN_ID = "intel.toolchain.oneapi.base";
	
	@Override
	public boolean isSupported(IToolChain toolChain, Version version, String instance) {
		
		// The id check runs first, so compiler lookup happens only for matching tool chains.
		if (!IntelToolchainUtils.isBasedOnToolchainId(toolChain, TOOLCHAIN_ID))
			return false;
		return IntelToolchainUtils.getAvailableCompilers(toolChain).size() != 0;
	}
}
