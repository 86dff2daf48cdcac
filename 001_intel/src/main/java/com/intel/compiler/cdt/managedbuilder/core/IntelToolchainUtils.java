package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.core.IIntelVersionComparator;
import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.core.IntelProductManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public final class IntelToolchainUtils {
	// toolchain ids
	public static final String intelBaseToolchainId = "intel.toolchain.base"; // $NON-NLS-1$
	public static final String ICX_BASE_TOOLCHAIN_ID = "intel.toolchain.oneapi.icx.base"; // $NON-NLS-1$

	private IntelToolchainUtils() {
	}

	// if toolchain is based on toolchainId given then return true
	// else return false
	public static Boolean isBasedOnToolchainId(IToolChain toolchain, String id) {
		// Walk the superclass chain, so a toolchain counts as based on itself and on every
		// ancestor.
		IToolChain i = toolchain;
		while (i != null) {
			if (i.getId().equals(id))
				return true;
			i = i.getSuperClass();
		}
		return false;
	}
	
	/**
	 * if compiler is available for toolchain return true else false
	 */
	public static boolean IsCompilerAvailableForToolchain(IntelCompiler compiler) {
		return compiler.isSupportedVersion();
	}
	
	/**
	 * Returns collection of compilers which are available for toolchain
	 * 
	 * @param toolchain
	 *            toolchain used for compilers filtering
	 * @return Collection of Intel Compilers
	 */
	public static Collection<IntelCompiler> getAvailableCompilers(IToolChain toolchain) {
		return getAvailableCompilers(toolchain, getVerionComparator(toolchain));
	}
	
	/**
	 * Returns collection of compilers which are available for toolchain
	 * 
	 * @param toolchain
	 *            toolchain used for compilers filtering
	 * @param comparator
	 * 				Comparator which used for products sorting
	 * @return Collection of Intel Compilers
	 */
	public static Collection<IntelCompiler> getAvailableCompilers(IToolChain toolchain, Comparator<IntelProduct> comparator) {
		// Only toolchains derived from the Intel base toolchain get compilers; others get an empty
		// list.
		if (isBasedOnToolchainId(toolchain, intelBaseToolchainId)) {
			Collection<IntelCompiler> compilers = IntelProductManager.INSTANCE.getInstalledProducts(IntelCompiler.class);
			// A compiler must be compatible with this toolchain's chain and also report a
			// supported version.
			List<IntelCompiler> availableCompilers = compilers.stream()
					.filter(compiler-> isBasedOnToolchainId(toolchain, compiler.getCompatibleToolchain()) && IsCompilerAvailableForToolchain(compiler))
					.collect(Collectors.toList());
			Collections.sort(availableCompilers, comparator);
			return availableCompilers;
		} else
			return new ArrayList<IntelCompiler>();
	}
	
	// cache of toolchain ids and the comparators contributed for them by extensions
	private static HashMap<String, Comparator<IntelProduct>> ProductComparatorMap = new HashMap<>();
	
	private static final String COMPARATOR_EXTENSION_POINT_ID = "com.intel.compiler.cdt.core.intelproductscomparator"; //$NON-NLS-1$

	private static Comparator<IntelProduct> getVerionComparator(IToolChain toolchain) {
		// The cached ids are checked first; with several matching ancestors, which one wins
		// depends on HashMap iteration order.
		for(String toolchainId: ProductComparatorMap.keySet())
			if (isBasedOnToolchainId(toolchain, toolchainId))
				return ProductComparatorMap.get(toolchainId);
			
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(COMPARATOR_EXTENSION_POINT_ID);
		IExtension[] extensions = extensionPoint.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] config = extension.getConfigurationElements();
			for (IConfigurationElement e : config) {
				try {
					// The class is created before the toolchain attribute is checked, so each
					// extension is instantiated even when it does not match.
					Object o = e.createExecutableExtension("class"); //$NON-NLS-1$
					String configToolchainId = e.getAttribute("toolchain"); //$NON-NLS-1$
					if (isBasedOnToolchainId(toolchain, configToolchainId) && (o instanceof IIntelVersionComparator)) {
						// Cached under the contributed toolchain id so later lookups for any
						// derived toolchain hit the map.
						ProductComparatorMap.put(configToolchainId, (IIntelVersionComparator) o);
						return (IIntelVersionComparator) o;
					}
				} catch (CoreException ex) {
					
				}
			}
		}
			
		// If no contribution matches, the default version comparator is used; this result is not
		// cached.
		return new IntelProductManager.ProductVersionComparator();
	}
}
