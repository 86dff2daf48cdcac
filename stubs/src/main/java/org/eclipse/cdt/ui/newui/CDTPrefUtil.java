/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.ui.newui;

import org.eclipse.core.runtime.preferences.InstanceScope;

public class CDTPrefUtil {
	/** Sets a preference of the CDT UI. */
	public static void setBool(String key, boolean value) {
		InstanceScope.INSTANCE.getNode("org.eclipse.cdt.ui").putBoolean(key, value); //$NON-NLS-1$
	}
}
