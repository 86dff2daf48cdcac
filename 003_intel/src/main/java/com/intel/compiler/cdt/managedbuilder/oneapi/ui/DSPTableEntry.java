/*
 * A mutable pair of a variable name and its value, used as one row of the DSP table.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

public class DSPTableEntry {
	
	private String variable;
	private String value;
	
	protected DSPTableEntry( String variable, String value ) {
		// The empty defaults are overwritten at once by the setters, which store what they get,
		// null included.
		this.variable = "";
	    this.value = "";
        setVariable(variable);
        setValue(value);
	}
	
	protected String getVariable() {
		return this.variable;
	}

	protected String getValue() {
		return this.value;
	}

	protected void setVariable( String name ) {
		this.variable = name;
	}

	protected void setValue( String value ) {
		this.value = value;
	}
}
