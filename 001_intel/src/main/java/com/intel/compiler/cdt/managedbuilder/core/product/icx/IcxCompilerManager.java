/*
 * Registers the locators that the base product manager uses to find installed compilers on Linux
 * by the icpx command. RPM and Debian package locators are registered once per package id prefix,
 * two pairs in all. The configuration, clever and V2 layout locators share one component that has
 * no id prefix.
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icx;

import com.intel.oneapi.core.locators.CleverLocator;
import com.intel.oneapi.core.locators.ConfigLocator;
import com.intel.oneapi.core.locators.DpkgLocator;
import com.intel.oneapi.core.locators.OneAPIComponent;
import com.intel.oneapi.core.locators.RpmLocator;
import com.intel.oneapi.core.locators.V2LayoutLocator;
import com.intel.oneapi.core.product.IntelProductManager;

import org.eclipse.core.runtime.Plugin;

public class IcxCompilerManager extends IntelProductManager<IcxCompiler> {

	public IcxCompilerManager(Plugin plugin) {
		super(IcxCompiler.class, plugin);
	}

	@Override
	public void initializeLocators() {
		// Two package name prefixes are searched, so a compiler shipped under either package name
		// is found.
		String[] idPrefixes = new String[] {"intel-oneapi-dpcpp-cpp-",
				"intel-oneapi-dpcpp-cpp-compiler-and-cpp-compiler-classic-"
		};
		for (String idPrefix: idPrefixes) {
			OneAPIComponent component = new OneAPIComponent();
			component.setComponentName("compiler");
			component.setIdPrefix(idPrefix);
			component.setCommandName("icpx");
			component.setTargetOs("linux");
			toolManager.registLocator(new RpmLocator(component));
			toolManager.registLocator(new DpkgLocator(component));
		}
		OneAPIComponent commonComponent = new OneAPIComponent();
		commonComponent.setComponentName("compiler");
		commonComponent.setCommandName("icpx");
		commonComponent.setTargetOs("linux");
		toolManager.registLocator(new ConfigLocator(commonComponent));
		toolManager.registLocator(new CleverLocator(commonComponent));
		toolManager.registLocator(new V2LayoutLocator(commonComponent));
	}

}
