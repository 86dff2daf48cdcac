/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IAdditionalInput {
	void setKind(int kind);
	String[] getPaths();
	void setPaths(String paths);
}
