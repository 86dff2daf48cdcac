/*
 * Handles the plug-in lifecycle. The constructor stores the instance that getDefault returns.
 * start turns on the debug flag if a matching system property name exists and enables a CDT
 * tip-box preference, and stop clears both static values. getImageDescriptor loads images by path
 * from the UI bundle.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import java.util.Enumeration;

import org.eclipse.cdt.ui.newui.CDTPrefUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class CppActivator extends AbstractUIPlugin
{
	/**
	 * Additional debug information is turned on when a system property starting with INTELINTERNALDEBUG is set
	 */
	protected static boolean INTELDEBUG = false;
	private static CppActivator plugin;

	public CppActivator()
	{
		plugin = this;
	}
	
	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		
		// check if the system properties contain the internal debug info switch
		Enumeration<?> props = System.getProperties().propertyNames();
		// Only the property names are checked, and their values are ignored. The scan stops at the
		// first name that starts with the prefix.
		while (props.hasMoreElements())
		{
			Object propName = props.nextElement();
			// Non-String keys in the system properties are skipped rather than cast.
			if (propName instanceof String && ((String)propName).startsWith("INTELINTERNALDEBUG"))
			{
				INTELDEBUG = true;
				break;
			}
		}
		
		CDTPrefUtil.setBool("properties.option.tipbox.enable", true);
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
		// After stop, getDefault returns null until a new instance is constructed.
		plugin = null;
		INTELDEBUG = false;
	}

	public static CppActivator getDefault()
	{
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path)
	{
		return AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.intel.compiler.cdt.managedbuilder.ui", path);
	}
}
