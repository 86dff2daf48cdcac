/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IOptionApplicability {
	boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option);
	boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option);
	boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option);
}
