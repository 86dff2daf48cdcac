/*
 * Provides the managed build's scanner info collector, which takes all of its collecting behaviour
 * from the per-project collector unchanged.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector3;
import org.eclipse.cdt.make.internal.core.scannerconfig2.PerProjectSICollector;
import org.eclipse.cdt.managedbuilder.scannerconfig.IManagedScannerInfoCollector;

/**
 * Declaring both collector interfaces lets this class be used wherever either one is expected.
 */
public class DefaultICCScannerInfoCollector extends PerProjectSICollector
		implements IScannerInfoCollector3, IManagedScannerInfoCollector {
	/**
	 * Managed build default scanner info collector.
	 */
	public DefaultICCScannerInfoCollector() 
	{
		super();
	}
}
