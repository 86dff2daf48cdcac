/*
 * Presents a Linux compiler with a name built from its version, an empty description, and the
 * OneAPI base tool chain as its compatible tool chain.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.linux.LinuxCompiler;

/**
 * Linux compiler compatible with the OneAPI base tool chain.
 */
public class SDPMutableCompiler extends LinuxCompiler {

	private String toolchain = "intel.toolchain.oneapi.base";

	@Override
	public String getName() {
		return "Intel(R) C++ Compiler " + getVersion();
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public String getCompatibleToolchain() {
		return toolchain;
	}

}
