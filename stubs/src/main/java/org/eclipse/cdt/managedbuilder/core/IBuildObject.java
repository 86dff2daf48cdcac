/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.PluginVersionIdentifier;

public interface IBuildObject {
	String getId();
	String getName();
	String getBaseId();
	PluginVersionIdentifier getVersion();
}
