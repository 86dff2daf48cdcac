package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.core.IIntelVersionComparator;
import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.core.IntelProductManager;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.CnlLinuxCompiler;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.OneAPILinuxCompiler;
import com.intel.oneapi.core.infra.OneAPIProduct;
import com.intel.oneapi.core.infra.OneAPIProductManager;

import java.util.Comparator;

/**
 * Version comparator for OneAPI and CnL products
 * 
 */
public class ProductVersionComparator implements IIntelVersionComparator {

	private Comparator<IntelProduct> cnlComparator = null;
	private Comparator<OneAPIProduct> oneAPIComparator = null;

	public ProductVersionComparator() {
		cnlComparator = new IntelProductManager.ProductVersionComparator();
		oneAPIComparator = new OneAPIProductManager.ProductVersionComparator();
	}

	// CnL products are compared among themselves, sort before OneAPI
	// products, and OneAPI products use the OneAPI comparator
	@Override
	public int compare(IntelProduct o1, IntelProduct o2) {
		if ((o1 instanceof CnlLinuxCompiler) && (o2 instanceof CnlLinuxCompiler))
			return cnlComparator.compare(o1, o2);
		else if ((o1 instanceof CnlLinuxCompiler) && (o2 instanceof OneAPILinuxCompiler))
			return -1;
		else if ((o1 instanceof OneAPILinuxCompiler) && (o2 instanceof CnlLinuxCompiler))
			return 1;
		// Every other pair is cast to OneAPIProduct, so a product of any other kind throws
		// ClassCastException.
		return oneAPIComparator.compare((OneAPIProduct) o1, (OneAPIProduct) o2);
	}
}
