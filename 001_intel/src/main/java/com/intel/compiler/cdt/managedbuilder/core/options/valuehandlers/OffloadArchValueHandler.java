/*
 * Restricts the enumerated choices of an offload architecture option. The build object is first
 * reduced to its IConfiguration, then the effective Intel compiler is resolved and the choice id
 * is checked. Other ids, a missing configuration or a BuildException fall through to the
 * ManagedOptionValueHandler default.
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

/**
 * Accepts the ".mic" and ".micavx512" offload architecture choices only when the effective
 * compiler supports MIC; all other choices get the default check.
 */
public class OffloadArchValueHandler extends ManagedOptionValueHandler  implements IManagedOptionValueHandler {

	public OffloadArchValueHandler() {
		super();
	}
	@Override
	public boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument, String enumValue)
	{
        IConfiguration cfg = null;
        // Resource-level objects map to their parent configuration, so per-file settings are
        // judged against the same compiler as their configuration. Unknown kinds leave cfg null.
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

	            String enumValueId = option.getEnumeratedId(enumValue);
	            if (enumValueId.endsWith(".mic") || enumValueId.endsWith(".micavx512"))
	            {
	                // The feature test alone decides these two ids; the default check is not
	                // consulted for them.
	                return CompilerFeatureMapper.IsMicSupported(compiler);
	            }
	        } catch (BuildException e) {
	            final int fileId = 0x7D5;
	            IntelErrors.issueDebugWarning(-(fileId + 1), e);
	            // In case of error, fall back to the default handling.
	        }
        }
        // Reached for non-MIC ids, when no configuration could be found, or after a BuildException
        // has been logged.
        return super.isEnumValueAppropriate(configuration, holder, option, extraArgument, enumValue);
	}

}
