/*
 * Drives the profile-directory and optimization-report applicability classes with JDK proxies that
 * stand in for CDT objects. These proxies answer by method name only.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.junit.jupiter.api.Test;

class IccProfDirOptionApplicabilityTest {

	/** A CDT object answering each named method with the mapped value, or throwing it if it is an exception. */
	private static <T> T fake(Class<T> type, Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			// A mapped exception is thrown instead of returned, so getSelectedEnum can fail on
			// cue.
			if (answers.get(m.getName()) instanceof Exception e)
				throw e;
			return answers.get(m.getName());
		}));
	}

	/** Whether the profile directory goes on the command line of a compile step derived from the given tool. */
	private static boolean profDir(String superClassId, String pgo, String pgo2) {
		// Both pgo options are present; which of them counts depends on the version suffix of the
		// tool's super class.
		IOption[] options = { fake(IOption.class, Map.of("getId", "intel.compilestep.optimization.pgo", "getSelectedEnum", pgo)),
				fake(IOption.class, Map.of("getId", "intel.compilestep.optimization.pgo2", "getSelectedEnum", pgo2)) };
		// For example, a 10.1.0 super class with pgo.genprof gives true, while pgo.none with pgo2
		// genprof gives false; 11.1.0 follows pgo2 instead.
		ITool compile = fake(ITool.class, Map.of("getId", "intel.c.compilestep.p", "getOptions", options, "getSuperClass",
				fake(ITool.class, Map.of("getId", superClassId))));
		IConfiguration cfg = fake(IConfiguration.class, Map.of("getFilteredTools", new ITool[] { compile }));
		// The compile step is passed as its own option holder, and the option argument is null.
		return new IccProfDirOptionApplicability().isOptionUsedInCommandLine(cfg, compile, null);
	}

	@Test
	void followsThePgoOptionOfTheToolsVersion() {
		assertTrue(profDir("intel.c.compilestep.linux.exe.dbg_10.1.0", "pgo.genprof", "pgo.none"));
		assertFalse(profDir("intel.c.compilestep.linux.exe.dbg_10.1.0", "pgo.none", "pgo.genprof"));
		assertTrue(profDir("intel.c.compilestep.linux.exe.dbg_11.1.0", "pgo.none", "pgo.useprof"));
		assertFalse(profDir("intel.c.compilestep.linux.exe.dbg_11.1.0", "pgo.genprof", "pgo.none"));
	}

	@Test
	void aCompileStepAfterAnotherToolIsCheckedOnce() {
		// This compile step has no options; its super class id carries the 11.1.0 suffix.
		ITool compile = fake(ITool.class, Map.of("getId", "intel.c.compilestep.p", "getSuperClass",
				fake(ITool.class, Map.of("getId", "intel.c.compilestep.linux.exe.dbg_11.1.0"))));
		// A link step comes first, so the lookup must move past a tool that is not a compile step;
		// the five-second preemptive timeout turns an endless search into a failure instead of a
		// hang.
		IConfiguration cfg = fake(IConfiguration.class,
				Map.of("getFilteredTools", new ITool[] { fake(ITool.class, Map.of("getId", "intel.c.linkstep.p")), compile }));
		// A separate holder carries pgo2 set to pgo.none, so the expected answer is false.
		ITool holder = fake(ITool.class, Map.of("getOptions", new IOption[] {
				fake(IOption.class, Map.of("getId", "intel.compilestep.optimization.pgo2", "getSelectedEnum", "pgo.none")) }));
		assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> new IccProfDirOptionApplicability().isOptionUsedInCommandLine(cfg, holder, null)));
	}

	@Test
	void anUnreadableReportOrPgoOptionCountsAsUnset() {
		BuildException unreadable = new BuildException("unreadable");
		ITool holder = fake(ITool.class, Map.of("getOptions", new IOption[] {
				fake(IOption.class, Map.of("getId", "intel.compilestep.diagnostics.optreport", "getSelectedEnum", unreadable)),
				fake(IOption.class, Map.of("getId", "intel.compilestep.optimization.pgo2", "getSelectedEnum", unreadable)) }));
		// Only the profile-directory check gets a configuration; the two report checks receive
		// null.
		IConfiguration cfg = fake(IConfiguration.class, Map.of("getFilteredTools", new ITool[] { fake(ITool.class,
				Map.of("getId", "intel.c.compilestep.p", "getSuperClass", fake(ITool.class, Map.of("getId", "intel.c.compilestep.linux_11.1.0")))) }));
		// Each of the three checks treats a getSelectedEnum that throws as an unset option and
		// answers false.
		assertFalse(new IccOptReportPhaseOptionApplicability().isOptionEnabled(null, holder, null));
		assertFalse(new IccOptReportRoutineOptionApplicability().isOptionEnabled(null, holder, null));
		assertFalse(new IccProfDirOptionApplicability().isOptionEnabled(cfg, holder, null));
	}
}
