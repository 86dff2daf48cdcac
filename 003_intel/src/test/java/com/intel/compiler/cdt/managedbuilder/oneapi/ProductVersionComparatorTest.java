package com.intel.compiler.cdt.managedbuilder.oneapi;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.OneAPILinuxCompiler;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProductVersionComparatorTest {

	/** The provider's SDP compilers are CnL compilers: they sort before the oneAPI ones. */
	@Test
	void sortsSdpCompilersBeforeOneApiOnes() {
		IntelProduct sdp = new SDPMutableCompiler();
		List<IntelProduct> products = new ArrayList<>(List.of(new OneAPILinuxCompiler(), sdp));
		products.sort(new ProductVersionComparator());
		assertSame(sdp, products.get(0));
	}
}
