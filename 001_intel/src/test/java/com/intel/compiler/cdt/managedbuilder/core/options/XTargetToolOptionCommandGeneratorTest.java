/*
 * Checks the command for options that pass arguments to a SYCL target tool; the fake option
 * answers its base id and otherwise the entry list.
 */
package com.intel.compiler.cdt.managedbuilder.core.options;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.cdt.managedbuilder.core.IOption;
import org.junit.jupiter.api.Test;

class XTargetToolOptionCommandGeneratorTest {

	private static String command(String baseId, String... entries) {
		IOption option = (IOption) Proxy.newProxyInstance(IOption.class.getClassLoader(), new Class<?>[] { IOption.class },
				(p, m, a) -> m.getName().equals("getBaseId") ? baseId : entries);
		return new XTargetToolOptionCommandGenerator().generateCommand(option, null);
	}

	@Test
	void joinsTargetsAndQuotesTheirArguments() {
		// The trimmed first entry joins with '=', empty entries drop, and later entries are quoted
		// once.
		assertEquals("-Xsycl-target-linker=spir64_fpga -Xsycl-target-linker \"-a b\" -Xsycl-target-linker \"-c d\"",
				command("intel.linkstep.dpcpp.xsycltargetlinker", " spir64_fpga", "", "-a b", "\"-c d\""));
		// An unrecognised base id gives no command.
		assertEquals("", command("intel.linkstep.other", "spir64"));
	}
}
