package example.host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.stream.Collectors;

/** Compiler install trees in a temporary folder, as input for the example (nothing in the product points at them). */
final class Installs {

	/** v1 layout (before 2024): ROOT/compiler/VERSION/linux/bin/intel64/{icc,icpc} and .../linux/bin/{icx,icpx}. */
	static Path v1(Path root, String version) throws IOException {
		Path install = root.resolve("compiler/" + version + "/linux");
		executables(install.resolve("bin/intel64"), version, "icc", "icpc");
		executables(install.resolve("bin"), version, "icx", "icpx");
		return install;
	}

	/** v2 layout (2024 on): ROOT/compiler/FOLDER/bin/{icx,icpx}, answering --version with VERSION. */
	static Path v2(Path root, String folder, String version) throws IOException {
		Path install = root.resolve("compiler/" + folder);
		executables(install.resolve("bin"), version, "icx", "icpx");
		return install;
	}

	/** Scripts answering --version with the compiler's version line. */
	static void executables(Path bin, String version, String... names) throws IOException {
		Files.createDirectories(bin);
		for (String name : names) {
			// For version 2021.5.0 the script prints Intel(R) oneAPI DPC++/C++ Compiler 2021.5.0
			// (2021.5.0.20231017).
			Path exe = Files.writeString(bin.resolve(name), "#!/bin/sh\necho 'Intel(R) oneAPI DPC++/C++ Compiler " + version
					+ " (" + version + ".20231017)'\n");
			// Setting POSIX permissions throws UnsupportedOperationException on file systems
			// without them, so tests that build trees need a POSIX host.
			Files.setPosixFilePermissions(exe, PosixFilePermissions.fromString("rwxr-xr-x"));
		}
	}

	/** HOME/.intel/intel-sw-install-history.json naming the install roots. */
	static void history(Path home, Path... roots) throws IOException {
		Files.createDirectories(home.resolve(".intel"));
		// Roots /t/a and /t/b give [{"installdir": "/t/a"}, {"installdir": "/t/b"}].
		Files.writeString(home.resolve(".intel/intel-sw-install-history.json"), List.of(roots).stream()
				.map(r -> "{\"installdir\": \"" + r + "\"}").collect(Collectors.joining(", ", "[", "]")));
	}

	/** HOME/intel/intel_sdp_products.db with one line per id (e.g. intel-cproc111-11.1-046.x86_64.rpm) at LOCATION. */
	static void sdp(Path home, Path location, String... ids) throws IOException {
		Files.createDirectories(home.resolve("intel"));
		StringBuilder db = new StringBuilder();
		for (String id : ids)
			db.append("<:1:" + id + ":" + location + ":" + location.resolve("install.log") + ":>\n");
		Files.writeString(home.resolve("intel/intel_sdp_products.db"), db);
	}

	/** Host.run with user.home set to HOME on the java command line. */
	static String run(Path home, String... args) throws Exception {
		// Only the child JVM sees this home, so the tests never read the real user's install
		// history.
		return Host.run(List.of("-Duser.home=" + home), args);
	}
}
