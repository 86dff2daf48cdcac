/*
 * Wraps one registry entry for an installed oneAPI compiler as a compiler object tied to one host
 * architecture. createFromRegistryEntity makes one instance per architecture section the entry
 * contains, with x64 first and then x86, and all of them share the same entity. The directory
 * getters take the semicolon-separated lists from the matching architecture section and resolve
 * each one against the product directory.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.win32;

import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.core.IntelCompilerBase;
import com.intel.compiler.cdt.core.Version;
import com.intel.compiler.cdt.win32.CompilerRegistryStorage;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;

@SuppressWarnings("restriction")
public class OneAPIWindowsCompiler extends IntelCompilerBase {

	private CompilerRegistryStorage.CompilerEntity entity;
	private IntelCompiler.ArchType arch;
	private Version version;
	/**
	 * Stays null until getTargetArchitectures builds it and then caches it.
	 */
	private IntelCompiler.ArchType[] targetArches = null;
	private String toolchain;
	
	/**
	 * Any arch other than x86 or x86_64 throws here. The factory passes only those two values.
	 */
	private CompilerRegistryStorage.CompilerArchEntity getArchEntity(){
		if (arch == IntelCompiler.ArchType.x86){
			return this.entity.arch_x86;
		} else if (arch == IntelCompiler.ArchType.x86_64){
			return this.entity.arch_x64;
		} else {
			throw new NullPointerException("arch");
		}
	}
	
	private OneAPIWindowsCompiler(CompilerRegistryStorage.CompilerEntity compilerEntity,
			IntelCompiler.ArchType arch) {
		this.entity = compilerEntity;
		this.arch = arch;
		// Built from the compiler's own major and minor numbers, not from the suite numbers that
		// getVersion uses.
		this.version = new Version(entity.majorVersion, entity.minorVersion);
		this.toolchain = "intel.toolchain.oneapi.base";
	}

	public static Collection<OneAPIWindowsCompiler> createFromRegistryEntity(
			CompilerRegistryStorage.CompilerEntity compilerEntity) {
		LinkedList<OneAPIWindowsCompiler> ret = new LinkedList<OneAPIWindowsCompiler>();
		if (compilerEntity.arch_x64 != null) {
			ret.add(new OneAPIWindowsCompiler(compilerEntity, IntelCompiler.ArchType.x86_64) );
		}
		if (compilerEntity.arch_x86 != null) {
			ret.add(new OneAPIWindowsCompiler(compilerEntity, IntelCompiler.ArchType.x86) );
		}

		return ret;
	}

	public IntelCompiler.ArchType getHostArchitecture() {
		return this.arch;
	}

	/**
	 * The target matches the host: x86_64 gives x86_64 and anything else gives x86. The same
	 * cached array is returned on every call.
	 */
	public IntelCompiler.ArchType[] getTargetArchitectures() {
		if (this.targetArches == null){
			if (this.arch == IntelCompiler.ArchType.x86_64) {
				this.targetArches = new IntelCompiler.ArchType[] { IntelCompiler.ArchType.x86_64 };
			} else {
				this.targetArches = new IntelCompiler.ArchType[] { IntelCompiler.ArchType.x86};
			}
		}
		return this.targetArches;
	}

	/**
	 * Rewrites the array in place and returns it. For example, prefix "C:\oneAPI" with "bin"
	 * becomes "C:\oneAPI\bin".
	 */
	private String[] combinePaths(String prefix, String[] paths){
		File prefixFile = new File(prefix);
		for(int i = 0; i < paths.length; ++i){			
			paths[i] = new File(prefixFile, paths[i]).getPath();
		}
		return paths;
	}
	
	public String[] getBinDirectories() {
		// split always returns a new array, so the in-place rewrite never changes the entity's
		// strings.
		return combinePaths(this.getInstallDirectory(), this.getArchEntity().binDir.split(";"));
	}

	public String[] getLibDirectories() {
		return combinePaths(this.getInstallDirectory(), this.getArchEntity().libDir.split(";"));
	}

	public String[] getIncDirectories() {
		return combinePaths(this.getInstallDirectory(), this.getArchEntity().includeDir.split(";"));
	}

	public String getName() {
		return this.entity.displayString;
	}

	public String getDescription() {
		return this.getArchEntity().compilerInfo;
	}

	public String getInstallDirectory() {
		return this.entity.productDir;
	}

	public String getProductId() {
		return this.entity.packageId;
	}

	/**
	 * Suite major 2021, minor 1 and revision 5 give "2021.1.5".
	 */
	public String getVersion() {
		return entity.suiteMajorVersion + "." + entity.suiteMinorVersion + "." + entity.revision;
	}

	public Version getCompilerVersion() {
		return this.version;
	}

	public String getCompatibleToolchain() {
		return this.toolchain;
	}
}
