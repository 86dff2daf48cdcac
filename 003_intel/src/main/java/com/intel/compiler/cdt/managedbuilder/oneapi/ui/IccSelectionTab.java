/*
 * Specializes the shared compiler selection tab. Both the current choice and the list of choices
 * come from IccCompilerProvider, and the tab is bound to a fixed toolchain option id and base
 * toolchain id.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompilerProvider;
import com.intel.oneapi.core.product.CompilerProduct;
import com.intel.oneapi.core.ui.CompilerSelectionTab;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;

public class IccSelectionTab extends CompilerSelectionTab {

    @Override
    protected CompilerProduct getSelectedCompiler(IConfiguration config) {
        return IccCompilerProvider.getEffectiveIntelCompiler(config);
    }

    @Override
    protected Collection<CompilerProduct> getAvailableCompilers(IToolChain toolChain) {
        // The provider's compilers are copied into a new ArrayList, which gives the base class a
        // Collection typed as CompilerProduct.
        return new ArrayList<>(IccCompilerProvider.getAvailableCompilers(toolChain));
    }

    @Override
    protected String getCompilerOptName() {
        return "intel.option.toolchain.productId"; //$NON-NLS-1$
    }

    @Override
    protected String getCompilerBaseToolChain() {
        return "intel.toolchain.oneapi.base";
    }
}
