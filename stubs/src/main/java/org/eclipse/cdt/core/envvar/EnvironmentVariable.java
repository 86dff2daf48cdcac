/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core.envvar;

public class EnvironmentVariable implements IEnvironmentVariable {
	protected String fName;
	protected String fValue;
	protected int fOperation;
	protected String fDelimiter;

	public EnvironmentVariable(String name, String value, int op, String delimiter) {
		fName = name;
		fValue = value;
		fOperation = op;
		fDelimiter = delimiter;
	}

	protected EnvironmentVariable() {
	}

	public EnvironmentVariable(IEnvironmentVariable var) {
		this(var.getName(), var.getValue(), var.getOperation(), var.getDelimiter());
	}

	@Override
	public String getName() {
		return fName;
	}

	@Override
	public String getValue() {
		return fValue;
	}

	@Override
	public int getOperation() {
		return fOperation;
	}

	@Override
	public String getDelimiter() {
		return fDelimiter;
	}
}
