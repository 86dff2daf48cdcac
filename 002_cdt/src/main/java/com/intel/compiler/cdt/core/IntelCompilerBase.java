/*
 * Gives compilers an identity: the product id plus a hash of the host architecture name. equals
 * and hashCode both use it, so two objects for the same install and host compare equal, even
 * across classes.
 */
package com.intel.compiler.cdt.core;

/**
 * Abstract base class for Intel Compiler instances.
 */
public abstract class IntelCompilerBase extends IntelProductBase implements IntelCompiler {
	@Override
	public String getMachineUniqueId() {
		return super.getMachineUniqueId() + getHostArchitecture().toString().hashCode();
	}
	
	@Override
	public String toString() {
		// Throws if getTargetArchitectures is empty, because only the first entry is shown.
		return super.toString() + " [" + getTargetArchitectures()[0] + "]";
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IntelCompiler) {
			IntelCompiler cmplr = (IntelCompiler) obj;
			if (this.getMachineUniqueId().equals(cmplr.getMachineUniqueId())) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return getMachineUniqueId().hashCode();
	}
}
