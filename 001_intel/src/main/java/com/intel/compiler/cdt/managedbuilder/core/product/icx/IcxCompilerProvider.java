/*
 * Holds the process-wide list of installed compilers, which an IcxCompilerManager builds lazily on
 * first use and which is then sorted with INTEL_PRODUCT_COMPARATOR. getAvailableCompilers filters
 * that list by toolchain and minimum version. getEffectiveIntelCompiler then takes the filtered
 * compiler whose id matches the configuration's selection, or else the last candidate.
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icx;

import com.intel.compiler.cdt.managedbuilder.core.CppActivator;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.product.Version;

import java.util.Collection;
import java.util.LinkedList;
import java.util.stream.Collectors;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.Plugin;

/**
 * Singleton provider
 */
public enum IcxCompilerProvider {
	INSTANCE;

	/**
	 * This is null until the first getInstalledCompilers call and is never rebuilt afterwards, so
	 * compilers installed later are not seen.
	 */
	private LinkedList<IcxCompiler> cachedCompilers = null;

	public static final String ICX_COMPILER_OPTNAME = "intel.option.toolchain.productId.icx";
	public static final String ICX_TOOLCHAIN = "intel.toolchain.oneapi.icx.base";

	public Collection <IcxCompiler> getInstalledCompilers() {
		if (cachedCompilers == null) {
			cachedCompilers = new LinkedList<IcxCompiler>();
			Plugin plugin = CppActivator.getDefault();
			// If no activator is available, the cache stays an empty list, and because it is no
			// longer null the lookup is not retried.
			if (plugin != null) {
				IcxCompilerManager compilerManager = new IcxCompilerManager(plugin);
				cachedCompilers.addAll(compilerManager.getProducts());
				cachedCompilers.sort(Utils.INTEL_PRODUCT_COMPARATOR);
			}
		}
		return cachedCompilers;
	}

	public static Collection<IcxCompiler> getAvailableCompilers(IToolChain toolchain) {
		Collection<IcxCompiler> compilers = INSTANCE.getInstalledCompilers();
		return compilers.stream().filter(compiler -> Utils.isBasedOnToolchainId(toolchain, compiler.getCompatibleToolchain()) && IsCompilerAvailableForToolchain(compiler))
				.collect(Collectors.toList());
	}

	public static IcxCompiler getEffectiveIntelCompiler(IConfiguration configuration) {
		final String selectedId = Utils.getCurrentIntelCompilerId(configuration, ICX_COMPILER_OPTNAME);
		IToolChain toolchain = configuration.getToolChain();
		/*
		 * Fallback to the most compatible compiler version when the selected one is not found
		 */
		IcxCompiler mostCompatible = null;
		for (IcxCompiler product : getAvailableCompilers(toolchain)) {
			if (!Utils.isBasedOnToolchainId(toolchain, product.getCompatibleToolchain())) {
				continue;
			}
			String compilerId = product.getMachineUniqueId();
			if (compilerId.equals(selectedId)) {
				mostCompatible = product;
				break;
			}
			mostCompatible = product; //last one is most compatible
		}
		// The result is null when no compiler passes the filters.
		return mostCompatible;
	}

	public static boolean IsCompilerAvailableForToolchain(IcxCompiler compiler) {
		// The compiler is judged by version alone; the toolchain plays no part here.
		if (compiler.getProductVersion().compareTo(Version.MIN_SUPPORTED) >= 0) {
			return true;
		}
		return false;
	}
}
