package com.intel.compiler.cdt.managedbuilder.oneapi;

import com.intel.compiler.cdt.managedbuilder.core.BaseCommandLineGenerator;
import com.intel.compiler.cdt.managedbuilder.core.IntelErrors;

import java.util.ArrayList;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.internal.core.ResourceConfiguration;

/**
 * Adds the enabled tool chain options to every tool command line before the base generator builds
 * it.
 */
public class CommandLineGenerator extends BaseCommandLineGenerator {

	// Options that require a "-Q" elsewhere on command line
	private String[] qOptionsXiar = new String[] { "-gnu-prefix=", "-platform=" };

	/**
	 * Wraps the value in double quotes only if it contains a space; null passes through unchanged,
	 * and embedded quotes are not escaped.
	 */
	private String quoteIfNeeded(String value) {
		// if argument contains space(s), then quote it
		if (value != null && value.contains(" ")) {
			value = "\"" + value + "\"";
		}
		return value;
	}

	/**
	 * Appends the enabled tool chain options to the given flags and builds the
	 * command line from them.
	 */
	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool, String commandName, String[] flags,
			String outputFlag, String outputPrefix, String outputName, String[] inputResources,
			String commandLinePattern) {

		IOption[] options;
		IBuildObject cfg = tool.getParent();
		IToolChain toolchain;

		if (cfg instanceof ResourceConfiguration)
			toolchain = ((ResourceConfiguration) cfg).getBaseToolChain();
		else
			toolchain = (IToolChain) cfg;

		// Get options from tool chain
		options = toolchain.getOptions();

		ArrayList<String> additionalCommands = new ArrayList<String>();
		for (IOption option : options) {
			// A boolean option's value is its command (its false command when off); every other
			// value is read as a string, and for enumerated options it is then replaced by the
			// command mapped to that enum entry.
			Object raw = option.getValue();
			String value = raw instanceof Boolean ? ((Boolean) raw ? option.getCommand() : option.getCommandFalse())
					: (String) raw;
			try {
				if (option.getValueType() == IOption.ENUMERATED) {
					value = option.getEnumCommand(value);
				}
			} catch (BuildException e) {
				// If the enum lookup fails, a debug warning is issued under the negated id, and
				// the option's raw value is used instead.
				int fileId = 2035;
				IntelErrors.issueDebugWarning(-(fileId + 1), e);
			}
			// Options with no or an empty value contribute nothing, not even their command prefix.
			if (value == null || value.equals(""))
				continue; // skip blank options
			// With no applicability calculator the option always counts as enabled; otherwise the
			// calculator decides, with the tool chain's parent as the holder.
			if (option.getApplicabilityCalculator() == null
					|| option.getApplicabilityCalculator().isOptionEnabled(toolchain.getParent(), toolchain, option)) {
				String optionCommand = raw instanceof Boolean ? "" : option.getCommand();
				// xiar has special processing to add a "-Q" element
				if (tool.getId().contains("archiver")) {
					for (String qoption : qOptionsXiar) {
						if (optionCommand.startsWith(qoption)) {
							optionCommand = updateFlagWithQPrefix(optionCommand);
						}
					}
				}
				// Command and value are joined first, then quoted as a whole, so a value with a
				// space such as "-platform=a b" becomes "\"-platform=a b\"".
				additionalCommands.add(quoteIfNeeded(optionCommand + value));
			}
		}

		// Include the options in the original call parameters
		String[] newFlags = new String[flags.length + additionalCommands.size()];
		// The caller's flags keep their order and come first; the tool chain options are appended
		// after them.
		int j = 0;
		for (; j < flags.length; j++) {
			newFlags[j] = flags[j];
		}
		for (String cmd : additionalCommands) {
			newFlags[j++] = cmd;
		}
		flags = newFlags;

		return super.generateCommandLineInfo(tool, commandName, flags, outputFlag, outputPrefix, outputName,
				inputResources, commandLinePattern);
	}

}
