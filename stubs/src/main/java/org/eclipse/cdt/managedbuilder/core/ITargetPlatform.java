/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface ITargetPlatform extends IBuildObject {
	String[] getOSList();
}
