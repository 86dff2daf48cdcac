/*
 * Builds a tool's command line from the option values set on its toolchain. Each value becomes a
 * flag string, and these flags are appended after the flags the build already supplied before
 * everything goes to the base generator. When the tool belongs to a resource configuration,
 * options are read from that configuration's base toolchain. A flag that contains a space is
 * wrapped in double quotes unless its command is listed as needing none.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.managedbuilder.core.BaseCommandLineGenerator;
import com.intel.compiler.cdt.managedbuilder.core.IntelErrors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.internal.core.ResourceConfiguration;

public class CommandLineGenerator extends BaseCommandLineGenerator {
	private String qOptionsXiar[] = { "-gnu-prefix=" };
	private static String noQuoteCommandList[] = { "-target ${VALUE}" };

	/**
	 * Returns false for null and for any command exactly equal to an entry of noQuoteCommandList,
	 * so "-target ${VALUE}" flags are never quoted.
	 */
	private boolean IsQuoteNeededCommand(String boption) {
		if (boption == null) {
			return false;
		}
		for (String opt : noQuoteCommandList) {
			if (boption.equals(opt)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Joins command and value; for example "-I" and "my dir" give "\"-Imy dir\"", while a value
	 * without a space is returned unquoted.
	 */
	private String quoteIfNeeded(String option, String param) {
		String ret = option + param;
		if (ret != null && ret.contains(" ")) {
			if (IsQuoteNeededCommand(option)) {
				ret = "\"" + ret + "\"";
			}
		}
		return ret;
	}

	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool, String command, String[] flags, String outputFlag,
			String outputPrefix, String outputName, String[] inputResources, String commandLinePattern) {
		IToolChain toolchain;
		IBuildObject parent = tool.getParent();
		if (parent instanceof ResourceConfiguration) {
			toolchain = ((ResourceConfiguration) parent).getBaseToolChain();
		} else {
			// Assume it is IToolChain
			toolchain = (IToolChain) parent;
		}
		IOption[] options = toolchain.getOptions();
		List<String> inputFlags = new ArrayList<>();

		for (IOption option : options) {
			// A boolean option's value is its command (its false command when off)
			Object raw = option.getValue();
			String param = raw instanceof Boolean ? ((Boolean) raw ? option.getCommand() : option.getCommandFalse())
					: (String) raw;
			try {
				if (option.getValueType() == IOption.ENUMERATED) {
					param = option.getEnumCommand(param);
				}
			} catch (BuildException e) {
				// If the enum lookup fails, a debug warning is issued and param keeps the raw
				// option value.
				int fileId = 2040;
				IntelErrors.issueDebugWarning(-(fileId + 1), e);
			}
			// Missing and empty values are skipped, and options whose applicability calculator
			// rejects them for this toolchain are left out.
			if (param != null && !param.equals("") && (option.getApplicabilityCalculator() == null
					|| option.getApplicabilityCalculator().isOptionEnabled(toolchain.getParent(), toolchain, option))) {
				// A boolean option's whole flag is already in param, so its prefix is empty.
				String option_buf = raw instanceof Boolean ? "" : option.getCommand();
				// For archiver tools, a command that starts with an entry of qOptionsXiar is
				// rewritten by updateFlagWithQPrefix before the value is appended.
				if (tool.getId().contains("archiver")) {
					for (String string : qOptionsXiar) {
						if (option_buf.startsWith(string)) {
							option_buf = updateFlagWithQPrefix(option_buf);
						}
					}
				}
				// Add quotes only if the resulting flag contains a space and the option needs
				// quotes
				inputFlags.add(quoteIfNeeded(option_buf, param));
			}
		}
		// Copy all input flags and add toolchain set flags at the end
		String[] newFlags = new String[flags.length + inputFlags.size()];
		int index = 0;
		// index is declared outside the loop so it ends at flags.length, where toolchain flags
		// start; with 3 supplied flags and 2 toolchain flags, the latter fill slots 3 and 4.
		for (index = 0; index < flags.length; index++) {
			newFlags[index] = flags[index];
		}
		for (String cmd : inputFlags) {
			newFlags[index++] = cmd;
		}
		flags = newFlags;
		return super.generateCommandLineInfo(tool, command, flags, outputFlag, outputPrefix, outputName, inputResources,
				commandLinePattern);
	}

}
