package example.host;

import java.util.Arrays;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * Sub-command cmdline TOOLCHAIN_ID [OPTION_ID=VALUE ...]: each tool's full command line as CDT's build makes it (the
 * flags of the options used on the command line, then the tool's command line generator), for main.cpp built into p.
 */
class CommandLines {

	static int run(String[] args) throws Exception {
		IConfiguration cfg = Projects.make(args[0], Arrays.asList(args).subList(1, args.length));
		for (ITool t : cfg.getFilteredTools()) {
			// Tools whose id contains "compiler" build main.cpp into main.o. Every other tool
			// builds main.o into p.
			boolean compiles = t.getId().contains("compiler");
			// The flags are taken without input or output locations. The generator receives the
			// tool's own pattern.
			String line = t.getCommandLineGenerator().generateCommandLineInfo(t, t.getToolCommand(),
					t.getToolCommandFlags(null, null), t.getOutputFlag(), t.getOutputPrefix(), compiles ? "main.o" : "p",
					new String[] { compiles ? "main.cpp" : "main.o" }, t.getCommandLinePattern()).getCommandLine();
			System.out.println("tool " + t.getBaseId() + ": " + line);
		}
		return 0;
	}
}
