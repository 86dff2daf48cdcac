/*
 * Drives three launcher commands. The tab and prefs commands draw real screens, save a screenshot
 * and print the widget tree, and discover prints the compiler that each discovery path takes as
 * effective. Both tests pass -Dhost.run, so that successive child JVMs share one workspace; that
 * is how a choice made in one run is seen by the next.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The screens in a real window (run under xvfb-run -a); the workspace is kept between runs with -Dhost.run. */
class ScreensTest {

	private static final String ICX = "intel.toolchain.oneapi.icx.base";

	@Test
	void tabShowsBothMarksTheEffectiveOneAndTheChoiceReachesDiscovery(@TempDir Path tmp) throws Exception {
		// Two installs: a v1 layout reporting 2023.2.0 under a, and a v2 layout in folder 2024.0
		// reporting 2024.0.0 under b. The history file names both roots.
		Path v1 = Installs.v1(tmp.resolve("a"), "2023.2.0"), v2 = Installs.v2(tmp.resolve("b"), "2024.0", "2024.0.0");
		Installs.history(tmp.resolve("home"), tmp.resolve("a"), tmp.resolve("b"));
		List<String> jvm = List.of("-Duser.home=" + tmp.resolve("home"), "-Dhost.run=" + tmp.resolve("run"));
		// Before the selection, the current compiler is 2024.0.0 and the star marks its row, so
		// with no choice made the newest found version is effective. Selecting 2023.2.0 then
		// changes the current text.
		String out = Host.run(jvm, "tab", ICX, tmp + "/tab.png", "select", "2023.2.0");
		assertTrue(out.contains("visible=true\n  label Current compiler:\n  text Intel(R) C++ Compiler 2024.0.0\n"
				+ "  label Available compilers:\n  row   Intel(R) C++ Compiler 2023.2.0\n  row * Intel(R) C++ Compiler 2024.0.0\n"), out);
		assertTrue(out.contains("after select:\n  label Current compiler:\n  text Intel(R) C++ Compiler 2023.2.0\n"), out);
		assertTrue(Files.size(tmp.resolve("tab.png")) > 0);
		// A new process on the same workspace: both discovery paths report the selected 2023.2.0
		// and the v1 install folder, so the choice was stored and not merely held in memory.
		out = Host.run(jvm, "discover", ICX);
		assertTrue(out.contains("effective new: Intel(R) C++ Compiler 2023.2.0 | 2023.2.0 | " + v1), out);
		assertTrue(out.contains("effective old: Intel(R) C++ Compiler 2023.2.0 | 2023.2.0 | " + v1), out);
		// latest drops the explicit choice, and discovery returns to 2024.0.0 in the v2 folder.
		out = Host.run(jvm, "tab", ICX, tmp + "/tab.png", "latest");
		assertTrue(out.contains("after latest:\n  label Current compiler:\n  text Intel(R) C++ Compiler 2024.0.0\n"), out);
		assertTrue(Host.run(jvm, "discover", ICX).contains("effective new: Intel(R) C++ Compiler 2024.0.0 | 2024.0.0 | " + v2), out);
	}

	@Test
	void gapPageShowsItsTextsAndItsValuesOutliveARestart(@TempDir Path tmp) throws Exception {
		List<String> jvm = List.of("-Dhost.run=" + tmp.resolve("run"));
		// This run's output must still show Level 2 checked and an empty report file, so the given
		// values are not in it; they are checked in the next run.
		String out = Host.run(jvm, "prefs", tmp + "/gap.png", "Analysis level=Level 3", "Report file=gap.txt");
		assertTrue(out.contains("  label Analysis level\n  button Level 1 [ ]\n  button Level 2 [x]\n"), out);
		assertTrue(out.contains("  label Report file:\n  text \n  label Prompts:\n  combo Use the setting of each prompt\n"), out);
		// (?s) lets . match line ends, so the pattern is tried against the whole output.
		assertFalse(out.matches("(?s).*![\\w.]+!.*"), out); // a missing message key shows as !key!
		// Same workspace and no new values: Level 3 and gap.txt come back, and the store lines
		// show them saved under GAP Level and GAP OutFile.
		out = Host.run(jvm, "prefs", tmp + "/gap.png");
		assertTrue(out.contains("  button Level 3 [x]\n") && out.contains("  label Report file:\n  text gap.txt\n"), out);
		assertTrue(out.contains("store GAP Level=3\n") && out.contains("store GAP OutFile=gap.txt\n"), out);
	}
}
