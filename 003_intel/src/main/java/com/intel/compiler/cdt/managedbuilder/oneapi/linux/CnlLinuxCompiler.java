/*
 * Describes an Intel C++ compiler found on Linux that is tied to the oneAPI base toolchain and
 * whose display name appends the inherited getVersion result.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.linux;

import com.intel.compiler.cdt.linux.LinuxCompiler;

public class CnlLinuxCompiler extends LinuxCompiler {

	private String toolchain = "intel.toolchain.oneapi.base";
	
	public String getCompatibleToolchain(){
		return toolchain;
	}
	
    public String getName() {
        return "Intel(R) C++ Compiler " + getVersion();
    }
    
    public String getDescription() {
        return "";
    }
}
