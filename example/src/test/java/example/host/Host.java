package example.host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Starts the example the way a user does: java -cp target/classes:org.eclipse.osgi.jar example.host.Launcher ... */
final class Host {

	static String run(String... args) throws Exception {
		return run(List.of(), args);
	}

	/** With JVM options (e.g. -Duser.home=...) before the launcher's class. */
	static String run(List<String> jvmOptions, String... args) throws Exception {
		// host.target points the classpath at another build folder.
		String target = System.getProperty("host.target", "target");
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
		cmd.addAll(jvmOptions);
		cmd.addAll(List.of("-cp", target + "/classes" + File.pathSeparator + target
				+ "/platform/org.eclipse.osgi-3.18.600.jar", "example.host.Launcher"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Reads to the end before waitFor, so the child never stalls on a full pipe; stderr is
		// merged in, so a failure's message shows in the assertion.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0)
			throw new AssertionError("exit " + p.exitValue() + "\n" + out);
		return out;
	}
}
