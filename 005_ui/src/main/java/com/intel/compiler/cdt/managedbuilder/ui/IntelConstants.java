/*
 * Shared string and integer constants for the compiler plug-in: version labels, rpm package names,
 * architecture names and wizard codes. The arrays near the end keep one compiler per index, so
 * entry i of availableVersions, availablePkgIds, productNames and availableVers all describe the
 * same release; IsICCInstalled and IsICCLinuxToolChainSupported walk them in step, and adding a
 * release means inserting it at the same index in every array.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

public class IntelConstants {
	// common
	protected static final String EOL = "\n"; //$NON-NLS-1$
	protected static final String SPACE = " "; //$NON-NLS-1$
	protected static final String EMPTY   = ""; //$NON-NLS-1$
	protected static final String GNU   = "gnu"; //$NON-NLS-1$
	protected static final String INTEL   = "intel"; //$NON-NLS-1$
	protected static final String LINUX = "linux"; //$NON-NLS-1$
	protected static final String ANY = "dum"; //$NON-NLS-1$
	// supported versions number
	protected static final String VER_91  = "9.1";
	/**
	 * Short labels such as "10.0" are matched against product database lines and used in product
	 * names, while the three-part VERSION_ values below key the rpm lists and toolchain lookups.
	 */
	protected static final String VER_10  = "10.0";
	protected static final String VER_101  = "10.1";
	protected static final String VER_110  = "11.0";
	protected static final String VER_111  = "11.1";
	// current version
	protected static final String CUR_INTEL_VER = VER_111;

	// full version
	protected static final String VERSION_91 = "9.1.0";
	protected static final String VERSION_100 = "10.0.0";
	protected static final String VERSION_101 = "10.1.0";
	protected static final String VERSION_110 = "11.0.0";
	protected static final String VERSION_111 = "11.1.0";
	// current version and related fields
	protected static final String CUR_INTEL_VERSION = VERSION_111;

	// Intel compiler package names in rpm.
	protected static final String PKG_91  = "intel-icc910";
	protected static final String PKG_100 = "intel-icc100";
	protected static final String PKG_101 = "intel-icc101";
	/**
	 * Releases 11.0 and 11.1 use the new_prefix "intel-cproc" naming, while the older three start
	 * with old_prefix "intel-icc", which is how package names are told apart by era.
	 */
	protected static final String PKG_110 = "intel-cproc110";
	protected static final String PKG_111 = "intel-cproc111";

	// Makefile
	protected static final String CompileStep = "compilestep";

	// system architecture
	protected static final String ia32Arch = "x86";
	/**
	 * These values are compared with the string the Eclipse Platform reports for the running OS
	 * architecture, so they must match it exactly.
	 */
	protected static final String intel64Arch = "x86_64";

	// for detection and conversion between versions
	protected static final String old_prefix = "intel-icc";
	protected static final String new_prefix = "intel-cproc";

	/*
	 * These arrays list all supported versions and packages IDs
	 * from latest to oldest.
	*/
	protected static final String[] availableVers = {
		VER_111,
		VER_110,
		VER_101,
		VER_10,
		VER_91
	};
	public static final String[] availableVersions = {
		VERSION_111,
		VERSION_110,
		VERSION_101,
		VERSION_100,
		VERSION_91
	};
	/**
	 * Same length and order as availableVersions; for example index 1 pairs "11.0.0" with
	 * "intel-cproc110".
	 */
	public static final String[] availablePkgIds = {
		PKG_111,
		PKG_110,
		PKG_101,
		PKG_100,
		PKG_91
	};

	/**
	 * Built from the short labels, so index 0 yields "Intel(R) C++ Compiler 11.1 for Linux*".
	 */
	protected static final String[] productNames = {
		"Intel(R) C++ Compiler " + VER_111 + " for Linux*", 
		"Intel(R) C++ Compiler " + VER_110 + " for Linux*", 
		"Intel(R) C++ Compiler " + VER_101 + " for Linux*", 
		"Intel(R) C++ Compiler " + VER_10 + " for Linux*",
		"Intel(R) C++ Compiler " + VER_91 + " for Linux*"
	};

	// Wizard constants
	protected static final int WIZARD_MAXCONFIG = 1000;
	/**
	 * Distinct codes 0 to 4, kept separate from WIZARD_MAXCONFIG.
	 */
	protected static final int USE = 0;
	protected static final int CONFIG = 1;
	protected static final int DEL = 2;
	protected static final int NEWNAME = 3;
	protected static final int OVERWRITE = 4;
}
