/*
 * Answers feature questions about an IntelCompiler with static checks. Some checks test the
 * toolchain id, the first target architecture or the host OS. The Is20xx methods compare the
 * compiler's Version with fixed release constants. The OpenMP and pointer checker queries go to
 * LicenseHandler, which may launch the compiler.
 */
package com.intel.compiler.cdt.core;

public class CompilerFeatureMapper {
	private static final String MIN_VERSION_SUPPORT_QPERFLIB = "";
	private CompilerFeatureMapper() {
	}

	public static boolean IsMicSupported(IntelCompiler compiler) {
		// A compiler tied to the ISS base toolchain gives false; a null toolchain id would throw
		// here.
		if (compiler.getCompatibleToolchain().equals("intel.toolchain.iss.base")) //$NON-NLS-N$
			return false;

		return true;
	}
	
	public static boolean IsGenSupported(IntelCompiler compiler) {
		// The compiler argument is unused, so the answer depends only on the JVM: on Linux, an
		// os.arch such as "i386" gives false, while "amd64" gives true.
		if (System.getProperty("os.name").toLowerCase().contains("linux") && System.getProperty("os.arch").endsWith("86"))
			return false;

		return true;
	}

	public static boolean IsPlatformX86(IntelCompiler compiler) {
		// Only element 0 is checked, so getTargetArchitectures must not return an empty array.
		if (compiler.getTargetArchitectures()[0].equals(IntelCompiler.ArchType.x86))
			return true;

		return false;
	}

	public static boolean IsTBBSupported(IntelCompiler compiler) {
		if (compiler.getCompatibleToolchain().equals("intel.toolchain.iss.base"))
			return false;

		return true;
	}

	
    public static boolean IsOneAPI(IntelCompiler compiler) {
    	return compiler instanceof IOneAPI;
    }
    public static boolean IsOneAPIXmainCompiler(IntelCompiler compiler) {
    	if (IsOneAPI(compiler) && ((IOneAPI)compiler).isOneAPIXmain()){
    		return true;
    	}
    	return false;
    }

	/**
	 * Returns the Version.compareTo result, which is -1, 0 or 1 rather than a boolean; a 23.0
	 * compiler gives -1 here.
	 */
	public static int Is2024(IntelCompiler compiler) {
		return compiler.getCompilerVersion().compareTo(Version.v24_0);
	}
	
	public static int Is2023(IntelCompiler compiler) {
		return compiler.getCompilerVersion().compareTo(Version.v23_0);
	}
	
	public static int Is2022(IntelCompiler compiler) {
		return compiler.getCompilerVersion().compareTo(Version.v22_0);
	}
	
	public static int Is192(IntelCompiler compiler) {
		return compiler.getCompilerVersion().compareTo(Version.v19_2);
	}

	public static boolean IsOpenMPSupported(IntelCompiler compiler) {
		return LicenseHandler.IsOpenMPSupported(compiler);
	}
	
	public static boolean IsPointerCheckerSupported(IntelCompiler compiler) {
		return LicenseHandler.isPointerCheckerSupported(compiler);
	}

	// Will check the qperflib version and accordingly enable/disable its support.
	public static boolean IsQPerfLibEnabled(IntelCompiler compiler) {
		// This is a lexicographic String.compareTo on getVersion, not a numeric comparison.
		if(compiler.getVersion().compareTo(MIN_VERSION_SUPPORT_QPERFLIB) >= 0) {
			return true;
		}
		return false;
	}
}
