/*
 * Orders IntelProduct objects by casting both to OneAPIProduct and delegating to
 * OneAPIProductManager.ProductVersionComparator.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.core.IIntelVersionComparator;
import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.oneapi.core.infra.OneAPIProduct;
import com.intel.oneapi.core.infra.OneAPIProductManager;

import java.util.Comparator;

/**
 * The utility class defines the order of IntelProduct objects 
 * according to oneAPI presentation
 */
public class ProductVersionComparator implements IIntelVersionComparator {

	private Comparator<OneAPIProduct> oneAPIComparator = null;
	
	public ProductVersionComparator() {
		oneAPIComparator = new OneAPIProductManager.ProductVersionComparator();
	}
	
	@Override
	public int compare(IntelProduct o1, IntelProduct o2) {
		// Arguments that are not OneAPIProduct instances cause a ClassCastException.
		return oneAPIComparator.compare((OneAPIProduct) o1, (OneAPIProduct) o2);
	}
}
