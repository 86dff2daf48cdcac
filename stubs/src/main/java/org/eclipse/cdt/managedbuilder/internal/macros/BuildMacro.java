/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.macros;

import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

public class BuildMacro implements IBuildMacro {
	private String name, value;
	private int type;

	public BuildMacro(String name, int type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getValueType() {
		return type;
	}

	@Override
	public int getMacroValueType() {
		return type;
	}

	@Override
	public String getStringValue() {
		return value;
	}

	@Override
	public String[] getStringListValue() {
		return new String[] { value };
	}
}
