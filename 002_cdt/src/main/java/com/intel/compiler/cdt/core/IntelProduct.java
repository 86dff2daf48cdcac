/*
 * Describes an installed product by its name, install location, id, version and toolchain.
 */
package com.intel.compiler.cdt.core;

/**
 * Abstract Intel Product instance.
 */
public interface IntelProduct {
	public String getName();
	
	public String getDescription();
	
	public String getInstallDirectory();
	
	public String getProductId();
	
	public String getMachineUniqueId();
	
	public String getVersion();
	
	public String getCompatibleToolchain();
}
