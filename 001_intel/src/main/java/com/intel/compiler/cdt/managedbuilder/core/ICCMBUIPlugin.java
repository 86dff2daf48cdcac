/*
 * Plugin activator that keeps a static reference to the live instance, sets INTELDEBUG during
 * start when any system property name begins with INTELINTERNALDEBUG, and turns on the CDT option
 * tip box preference. Stop clears both static fields again, and getImageDescriptor loads images
 * from a fixed bundle id.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import java.util.Enumeration;

import org.eclipse.cdt.ui.newui.CDTPrefUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class ICCMBUIPlugin extends AbstractUIPlugin 
{
	protected static boolean INTELDEBUG = false;

	private static ICCMBUIPlugin plugin;

	public ICCMBUIPlugin() 
	{
		// The framework constructs the activator, so getDefault returns this instance from then
		// until stop sets it back to null.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception 
	{
		super.start(context);

		// Check internal debug variables
		Enumeration<?> eString = System.getProperties().propertyNames();
		for (; eString.hasMoreElements();) 
		{
			Object p = eString.nextElement();
			// Only the property name prefix matters and its value is ignored; the loop stops at
			// the first match.
			if (p instanceof String && ((String) p).startsWith("INTELINTERNALDEBUG"))
			{	
				INTELDEBUG = true;
				break;
			}
		}

		CDTPrefUtil.setBool("properties.option.tipbox.enable", true);
	}

	public void stop(BundleContext context) throws Exception 
	{
		super.stop(context);
		plugin = null;
		INTELDEBUG = false;
	}

	public static ICCMBUIPlugin getDefault() 
	{
		return plugin;
	}
	

	public static ImageDescriptor getImageDescriptor(String path) 
	{
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.intel.compiler.cdt.managedbuilder.ui", path);
	}
}
