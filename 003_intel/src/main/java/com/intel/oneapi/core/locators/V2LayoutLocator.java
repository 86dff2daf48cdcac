/*
 * Scans the same config-listed roots as its parent but keeps only version folders whose leading
 * number is not v1 layout. Each folder's version is read by running the binary mapped from the
 * component's command with --version. The number is then pulled from the output by a regex for
 * that binary and lowercased. Any failure yields "", which makes the directory scan skip the
 * folder.
 */
package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class V2LayoutLocator extends ConfigLocator {
	public V2LayoutLocator(OneAPIComponent component) {
		super(component);
	}

	// Map command name to the binary that reports the version
	protected static final HashMap<String, String> COMMAND_TO_BINARY = new HashMap<String, String>() {
		private static final long serialVersionUID = -8126103225933444521L;

		{
			// Three compiler command names report through the same binary; commands not listed
			// here get no version.
			put("dpcpp", "icpx");
			put("icx", "icpx");
			put("icpx", "icpx");
			put("dpct", "dpct");
		}
	};

	// Write regex results to a set of groups(optional) and add separated names to
	// corresponding group. To catch version number use static
	// REGEX_VERSION_NUMBER_GROUP_NAME
	protected final static String REGEX_VERSION_NUMBER_GROUP_NAME = "versionNumber";

	// Patterns of each binary's version output
	protected static final HashMap<String, String> BINARY_OUTPUT_REGEX = new HashMap<String, String>() {
		private static final long serialVersionUID = 2331446339183832089L;

		{
			// Example: output "Intel(R) oneAPI DPC++/C++ Compiler 2023.0.0 ..." gives "2023.0.0";
			// a "-Beta" suffix is kept in the group.
			put("icpx", "Intel\\(R\\) oneAPI DPC\\+\\+/C\\+\\+ Compiler (?<" + REGEX_VERSION_NUMBER_GROUP_NAME + ">\\d{4}.\\d.\\d(-Beta)?)");
			// Here the version must be followed directly by a dot.
			put("dpct", "Intel\\(R\\) DPC\\+\\+ Compatibility Tool version (?<" + REGEX_VERSION_NUMBER_GROUP_NAME + ">\\d{4}.\\d.\\d)\\.");
		}
	};

	@Override
	protected String getProductVersion(String componentRoot, String componentVersionFolderName) {
		String componentLocation = Paths.get(componentRoot, componentVersionFolderName, "bin").toString();
		return getExecutableVersionNumber(componentLocation);
	}

	// Get version number reported by the component's binary
	protected String getExecutableVersionNumber(String componentDir) {
		// An unmapped command gives "" and no process is started.
		String binaryName = COMMAND_TO_BINARY.getOrDefault(component.getCommandName(), "");
		if (Utils.isEmptyText(binaryName)) {
			return "";
		}

		File binaryFile = Paths.get(componentDir, binaryName).toFile();
		if (binaryFile.exists() && binaryFile.canExecute()) {
			final String output = executateCommandAndGetOutput(new String[]{binaryFile.getPath(), "--version"});
			// Both mapped binaries have a pattern, so the lookup finds one for any binary reached
			// here.
			String versionNumber = matchVersionNumber(output, BINARY_OUTPUT_REGEX.get(binaryName));
			// Lowercasing turns "2023.0.0-Beta" into "2023.0.0-beta", so buildRecordId later
			// yields the suffix "beta".
			versionNumber = versionNumber.toLowerCase();
			return versionNumber;
		}
		
		return "";
	}

	// Execute system command. Collect output and wait for 10 sec
	protected String executateCommandAndGetOutput(String[] command)
    {
		try {
			Process process = new ProcessBuilder(command).start();
		
			// The process must exit within 10 seconds before its output is read; otherwise it is
			// destroyed and "" returned.
			if (!process.waitFor(10, TimeUnit.SECONDS)) {
				process.destroy();
				return "";
			}
			
	        StringBuilder output = new StringBuilder();
	        // Only standard output is read; error output is ignored.
	        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
	        	String line="";
	            while ((line = reader.readLine()) != null) {
	                output.append(line).append("\n");
	            }
	        }
			
			return output.toString();
		} catch (IOException | InterruptedException e) {
			// An I/O failure or interruption also yields "".
			return "";
		}
    }

	// Apply regex to find group "versionNumber" in string "source"
	protected String matchVersionNumber(String source, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(source);
        // Takes the first match anywhere in the output and returns only its named version group.
        if(m.find()) {
        	return m.group(REGEX_VERSION_NUMBER_GROUP_NAME);
        }
        
		return "";
	}

	@Override
	protected boolean isSupportedVersionDirectory(String verDir) {
		if (Utils.isEmptyText(verDir)) {
			return false;
		}

		String[] verSplit = verDir.split("\\.");
		// This is the opposite of ConfigLocator's check: v1-layout folders are rejected here.
		if (verSplit.length == 0 || Utils.isV1LayoutProductVersion(verSplit[0])) {
			return false;
		}

		return true;
	}

}
