/*
 * Checks that versions order by major, then minor as numbers, so 24.2 sorts before 24.10, and that
 * named constants match their text.
 */
package com.intel.compiler.cdt.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionTest {

	@Test
	void ordersByMajorThenMinor() {
		assertTrue(new Version("23.1").compareTo(new Version("24.0")) < 0);
		assertTrue(new Version("24.2").compareTo(new Version("24.10")) < 0);
		assertEquals(0, new Version("22.0").compareTo(Version.v22_0));
		assertEquals("19.2", Version.SupportedICC.toString());
	}
}
