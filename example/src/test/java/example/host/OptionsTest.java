/*
 * Runs the launcher's options command in a child JVM for a tool-chain id plus name=value settings,
 * then searches the printed lines of the form option ID = VALUE visible= enabled= used=, with
 * offered= listing the choices where a value handler applies. The first test sets compile-step
 * options on the classic tool-chain and expects the hidden link-step copies and dependants to
 * follow them. The second builds compiler installs in a temporary folder and expects the offered
 * choices to narrow once a compiler is found. The third checks the same kind of dependencies
 * through the older tool-chain's calculators.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsTest {

	/** The older tool-chain (005's definitions and calculators). */
	private static final String OLDER = "intel.toolchain.linux.x86_64.exe.dbg_11.1.0";
	/** The classic tool-chain (003's definitions, 001's calculators and value handlers). */
	private static final String ICC = "intel.toolchain.oneapi.base";

	@Test
	void linkMirrorsAndDependantsFollowTheCompileOptions() throws Exception {
		// Turns OpenMP on, sends diagnostics to a file and picks the include-side gcc
		// compatibility choice, so each link-step mirror checked below has a non-default value to
		// copy.
		String on = Host.run("options", ICC, "intel.compilestep.data.OpenMP=intel.opt.openmp.openmp",
				"intel.compilestep.diagnostics.emit2file=true", "intel.compilestep.diagnostics.diagfile=d.txt",
				"intel.compilestep.preprocessor.gcc_compatibility=gcc_compatibility.incl.cxxlib");
		// Link-step options print visible=false because they are hidden copies of the compile-step
		// ones; this one takes the compile-step value unchanged.
		assertTrue(on.contains("option intel.linkstep.data.OpenMP = intel.opt.openmp.openmp visible=false enabled=true used=true"), on);
		assertTrue(on.contains("option intel.linkstep.diagnostics.diagfile = d.txt visible=false enabled=true used=true"), on);
		// A mirror is not always a plain copy: the compile-step choice
		// gcc_compatibility.incl.cxxlib becomes gcc_compatibility.libs.cxxlib on the link step.
		assertTrue(on.contains("option intel.linkstep.preprocessor.gcc_compatibility = gcc_compatibility.libs.cxxlib visible=false"
				+ " enabled=true used=true"), on);
		assertTrue(on.contains("option intel.compilestep.diagnostics.diagfile = d.txt visible=true enabled=true used=true"), on);
		// Same diagfile, but emit2file is left unset: the compile-step diagfile keeps d.txt yet
		// prints enabled=false used=false, the link-step copy is empty and unused, and link-step
		// OpenMP falls back to intel.opt.openmp.none.
		String off = Host.run("options", ICC, "intel.compilestep.diagnostics.diagfile=d.txt");
		assertTrue(off.contains("option intel.linkstep.data.OpenMP = intel.opt.openmp.none visible=false enabled=true used=true"), off);
		assertTrue(off.contains("option intel.linkstep.diagnostics.diagfile =  visible=false enabled=true used=false"), off);
		assertTrue(off.contains("option intel.compilestep.diagnostics.diagfile = d.txt visible=true enabled=false used=false"), off);
	}

	/** SSE2 choices need an x86 target; the OpenMP report phase waits on the licence probe, which refuses. */
	@Test
	void valueHandlersDropWhatTheFoundCompilerLacks(@TempDir Path tmp) throws Exception {
		// user.home points at a folder that is never created, so no install history is found and
		// all four extension choices are offered.
		String none = Installs.run(tmp.resolve("nobody"), "options", ICC);
		assertTrue(none.contains("option intel.compilestep.codegen.extensions = intel.opt.ext.none visible=true enabled=true used=true"
				+ " offered=None,-msse2,-xSSE2,-xCORE-AVX2\n"), none);
		// A v1 layout whose scripts report 2021.5.0, named in the install history; once that
		// compiler is found, both SSE2 choices drop out. Each expected line ends in a newline, so
		// no further choice may follow the last one listed.
		Installs.v1(tmp, "2021.5.0");
		Installs.history(tmp.resolve("home"), tmp);
		String found = Installs.run(tmp.resolve("home"), "options", ICC);
		assertTrue(found.contains("option intel.compilestep.codegen.extensions = intel.opt.ext.none visible=true enabled=true used=true"
				+ " offered=None,-xCORE-AVX2\n"), found);
		assertTrue(found.contains("option intel.compilestep.optreport.phase = intel.opt.optrptphase.none visible=true enabled=true"
				+ " used=true offered=None,all,vec,offload\n"), found);
	}

	@Test
	void olderCalculatorsDecideFromTheCompileOptions() throws Exception {
		// With no settings, the older tool-chain leaves the diagnostics file unused and the
		// optimisation report phase disabled.
		String off = Host.run("options", OLDER);
		assertTrue(off.contains("option intel.compilestep.diagnostics.diagfile =  visible=true enabled=true used=false"), off);
		assertTrue(off.contains("option intel.linkstep.options.OpenMP = OpenMP.none visible=false"), off);
		assertTrue(off.contains("option intel.compilestep.diagnostics.optreportphase =  visible=true enabled=false used=false"), off);
		// Turning on emit2file, OpenMP, gcc compatibility and a medium optimisation report
		// switches each dependant on. The diagfile becomes used although its value stays empty,
		// the link-step copies take the compile-step values (gcc_compat.incl_400 maps to
		// gcc_compat.libs_400), and optreportphase becomes both enabled and used.
		String on = Host.run("options", OLDER, "intel.compilestep.diagnostics.emit2file=true",
				"intel.compilestep.data.OpenMP=OpenMP.parallel", "intel.compilestep.preprocessor.gcc_compatibility=gcc_compat.incl_400",
				"intel.compilestep.diagnostics.optreport=optreport.med");
		assertTrue(on.contains("option intel.compilestep.diagnostics.diagfile =  visible=true enabled=true used=true"), on);
		assertTrue(on.contains("option intel.linkstep.options.OpenMP = OpenMP.parallel visible=false enabled=true used=true"), on);
		assertTrue(on.contains("option intel.linkstep.options.gcc_compatibility = gcc_compat.libs_400 visible=false enabled=true used=true"),
				on);
		assertTrue(on.contains("option intel.compilestep.diagnostics.optreportphase =  visible=true enabled=true used=true"), on);
	}
}
