package com.intel.compiler.cdt.managedbuilder.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class ICCMBUIPlugin extends AbstractUIPlugin {

	/**
	 * Set by start() when the environment contains the variable, and cleared again by stop().
	 */
	protected static boolean INTELDEBUG = false;
	
	public ICCMBUIPlugin() {
		super();
		plugin = this;
	}

	// enables internal debugging when the environment contains INTELINTERNALDEBUG
	public void start(BundleContext context) throws Exception {
		super.start(context);
		Runtime rt = null;
		Process proc = null;
		try {
			rt = Runtime.getRuntime();
			String[] cmd = { "env" };
			proc = rt.exec(cmd);
			InputStream istr = proc.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(istr));
			String line;
			while ((line = br.readLine()) != null) {
				if (line.startsWith("INTELINTERNALDEBUG")) {
					INTELDEBUG = true;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (proc != null)
				proc.destroy(); // closes the streams and ends the child
		}
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop(), getDefault() returns null until the plugin is constructed again.
		plugin = null;
		INTELDEBUG = false;
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static ICCMBUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 * 
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.intel.compiler.cdt.managedbuilder.ui", path); //$NON-NLS-1$
	}
	
	// Shared instance
	private static ICCMBUIPlugin plugin;
}
