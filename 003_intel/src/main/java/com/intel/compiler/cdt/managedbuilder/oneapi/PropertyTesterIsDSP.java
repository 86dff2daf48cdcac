/*
 * Computes an enablement property from the current workbench selection rather than from the
 * receiver or arguments: true when nothing is selected, or when any selected project's default
 * configuration uses a tool chain based on the OneAPI base id.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.managedbuilder.core.IntelConfigurationUtils;
import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;
import com.intel.compiler.cdt.managedbuilder.core.ui.WorkbenchUtils;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;

public class PropertyTesterIsDSP extends PropertyTester {

	// test if default configuration of a selected project is based on
	// "intel.toolchain.oneapi.base"
	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		IProject projs[] = WorkbenchUtils.getSelectedProjects();
		if (projs.length == 0) {
			return true; // nothing selected
		}
		for (IProject proj : projs) {
			IConfiguration conf = IntelConfigurationUtils.getDefaultConfiguration(proj);
			// Projects without a default configuration are skipped instead of failing the test.
			if (conf != null) {
				if (IntelToolchainUtils.isBasedOnToolchainId(conf.getToolChain(), "intel.toolchain.oneapi.base")) {
					return true;
				}
			}
		}
		// Reached only when projects are selected and none of them qualifies.
		return false;
	}
}
