/*
 * Reads compiler-suite descriptions from the Windows registry into plain objects. Suites and their
 * versions are listed as subkeys under the root key. getCompilerEntity reads the values of
 * root\suite\version\C++ and of its IA32 and EM64T_NATIVE subkeys. Each public field is filled by
 * reflection from the value named like the field with its first letter upper-cased. Registry
 * failures are swallowed: a failed listing gives an empty array, a failed entity read gives null,
 * and a failed architecture read leaves that field null.
 */
package com.intel.compiler.cdt.win32;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public class CompilerRegistryStorage {

	/**
	 * Values read from one architecture subkey; a field stays null when its value is absent.
	 */
	public class CompilerArchEntity {
		public String binDir;
		public String compilerInfo;
		public String includeDir;
		public String libDir;
	}

	public class CompilerEntity {
		public String productDir;
		public String packageId;
		public int suiteMajorVersion;
		public int suiteMinorVersion;
		public String displayString;
		public int majorVersion;
		public int minorVersion;
		public int revision;
		public CompilerArchEntity arch_x86;  // IA32
		public CompilerArchEntity arch_x64;  // EM64T_NATIVE
	} 
	
	private int hkey;
	private String rootKey;
	
	private final static String EM64T_NATIVE = "EM64T_NATIVE";
	private final static String IA32 = "IA32";

	public CompilerRegistryStorage(int hkey, String suitesRegKey) {
		this.hkey = hkey;
		this.rootKey = suitesRegKey;
	}
	
	/**
	 * Joins segments with File.separatorChar, which on Windows is the backslash the registry uses,
	 * so {"Root","Suite"} gives "Root\Suite"; an empty array gives "".
	 */
	private String combineFullPath(String path_[]) {
		StringBuilder fullPath = new StringBuilder();
		for (int i=0; i<path_.length; i++) {
			fullPath.append(path_[i]);
			if (i != path_.length-1) {
				fullPath.append(File.separatorChar);
			}
		}
		return fullPath.toString();
	}
	
	private String[] getRegistrySubKeys(int hkey, String[] path_) {
		String[] subKeys;
		try {
			List<String> subKeys_ = WindowsRegistry.getSubkeys(hkey, combineFullPath(path_));
			subKeys = subKeys_.toArray(new String[subKeys_.size()]);
		}
		catch (Exception e) {
			// Any failure, such as a missing key, yields an empty array instead of an exception.
			subKeys = new String[0];
		}
		return subKeys;
	}

	public String[] getSuites() {
		return getRegistrySubKeys(hkey, new String[] {rootKey});
	}

	public String[] getSuiteVersion(String suiteName) {
		return getRegistrySubKeys(hkey, new String[] {rootKey, suiteName});
	}
	
	private void setObjectField(Map<String, Object> map, Field field, Object target) 
	throws IllegalArgumentException, IllegalAccessException {
		String name = field.getName();
		// Maps field names to value names, so displayString looks up "DisplayString";
		// WindowsRegistry strips spaces, so a value named "Display String" also matches.
		name = new StringBuilder().
				append(Character.toUpperCase(name.charAt(0))).
				append(name.substring(1)).toString();
		Object value = map.get(name);
		if (value != null) {
			// A value whose type does not fit the field, such as a string for an int field, throws
			// IllegalArgumentException, which makes getCompilerEntity return null.
			field.set(target, value);
		} else {
			System.err.println("Enumerating compilers in registry, undefined key: " + name);
		}
	}
	
	private CompilerArchEntity getCompilerArchEntity(String[] path_, String arch) 
	throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		String[] archPath = new String[path_.length+1];
		for (int i=0; i<path_.length; i++) {
			archPath[i] = path_[i];
		}
		archPath[path_.length] = arch;
		Map<String, Object> map = WindowsRegistry.getKeyValues(hkey, combineFullPath(archPath));
		CompilerArchEntity cae = new CompilerArchEntity();
		for (Field field : CompilerArchEntity.class.getFields()) {
			setObjectField(map, field, cae);
		}
		return cae;
	}
	
	public CompilerEntity getCompilerEntity(String suiteName, String version) {
		try {
			String[] path = {rootKey, suiteName, version, "C++"};
			CompilerEntity ce = new CompilerEntity();
			Map<String, Object> map = WindowsRegistry.getKeyValues(hkey, combineFullPath(path));

			for (Field field : CompilerEntity.class.getFields()) {
				String name = field.getName();
				// The arch_ fields are objects filled from subkeys below, not values of this key.
				if (!name.startsWith("arch_")) {
					setObjectField(map, field, ce);
				}
			}
			// Get supported compiler architectures (IA32, EM64T_NATIVE)
			for (String arch : getRegistrySubKeys(hkey, path)) {
				// A failing architecture is skipped, so the other one and the rest of the entity
				// are kept.
				try {
					if (IA32.equals(arch)) {
						ce.arch_x86 = getCompilerArchEntity(path, IA32);
					} else if (EM64T_NATIVE.equals(arch)) {
						ce.arch_x64 = getCompilerArchEntity(path, EM64T_NATIVE);
					}
				} catch (Exception e) {}
			}
			return ce;
		} catch (Exception e) {
			return null;
		}
	 }
}
