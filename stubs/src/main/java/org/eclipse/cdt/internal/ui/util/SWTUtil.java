/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.internal.ui.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

public class SWTUtil {
	/** Gives the button at least the dialog button width. */
	public static void setButtonDimensionHint(Button button) {
		Object gd = button.getLayoutData();
		if (gd instanceof GridData) {
			GC gc = new GC(button);
			gc.setFont(JFaceResources.getDialogFont());
			int w = (int) (gc.getFontMetrics().getAverageCharacterWidth() * IDialogConstants.BUTTON_WIDTH / 4);
			gc.dispose();
			((GridData) gd).widthHint = Math.max(w, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
			((GridData) gd).horizontalAlignment = GridData.FILL;
		}
	}
}
