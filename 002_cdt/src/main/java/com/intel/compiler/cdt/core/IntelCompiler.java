/*
 * Extends the product contract with the architecture, directory and version data that build
 * settings need.
 */
package com.intel.compiler.cdt.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

/**
 * Intel Compiler instance.
 */
public interface IntelCompiler extends IntelProduct {
	public enum ArchType {
		x86,
		x86_64
	}
	
	public ArchType getHostArchitecture();
	
	/**
	 * Callers read element 0 without a length check, so every implementation must return at least
	 * one entry.
	 */
	public ArchType[] getTargetArchitectures();
	
	public String[] getBinDirectories();
	
	public String[] getIncDirectories(IConfiguration config);
	
	public String[] getLibDirectories(IConfiguration config);
	
	public String[] getLdLibDirectories(IConfiguration config);

	public boolean isSupportedVersion();
	
	public Version getCompilerVersion();
}
