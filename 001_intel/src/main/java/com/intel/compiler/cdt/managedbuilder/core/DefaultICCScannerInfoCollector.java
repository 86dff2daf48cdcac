/*
 * Uses the per-project scanner info collector unchanged, under the managed-build collector
 * interfaces. The constructor only calls the superclass.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector3;
import org.eclipse.cdt.make.internal.core.scannerconfig2.PerProjectSICollector;
import org.eclipse.cdt.managedbuilder.scannerconfig.IManagedScannerInfoCollector;

public class DefaultICCScannerInfoCollector extends PerProjectSICollector
		implements
			IScannerInfoCollector3,
			IManagedScannerInfoCollector
{
	public DefaultICCScannerInfoCollector()
	{
		super();
	}

}
