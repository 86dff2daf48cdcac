package com.intel.oneapi.core.locators;

/**
 * What a locator looks for: the component folder name (e.g. "compiler"), the command it installs
 * (e.g. "icpx"), the target OS folder of v1 layouts (e.g. "linux") and the package id prefix,
 * which is "" when unset.
 */
public class OneAPIComponent {
	private String componentName;
	private String commandName;
	/**
	 * Used only for v1 layouts, which put the OS folder under the version.
	 */
	private String targetOs;
	/**
	 * Starts as "" rather than null; the other fields stay null until set.
	 */
	private String idPrefix = "";

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	public String getTargetOs() {
		return targetOs;
	}

	public void setTargetOs(String targetOs) {
		this.targetOs = targetOs;
	}

	public String getIdPrefix() {
		return idPrefix;
	}

	public void setIdPrefix(String idPrefix) {
		this.idPrefix = idPrefix;
	}
}
