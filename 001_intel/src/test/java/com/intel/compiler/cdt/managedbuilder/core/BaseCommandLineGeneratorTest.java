/*
 * Checks that generating a command line rewrites listed old flags to their -q forms in the
 * caller's own array, and leaves other flags and the words of values as they are.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BaseCommandLineGeneratorTest {

	@Test
	void rewritesListedFlagsInPlaceAndLeavesOthers() {
		String[] flags = { "-openmp", "-opt-report-phase=vec", "-qopenmp", "-fopenmp", "-O2", "-openmp-stubs -openmp-simd" };
		String line = new BaseCommandLineGenerator().generateCommandLineInfo(null, "icpc", flags, "-o", "", "a.o",
				new String[] { "a.cpp" }, null).getCommandLine();
		// Each word inside one entry is rewritten on its own, as the last entry shows; flags
		// already in -q or -f form stay.
		assertArrayEquals(new String[] { "-qopenmp", "-qopt-report-phase=vec", "-qopenmp", "-fopenmp", "-O2",
				"-qopenmp-stubs -qopenmp-simd" }, flags);
		// Command, flags, output flag with output and inputs are joined by single spaces.
		assertEquals("icpc -qopenmp -qopt-report-phase=vec -qopenmp -fopenmp -O2 -qopenmp-stubs -qopenmp-simd -o a.o a.cpp", line);
	}

	@Test
	void keepsTheWordsOfAValue() {
		// The double space inside the quoted part survives the rewrite.
		String[] flags = { "-offload-option,mic,ld,-L/x -lfoo", "-offload-option,mic,compiler,\"-O2  -g\"" };
		new BaseCommandLineGenerator().generateCommandLineInfo(null, "icpc", flags, "", "", "p", new String[0], null);
		assertArrayEquals(new String[] { "-qoffload-option,mic,ld,-L/x -lfoo", "-qoffload-option,mic,compiler,\"-O2  -g\"" },
				flags);
	}
}
