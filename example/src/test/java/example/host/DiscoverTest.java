/*
 * Runs the discover sub-command for three tool-chains and reads its output section by section. One
 * test registers two fake installs with different layouts in a home history; the other uses an
 * empty home. A tool-chain is supported only when it has a matching install, and each reports the
 * available compilers and the effective one.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscoverTest {

	private static final String ICC = "intel.toolchain.oneapi.base", ICX = "intel.toolchain.oneapi.icx.base",
			OLDER = "intel.toolchain.linux.x86_64.exe.dbg_11.1.0";

	@Test
	void findsV1AndV2InstallsForTheirToolChainsNewestLast(@TempDir Path tmp) throws Exception {
		Path v1 = Installs.v1(tmp.resolve("a"), "2023.2.0"), v2 = Installs.v2(tmp.resolve("b"), "2024.0", "2024.0.0");
		Path home = tmp.resolve("home");
		Installs.history(home, tmp.resolve("a"), tmp.resolve("b"));
		Installs.sdp(home, v1, "intel-cproc111-11.1-046.x86_64.rpm");
		String out = Installs.run(home, "discover", ICC, ICX, OLDER);
		for (String tc : new String[] { ICC, ICX, OLDER })
			assertTrue(out.contains("tool-chain " + tc + " isSupported=true"), out);
		// Both the "old" and the "new" form of each label must list the same entries.
		for (String line : new String[] { "old", "new" }) {
			// icc 2023.2 shows as the classic 2021.10 release
			assertEquals(List.of("2021.10.0 " + v1), found(out, ICC, "available " + line), out);
			assertEquals(List.of("2021.10.0 " + v1), found(out, ICC, "effective " + line), out);
			// The ICX lists run oldest first: "available" holds both installs, while "effective"
			// holds only the newest.
			assertEquals(List.of("2023.2.0 " + v1, "2024.0.0 " + v2), found(out, ICX, "available " + line), out);
			assertEquals(List.of("2024.0.0 " + v2), found(out, ICX, "effective " + line), out);
		}
	}

	@Test
	void findsNoneAndSupportsNothingWithoutInstalls(@TempDir Path tmp) throws Exception {
		// A fresh, empty home has no install history, so every list must be empty.
		String out = Installs.run(Files.createDirectories(tmp.resolve("home")), "discover", ICC, ICX, OLDER);
		for (String tc : new String[] { ICC, ICX, OLDER }) {
			assertTrue(out.contains("tool-chain " + tc + " isSupported=false"), out);
			assertEquals(List.of(), found(out, tc, "available new"), out);
			assertEquals(List.of(), found(out, tc, "available old"), out);
		}
		assertFalse(out.contains("installed ") || out.contains("Exception"), out);
	}

	/** "VERSION INSTALL_DIRECTORY" of each LABEL line under the tool-chain. */
	private static List<String> found(String out, String toolChain, String label) {
		// The leading newline lets the first section split off like the rest. Requiring the id to
		// be followed by a space keeps an id that prefixes a longer id from matching. A missing
		// section fails the test through orElseThrow.
		String section = Arrays.stream(("\n" + out).split("\ntool-chain ")).filter(s -> s.startsWith(toolChain + " ")).findFirst()
				.orElseThrow();
		// Fields are split on " | ", and the second and third are kept; for example, "  available
		// new: x | 2024.0.0 | /b" gives "2024.0.0 /b".
		return section.lines().filter(l -> l.startsWith("  " + label + ": ")).map(l -> l.split(" \\| "))
				.map(f -> f[1] + " " + f[2]).collect(Collectors.toList());
	}
}
