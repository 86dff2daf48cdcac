/*
 * Hides the ".gfx" choices of an OpenMP offload target option unless
 * CompilerFeatureMapper.IsGenSupported holds for the effective Intel compiler. The build object is
 * reduced to its IConfiguration, the compiler is resolved from it, and the enumerated id of the
 * choice is checked. Any other id, a build object that yields no configuration, or a
 * BuildException leads to the ManagedOptionValueHandler default.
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

public class OpenMPOffloadTargetValueHandler extends ManagedOptionValueHandler  implements IManagedOptionValueHandler {

	public OpenMPOffloadTargetValueHandler() {
		super();
	}
	@Override
	public boolean isEnumValueAppropriate(IBuildObject configuration,	IHoldsOptions holder, IOption option, String extraArgument, String enumValue)
	{
		// check gen
        IConfiguration cfg = null;
        // IResourceConfiguration and IResourceInfo are both replaced by their parent
        // configuration; other build object types leave cfg null.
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
	            
	            if (enumValueId.endsWith(".gfx"))
	            {
	                // Only ids ending in ".gfx" are decided here, and the match is case-sensitive,
	                // as String.endsWith is.
	                return CompilerFeatureMapper.IsGenSupported(compiler);
	            }
	            
	        } catch (BuildException e) {
	            final int fileId = 0x7DA;
	            // The failure is reported as a debug warning with code -(fileId + 1) and is not
	            // rethrown, so the option still gets an answer.
	            IntelErrors.issueDebugWarning(-(fileId + 1), e);
	            // In case of error, fall back to the default handling.
	        }
        }
        return super.isEnumValueAppropriate(configuration, holder, option, extraArgument, enumValue);
	}
}
