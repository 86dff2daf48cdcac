/*
 * Starts an Equinox framework inside this JVM, installs the platform and project bundles into it,
 * runs the host application and turns its result into the process exit status. launch points every
 * framework area into one run folder, starts the framework, installs each jar that carries a
 * bundle symbolic name and starts a core set first, then the rest. fixUps runs before installation
 * and writes repacked copies of jars that would not resolve as shipped. Those copies are listed
 * first, so they take precedence over the originals.
 */
package example.host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * The host's start: an in-process Equinox runtime with the Eclipse platform jars (target/platform), the project's
 * bundles and the CDT stand-in (target/bundles), running application example.host.app with the given sub-command.
 * Usage: java -cp target/classes:target/platform/org.eclipse.osgi-3.18.600.jar example.host.Launcher SUB-COMMAND [ARGS]
 * -Dhost.run=DIR keeps the run folder (workspace, preferences) in DIR; by default a new temporary folder is used.
 */
public class Launcher {

	public static void main(String[] args) {
		try {
			// launch's return value becomes the exit status; any throwable prints its stack trace
			// and exits with 2.
			System.exit(launch(args));
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(2);
		}
	}

	static int launch(String[] args) throws Exception {
		// The code source is the classes folder, so its parent is the target folder that holds
		// platform and bundles.
		File target = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		String runDir = System.getProperty("host.run");
		// createTempFile makes a file; deleting it and calling mkdirs turns the same name into a
		// folder. A kept host.run folder that is not empty survives the delete, because
		// File.delete fails on a non-empty directory.
		File run = runDir != null ? new File(runDir).getAbsoluteFile() : File.createTempFile("host", "");
		run.delete();
		run.mkdirs();
		Map<String, String> cfg = new HashMap<>();
		cfg.put("osgi.configuration.area", new File(run, "configuration").toURI().toString());
		cfg.put("osgi.instance.area", new File(run, "workspace").toURI().toString());
		cfg.put("osgi.install.area", run.toURI().toString());
		cfg.put("osgi.user.area", new File(run, "user").toURI().toString());
		// Cached framework state in the configuration area is discarded at every start, so each
		// run resolves bundles afresh.
		cfg.put("osgi.clean", "true");
		cfg.put("eclipse.consoleLog", "true");
		cfg.put("osgi.noShutdown", "true");
		cfg.put("eclipse.application", "example.host.app");
		EclipseStarter.setInitialProperties(cfg);
		BundleContext ctx = EclipseStarter.startup(args, null);
		// Fixed-up jars go first, then bundles, then platform, each folder sorted by name. Both
		// folders must exist, or listFiles returns null.
		List<File> jars = new ArrayList<>(fixUps(new File(target, "platform"), new File(run, "wrapped")));
		for (String dir : new String[] { "bundles", "platform" }) {
			File[] files = new File(target, dir).listFiles((d, n) -> n.endsWith(".jar"));
			Arrays.sort(files);
			jars.addAll(Arrays.asList(files));
		}
		List<Bundle> installed = new ArrayList<>();
		for (File jar : jars) {
			// symbolicName opens each jar; a jar with no manifest or no Bundle-SymbolicName is
			// skipped.
			if (jar.getName().startsWith("org.eclipse.osgi-") || symbolicName(jar) == null)
				continue; // the framework itself, plain jars
			try {
				// A reference: location installs the jar where it lies, without copying it into
				// the framework.
				installed.add(ctx.installBundle("reference:" + jar.toURI()));
			} catch (BundleException e) {
				// same symbolic name and version installed already: the fixed-up copy comes first
			}
		}
		// Resolving everything at once gives the eager bundles below their wiring before they
		// start.
		ctx.getBundle(0).adapt(FrameworkWiring.class).resolveBundles(null);
		List<String> eager = List.of("org.apache.felix.scr", "org.eclipse.equinox.event", "org.eclipse.equinox.common",
				"org.eclipse.core.runtime", "org.eclipse.equinox.app");
		// Starts in the listed order, each only if it was installed.
		for (String bsn : eager)
			for (Bundle b : installed)
				if (bsn.equals(b.getSymbolicName()))
					b.start();
		File bundles = new File(target, "bundles");
		for (Bundle b : installed) {
			// Fragments cannot be started; they attach to their host when it resolves.
			if (b.getHeaders().get(Constants.FRAGMENT_HOST) != null)
				continue;
			try {
				if (b.getLocation().contains(bundles.toURI().getPath()))
					b.start(); // the project's bundles, the stand-in and the example start as the host starts them
				else if (b.getHeaders().get(Constants.BUNDLE_ACTIVATIONPOLICY) != null)
					b.start(Bundle.START_ACTIVATION_POLICY);
			} catch (BundleException e) {
				System.err.println("NOT STARTED " + b.getSymbolicName() + ": " + e.getMessage());
			}
		}
		Object result = EclipseStarter.run(null);
		EclipseStarter.shutdown();
		if (runDir == null) // the temporary run folder goes with the run
			try (Stream<Path> files = Files.walk(run.toPath())) {
				// Reverse order visits children before their parents, so each directory is already
				// empty when it is deleted.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		// A null or non-Integer application result counts as success.
		return result instanceof Integer ? (Integer) result : 0;
	}

	private static String symbolicName(File jar) throws IOException {
		try (JarFile jf = new JarFile(jar)) {
			Manifest m = jf.getManifest();
			return m == null ? null : m.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
		}
	}

	/**
	 * Two Maven Central jars are no usable bundles as they are: batik's css packages get a wrapper bundle
	 * org.apache.batik.css (which e4's css bundle requires), and commons-jxpath's foreign imports become optional.
	 */
	private static List<File> fixUps(File platform, File out) throws IOException {
		out.mkdirs();
		List<File> result = new ArrayList<>();
		// Matches a listed base name followed by a dotted number and .jar; a name with an extra
		// suffix such as -sources does not match.
		File[] embed = platform.listFiles((d, n) -> n.matches(
				"(batik-(css|util|constants|i18n|shared-resources)|xmlgraphics-commons|commons-io|commons-logging)-[\\d.]+\\.jar"));
		File[] jxpath = platform.listFiles((d, n) -> n.startsWith("commons-jxpath"));
		if (embed.length > 0) {
			// Fallback version when no batik-css jar is present.
			String version = "1.16";
			TreeSet<String> packages = new TreeSet<>();
			List<String> names = new ArrayList<>();
			for (File f : embed) {
				names.add(f.getName());
				if (f.getName().startsWith("batik-css-"))
					version = f.getName().replaceAll("batik-css-([\\d.]+)\\.jar", "$1");
				try (JarFile jf = new JarFile(f)) {
					// Each class entry contributes its directory as a package, e.g.
					// org/apache/batik/css/parser/X.class gives org.apache.batik.css.parser; the
					// TreeSet removes duplicates and sorts.
					jf.stream().map(JarEntry::getName).filter(n -> n.endsWith(".class") && n.contains("/")
							&& !n.startsWith("META-INF")).forEach(n -> packages.add(n.substring(0, n.lastIndexOf('/')).replace('/', '.')));
				}
			}
			Manifest m = new Manifest();
			Attributes a = m.getMainAttributes();
			a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			a.putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
			a.putValue(Constants.BUNDLE_SYMBOLICNAME, "org.apache.batik.css");
			// A qualifier segment is added, e.g. 1.16 becomes 1.16.0.
			a.putValue(Constants.BUNDLE_VERSION, version + ".0");
			a.putValue(Constants.BUNDLE_CLASSPATH, ".," + String.join(",", names));
			String v = version;
			a.putValue(Constants.EXPORT_PACKAGE, String.join(",", packages.stream().map(p -> p + ";version=\"" + v + "\"").toList()));
			a.putValue(Constants.IMPORT_PACKAGE,
					"org.w3c.css.sac,org.w3c.dom.svg;resolution:=optional,org.w3c.dom.smil;resolution:=optional");
			File wrapper = new File(out, "org.apache.batik.css-" + version + ".jar");
			try (JarOutputStream jo = new JarOutputStream(new FileOutputStream(wrapper), m)) {
				for (File f : embed) {
					// Each embedded jar is stored at the wrapper's root under its own name,
					// matching the Bundle-ClassPath entries.
					jo.putNextEntry(new JarEntry(f.getName()));
					jo.write(Files.readAllBytes(f.toPath()));
				}
			}
			result.add(wrapper);
		}
		for (File f : jxpath) {
			File fixed = new File(out, "fixed-" + f.getName());
			try (JarFile jf = new JarFile(f)) {
				Manifest m = jf.getManifest();
				List<String> imports = new ArrayList<>();
				// Splits only on commas followed by an even number of quotes, so a range such as
				// version="[1.0,2.0)" stays in one part.
				for (String p : m.getMainAttributes().getValue(Constants.IMPORT_PACKAGE).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
					imports.add(p.startsWith("org.apache.commons.jxpath") || p.startsWith("org.w3c") || p.startsWith("javax.xml")
							? p : p + ";resolution:=optional");
				m.getMainAttributes().putValue(Constants.IMPORT_PACKAGE, String.join(",", imports));
				try (JarOutputStream jo = new JarOutputStream(new FileOutputStream(fixed), m)) {
					for (JarEntry e : jf.stream().toList()) {
						// JarOutputStream has already written the new manifest, so copying the old
						// one would add a duplicate entry.
						if (e.getName().equals(JarFile.MANIFEST_NAME))
							continue;
						jo.putNextEntry(new JarEntry(e.getName()));
						try (InputStream in = jf.getInputStream(e)) {
							in.transferTo(jo);
						}
					}
				}
			}
			result.add(fixed);
		}
		return result;
	}
}
