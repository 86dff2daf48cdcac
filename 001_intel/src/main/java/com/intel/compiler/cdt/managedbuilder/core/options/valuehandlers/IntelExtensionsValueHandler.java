/*
 * Filters the choices of an enumerated option in CDT managed build by the compiler's platform. The
 * build object is first reduced to its IConfiguration, then the effective Intel compiler is looked
 * up, and only after that is the enumerated id of the choice examined. If no configuration is
 * found or a BuildException is raised, the decision passes to the ManagedOptionValueHandler
 * default.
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
 * This option value handler only accepts the SSE2 choices when the
 * compiler targets the x86 platform; all other choices are accepted.
 */
public class IntelExtensionsValueHandler extends ManagedOptionValueHandler implements IManagedOptionValueHandler {
	@Override
	public boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument, String enumValue) {
        // Resource configurations and resource infos map to their parent configuration. Any other
        // build object leaves cfg null and goes straight to the default check.
        IConfiguration cfg = null;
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
                // Ids with neither suffix return true at once, so the platform test decides only
                // the SSE2 entries.
                if (!enumId.endsWith(".sse2") && !enumId.endsWith(".reqsse2")) {
                    return true;
                }
                // SSE2 choices have been considered based on the architecture:
                return CompilerFeatureMapper.IsPlatformX86(compiler);
            } catch (BuildException e) {
                final int fileId = 2000;
                // The warning code is the negated file id plus one, which is -2001 here. The
                // exception is not rethrown, so the default check below still runs.
                IntelErrors.issueDebugWarning(-(fileId + 1), e);
            }
        }
        // Default case for the enumeration value to be accepted:
        return super.isEnumValueAppropriate(configuration, holder, option, extraArgument, enumValue);		
    }
}
