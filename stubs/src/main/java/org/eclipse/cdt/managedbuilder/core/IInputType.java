/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IInputType extends IBuildObject {
	IAdditionalInput createAdditionalInput(String paths);
	IAdditionalInput[] getAdditionalInputs();
}
