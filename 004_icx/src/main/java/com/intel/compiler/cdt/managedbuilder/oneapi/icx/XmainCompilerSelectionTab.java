/*
 * Shows the compiler selection tab only for configurations that pass both the Intel and Intel
 * Xmain checks.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.managedbuilder.core.ui.preferences.CompilerSelectionTab;

public class XmainCompilerSelectionTab extends CompilerSelectionTab{
	public boolean canBeVisible() {
		if(this.isIntelConfiguration() && this.isIntelXmainConfiguration()) {
			return true;
		}
		return false;	
	}
}
