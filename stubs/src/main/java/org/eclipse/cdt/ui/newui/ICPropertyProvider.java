/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.ui.newui;

/** The page that hosts property tabs. */
public interface ICPropertyProvider {
	boolean isMultiCfg();
	void handleMessage(int code, Object data);
}
