package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

/**
 * For the tool chain option that keeps the chosen compiler's machine-unique id (set by the compiler
 * selection tab): no flag, so it is never enabled, and the CommandLineGenerators leave it off every
 * tool's command line.
 */
public class ProductIdOptionApplicability implements IOptionApplicability
{
	/**
	 * False for every configuration and holder, so the stored id never reaches any tool's command
	 * line.
	 */
	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return false;
	}

	/**
	 * Hidden as well as disabled, so the option pages never show or edit the stored id.
	 */
	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return false;
	}

	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
	{
		return false;
	}
}
