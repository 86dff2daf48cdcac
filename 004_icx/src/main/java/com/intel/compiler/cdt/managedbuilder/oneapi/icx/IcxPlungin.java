/*
 * Keeps the bundle's plugin object in a static field, set on construction and cleared after stop,
 * so getInstance returns null outside that span.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class IcxPlungin extends Plugin {
	private static IcxPlungin plugin;

	public IcxPlungin() {
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static IcxPlungin getInstance() {
		return plugin;
	}
}
