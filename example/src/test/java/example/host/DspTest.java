package example.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DspTest {

	private static final String OPTION = "intel.compilestep.oneapi.platform";

	@Test
	void createEditSelectAndRefuse(@TempDir Path dir) throws Exception {
		String shots = "shots=" + dir.resolve("shots"), a = dir.resolve("a.env").toString();
		Path other = dir.resolve("other.env"), bad = dir.resolve("bad.env");
		Files.writeString(other, "# other board\n*platform:\n other\n*mine:\n other\n*extra:\n  e \\\n  f\n");
		// create: one row edited, one added, a file holding both imported answering No, saved as a.env for the project
		String out = Host.run("dsp", "create", shots, "file=" + a, "*platform:=x86_64-linux", "*mine:=abc",
				"import=" + other, "answer=No");
		assertTrue(out.contains("dialog DSPCopyOverwriteDialog"), out);
		assertTrue(out.contains("configuration Debug " + OPTION + " = " + a), out);
		assertEquals("# other board\n*platform:\n x86_64-linux\n\n*mine:\n abc\n\n*extra:\n e \\\nf\n\n",
				Files.readString(Path.of(a)));
		// modifycur: the project's file opens with all its rows; an edit is written back
		out = Host.run("dsp", "modifycur", shots, OPTION + "=" + a, "*mine:=def");
		assertTrue(out.contains("dialog DSPOptionDialog \"Edit Platform File " + a + "\""), out);
		assertFalse(out.contains("Add Variable"), out);
		assertEquals("# other board\n*platform:\n x86_64-linux\n\n*mine:\n def\n\n*extra:\n e \\\nf\n\n",
				Files.readString(Path.of(a)));
		// select, the path typed, all configurations
		out = Host.run("dsp", "select", shots, OPTION + "=" + a, "field=" + other, "all");
		assertTrue(out.contains("configuration Debug " + OPTION + " = " + other), out);
		assertTrue(out.contains("configuration Release " + OPTION + " = " + other), out);
		Files.writeString(bad, "# no settings\nplatform\n");
		out = Host.run("dsp", "modifycur", shots, OPTION + "=" + bad);
		assertTrue(out.contains("dialog MessageDialog \"Invalid File\""), out);
		out = Host.run("dsp", "create", shots, "toolchain=intel.toolchain.oneapi.icx.base");
		assertTrue(out.contains("menu Platform File visible=false") && !out.contains("dialog "), out);
	}
}
