package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.core.IIntelVersionComparator;
import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.core.IntelProductManager;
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

	// CnL products (also those managed by SDP: every product that is not a OneAPI product) are
	// compared among themselves, sort before OneAPI products, and OneAPI products use the OneAPI
	// comparator
	@Override
	public int compare(IntelProduct o1, IntelProduct o2) {
		if (!(o1 instanceof OneAPIProduct) && !(o2 instanceof OneAPIProduct))
			return cnlComparator.compare(o1, o2);
		else if (!(o1 instanceof OneAPIProduct))
			return -1;
		else if (!(o2 instanceof OneAPIProduct))
			return 1;
		return oneAPIComparator.compare((OneAPIProduct) o1, (OneAPIProduct) o2);
	}
}
