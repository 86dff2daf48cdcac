/*
 * Checks that the link-step calculators copy into the linker's option the selected value of the
 * one compile option they mirror, using proxy fakes of the build objects.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.junit.jupiter.api.Test;

class LinkMirrorApplicabilityTest {

	/** A CDT object answering each named method with the mapped value; setOption keeps its value in set[0]. */
	private static <T> T fake(Class<T> type, Map<String, Object> answers, Object[] set) {
		// Any call returns the map entry for the method's name, so unmapped methods answer null;
		// for setOption the third argument, the new value, is also recorded.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals("setOption"))
				set[0] = a[2];
			return answers.get(m.getName());
		}));
	}

	private static IOption option(String id, String selected) {
		return fake(IOption.class, Map.of("getId", id, "getSelectedEnum", selected), null);
	}

	/** The value the calculator copies into the link option from the compiler tool's options. */
	private static Object mirror(IOptionApplicability calc, IOption... compilerOptions) {
		Object[] set = new Object[1];
		// The configuration lists both tools, and only the compiler tool has options from which
		// the mirrored value can be read.
		ITool linker = fake(ITool.class, Map.of("getId", "intel.tool.cpp.linker"), null);
		ITool compiler = fake(ITool.class, Map.of("getId", "intel.tool.cpp.compiler", "getOptions", compilerOptions), null);
		IConfiguration cfg = fake(IConfiguration.class, Map.of("getFilteredTools", new ITool[] { linker, compiler }), set);
		// The calculator must report the option as used and store the mirrored value through
		// setOption during this call; set[0] stays null otherwise.
		assertTrue(calc.isOptionUsedInCommandLine(cfg, linker, option("intel.linkstep.mirror", "")));
		return set[0];
	}

	@Test
	void copiesOnlyTheCompileOptionItMirrors() {
		// Two compile options are offered each time, so the expected value shows which id is
		// mirrored; here the selection gcc_compatibility.incl.cxxlib becomes
		// gcc_compatibility.libs.cxxlib.
		assertEquals("gcc_compatibility.libs.cxxlib", mirror(new IccGccCompatibilityOptionApplicability(),
				option("intel.compilestep.preprocessor.gcc_compatibility3", "gcc_compatibility3.incl.gccsys"),
				option("intel.compilestep.preprocessor.gcc_compatibility.1", "gcc_compatibility.incl.cxxlib")));
		// For OpenMP, the selection of the option without the .icx suffix is copied unchanged.
		assertEquals("intel.opt.openmp.stubs", mirror(new IccOpenMPOptionApplicability(),
				option("intel.compilestep.data.OpenMP.icx", "intel.opt.openmp.icx.qopenmp"),
				option("intel.compilestep.data.OpenMP", "intel.opt.openmp.stubs")));
	}
}
