/*
 * Checks that an icx compiler derives its library and OpenCL paths from its install directory, for
 * a v1 install (compiler/<version>/linux) and a v2 one (compiler/<version>).
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intel.oneapi.core.locators.ComponentRecord;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IcxCompilerTest {

	/** Sibling libraries sit beside compiler/: three levels above a v1 (before 2024) install, two above a v2 one. */
	@Test
	void findsTbbAndOpenClPathsByLayout(@TempDir Path tmp) throws Exception {
		Path tbb = Files.createDirectories(tmp.resolve("tbb/2021.11.0/lib"));
		// tbb/latest is a relative link to the versioned folder; comparing real paths accepts a
		// library path given through either.
		Files.createSymbolicLink(tmp.resolve("tbb/latest"), Paths.get("2021.11.0"));
		IcxCompiler v1 = compiler("2023-2-0-2023.2.0-000.x86_64", tmp.resolve("compiler/2023.2.0/linux"));
		IcxCompiler v2 = compiler("2024-0-0-2024.0.0-000.x86_64", tmp.resolve("compiler/2024.0"));
		for (IcxCompiler c : new IcxCompiler[] { v1, v2 }) {
			String[] libs = c.getLibDirectories(null);
			// TBB's lib folder is the only library directory expected when no configuration is
			// given.
			assertEquals(1, libs.length, String.join(":", libs));
			assertEquals(tbb.toRealPath(), Paths.get(libs[0]).toRealPath());
		}
		// Both list the emulator and FPGA ICDs first; only libintelocl.so moves, from lib/x64 in
		// v1 to lib in v2.
		String icd = "libintelocl_emu.so:libalteracl.so:";
		assertEquals(icd + v1.getInstallDirectory() + "/lib/x64/libintelocl.so", v1.getVariableValue(IcxCompiler.OCL_ICD_FILENAMES));
		assertEquals(icd + v2.getInstallDirectory() + "/lib/libintelocl.so", v2.getVariableValue(IcxCompiler.OCL_ICD_FILENAMES));
		// The FPGA SDK root moves from lib/oclfpga in v1 to opt/oclfpga in v2.
		assertEquals(v1.getInstallDirectory() + "/lib/oclfpga", v1.getVariableValue(IcxCompiler.INTELFPGAOCLSDKROOT));
		assertEquals(v2.getInstallDirectory() + "/opt/oclfpga", v2.getVariableValue(IcxCompiler.INTELFPGAOCLSDKROOT));
	}

	/**
	 * The id is the package prefix plus text setComponentRecord parses, and the created folder
	 * becomes the record location.
	 */
	private static IcxCompiler compiler(String id, Path install) throws Exception {
		IcxCompiler c = new IcxCompiler();
		c.setComponentRecord(new ComponentRecord("intel-oneapi-compiler-dpcpp-cpp-" + id, Files.createDirectories(install).toString()));
		return c;
	}
}
