/*
 * Holds localized strings; when the class loads, NLS fills each public static field from the
 * bundle named after this class, matching by field name.
 */
package com.intel.compiler.cdt.core;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	public static String IntelCompiler_Dummy_Name;
	public static String IntelCompiler_Dummy_Description;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}

	private Messages() {
	}
}
