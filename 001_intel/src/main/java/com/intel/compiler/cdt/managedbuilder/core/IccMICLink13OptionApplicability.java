/*
 * Option applicability rule that shows an option, enables it and emits it on the command line
 * under one shared condition: the configuration's effective compiler supports MIC, as reported by
 * CompilerFeatureMapper. All three interface callbacks delegate to checkEnablement and ignore the
 * holder and option arguments.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.core.CompilerFeatureMapper;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;

public class IccMICLink13OptionApplicability implements IOptionApplicability {

	private boolean checkEnablement(IBuildObject configuration) {
		// Toolchains recognised by IsIntelOneAPIXmainCompiler return false at once, so the option
		// is hidden, disabled and left off the command line for them.
		if (IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration)){
			// Do not check enablement condition for oneAPI toolchains
			return false; 
		}

		IConfiguration cfg = null;
		
		// Resource-level build objects are resolved to their parent configuration; any other kind
		// of object leaves cfg null and yields false.
		if (configuration instanceof IConfiguration) {
			cfg = (IConfiguration) configuration;
		} else if (configuration instanceof IResourceConfiguration) {
			cfg = ((IResourceConfiguration) configuration).getParent();
		} else if (configuration instanceof IResourceInfo) {
			cfg = ((IResourceInfo) configuration).getParent();
		}
		
		if (cfg != null) {
			return CompilerFeatureMapper.IsMicSupported(IntelConfigurationUtils
					.getEffectiveIntelCompiler(cfg));
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration,
			IHoldsOptions holder, IOption option) {
		
		if (checkEnablement(configuration)) {
			return true;
		}
		
		return false;
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration,
			IHoldsOptions holder, IOption option) {
		
		if (checkEnablement(configuration)) {
			return true;
		}
		
		return false;
	}

	@Override
	public boolean isOptionEnabled(IBuildObject configuration,
			IHoldsOptions holder, IOption option) {
		if (checkEnablement(configuration)) {
			return true;
		}
		
		return false;
	}

}
