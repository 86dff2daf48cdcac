/*
 * Checks that option values chosen on a tool-chain appear in the generated compiler and linker
 * lines. It runs the cmdline sub-command three times and looks for whole output lines: once
 * against a fake install with options set, once with no options, and once on the classic
 * tool-chain.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandLinesTest {

	private static final String ICX = "intel.toolchain.oneapi.icx.base";

	@Test
	void chosenOptionsReachTheCompilerAndLinkerLines(@TempDir Path tmp) throws Exception {
		Installs.v2(tmp, "2024.0", "2024.0.0");
		Path home = tmp.resolve("home");
		Installs.history(home, tmp);
		// The first run goes through Installs.run with the prepared home; the later runs use
		// Host.run directly.
		String on = Installs.run(home, "cmdline", ICX, "intel.compilestep.data.OpenMP.icx=intel.opt.openmp.icx.qopenmp",
				"intel.compilestep.optimization.pgo.icx=intel.opt.pgo.gen", "intel.compilestep.optimization.profile=/tmp/prof",
				"intel.compilestep.dpcpp.xsycltargetfrontend=spir64_gen,-device tgllp",
				"intel.linkstep.dpcpp.xsycltargetbackend=spir64_x86_64", "intel.option.toolchain.productId.icx=machine-id");
		// The frontend value "spir64_gen,-device tgllp" is split at the comma: the first part is
		// joined with "=", and the rest follows as a separate, quoted argument because it holds a
		// space. The productId option adds nothing to either line.
		assertTrue(on.contains("tool intel.tool.cpp.compiler.oneapi.icx.base: icpx -c -qopenmp "
				+ "-fprofile-instr-generate=/tmp/prof -Xsycl-target-frontend=spir64_gen -Xsycl-target-frontend \"-device tgllp\" "
				+ "-o main.o main.cpp\n"), on);
		assertTrue(on.contains("tool intel.tool.cpp.linker.oneapi.icx.base: icpx -qopenmp -fprofile-instr-generate=/tmp/prof "
				+ "-Xsycl-target-backend=spir64_x86_64 -o p main.o\n"), on);
		// With no options, only -c and -o remain, so each flag seen in the first run comes from an
		// option set there.
		String off = Host.run("cmdline", ICX);
		assertTrue(off.contains("tool intel.tool.cpp.compiler.oneapi.icx.base: icpx -c -o main.o main.cpp\n"), off);
		assertTrue(off.contains("tool intel.tool.cpp.linker.oneapi.icx.base: icpx -o p main.o\n"), off);
		// the classic tool-chain: -openmp is rewritten, a tool-chain value with a space is quoted, and the link
		// mirror of the extensions follows the compile option though the link option has its own instance
		String icc = Host.run("cmdline", "intel.toolchain.oneapi.base", "intel.compilestep.data.OpenMP=intel.opt.openmp.openmp",
				"intel.compilestep.oneapi.platform=/tmp/my plat.env", "intel.linkstep.offload.mic.ldoptions=-L/x -lfoo",
				"intel.linkstep.codegen.extensions=intel.opt.ext.none", "intel.compilestep.codegen.extensions=intel.opt.ext.avx2");
		assertTrue(icc.contains("icpc -c -O2 -qopenmp -xCORE-AVX2 \"-platform=/tmp/my plat.env\" -o main.o"), icc);
		assertTrue(icc.contains("icpc -O2 -qopenmp -xCORE-AVX2 -qoffload-option,mic,ld,-L/x -lfoo \"-platform=/tmp/my plat.env\" -o p"),
				icc);
	}
}
