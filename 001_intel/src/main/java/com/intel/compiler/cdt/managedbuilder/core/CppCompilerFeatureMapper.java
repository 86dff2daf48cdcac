/*
 * Provides static predicates that decide compiler features from the product's concrete class or
 * its version. The constructor is protected, and all members are static.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompiler;
import com.intel.oneapi.core.product.IntelProduct;
import com.intel.oneapi.core.product.IntelProductFeatureMapper;
import com.intel.oneapi.core.product.Version;

public class CppCompilerFeatureMapper extends IntelProductFeatureMapper
{
	protected CppCompilerFeatureMapper()
	{
	}

	public static boolean IsIcxCompiler(IntelProduct product)
	{
		return product instanceof IcxCompiler;
	}

	public static boolean IsPointerCheckerSupported(IntelProduct product)
	{
		/* Icx compiler does not have Pointer Checker support */
		return product instanceof IccCompiler;
	}

	// compares the product version with 19.2
	public static int Is192(IntelProduct product)
	{
		// Returns the int result of compareTo rather than a boolean, so callers must test its
		// sign.
		return product.getProductVersion().compareTo(Version.V19_2);
	}

	/**
	 * Like IsIcxCompiler, this is true exactly for IcxCompiler products.
	 */
	public static boolean IsQPerfLibEnabled(IntelProduct product)
	{
		return product instanceof IcxCompiler;
	}
}
