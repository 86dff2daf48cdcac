/*
 * Sends the first application argument to one sub-command, passing the rest, and returns that
 * sub-command's result as the exit value. No argument or an unknown one prints usage and returns
 * 1.
 */
package example.host;

import java.util.Arrays;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * The host's application: does what CDT's UI and build would do for one job per sub-command and prints what comes back.
 */
public class App implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		// An empty argument list yields "", which falls through to the usage text.
		String command = args.length > 0 ? args[0] : "";
		// Math.min keeps the range valid with no arguments: copyOfRange(args, 0, 0) gives an empty
		// array.
		String[] rest = Arrays.copyOfRange(args, Math.min(1, args.length), args.length);
		switch (command) {
		case "start":
			return Start.run(rest);
		case "options":
			return Options.run(rest);
		case "convert":
			return Convert.run(rest);
		case "dsp":
			return Dsp.run(rest);
		case "tab":
			return Screens.tab(rest);
		case "prefs":
			return Screens.prefs(rest);
		case "discover":
			return Discover.run(rest);
		case "cmdline":
			return CommandLines.run(rest);
		case "env":
			return Env.run(rest);
		default:
			System.out.println("usage: start | options TOOLCHAIN_ID [OPTION_ID=VALUE ...]");
			return 1;
		}
	}

	@Override
	public void stop() {
	}
}
