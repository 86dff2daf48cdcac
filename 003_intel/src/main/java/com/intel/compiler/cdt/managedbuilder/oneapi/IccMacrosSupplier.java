/*
 * Adds three macros (compiler version, target architecture list and compiler bin path) to the
 * names the shared compiler macro supplier already offers, and resolves their values per
 * configuration. The inherited name set is extended, a requested name is matched and turned into a
 * text-list macro, and the base class is given the configuration's compiler and a feature mapper
 * class.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.managedbuilder.core.CppCompilerFeatureMapper;
import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompilerProvider;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.product.CompilerMacrosSupplier;
import com.intel.oneapi.core.product.CompilerProduct;
import com.intel.oneapi.core.product.IntelProductFeatureMapper;

import java.util.HashSet;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;

public class IccMacrosSupplier extends CompilerMacrosSupplier {

    private static final String ICC_VERSION = "IccVersion";
    private static final String ICC_TARGETARCHLIST  = "IccTargetArchList"; // list of target architectures
    private static final String ICC_PATH = "IccPath";

    @Override
    protected HashSet<String> getMacrosFromSupplier() {
        // Starts from the inherited set and adds to it, so the base class's macro names stay
        // available.
        HashSet<String> macros = super.getMacrosFromSupplier();
        macros.add(ICC_VERSION);
        macros.add(ICC_TARGETARCHLIST);
        macros.add(ICC_PATH);
        return macros;
    }

    @Override
    protected Class<? extends IntelProductFeatureMapper> getFeatureMapper() {
        return CppCompilerFeatureMapper.class;
    }

    @Override
    protected IBuildMacro getMacroFromSupplier(String name, IConfiguration config, IBuildMacroProvider provider) {
        String value = null;
        // Names match ignoring case, so a request for "iccversion" finds this branch, and the
        // macro keeps the name as it was requested.
        if( ICC_VERSION.equalsIgnoreCase(name)) {
            IccCompiler compilerInfo = IccCompilerProvider.getEffectiveIntelCompiler(config);
            // Without a resolved compiler the value stays null, and no version macro comes back.
            if (compilerInfo != null)
                value = compilerInfo.getVersion().toString();
        } else if( ICC_TARGETARCHLIST.equalsIgnoreCase(name)) {
            // This is a fixed single entry that does not depend on the configuration.
            value = "x86_64";
        } else if( ICC_PATH.equalsIgnoreCase(name)) {
            IccCompiler compilerInfo = IccCompilerProvider.getEffectiveIntelCompiler(config);
            // When no compiler is found or it reports no bin directories, value stays null and no
            // macro is produced. Otherwise only the first directory is used.
            if( compilerInfo != null && compilerInfo.getBinDirectories().length != 0 )
                value = compilerInfo.getBinDirectories()[0];
        }
        // Values that Utils.isEmptyText reports as empty give no macro; otherwise the value is
        // wrapped as a text list.
        return Utils.isEmptyText(value) ? null :new BuildMacro(name, value, IBuildMacro.VALUE_TEXT_LIST);
    }

    @Override
    protected CompilerProduct getEffectiveCompiler(IConfiguration config) {
        return IccCompilerProvider.getEffectiveIntelCompiler(config);
    }
}
