/*
 * Gates the phase choices of an optimization report option by compiler features. Ids ending in
 * ".openmp" need OpenMP support, and ids ending in ".offload" need either Gen or MIC support, as
 * CompilerFeatureMapper reports them for the effective Intel compiler. The build object is reduced
 * to its IConfiguration before the compiler is looked up. Other phases, a missing configuration or
 * a BuildException fall back to the ManagedOptionValueHandler default.
 */
package com.intel.compiler.cdt.managedbuilder.core.options.valuehandlers;

import com.intel.compiler.cdt.core.CompilerFeatureMapper;
import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.managedbuilder.core.IntelConfigurationUtils;
import com.intel.compiler.cdt.managedbuilder.core.IntelErrors;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;

public class OptReportPhaseValueHandler extends ManagedOptionValueHandler  implements IManagedOptionValueHandler {

	public OptReportPhaseValueHandler() {
		super();
	}
	@Override
	public boolean isEnumValueAppropriate(IBuildObject configuration,	IHoldsOptions holder, IOption option, String extraArgument, String enumValue)
	{
        IConfiguration cfg = null;
        // Resource configurations and resource infos resolve to their parent configuration. Any
        // other build object leaves cfg null and goes straight to the default.
        if (configuration instanceof IConfiguration) {
            cfg = (IConfiguration)configuration;
        } else if (configuration instanceof IResourceConfiguration) {
            cfg = ((IResourceConfiguration)configuration).getParent();
        } else if (configuration instanceof IResourceInfo) {
            cfg = ((IResourceInfo)configuration).getParent();
        }
        if (cfg != null) {
	        try {
	        	IntelCompiler compiler = IntelConfigurationUtils.getEffectiveIntelCompiler(cfg);
	            
	            String enumId = option.getEnumeratedId(enumValue);
	            if (enumId.endsWith(".openmp")) {
	                return CompilerFeatureMapper.IsOpenMPSupported(compiler); 
	            } else if (enumId.endsWith(".offload")) {
	                // enable for both
	                if ( CompilerFeatureMapper.IsGenSupported(compiler) ||
	                     CompilerFeatureMapper.IsMicSupported(compiler))
	                    return true;
	                // The offload phase is rejected only when the compiler supports neither Gen
	                // nor MIC; either one is enough to keep it.
	                return false;
	            }
	            
	        } catch (BuildException e) {
	            final int fileId = 0x7D5;
	            // The exception is logged as a debug warning and not rethrown, so the default
	            // check below decides.
	            IntelErrors.issueDebugWarning(-(fileId + 1), e);
	            // In case of error, fall back to the default handling.
	        }
        }
        return super.isEnumValueAppropriate(configuration, holder, option, extraArgument, enumValue);
	}

}
