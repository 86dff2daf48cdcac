/*
 * Builds the id as productId_version#N, where N is the XOR of the hash codes of the install
 * directory and the name.
 */
package com.intel.compiler.cdt.core;

public abstract class IntelProductBase implements IntelProduct {
	@Override
	public String getMachineUniqueId() {
		return this.getProductId() + "_" + this.getVersion() + "#" + (this.getInstallDirectory().hashCode() ^ this.getName().hashCode());
	}
	
	@Override
	public String toString() {
		return getName();
	}
}
