/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.projectconverter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class UpdateManagedProjectManager {
	/** Copies the settings file to the same name with the suffix added, next to it. */
	public static void backupSettingsFile(IFile file, String suffix, IProgressMonitor monitor, IProject project) {
		Path p = file.getLocation().toFile().toPath();
		try {
			Files.copy(p, p.resolveSibling(p.getFileName() + suffix));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
