/*
 * Discovers installed icx compilers on Linux and keeps them as instances of a caller-chosen
 * IcxLinuxCompiler subclass. initialize registers package-manager locators for each package id
 * prefix plus three locators without a prefix. It runs them all and turns every ComponentRecord
 * found into a compiler object stored in a CompilerEntityCache. getCompilers runs initialize
 * lazily on first use and then returns the cache contents.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.linux.CompilerEntityCache;
import com.intel.oneapi.core.locators.CleverLocator;
import com.intel.oneapi.core.locators.ComponentRecord;
import com.intel.oneapi.core.locators.ConfigLocator;
import com.intel.oneapi.core.locators.DpkgLocator;
import com.intel.oneapi.core.locators.LocatorManager;
import com.intel.oneapi.core.locators.OneAPIComponent;
import com.intel.oneapi.core.locators.RpmLocator;
import com.intel.oneapi.core.locators.V2LayoutLocator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.Plugin;

/**
 * Manager which is used to locate, qualify and register Intel oneAPI compilers.
 */
public class IcxCompilerManager<T extends IcxLinuxCompiler> {

	private String [] compilerIds;
	private CompilerEntityCache cache;
	private LocatorManager toolManager;
	/**
	 * Instantiated reflectively through its no-argument constructor, once for each located record.
	 */
	private Class<T> compilerClass;

	/**
	 * Set only at the end of initialize, so getCompilers triggers discovery once per manager
	 * instance.
	 */
	private boolean isInitialized = false;
		
    public IcxCompilerManager(String [] compilerIds, Class<T> compilerClass, Plugin plugin) {
	
		cache = new CompilerEntityCache();
		this.compilerClass = compilerClass;
		this.compilerIds = compilerIds;
		toolManager = new LocatorManager();
	}

	public Collection<T> getCompilers() {

		if (!isInitialized) {
			initialize();
		}
		
		// The double cast goes through Collection<?> because the cache's element type differs; its
		// entries come from initialize, which adds only compilerClass instances.
		return (Collection<T>) (Collection<?>) cache.getCachedEntities();
	}
	
	public void initialize() {
		
		// Registering RPM and DPKG locators for each 'icx' package id prefix
		for (String compilerId : compilerIds) {
	        OneAPIComponent component = new OneAPIComponent();
	        component.setComponentName("compiler");
	        component.setIdPrefix(compilerId);
	        component.setCommandName("icx");
	        component.setTargetOs("linux");	      
	        toolManager.registLocator(new RpmLocator(component));
	        toolManager.registLocator(new DpkgLocator(component));
		}
         
		// Registering common OneAPI locators for 'icx'
        OneAPIComponent commonComponent = new OneAPIComponent();
        commonComponent.setComponentName("compiler");
        commonComponent.setCommandName("icx");
        commonComponent.setTargetOs("linux");		
		toolManager.registLocator(new ConfigLocator(commonComponent));
		toolManager.registLocator(new CleverLocator(commonComponent));
        toolManager.registLocator(new V2LayoutLocator(commonComponent));

		ArrayList<ComponentRecord> productDbs = toolManager.locateTools();
		
		for (ComponentRecord record: productDbs) {

			T compilerInfo;
			try {
				// A reflection failure prints the stack trace and skips only this record; the
				// remaining records are still processed.
				compilerInfo = compilerClass.getDeclaredConstructor().newInstance();
				compilerInfo.setRecord(record);
				cache.update(compilerInfo);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}

		}
		
		isInitialized = true;
	}

}
