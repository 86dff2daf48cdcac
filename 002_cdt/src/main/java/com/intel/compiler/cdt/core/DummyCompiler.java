/*
 * Placeholder compiler with fixed answers: no directories, an x86 host, x86 and x86_64 targets,
 * the latest known Version, and isSupportedVersion false.
 */
package com.intel.compiler.cdt.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

/**
 * Dummy Intel Compiler instance.
 */
public class DummyCompiler extends IntelCompilerBase implements IntelCompiler {
	/**
	 * Shared instance that callers can use instead of building new placeholders.
	 */
	public static DummyCompiler dummy_compiler = new DummyCompiler();
	/**
	 * x86 comes first, so code that reads only the first target, such as toString and
	 * IsPlatformX86, sees x86.
	 */
	private ArchType[] targetArches = new ArchType[] { ArchType.x86, ArchType.x86_64 };
	/**
	 * The same arrays are returned on every call, so a caller that writes into them changes what
	 * later callers get.
	 */
	private String[] empty = new String[0];
	
	@Override
	public String getName() {
		return Messages.IntelCompiler_Dummy_Name;
	}
	
	@Override
	public String getDescription() {
		return Messages.IntelCompiler_Dummy_Description;
	}
	
	@Override
	public String getInstallDirectory() {
		return "";
	}
	
	@Override
	public String getProductId() {
		return "";
	}
	
	@Override
	public String getVersion() {
		return "";
	}
	
	@Override
	public Version getCompilerVersion() {
		// Version.Latest is 24.0, so LicenseHandler reports both features as unsupported without
		// starting a process.
		return Version.Latest;
	}
	
	@Override
	public String getCompatibleToolchain() {
		return "";
	}
	
	@Override
	public ArchType getHostArchitecture() {
		return ArchType.x86;
	}
	
	@Override
	public ArchType[] getTargetArchitectures() {
		return targetArches;
	}
	
	@Override
	public String[] getBinDirectories() {
		return empty;
	}
	
	@Override
	public String[] getIncDirectories(IConfiguration config) {
		return empty;
	}
	
	@Override
	public String[] getLibDirectories(IConfiguration config) {
		return empty;
	}
	@Override
	public String[] getLdLibDirectories(IConfiguration config) {
		return empty;
	}
	
	@Override
	public String toString() {
		return getName();
	}

	@Override
	public boolean isSupportedVersion() {
		return false;
	}	
}
