package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.linux.CompilerEntityCache;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.OneAPILinuxCompiler;
import com.intel.oneapi.core.locators.CleverLocator;
import com.intel.oneapi.core.locators.ComponentRecord;
import com.intel.oneapi.core.locators.ConfigLocator;
import com.intel.oneapi.core.locators.DpkgLocator;
import com.intel.oneapi.core.locators.LocatorManager;
import com.intel.oneapi.core.locators.OneAPIComponent;
import com.intel.oneapi.core.locators.RpmLocator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.Plugin;

/**
 * This class locates installed OneAPI compilers and composes objects describing
 * them.
 *
 * @param <T>
 *            : Compiler to handle
 */

public class OneAPICompilerManager<T extends OneAPILinuxCompiler> {

    /**
     * Set only once initialize() finishes, so discovery runs again if it fails partway.
     */
    private boolean isInitialized = false;
    private LocatorManager toolManager;

    /** A pool of compilers wrapped by detected product records */
    private CompilerEntityCache cache;

    /** Class used to instantiate compilers */
    private Class<T> compilerClass;

    private String[] compilerIds;

    /**
     * The plugin argument is accepted but not stored.
     */
    public OneAPICompilerManager(String[] compilerID, Class<T> clazz, Plugin plugin) {
        cache = new CompilerEntityCache();
        compilerClass = clazz;
        compilerIds = compilerID;
        toolManager = new LocatorManager();
    }

    /**
     * Triggers the discovery of tools on the first call and returns the cached
     * compiler objects.
     *
     * @return list of compiler Objects
     */
    public Collection<T> getCompilers() {
        // first ever call?
        if (!isInitialized)
            initialize();
        return (Collection<T>) (Collection<?>) cache.getCachedEntities();
    }

    /**
     * This method is called from {@linkplain #getCompilers() getCompilers()} to
     * launch lookup for installed tools if those haven't yet been discovered.
     */
    public void initialize() {

        // compose the parameters for tool locators
        for (String compilerId : compilerIds) {

            OneAPIComponent oneAPI;
            oneAPI = new OneAPIComponent();
            oneAPI.setComponentName("compiler");
            oneAPI.setCommandName("icc");
            // TODO: get rid of hardcode
            oneAPI.setTargetOs("linux"); // map CDT OS name onto OneAPI package
            // naming

            oneAPI.setIdPrefix(compilerId);

            // register RPM and Debian locators
            toolManager.registLocator(new RpmLocator(oneAPI));
            toolManager.registLocator(new DpkgLocator(oneAPI));
        }

        // register a cleverLocator and Config locator with the same payload of
        // oneAPI records
        OneAPIComponent oneAPI = new OneAPIComponent();
        oneAPI.setComponentName("compiler");
        oneAPI.setCommandName("icc");
        oneAPI.setTargetOs("linux"); // map CDT OS name onto OneAPI package
                                     // naming
        toolManager.registLocator(new ConfigLocator(oneAPI));
        toolManager.registLocator(new CleverLocator(oneAPI));

        // run the process of tool lookup
        ArrayList<ComponentRecord> productDbs = toolManager.locateTools();
        for (ComponentRecord record : productDbs) {
            // wrap every product record by an instance of compiler
            T compiler;
            try {
                // T needs a public no-argument constructor; any record whose compiler cannot be
                // built is logged and skipped.
                compiler = compilerClass.getDeclaredConstructor().newInstance();
                compiler.setRecord(record);
                // Each record is wrapped and added to the cache; keying and duplicate handling are
                // up to the cache.
                cache.update(compiler);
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
