/*
 * Looks up user-visible text by key in one resource bundle loaded when the class is first used; a
 * key the bundle lacks comes back marked, e.g. "abc" gives "!abc!".
 */
package com.intel.compiler.cdt.managedbuilder.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.intel.compiler.cdt.managedbuilder.core.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
