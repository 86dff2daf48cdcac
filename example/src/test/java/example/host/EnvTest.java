/*
 * Runs the env sub-command against fake installs and checks the printed environment entries,
 * version and path macros, and the scanner-info collector. The ICX tool-chain runs twice, once
 * without and once with the tbb option; the option puts the tbb include and lib paths in front.
 * With a home that has no installs, no env lines or macros may appear, though the collector is
 * still printed for both tool-chains.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvTest {

	private static final String ICC = "intel.toolchain.oneapi.base", ICX = "intel.toolchain.oneapi.icx.base",
			COLLECTOR = "collector: com.intel.compiler.cdt.managedbuilder.core.DefaultICCScannerInfoCollector\n";

	@Test
	void treePathsTbbAndVersionReachTheBuildAndNothingWithoutCompiler(@TempDir Path tmp) throws Exception {
		Path v1 = Installs.v1(tmp.resolve("a"), "2023.2.0"), v2 = Installs.v2(tmp.resolve("b"), "2024.0", "2024.0.0");
		// A "latest" link in the tbb directory points at the versioned one. This lets the
		// install-relative path built below resolve here, which the final assertion proves.
		Path tbb = Files.createDirectories(tmp.resolve("b/tbb/2021.11.0/lib"));
		Files.createSymbolicLink(tmp.resolve("b/tbb/latest"), Paths.get("2021.11.0"));
		Path home = tmp.resolve("home");
		Installs.history(home, tmp.resolve("a"), tmp.resolve("b"));
		String icc = Installs.run(home, "env", ICC);
		assertTrue(icc.contains("env PATH op=1: " + v1 + "/bin/intel64:"), icc);
		assertTrue(icc.contains("env LD_LIBRARY_PATH op=1: " + v1 + "/compiler/lib/intel64\n"), icc);
		assertTrue(icc.contains("env INTEL_LICENSE_FILE op=1: " + v1 + "/licenses:" + home + "/intel/licenses:"), icc);
		// icc 2023.2 is the classic 2021.10 release
		assertTrue(icc.contains("macro IccVersion: 2021.10.0\n") && icc.contains("macro IccPath: " + v1 + "/bin/intel64\n"), icc);
		assertTrue(icc.contains(COLLECTOR), icc);
		// "off" and "on" differ only in the tbb option, so any new path in "on" comes from it.
		String off = Installs.run(home, "env", ICX), on = Installs.run(home, "env", ICX,
				"intel.compilestep.oneapi.qperflibs.qtbb=true");
		String lib = v2 + "/../../tbb/latest/lib";
		assertTrue(off.contains("env PATH op=1: " + v2 + "/bin/intel64:" + v2 + "/bin:"), off);
		assertTrue(off.contains("env LD_LIBRARY_PATH op=1: " + v2 + "/lib:") && off.contains("env LIBRARY_PATH op=1: " + lib + "\n"), off);
		// With the option set, the tbb lib path comes ahead of the install's lib. LIBRARY_PATH
		// then holds the tbb lib twice.
		assertTrue(on.contains("env LD_LIBRARY_PATH op=1: " + lib + ":" + v2 + "/lib:"), on);
		assertTrue(on.contains("env CPATH op=1: " + v2 + "/../../tbb/latest/include:"), on);
		assertTrue(on.contains("env LIBRARY_PATH op=1: " + lib + ":" + lib + "\n") && on.contains(COLLECTOR), on);
		assertEquals(tbb.toRealPath(), Paths.get(lib).toRealPath());
		for (String tc : new String[] { ICC, ICX }) {
			// A directory with no history stands for a machine without compilers.
			String none = Installs.run(Files.createDirectories(tmp.resolve("empty")), "env", tc);
			// The leading newline lets "\nenv " also catch an env line at the very start of the
			// output.
			assertFalse(("\n" + none).contains("\nenv ") || none.contains("IccVersion") || none.contains("IccPath")
					|| none.contains("macro Is") || none.contains("Exception"), none);
			assertTrue(none.contains(COLLECTOR), none);
		}
	}
}
