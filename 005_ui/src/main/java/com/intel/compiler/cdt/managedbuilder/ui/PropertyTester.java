/*
 * Answers the property tests hasGnuTool, hasIntelTool and hasOldIntelTool by inspecting the active
 * workbench window's current selection; receiver, args and expectedValue are not consulted. For
 * each selected project it first checks the managed project type against a fixed list of supported
 * ids. It then scans the configurations' toolchain ids for "gnu", for "intel", or for "intel"
 * without "11.1". The result is true as soon as any selected project matches, and an unrecognized
 * property gives a debug warning and false.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class tests whether a property is enabled for a particular object
 */
public class PropertyTester extends org.eclipse.core.expressions.PropertyTester {
    // Property names
    private static final String HAS_GNU_TOOL      = "hasGnuTool"; 
    private static final String HAS_INTEL_TOOL    = "hasIntelTool";
    private static final String HAS_OLD_INTEL_TOOL= "hasOldIntelTool";
    private static final String GNU 				= "gnu";           /* NON-NLS-1 */  
    private static final String INTEL 				= "intel";       /* NON-NLS-1 */
    private static final String CUR_INTEL_VER	= "11.1";
    protected static final int fileId = IntelErrors.PropertyTesterId; 

    /*
     *  (non-Javadoc)
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
     */

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		IProject project = null;
		IWorkbenchWindow workbenchWindow = null;
		// With no active workbench window there is no selection to inspect, so the test fails.
		workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (workbenchWindow == null) {
			return false;
		}
		ISelectionService selectionService = workbenchWindow.getSelectionService();
		ISelection selection = selectionService.getSelection();
		if (selection == null) {
			return false;
		}
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)selection;
			Object [] objs = sel.toArray();
			// Entries that are not projects are skipped. A project that does not match lets the
			// loop go on to the next one, so one matching project anywhere in the selection is
			// enough.
			for (int i = 0; i < objs.length; i++) { 
				project = null;
				if (objs[i] instanceof IProject) {
					project = (IProject)objs[i];
				}
				if (project != null) {
					if (HAS_GNU_TOOL.equals(property)) {
						if (hasGnuTool(project))
							return true;
					}
					else if (HAS_INTEL_TOOL.equals(property)) {
						if (hasIntelTool(project))
						    return true;
					}
					else if (HAS_OLD_INTEL_TOOL.equals(property)) {
						if (hasOldIntelTool(project)) {
							return true;
						}
					}
					else {
						// The warning fires only once a project is reached, so a selection with no
						// projects returns false silently even for an unknown property.
						IntelErrors.issueDebugWarning(1301);
						return false;
					}
				}
			}
		}
		else {
			return false;
		}
		return false;
	}
	
    /**
     * Exact id match against three Intel Linux project types and three GNU managed-build targets;
     * a null type is unsupported.
     */
    private boolean projectTypeSupported(IProjectType projectType) {
        if (projectType == null) return false;
        String id = projectType.getId();
        if (id.equals("intel.linux.executable.2") 
        		|| id.equals("intel.linux.so.2") 
        		|| id.equals("intel.linux.a.2")
        		|| id.equals("cdt.managedbuild.target.gnu.exe")
        		|| id.equals("cdt.managedbuild.target.gnu.lib")
        		|| id.equals("cdt.managedbuild.target.gnu.so")
        		) {
        	return true;
        }
        else {
        	return false;
        }
    }
    
	private boolean hasIntelTool( IProject project) {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info != null) {
			IManagedProject managedProject = info.getManagedProject();
			if (managedProject != null) {
                // only supports Intel and GNU executable, static and shared library projects
                IProjectType projectType = managedProject.getProjectType();
                if (!projectTypeSupported(projectType)) return false;
                IConfiguration[] confs = managedProject.getConfigurations();
				for (int i = 0; i < confs.length; i++) {
					if (confs[i] != null) {
						// A plain substring test on the toolchain id; the first matching
						// configuration decides.
						if (confs[i].getToolChain().getId().indexOf(INTEL) != -1)
							return true;
					}
				}
				return false;
			}
		}
		return false;
	}
    
	private boolean hasOldIntelTool( IProject project) {
		boolean   has_old_intel = false;
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info != null) {
			IManagedProject managedProject = info.getManagedProject();
			if (managedProject != null) {
                // only supports Intel and GNU executable, static and shared library projects
                IProjectType projectType = managedProject.getProjectType();
                if (!projectTypeSupported(projectType)) return false;
                IConfiguration[] confs = managedProject.getConfigurations();
				for (int i = 0; i < confs.length; i++) {
					if (confs[i] != null) {
						// Same rule ProjectData uses for hasOldIcc: "intel" present and "11.1"
						// absent in the toolchain id.
						if (confs[i].getToolChain().getId().indexOf(INTEL) != -1
								&& confs[i].getToolChain().getId().indexOf(CUR_INTEL_VER) == -1) {
							return true;
						}
					}
				}
				return has_old_intel;
			}
		}
		return has_old_intel;
	}
	
	private boolean hasGnuTool( IProject project) {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info != null) {
			IManagedProject managedProject = info.getManagedProject();
			if (managedProject != null) {
                // only supports Intel and GNU executable, static and shared library projects
                IProjectType projectType = managedProject.getProjectType();
                if (!projectTypeSupported(projectType)) return false;
                IConfiguration[] confs = managedProject.getConfigurations();
				for (int i = 0; i < confs.length; i++) {
					if (confs[i] != null) {
						// Unlike ProjectData's GNU detection, no Linux target-platform check is
						// made here, so any id containing "gnu" counts.
						if (confs[i].getToolChain().getId().indexOf(GNU) != -1)
							return true;
					}
				}
				return false;
			}
		}
		return false;
	}  
}
