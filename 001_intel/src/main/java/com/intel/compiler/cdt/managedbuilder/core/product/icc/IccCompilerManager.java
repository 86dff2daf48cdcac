/*
 * Sets up how installed classic C++ compilers are found for the product manager. One component
 * description names the "compiler" component, the "icc" command, a Linux target and the package id
 * prefix. That same description is handed to RpmLocator, DpkgLocator, ConfigLocator and
 * CleverLocator, which are registered with the tool manager in that order.
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icc;

import com.intel.oneapi.core.locators.CleverLocator;
import com.intel.oneapi.core.locators.ConfigLocator;
import com.intel.oneapi.core.locators.DpkgLocator;
import com.intel.oneapi.core.locators.OneAPIComponent;
import com.intel.oneapi.core.locators.RpmLocator;
import com.intel.oneapi.core.product.IntelProductManager;

import org.eclipse.core.runtime.Plugin;

public class IccCompilerManager extends IntelProductManager<IccCompiler> {
	
    public IccCompilerManager(Plugin plugin) {
        super(IccCompiler.class, plugin);
    }
    
    @Override
    public void initializeLocators () {
        OneAPIComponent component = new OneAPIComponent();
        component.setComponentName("compiler"); //$NON-NLS-1$
        component.setCommandName("icc"); //$NON-NLS-1$
        component.setTargetOs("linux"); //$NON-NLS-1$
        component.setIdPrefix("intel-oneapi-dpcpp-cpp-compiler-and-cpp-compiler-classic-");//$NON-NLS-1$
        toolManager.registLocator(new RpmLocator(component));
        toolManager.registLocator(new DpkgLocator(component));
        toolManager.registLocator(new ConfigLocator(component));
        toolManager.registLocator(new CleverLocator(component));
    }

}
