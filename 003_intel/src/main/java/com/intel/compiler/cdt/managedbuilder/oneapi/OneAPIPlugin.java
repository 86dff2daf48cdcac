/*
 * Plug-in that keeps its running instance for getInstance; it is set on construction, and
 * getInstance returns null after stop.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class OneAPIPlugin extends Plugin {
	private static OneAPIPlugin plugin;

	public OneAPIPlugin() {
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static OneAPIPlugin getInstance() {
		return plugin;
	}
}
