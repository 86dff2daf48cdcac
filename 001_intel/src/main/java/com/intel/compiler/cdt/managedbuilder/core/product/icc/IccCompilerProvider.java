/*
 * Enum singleton that lists installed classic compilers and picks the one a build configuration
 * should use. The installed list is found once through IccCompilerManager and then cached.
 * getAvailableCompilers narrows that list to a toolchain and a supported version range.
 * getEffectiveIntelCompiler chooses among the result by the id stored in the configuration's
 * toolchain option.
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icc;

import com.intel.compiler.cdt.managedbuilder.core.CppActivator;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.product.Version;

import java.util.Collection;
import java.util.LinkedList;
import java.util.stream.Collectors;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.Plugin;

public enum  IccCompilerProvider {
    INSTANCE;

    /**
     * Filled on first use and kept for the life of the enum, so compilers installed later are not
     * seen.
     */
    private LinkedList<IccCompiler> cachedCompilers = null;
    public static final String ICC_COMPILER_OPTNAME = "intel.option.toolchain.productId";
    public static final String ICC_TOOLCHAIN = "intel.toolchain.oneapi.base";


    public Collection<IccCompiler> getInstalledCompilers(){
        if(cachedCompilers == null) {
            cachedCompilers = new LinkedList<>();
            Plugin plugin = CppActivator.getDefault();
            // Without the plug-in instance, the empty list is still cached, and later calls return
            // it as is.
            if(plugin != null) {
                IccCompilerManager compilerManager = new IccCompilerManager(plugin);
                cachedCompilers.addAll(compilerManager.getProducts());
                // Sorting here sets the order that getEffectiveIntelCompiler falls back on.
                cachedCompilers.sort(Utils.INTEL_PRODUCT_COMPARATOR);
            }
        }
        return cachedCompilers;
    }

    public static Collection<IccCompiler> getAvailableCompilers(IToolChain toolchain) {
        Collection<IccCompiler> compilers = INSTANCE.getInstalledCompilers();

        return compilers.stream().filter(
                comp -> {
                	
                // Keeps a compiler only if the toolchain is based on its compatible toolchain id
                // and its version lies in the supported range.
                return ( Utils.isBasedOnToolchainId(toolchain, comp.getCompatibleToolchain()) && IsCompilerAvailableForToolchain (comp) );
                    })
                .collect(Collectors.toList());
    }
    
    public static IccCompiler getEffectiveIntelCompiler(IConfiguration configuration)
    {
    	// get currently selected id.
        String selectedId = Utils.getCurrentIntelCompilerId(configuration, IccCompilerProvider.ICC_COMPILER_OPTNAME);
        
        // get toolset.
        IToolChain tc = configuration.getToolChain();
        
        // get products from toolset.
        IccCompiler mostCompatible = null;
        // Returns the compiler whose machine unique id equals the stored id. Otherwise it returns
        // the last available compiler in sorted order, or null when none is available.
        for(IccCompiler product : getAvailableCompilers(tc)) {
        	if (! Utils.isBasedOnToolchainId(tc, product.getCompatibleToolchain()))
        		continue;

            String compilerId = product.getMachineUniqueId();
            if(compilerId.equals(selectedId)) {
            	mostCompatible = product;
            	break;
            }
            mostCompatible = product;
        }
        
        return mostCompatible;
    }
    
    public static boolean IsCompilerAvailableForToolchain(IccCompiler p) {
		// The range is half-open: from MIN_SUPPORTED_ICC inclusive up to ICC_REMOVED exclusive.
		if (p.getProductVersion().compareTo(Version.MIN_SUPPORTED_ICC) >= 0 && p.getProductVersion().compareTo(Version.ICC_REMOVED) < 0) {
			return true;
		}
		return false;
    }
}
