/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.core.runtime.CoreException;

public interface IBuildObjectProperties {
	IBuildProperty[] getProperties();
	IBuildProperty setProperty(String propertyId, String propertyValue) throws CoreException;
}
