package com.intel.oneapi.core.infra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class OneAPIProductManagerTest {

	/** The order of the compiler lists (newest last, the fallback choice) is by number, not by text. */
	@Test
	void ordersVisibleVersionsByNumber() {
		// As plain text 2021.10.0 would sort before 2021.9.0. A -beta suffix still sorts after
		// 2024.0.0.
		List<String> sorted = Stream.of("2024.1.0-beta", "2021.10.0", "2024.0.0", "2021.9.0").map(v -> new OneAPIProduct() {
			@Override
			public String getVersion() {
				return v;
			}

			@Override
			public String[] getExecutables() {
				// The comparator does not read executables, so null is enough here.
				return null;
			}
		}).sorted(new OneAPIProductManager.ProductVersionComparator()).map(OneAPIProduct::getVersion)
				.collect(Collectors.toList());
		assertEquals(List.of("2021.9.0", "2021.10.0", "2024.0.0", "2024.1.0-beta"), sorted);
	}
}
