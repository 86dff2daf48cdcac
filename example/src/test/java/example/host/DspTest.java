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
		// The screenshots of every run go to one directory.
		String shots = "shots=" + dir.resolve("shots"), a = dir.resolve("a.env").toString();
		Path other = dir.resolve("other.env"), bad = dir.resolve("bad.env"), c = dir.resolve("c.env");
		// other.env repeats *extra:, and its first value continues onto a second line.
		Files.writeString(other, "# other board\n*platform:\n other\n*mine:\n other\n*extra:\n  e \\\n  f\n*extra:\n g\n");
		// create: one row edited, one added, a file holding both (and one row twice) imported answering No, saved as
		// a.env for the project
		String out = Host.run("dsp", "create", shots, "file=" + a, "*platform:=x86_64-linux", "*mine:=abc",
				"import=" + other, "answer=No");
		assertTrue(out.contains("dialog DSPCopyOverwriteDialog"), out);
		assertTrue(out.contains("configuration Debug " + OPTION + " = " + a), out);
		// Answering No keeps the edited platform and mine. Only the first *extra is kept, with its
		// continuation line unindented.
		assertEquals("# other board\n*platform:\n x86_64-linux\n\n*mine:\n abc\n\n*extra:\n e \\\nf\n\n",
				Files.readString(Path.of(a)));
		// modifycur: the project's file opens with all its rows; an edit is written back, a row opened and left as it is
		out = Host.run("dsp", "modifycur", shots, OPTION + "=" + a, "*mine:=def", "*extra:=");
		assertTrue(out.contains("dialog DSPOptionDialog \"Edit Platform File " + a + "\""), out);
		// The edit dialog offers no way to add rows.
		assertFalse(out.contains("Add Variable"), out);
		assertEquals("# other board\n*platform:\n x86_64-linux\n\n*mine:\n def\n\n*extra:\n e \\\nf\n\n",
				Files.readString(Path.of(a)));
		// select, the path typed, all configurations
		out = Host.run("dsp", "select", shots, OPTION + "=" + a, "field=" + other, "all");
		assertTrue(out.contains("configuration Debug " + OPTION + " = " + other), out);
		assertTrue(out.contains("configuration Release " + OPTION + " = " + other), out);
		// A file without any "*name:" row is refused.
		Files.writeString(bad, "# no settings\nplatform\n");
		out = Host.run("dsp", "modifycur", shots, OPTION + "=" + bad);
		assertTrue(out.contains("dialog MessageDialog \"Invalid File\""), out);
		// a file edited with no project selected, then one created with the project selected: it is used there
		Files.writeString(c, "*platform:\n c\n");
		// The file from the second step, with the project selected, is the one the project uses.
		out = Host.run("dsp", "modify,create", shots, "file=" + c);
		assertTrue(out.contains("configuration Release " + OPTION + " = " + c + "\n"), out);
		// a file that cannot be written: an error, and the project is not pointed at it
		out = Host.run("dsp", "create", shots, "file=/dev/full", "*platform:=x86_64-linux");
		assertTrue(out.contains("dialog MessageDialog \"Error\""), out);
		assertTrue(out.contains("configuration Debug " + OPTION + " = \n"), out);
		// For the icx tool-chain the menu entry is hidden and no dialog opens.
		out = Host.run("dsp", "create", shots, "toolchain=intel.toolchain.oneapi.icx.base");
		assertTrue(out.contains("menu Platform File visible=false") && !out.contains("dialog "), out);
	}
}
