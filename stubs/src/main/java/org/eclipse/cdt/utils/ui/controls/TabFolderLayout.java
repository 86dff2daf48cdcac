/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.utils.ui.controls;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/** Lays every child of a tab folder over the whole client area. */
public class TabFolderLayout extends Layout {
	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		Point s = new Point(0, 0);
		for (Control c : composite.getChildren()) {
			// Passes hints to children; CDT's returns given hints unchanged.
			Point p = c.computeSize(wHint, hHint, flushCache);
			s.x = Math.max(s.x, p.x);
			s.y = Math.max(s.y, p.y);
		}
		return s;
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		for (Control c : composite.getChildren())
			c.setBounds(composite.getClientArea());
	}
}
