/*
 * Finds the Eclipse projects the user is working on. It first reads the active window's current
 * selection and turns each element that is a resource, or adapts to one, into a resource. If that
 * yields nothing, it falls back to the file open in the active editor. The resources found are
 * then mapped to their owning projects, and getSelectedProject reduces that list to its first
 * entry or null.
 */
package com.intel.compiler.cdt.managedbuilder.core.ui;

import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class WorkbenchUtils {
	private WorkbenchUtils() {
	}

	/**
	 * Returns null for a selection that is not structured, such as a text selection, and the
	 * caller treats that the same as an empty array.
	 */
	private static IResource[] extractSelection(ISelection sel) {
		if (!(sel instanceof IStructuredSelection))
			return null;
		IStructuredSelection ss = (IStructuredSelection) sel;
		Object[] elements = ss.toArray();
		LinkedList<IResource> result = new LinkedList<IResource>();
		for (int i = 0; i < ss.size(); i++) {
			if (elements[i] instanceof IResource)
				result.add((IResource) elements[i]);
			else if (elements[i] instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) elements[i];
				// getAdapter may return null, and such entries are still added here;
				// getSelectedProjects skips them with its null check.
				result.add(adaptable.getAdapter(IResource.class));
			}
		}

		return result.toArray(new IResource[result.size()]);
	}

	/**
	 * Only file-backed editor inputs yield a resource; a null editor or any other input kind gives
	 * null.
	 */
	private static IResource extractResource(IEditorPart editor) {
		if (editor == null)
			return null;

		IEditorInput input = editor.getEditorInput();
		if (!(input instanceof IFileEditorInput))
			return null;

		return ((IFileEditorInput) input).getFile();
	}

	/**
	 * Obtain the project selected or contains the active editor.
	 */
	public static IProject[] getSelectedProjects() {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelectionService selectionService = workbenchWindow.getSelectionService();

		// 1. Try to extract from current selection (focusing part)
		// 1.1 Use editor selection
		// 1.2 Use view selection
		ISelection selection = selectionService.getSelection();
		IResource[] resources = extractSelection(selection);
		// 2. Try to extract from active editor
		if (resources == null || resources.length == 0) {
			final IWorkbenchPage page = workbenchWindow.getActivePage();
			if (page != null) {
				IResource res = extractResource(page.getActiveEditor());
				if (res != null)
					resources = new IResource[] { res };
			}
		}
		if (resources == null || resources.length == 0)
			return new IProject[0];

		// Duplicates are kept, so selecting two files in one project returns that project twice,
		// in selection order.
		LinkedList<IProject> results = new LinkedList<IProject>();
		for (IResource r : resources)
			if (r != null)
				results.add(r.getProject());

		return results.toArray(new IProject[results.size()]);
	}

	/**
	 * Returns the project of the first usable selected element, or null when neither the selection
	 * nor the active editor gives a resource.
	 */
	public static IProject getSelectedProject() {
		IProject[] projects = getSelectedProjects();

		if (projects == null || projects.length == 0)
			return null;

		return projects[0];
	}

}
