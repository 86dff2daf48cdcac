/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.ui.newui;

import org.eclipse.swt.widgets.Composite;

/** A property tab: the host creates it in a composite, then sends it events with handleTabEvent. */
public interface ICPropertyTab {
	int OK = 0;
	int APPLY = 1;
	int CANCEL = 2;
	int DEFAULTS = 3;
	/** data: the ICResourceDescription (a configuration) to show. */
	int UPDATE = 4;
	int VISIBLE = 5;
	int DISPOSE = 6;

	void createControls(Composite parent, ICPropertyProvider provider);
	void handleTabEvent(int kind, Object data);
	boolean canBeVisible();
}
