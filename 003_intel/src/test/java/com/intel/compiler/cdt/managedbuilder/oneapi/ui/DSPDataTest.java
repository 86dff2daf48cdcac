package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DSPDataTest {

	/** The .env text: each key, its value indented one space, a blank line; file order kept, the file name left out. */
	@Test
	void writesKeysInTheirOrderWithIndentedValues() {
		DSPData data = new DSPData("/x/a.env");
		data.addEntry("*sysroot:", "/opt/s");
		// A value holding a backslash line break is written as given; its second line is not
		// indented.
		data.addEntry("*mine:", "a \\\nb");
		data.addEntry("*gone:", "g");
		// Replacing keeps the key in its first place, and a removed key leaves no lines behind.
		data.replaceEntry("*sysroot:", "/opt/t");
		data.removeEntry("*gone:");
		assertEquals("*sysroot:\n /opt/t\n\n*mine:\n a \\\nb\n\n", data.printAll());
	}

	/** The table: the eleven fixed rows, then the file's other keys in their order. */
	@Test
	void tableShowsTheFixedRowsThenTheOtherKeys() {
		DSPData data = new DSPData("/x/a.env");
		data.addEntry("*mine:", "m");
		data.addEntry("*sysroot:", "/s");
		data.addEntry("*zz:", "z");
		List<String> rows = new DSPTableEntryList(data, null).getEntries().stream()
				.map(e -> e.getVariable() + "=" + e.getValue()).collect(Collectors.toList());
		// Eleven fixed rows plus mine and zz. sysroot is a fixed row, so it is not listed again.
		assertEquals(13, rows.size());
		// Fixed rows missing from the file show a null value.
		assertEquals(List.of("*platform:=null", "*sdk_toolchain:=null", "*sysroot:=/s"), rows.subList(0, 3));
		assertEquals(List.of("*link_default_libs:=null", "*mine:=m", "*zz:=z"), rows.subList(10, 13));
	}
}
