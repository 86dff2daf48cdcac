package example.host;

import com.intel.compiler.cdt.managedbuilder.core.IntelErrors;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Sub-command start: each project bundle with its state, and the extension points and extensions it brings. */
class Start {

	static int run(String[] args) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The context of this class's own bundle yields every installed bundle, so the name filter
		// below decides what is printed.
		for (Bundle b : FrameworkUtil.getBundle(Start.class).getBundleContext().getBundles()) {
			String name = b.getSymbolicName();
			if (!name.startsWith("com.intel.") && !name.equals("org.eclipse.cdt.standin"))
				continue;
			System.out.println("bundle " + name + " " + state(b.getState()));
			for (IExtensionPoint point : registry.getExtensionPoints())
				if (name.equals(point.getContributor().getName()))
					System.out.println("  extension point " + point.getUniqueIdentifier());
			// A second full pass over all points is needed because extensions are found through
			// the point they extend; this keeps all declared points above all extensions for each
			// bundle.
			for (IExtensionPoint point : registry.getExtensionPoints())
				for (IExtension extension : point.getExtensions()) {
					if (!name.equals(extension.getContributor().getName()))
						continue;
					System.out.println("  extension of " + point.getUniqueIdentifier());
					for (IConfigurationElement element : extension.getConfigurationElements())
						System.out.println("    " + element.getName() + describe(element));
				}
		}
		// CppActivator's effects: the option tip box is turned on, debug warnings print under -DINTELINTERNALDEBUG...
		System.out.println("tip box preference " + InstanceScope.INSTANCE.getNode("org.eclipse.cdt.ui")
				.getBoolean("properties.option.tipbox.enable", false));
		IntelErrors.issueDebugWarning(0);
		return 0;
	}

	/**
	 * Either attribute may be absent and is then dropped, so an element with neither prints just
	 * its name; for example, id "a" and class "B" give " a class=B".
	 */
	private static String describe(IConfigurationElement element) {
		String id = element.getAttribute("id"), cls = element.getAttribute("class");
		return (id != null ? " " + id : "") + (cls != null ? " class=" + cls : "");
	}

	/**
	 * Any other state, such as UNINSTALLED or STOPPING, is reported as INSTALLED.
	 */
	private static String state(int state) {
		switch (state) {
		case Bundle.ACTIVE:
			return "ACTIVE";
		case Bundle.STARTING:
			return "STARTING";
		case Bundle.RESOLVED:
			return "RESOLVED";
		default:
			return "INSTALLED";
		}
	}
}
