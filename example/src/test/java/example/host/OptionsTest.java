package example.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OptionsTest {

	/** The older tool-chain (005's definitions and calculators). */
	private static final String OLDER = "intel.toolchain.linux.x86_64.exe.dbg_11.1.0";

	@Test
	void olderCalculatorsDecideFromTheCompileOptions() throws Exception {
		String off = Host.run("options", OLDER);
		assertTrue(off.contains("option intel.compilestep.diagnostics.diagfile =  visible=true enabled=true used=false"), off);
		assertTrue(off.contains("option intel.linkstep.options.OpenMP = OpenMP.none visible=false"), off);
		String on = Host.run("options", OLDER, "intel.compilestep.diagnostics.emit2file=true",
				"intel.compilestep.data.OpenMP=OpenMP.parallel");
		assertTrue(on.contains("option intel.compilestep.diagnostics.diagfile =  visible=true enabled=true used=true"), on);
		assertTrue(on.contains("option intel.linkstep.options.OpenMP = OpenMP.parallel visible=false enabled=true used=true"), on);
	}
}
