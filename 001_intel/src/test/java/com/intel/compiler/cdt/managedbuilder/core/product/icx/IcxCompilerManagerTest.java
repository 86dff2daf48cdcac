/*
 * Checks that the icx manager finds compilers whose roots are listed in the install history under
 * the user's home, in the v1 layout (version/linux/bin) and the v2 layout (version/bin).
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IcxCompilerManagerTest {

	/**
	 * Writes icx and icpx as executable shell scripts that print a version banner; setting POSIX
	 * permissions needs a POSIX file system.
	 */
	static void compiler(Path bin, String version) throws IOException {
		Files.createDirectories(bin);
		for (String name : new String[] { "icx", "icpx" }) {
			Path exe = Files.writeString(bin.resolve(name), "#!/bin/sh\necho 'Intel(R) oneAPI DPC++/C++ Compiler " + version
					+ " (" + version + ".20231017)'\n");
			Files.setPosixFilePermissions(exe, PosixFilePermissions.fromString("rwxr-xr-x"));
		}
	}

	@Test
	void findsV1AndV2InstallsRecordedInTheInstallHistory(@TempDir Path tmp) throws Exception {
		compiler(tmp.resolve("v1/compiler/2023.2.0/linux/bin"), "2023.2.0");
		compiler(tmp.resolve("v2/compiler/2024.0/bin"), "2024.0.0");
		Files.createDirectories(tmp.resolve("home/.intel"));
		// The history is a JSON array whose installdir entries name the two temporary roots.
		Files.writeString(tmp.resolve("home/.intel/intel-sw-install-history.json"), "[{\"installdir\": \"" + tmp.resolve("v1")
				+ "\"}, {\"installdir\": \"" + tmp.resolve("v2") + "\"}]");
		// user.home is pointed at the temporary home so this history is read, and the finally
		// block restores it for other tests.
		String home = System.getProperty("user.home");
		System.setProperty("user.home", tmp.resolve("home").toString());
		try {
			// Results are sorted by version text so locator order does not matter, and
			// found.toString() is each failure message so a mismatch shows what was found.
			List<String> found = new IcxCompilerManager(null).getProducts().stream()
					.map(c -> c.getVersion() + " " + c.getInstallDirectory()).sorted().collect(Collectors.toList());
			assertEquals(2, found.size(), found.toString());
			assertEquals("2023.2.0", found.get(0).split(" ")[0], found.toString());
			assertEquals("2024.0.0", found.get(1).split(" ")[0], found.toString());
		} finally {
			System.setProperty("user.home", home);
		}
	}
}
