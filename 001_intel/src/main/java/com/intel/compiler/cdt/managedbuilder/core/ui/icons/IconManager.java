/*
 * Caches SWT images by name in one shared registry, loading each on first request from a file
 * located relative to this class; later requests for that name return the cached image.
 */
package com.intel.compiler.cdt.managedbuilder.core.ui.icons;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class IconManager {
	private static ImageRegistry registry = new ImageRegistry();

	private IconManager() {
	}

	public static Image getImage(String name) {
		Image img = registry.get(name);
		if (img == null) {
			registry.put(name, ImageDescriptor.createFromFile(IconManager.class, name));
			img = registry.get(name);
		}
		return img;
	}
}
