package com.intel.oneapi.core.locators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComponentRecordTest {

	/** Records of one location are one record, in a hash set as in LocatorManager's list. */
	@Test
	void recordsOfOneLocationAreOne() {
		assertEquals(1, new HashSet<>(List.of(new ComponentRecord("intel-oneapi-compiler-dpcpp-cpp-2024.0", "/opt/c"),
				new ComponentRecord("intel-oneapi-compiler-dpcpp-cpp-runtime-2024.0", "/opt/c"))).size());
	}
}
