/*
 * Runs the convert sub-command for each direction between the GNU tool-chain and the plug-ins' own
 * tool-chains. It also covers an update to the newest tool-chain and the move of an older project
 * type onto new definitions. Each test checks the printed configurations, option values, dialog
 * texts and log lines. Each test gets its own temporary directory, which is also passed as the run
 * directory. Runs inside one test therefore share a workspace, and a later run with no setup
 * arguments works on the project an earlier run left behind.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project converter as a user runs it in a real window (xvfb-run -a); the workspace is kept between runs. */
class ConvertTest {

	/**
	 * The "new=" entry names a project type and its configurations; the remaining entries set
	 * option values on them. They follow the converter name in each run.
	 */
	private static final List<String> GNU = List.of(
			"new=cdt.managedbuild.target.gnu.exe:cdt.managedbuild.config.gnu.exe.debug,cdt.managedbuild.config.gnu.exe.release",
			"gnu.cpp.compiler.option.optimization.level=gnu.cpp.compiler.optimization.level.more",
			"gnu.cpp.compiler.option.include.paths=/opt/inc", "gnu.cpp.compiler.option.preprocessor.def=V=3",
			"gnu.cpp.compiler.option.debugging.level=gnu.cpp.compiler.debugging.level.default",
			"gnu.cpp.compiler.option.warnings.pedantic=true", "gnu.cpp.compiler.option.optimization.flags=-std=c++11");

	/**
	 * The argument list is "convert", then the converter name and its settings, then the project
	 * setup. The run directory goes to Host.run as a -D option, so calls with the same path reuse
	 * one workspace.
	 */
	private static String convert(Path run, List<String> more, String... args) throws Exception {
		List<String> all = new ArrayList<>(List.of("convert"));
		all.addAll(List.of(args));
		all.addAll(more);
		return Host.run(List.of("-Dhost.run=" + run), all.toArray(new String[0]));
	}

	/** The lines of the option values set in the configuration of that name. */
	private static String values(String out, String name) {
		// The leading newline makes sure the match starts a line. The split breaks at the first
		// newline not followed by a space, so the result is the header plus its indented lines.
		// For example, "configuration D parent=x\n  a = 1\nnext" gives "configuration D parent=x\n
		// a = 1".
		int i = out.indexOf("\nconfiguration " + name + " parent=");
		assertTrue(i >= 0, out);
		return out.substring(i + 1).split("\n(?! )", 2)[0];
	}

	@Test
	void gnuToIntel(@TempDir Path tmp) throws Exception {
		// The choice is refused here, so nothing is converted. The next call passes no setup and
		// converts the project this run left in the workspace.
		String out = convert(tmp, GNU, "Gnu2Intel", "choose=none");
		assertTrue(out.contains("  text No configuration was chosen; the project was not converted."), out);
		assertFalse(out.contains("configuration Debug_i"), out);
		out = convert(tmp, List.of(), "Gnu2Intel", "shots=" + tmp);
		assertTrue(out.contains("  row Debug (Active) -> Debug_i\n  row Release -> Release_i\n"), out);
		String debug = values(out, "Debug_i");
		assertTrue(debug.matches("(?s)configuration Debug_i parent=intel\\.linux\\.\\w+\\.exe\\.dbg_11\\.1\\.0 toolchain=intel"
				+ "\\.toolchain\\.linux\\.\\w+\\.exe\\.dbg_11\\.1\\.0 active\n.*"), debug);
		// Each value must be in Debug_i. It must also be in Release_i with "dbg" turned into
		// "rel", which changes only the last entry.
		for (String v : new String[] { "optimization2 = general.opt.speed", "includedirectories = [/opt/inc]",
				"defsym = [V=3]", "general.debug.cpp.exe.dbg_11.1.0 = true" })
			assertTrue(debug.contains(v) && values(out, "Release_i").contains(v.replace("dbg", "rel")), v + "\n" + out);
		// The backreference makes the log file, the backup and the printed file line share one
		// generated name.
		assertTrue(out.matches("(?s).*text The project was converted\\. Log file: (\\.cproject_[\\d_]+)\\.log\n"
				+ "  text Settings backup: \\1\n.*file \\1\n.*"), out);
		assertTrue(out.contains("  log| Created configuration Release_i"), out);
		assertTrue(Files.size(tmp.resolve("0-ProjectConverterWizardDialog.png")) > 0);
		out = convert(tmp, List.of(), "Gnu2Intel", "choose=none"); // the active Debug_i is the dialog's default
		assertTrue(out.contains("\n  row Debug_i (Active) checked\n"), out);
	}

