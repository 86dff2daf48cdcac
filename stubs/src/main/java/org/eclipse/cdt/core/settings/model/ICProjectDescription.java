/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core.settings.model;

public interface ICProjectDescription {
	ICConfigurationDescription[] getConfigurations();
	ICConfigurationDescription getActiveConfiguration();
	void setActiveConfiguration(ICConfigurationDescription cfg);
	ICConfigurationDescription getConfigurationById(String id);
}
