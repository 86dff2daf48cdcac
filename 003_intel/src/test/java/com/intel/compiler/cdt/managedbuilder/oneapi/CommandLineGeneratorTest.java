package com.intel.compiler.cdt.managedbuilder.oneapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.junit.jupiter.api.Test;

class CommandLineGeneratorTest {

	/** An object of that type answering each named method with its value in the map, every other one with null. */
	private static <T> T object(Class<T> type, Map<String, Object> answers) {
		// Each call is answered by method name alone, so overloads share one answer. Unmapped
		// methods return null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> answers.get(method.getName())));
	}

	private static IOption option(int type, Object value) {
		// An option without a value answers only its type and a command, so the generator must
		// skip it rather than emit -p=.
		return object(IOption.class, value == null ? Map.of("getValueType", type, "getCommand", "-p=")
				: Map.of("getValueType", type, "getValue", value, "getCommand", "-on", "getCommandFalse", "-off"));
	}

	/** A boolean tool-chain option adds its command, or its false command; an option with no value adds nothing. */
	@Test
	void addsBooleanToolChainOptionsAndSkipsUnsetOnes() {
		IToolChain toolChain = object(IToolChain.class, Map.of("getOptions", new IOption[] {
				option(IOption.BOOLEAN, true), option(IOption.STRING, null), option(IOption.BOOLEAN, false) }));
		ITool tool = object(ITool.class, Map.of("getParent", toolChain, "getId", "intel.tool.cpp.compiler.oneapi.base"));
		// Expected order: command, flags, the option commands in tool-chain order, the output flag
		// with the empty prefix, then the inputs.
		assertEquals("icpc -c -on -off -o a.o a.cpp", new CommandLineGenerator().generateCommandLineInfo(tool, "icpc",
				new String[] { "-c" }, "-o", "", "a.o", new String[] { "a.cpp" }, null).getCommandLine());
	}
}
