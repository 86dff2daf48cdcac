/*
 * Single-instance enum that gathers installed compilers from the icc and icx providers and chooses
 * one for a build configuration. getAvailableCompilers keeps the compilers whose compatible
 * toolchain matches and that their own provider reports as usable. getEffectiveIntelCompiler reads
 * the product ids stored in the configuration and prefers the compiler with a matching unique id.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompilerProvider;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompilerProvider;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.product.CompilerProduct;

import java.util.Collection;
import java.util.LinkedList;
import java.util.stream.Collectors;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;

public enum CppCompilerProvider
{
	INSTANCE;

	public Collection<CompilerProduct> getInstalledCompilers()
	{
		Collection<CompilerProduct> cppCompilers = new LinkedList<>();
		// The icc compilers come first, then the icx compilers, and this order decides the
		// fallback in getEffectiveIntelCompiler.
		cppCompilers.addAll(IccCompilerProvider.INSTANCE.getInstalledCompilers());
		cppCompilers.addAll(IcxCompilerProvider.INSTANCE.getInstalledCompilers());
		return cppCompilers;
	}

	public static Collection<CompilerProduct> getAvailableCompilers(IToolChain toolchain) {
		Collection<CompilerProduct> compilers = INSTANCE.getInstalledCompilers();
		// The installed compilers are fetched again on each call and filtered into a new list.
		return  compilers.stream()
				.filter(compiler -> Utils.isBasedOnToolchainId(toolchain, compiler.getCompatibleToolchain()) &&
						    IsCompilerAvailableForToolchain(compiler))
				.collect(Collectors.toList());
	}

	// returns compiler, that corresponds to toolchain id and product id
	public static CompilerProduct getEffectiveIntelCompiler(IConfiguration configuration) {
		String icxCompilerId = Utils.getCurrentIntelCompilerId(configuration,
				 "intel.option.toolchain.productId.icx");
		String iccCompilerId = Utils.getCurrentIntelCompilerId(configuration,
				"intel.option.toolchain.productId");

		IToolChain toolchain = configuration.getToolChain();

		CompilerProduct mostCompatible = null;
		for(CompilerProduct product : getAvailableCompilers(toolchain)) {
			if (Utils.isBasedOnToolchainId(toolchain, product.getCompatibleToolchain())) {
				String uniqueId = product.getMachineUniqueId();
				// An exact match on either stored product id returns at once.
				if(uniqueId.equals(icxCompilerId) || uniqueId.equals(iccCompilerId)) {
					return product;
				} else {
					// With no id match, the last compatible product in list order wins. That is an
					// icx compiler if any passed the filter, otherwise the last icc compiler.
					mostCompatible = product;
				}
			}
		}
		// Null when no compiler is available for the toolchain.
		return mostCompatible;
	}

	public static boolean IsCompilerAvailableForToolchain(CompilerProduct compiler) {
		if (compiler instanceof IccCompiler) {
			return IccCompilerProvider.IsCompilerAvailableForToolchain((IccCompiler) compiler);
		} else if (compiler instanceof IcxCompiler) {
			return IcxCompilerProvider.IsCompilerAvailableForToolchain((IcxCompiler) compiler);
		}
		// Any product that is neither icc nor icx is treated as unavailable.
		return false;
	}
}
