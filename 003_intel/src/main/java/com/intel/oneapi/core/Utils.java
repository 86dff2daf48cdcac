package com.intel.oneapi.core;

import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;
import com.intel.oneapi.core.infra.Version;
import com.intel.oneapi.core.product.IntelProduct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;

public final class Utils {
	/**
	 * Oldest first, by product version and then by visible version, so the newest product is
	 * last.
	 */
	public static final Comparator<IntelProduct> INTEL_PRODUCT_COMPARATOR = Comparator
			.comparing(IntelProduct::getProductVersion)
			.thenComparing(product -> new Version(product.getVersion()));

	private Utils() {
	}

	public static boolean isEmptyText(String text) {
		return text == null || text.isEmpty();
	}

	/**
	 * Releases before 2024 use the v1 layout (<version>/linux/bin), later ones the v2 layout
	 * (<version>/bin). A value that is no number gives false.
	 */
	public static boolean isV1LayoutProductVersion(String majorVersion) {
		try {
			// "2023" gives true, "2024" gives false.
			return Integer.parseInt(majorVersion) < 2024;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Standard output lines of the command; empty when it cannot be run.
	 */
	public static List<String> getCmdOutputLines(String command, String[] args) {
		List<String> lines = new ArrayList<String>();
		List<String> commandLine = new ArrayList<String>();
		commandLine.add(command);
		commandLine.addAll(Arrays.asList(args));
		try {
			// Standard error is discarded, so a command writing much to it cannot block on a full
			// pipe.
			Process process = new ProcessBuilder(commandLine).redirectError(ProcessBuilder.Redirect.DISCARD).start();
			// Reads in the platform default charset.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				// Output is read to the end before waitFor, so the process never stalls on a full
				// output pipe.
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			}
			// The exit status is ignored; a failing command still returns its output.
			process.waitFor();
		} catch (IOException | InterruptedException e) {
			// a missing command gives what was read so far
		}
		return lines;
	}

	/**
	 * Text of the file, or "" when it cannot be read.
	 */
	public static String getFileContent(String path) {
		try {
			// Decoded as UTF-8 whatever the platform charset.
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public static boolean isBasedOnToolchainId(IToolChain toolchain, String id) {
		return IntelToolchainUtils.isBasedOnToolchainId(toolchain, id);
	}

	/**
	 * Machine-unique id of the compiler chosen for the configuration, kept in the tool chain
	 * option with the given id; null when unset.
	 */
	public static String getCurrentIntelCompilerId(IConfiguration configuration, String optionId) {
		IOption option = configuration.getToolChain().getOptionBySuperClassId(optionId);
		// The cast assumes a string option; a missing option gives null.
		return option == null ? null : (String) option.getValue();
	}

	/**
	 * Stores the id in the tool chain option; null clears the choice.
	 */
	public static void setCurrentIntelCompilerId(IConfiguration configuration, String optionId, String id) {
		IToolChain toolChain = configuration.getToolChain();
		IOption option = toolChain.getOptionBySuperClassId(optionId);
		// Without the option nothing is stored and no error is reported.
		if (option != null) {
			try {
				// Set through the configuration rather than on the option itself.
				configuration.setOption(toolChain, option, id);
			} catch (BuildException e) {
				// the choice stays as it was
			}
		}
	}
}
