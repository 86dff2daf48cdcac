/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.core.cdtvariables;

public interface ICdtVariable {
	int VALUE_TEXT = 1;
	int VALUE_TEXT_LIST = 2;

	String getName();
	int getValueType();
	String getStringValue() throws CdtVariableException;
	String[] getStringListValue() throws CdtVariableException;
}
