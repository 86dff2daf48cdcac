/*
 * Builds dynamic menu entries that all run one command and tell the handler which action to take
 * through the "id" parameter. When a project is selected, the edit entry targets that project's
 * file and a third entry for selecting a file is added. Otherwise only a generic edit entry and a
 * create entry appear. The parameter values must stay equal to the strings the handler tests with
 * contains.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import com.intel.compiler.cdt.managedbuilder.core.Messages;
import com.intel.compiler.cdt.managedbuilder.core.ui.WorkbenchUtils;
import com.intel.compiler.cdt.managedbuilder.oneapi.OneAPIPlugin;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;

public class DSPCompoundContributionItem extends CompoundContributionItem
{
	private static final String PARM_ID = "id"; //$NON-NLS-1$
	private static final String CREATE = "create"; //$NON-NLS-1$
	private static final String MODIFYCUR = "modifycur"; //$NON-NLS-1$
	private static final String MODIFY = "modify";  //$NON-NLS-1$   
	private static final String SELECT = "select"; //$NON-NLS-1$
	
	private static final String ItemId = "com.intel.compiler.cdt.managedbuilder.oneapi.DSPCompoundContributionItem"; //$NON-NLS-1$
	private static final String commandId = "com.intel.compiler.cdt.managedbuilder.oneapi.handleDSP"; //$NON-NLS-1$
        
	@Override
	protected IContributionItem[] getContributionItems() 
	{		
		IProject prjSelected = WorkbenchUtils.getSelectedProject();
		// "modifycur" makes the handler open the file named by the project's platform option,
		// while "modify" makes it ask the user for a file.
		String val = prjSelected != null ? MODIFYCUR : MODIFY;
	    String label;
	    if (prjSelected != null)
	    	label = Messages.getString("DSPCompoundContribution.1") + " " + "\"" + prjSelected.getName() + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    else
	    	label = Messages.getString("Edit");
	    
		Map<String, String> mapModify = new HashMap<String, String>();
		mapModify.put(PARM_ID, val);
		URL url = null;	
		ImageDescriptor image = null;
		// Any exception from the icon lookup is swallowed, which leaves url null.
		try {
			url = FileLocator.find(OneAPIPlugin.getInstance().getBundle(),
	        		new Path("icons/intel_cdt_16.png"), null); //$NON-NLS-1$
		} catch (Exception e) {
		}	      
	    image = ImageDescriptor.createFromURL(url);      

		// Only the edit entry carries the plugin icon. The trailing true in each parameter set
		// makes the entry visible only while the command is enabled.
		CommandContributionItemParameter modifyMenu = new CommandContributionItemParameter(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow(), ItemId, commandId, mapModify, image, null, null, label, null, null, SWT.NONE, null, true); 
	           
		Map<String, String> mapCreate = new HashMap<String, String>();
		mapCreate.put(PARM_ID, CREATE);
		CommandContributionItemParameter createMenu = new CommandContributionItemParameter(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow(), ItemId, commandId, mapCreate, null, null, null, Messages.getString("DSPCompoundContribution.0"), null, null, SWT.NONE, null, true);    //$NON-NLS-1$
        
        // Entries appear in the order edit, create, select. The select entry exists only with a
        // selected project, because both its label and the handler's platform lookup use that
        // project.
        if (prjSelected != null){
        	Map<String, String> mapSelect = new HashMap<String, String>();
        	mapSelect.put(PARM_ID, SELECT);
 	        CommandContributionItemParameter selectMenu = new CommandContributionItemParameter(
 	        		PlatformUI.getWorkbench().getActiveWorkbenchWindow(), ItemId, commandId, mapSelect, null, null, null,  Messages.getString("DSPCompoundContribution.2") + " " + "\"" + prjSelected.getName() + "\"", null, null, SWT.NONE, null, true);       //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
 	        return (new IContributionItem[] {new CommandContributionItem(modifyMenu), new CommandContributionItem(createMenu), new CommandContributionItem(selectMenu)});
        }
        else		
        	return (new IContributionItem[] {new CommandContributionItem(modifyMenu), new CommandContributionItem(createMenu)});
	}
}
