/*
 * Calls the converter's mapping functions and ConverterUtils with proxy CDT objects. It reads back
 * the value written by setOption to check what each conversion sets.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.junit.jupiter.api.Test;

/** The option value mappings GNU <-> Intel conversions rest on, and which options count as set. */
class ProjectConverterMappingTest {

	/**
	 * The mapping functions are inner classes, created as converter.new ..., so they need this
	 * instance.
	 */
	private final ProjectConverter converter = new ProjectConverter();

	/** A CDT object answering each named method with the mapped value; setOption keeps its value under "set". */
	private static <T> T fake(Class<T> type, Map<String, Object> answers) {
		// setOption stores its third argument under "set" in the same map, so the map given as
		// answers must be mutable; a Map.of map would throw on put.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals("setOption"))
				answers.put("set", a[2]);
			return answers.get(m.getName());
		}));
	}

	private static IOption option(String id, Object value, Object... more) {
		// A Boolean value makes a BOOLEAN option; anything else makes an ENUMERATED one with the
		// fixed command "-O".
		Map<String, Object> answers = new HashMap<>(Map.of("getId", id, "getEnumCommand", "-O", "getValueType",
				value instanceof Boolean ? IOption.BOOLEAN : IOption.ENUMERATED));
		// Put separately, since Map.of rejects null values.
		answers.put("getValue", value);
		// Extra arguments come in name/value pairs, e.g. "getOptionHolder", cpp.
		for (int i = 0; i < more.length; i += 2)
			answers.put((String) more[i], more[i + 1]);
		return fake(IOption.class, answers);
	}

	/** The value the function sets in the new configuration for the old option. */
	private static Object map(ProjectConverter.Function f, IOption old) {
		// Receives "set" when the function calls setOption on the fake configuration; if it never
		// does, the result is null.
		Map<String, Object> cfg = new HashMap<>();
		f.runFunction(old, option("new", ""), fake(IConfiguration.class, cfg), fake(ITool.class, new HashMap<>()));
		return cfg.get("set");
	}

	@Test
	void optimizationLevelsMapBothWays() {
		// The arrays run in parallel: index 2 pairs GNU "more" with Intel "speed".
		String[] gnu = { "none", "optimize", "more", "most" }, intel = { "none", "size", "speed", "speedHLO" };
		// The holder's id decides the GNU prefix returned: the cpp tool gives
		// gnu.cpp.compiler.optimization.level., the c tool gives gnu.c.optimization.level.
		ITool cpp = fake(ITool.class, Map.of("getId", "intel.cpp.compilestep.linux.x86_64.exe.dbg.7_11.1.0"));
		ITool c = fake(ITool.class, Map.of("getId", "intel.c.compilestep.linux.ia32.exe.rel.7_11.1.0"));
		for (int i = 0; i < gnu.length; i++) {
			assertEquals("general.opt." + intel[i], map(converter.new gnuOptimizationLevel(),
					option("gnu.cpp.compiler.exe.debug.option.optimization.level.1", "gnu.cpp.compiler.optimization.level." + gnu[i])));
			assertEquals("gnu.cpp.compiler.optimization.level." + gnu[i], map(converter.new intelOptimizationLevel(),
					option("intel.compilestep.general.optimization2.1", "general.opt." + intel[i], "getOptionHolder", cpp)));
			assertEquals("gnu.c.optimization.level." + gnu[i], map(converter.new intelOptimizationLevel(),
					option("intel.compilestep.general.optimization2.2", "general.opt." + intel[i], "getOptionHolder", c)));
		}
	}

	@Test
	void debugLevelBecomesTheIntelSwitchAndComesBackAsMaxOrNone() {
		// GNU level none turns into false for the boolean Intel debug option.
		assertEquals(false, map(converter.new gnuDebuggingLevel(),
				option("gnu.cpp.compiler.exe.release.option.debugging.level.1", "gnu.cpp.compiler.debugging.level.none")));
		assertEquals("gnu.cpp.compiler.debugging.level.max", map(converter.new intelDebuggingLevel(),
				option("intel.compilestep.general.debug.cpp.exe.rel_11.1.0.1", true, "getBooleanValue", true)));
		assertEquals("gnu.c.debugging.level.none", map(converter.new intelDebuggingLevel(),
				option("intel.compilestep.general.debug.c.exe.dbg_11.1.0.1", false, "getBooleanValue", false)));
	}

	/** The value an update to an 11.1 tool writes into its option newId for a flagged old option (booleans as T/F). */
	private static Object update(String oldId, String oldValue, String newId) {
		// Asserts first that the old id is flagged for the 11.1 tool, with the id as the failure
		// message.
		assertTrue(ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldId, "intel.c.compilestep.linux_11.1.0"), oldId);
		// Calls with no arguments, such as getId, return the tool id; a call whose first argument
		// is newId returns a fresh option; every other call returns null.
		ITool tool = (ITool) Proxy.newProxyInstance(ITool.class.getClassLoader(), new Class<?>[] { ITool.class },
				(p, m, a) -> a == null ? "intel.c.compilestep.linux_11.1.0" : a[0].equals(newId) ? option(newId, "") : null);
		Map<String, Object> cfg = new HashMap<>();
		// The old option comes in as an {id, value} pair.
		ConverterUtils.handleIntelUpdateOptionConversion(fake(IConfiguration.class, cfg), tool, new String[] { oldId, oldValue });
		return cfg.get("set");
	}

	@Test
	void intelUpdateCarriesFlaggedOptionsIntoTheirNewOptions() {
		// Worked cases: "T" becomes true for a boolean, intel.opt.tpp7 becomes
		// intel.opt.mtune_pentium4, and ansi "T" becomes ansi_conformance.2.
		assertEquals(true, update("intel.linkstep.sv.include", "T", "intel.linkstep.sc.include"));
		assertEquals("intel.opt.mtune_pentium4", update("intel.compilestep.optimization.forintelprocessor", "intel.opt.tpp7",
				"intel.compilestep.optimization.forintelprocessor2"));
		assertEquals("ansi_conformance.2", update("intel.compilestep.language.ansi", "T", "intel.compilestep.language.ansi_conformance"));
	}

	@Test
	void levelsCountAsSetOnlyAwayFromTheirConfigurationsDefault() {
		// In a debug configuration, level max is the default value, so it is not counted as set,
		// while level default is.
		assertFalse(ConverterUtils.isOptionModified(
				option("gnu.cpp.compiler.exe.debug.option.debugging.level.1", "gnu.cpp.compiler.debugging.level.max")));
		assertTrue(ConverterUtils.isOptionModified(
				option("gnu.cpp.compiler.exe.debug.option.debugging.level.1", "gnu.cpp.compiler.debugging.level.default")));
	}
}
