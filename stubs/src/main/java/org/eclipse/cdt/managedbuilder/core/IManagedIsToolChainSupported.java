/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.osgi.framework.Version;

/** Both CDT generations of the check are served: a supplier overrides one, the host calls the Version form. */
public interface IManagedIsToolChainSupported {
	default boolean isSupported(IToolChain toolChain, Version version, String instance) {
		return isSupported(toolChain, version == null ? null : new PluginVersionIdentifier(version.toString()), instance);
	}

	default boolean isSupported(IToolChain toolChain, PluginVersionIdentifier version, String instance) {
		return isSupported(toolChain, version == null ? null : Version.parseVersion(version.toString()), instance);
	}
}