	@Test
	void intelToGnuRestoresTheMappedOptions(@TempDir Path tmp) throws Exception {
		convert(tmp, GNU, "Gnu2Intel");
		String out = convert(tmp, List.of(), "Intel2Gnu");
		assertTrue(out.contains("dialog ActiveConfigDialog \"GNU Configurations Found\""), out);
		for (String c : new String[] { "Debug", "Release" }) {
			String back = values(out, c + "_i_g");
			assertTrue(back.startsWith("configuration " + c + "_i_g parent=cdt.managedbuild.config.gnu.exe." + c.toLowerCase()), out);
			// Both header lines are dropped. The converted-back values must then start with
			// exactly the original GNU values, followed only by macro lines.
			assertTrue(back.replaceFirst(".*\n", "").startsWith(values(out, c).replaceFirst(".*\n", "") + "\n  macro "), out);
		}
		assertFalse(out.contains("c++11  has no GNU counterpart"), out);
	}

	@Test
	void intelOptionsGoToGnuAndComeBack(@TempDir Path tmp) throws Exception {
		String out = convert(tmp, List.of("new=intel.linux.executable.2:intel.linux.ia32.exe.dbg_11.1.0",
				"intel.compilestep.general.optimization2=general.opt.speedHLO",
				"intel.compilestep.diagnostics.optreportroutine=ns::f"), "Intel2Gnu");
		assertTrue(values(out, "Debug 11.1 (IA-32)_g").contains("optimization.level = gnu.cpp.compiler.optimization.level.most"), out);
		out = convert(tmp, List.of(), "Gnu2Intel");
		// The "_g_i" configuration comes from converting "_g" back, so the report-routine value
		// has survived both directions.
		assertTrue(values(out, "Debug 11.1 (IA-32)_g_i").contains("C++ Compiler intel.compilestep.diagnostics.optreportroutine = ns::f"),
				out);
	}

	@Test
	void intelUpdateMovesToTheNewestToolChain(@TempDir Path tmp) throws Exception {
		String out = convert(tmp, List.of("new=intel.linux.executable.2:intel.linux.ia32.exe.dbg_10.1.0",
				"intel.compilestep.general.optimization=general.opt.speedHLO", "intel.compilestep.diagnostics.sv.level=sv.level.2"),
				"Intel2Intel");
		String updated = values(out, "Debug 10.1 (IA-32)_i11.1");
		assertTrue(updated.startsWith("configuration Debug 10.1 (IA-32)_i11.1 parent=intel.linux.ia32.exe.dbg_11.1.0 "
				+ "toolchain=intel.toolchain.linux.ia32.exe.dbg_11.1.0 active"), out);
		// Each old option id maps to a new one while keeping its value: optimization becomes
		// optimization2, and diagnostics.sv.level becomes diagnostics.sc.level.
		assertTrue(updated.contains("Intel C++ Compiler intel.compilestep.general.optimization2 = general.opt.speedHLO")
				&& updated.contains("Intel C++ Compiler intel.compilestep.diagnostics.sc.level = sv.level.2"), out);
	}

	@Test
	void project91IsMovedOntoTheNewDefinitions(@TempDir Path tmp) throws Exception {
		String out = convert(tmp, List.of("new=intel.linux.executable:intel.linux.executable.debug",
				"intel.linux.cpp.compilestep.general.optimization.executable.debug=general.opt.speed",
				"intel.linux.cpp.compilestep.preprocessor.defsym=V91"), "9.1");
		assertTrue(out.contains("converter Update Intel 9.1 Project\nconverted true\nproject p type=intel.linux.executable.2\n"), out);
		assertTrue(values(out, "Debug").startsWith("configuration Debug parent=intel.linux.ia32.exe.dbg_9.1.0 "), out);
		// Each of the four configurations that are created must carry the define; only the newest
		// is checked for the optimization mapping.
		for (String v : new String[] { "10.0", "10.1", "11.0", "11.1" })
			assertTrue(values(out, "Debug_" + v + ".0").contains("defsym = [V91]"), out);
		assertTrue(values(out, "Debug_11.1.0").contains("optimization2 = general.opt.speed"), out);
	}
}
