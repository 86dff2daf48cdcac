/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.ui.properties;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ManagedBuilderUIPlugin {
	/**
	 * Never null here, unlike CDT's, which returns the activated plug-in.
	 */
	private static final ManagedBuilderUIPlugin DEFAULT = new ManagedBuilderUIPlugin();

	public static ManagedBuilderUIPlugin getDefault() {
		return DEFAULT;
	}

	/** The active workbench window's shell, else the active shell of this thread's display, else null. */
	public Shell getShell() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (w != null)
				return w.getShell();
		}
		Display d = Display.getCurrent();
		return d == null ? null : d.getActiveShell();
	}
}
