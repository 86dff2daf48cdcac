/*
 * Runs the platform environment command chosen from the menu. Select opens a dialog for the
 * current project's platform file, create opens the option dialog empty, and the two modify
 * variants first read an existing .env file. Reading keeps lines starting with "#" as a comment
 * block and pairs each line starting with "*" with the next line as its value. The parsed DSPData,
 * the comment and the create or modify mode then go to DSPOptionDialog.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;
import com.intel.compiler.cdt.managedbuilder.core.Messages;
import com.intel.compiler.cdt.managedbuilder.core.ui.WorkbenchUtils;
import com.intel.compiler.cdt.managedbuilder.oneapi.DSPConstants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.properties.ManagedBuilderUIPlugin;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class DSPHandler extends AbstractHandler
{
	 private static final String PARM_ID = "id"; //$NON-NLS-1$
	 private static final String CREATE = "create";	 //$NON-NLS-1$
	 private static final String MODIFYCUR = "modifycur"; //$NON-NLS-1$
	 private static final String MODIFY = "modify";	//$NON-NLS-1$  
	 private static final String SELECT = "select"; //$NON-NLS-1$
	 
	 /**
	  * Static, so it keeps its value across executions. The select branch returns without touching
	  * it.
	  */
	 private static int transtype; // 0 for create, 1 for modify

	 private static Shell getDefaultSh()
	 {
	    return ManagedBuilderUIPlugin.getDefault().getShell();
	 }
	 
	 public Object execute(ExecutionEvent event) throws ExecutionException
	 {
	    String menutype = event.getParameter(PARM_ID);	    
	    FileReader fReader = null;
	    BufferedReader envFile = null;
	    DSPData data = new DSPData();
	    String filename = null;
	    String comment = ""; //$NON-NLS-1$
	     
		try
		{
		    // "modifycur" contains "modify", so it must be tested before the modify branch, or the
		    // current-project path would fall into the file prompt.
		    if (menutype.contains(SELECT))
		    {	
		    	filename = getPlatformArgument();
		    	DSPSetFileDialog diag = new DSPSetFileDialog(filename);
		    	diag.open();
		    	return null;
		    }
		    
		    else if (menutype.contains(CREATE))
		    {
		    	transtype = DSPConstants.CREATEFILE;
		    }

		    else if (menutype.contains(MODIFYCUR))
		    {
		    	transtype = DSPConstants.MODIFYFILE;
		    	filename = getPlatformArgument();
		    
		    	// Null means no project was selected, its toolchain is not oneAPI based, or the
		    	// option lookup failed.
		    	if (filename == null || filename.isEmpty())
	            {
		    		MessageDialog.openInformation(null, null, Messages.getString("DSPHandler.0"));	    		 //$NON-NLS-1$
		    		return null;
	            }
		    	
		    	try 
	            {
	            	fReader = new FileReader(filename);
	            } 
	            catch (FileNotFoundException e)
	            {
	            	MessageDialog.openError(null, Messages.getString("FileNotFound"), e.getLocalizedMessage()); //$NON-NLS-1$
	            	return null;
	            }
	            
	            envFile = new BufferedReader(fReader);
		    }

		    else if (menutype.contains(MODIFY))
		    {
		    	transtype = DSPConstants.MODIFYFILE;
		    	FileDialog f = null;
		    	
		    	// The prompt reopens until a file opens. Cancelling returns without showing
		    	// anything, and a missing file only shows an error before the next prompt.
		    	do
	             {		    		 
		    		 f = new FileDialog(getDefaultSh());
		    		 f.setFilterExtensions(new String[] {"*.env"}); //$NON-NLS-1$
		    		 f.setText(Messages.getString("DSPHandler.1")); //$NON-NLS-1$
		    		 filename = f.open();
		    		 
		    		 if (filename == null) return null;
		    		 
		    		 try
		    		 {
		    			 fReader = new FileReader(filename);
		    		 }
		    		 catch (FileNotFoundException e)
		    		 {
		    			 MessageDialog.openError(null, Messages.getString("FileNotFound"), e.getLocalizedMessage()); //$NON-NLS-1$
		    		 }
		    		 
		    		 // ask again when the chosen file could not be opened
		    		 if (fReader != null)
		    			 envFile = new BufferedReader(fReader);
		    		 
	             } while (envFile == null);
		    }
		    
		    // The create path skips parsing, so the dialog gets an empty DSPData with no file name
		    // and an empty comment.
		    if (transtype == DSPConstants.MODIFYFILE && envFile != null)
		    {
		    	data = new DSPData(filename);
		    	String line = null; 
		    	boolean varFound = false;
		    	
		    	try
		    	{
		    		while ((line = envFile.readLine()) != null)
		    		{				
		    			if (line.trim().startsWith("#")) //$NON-NLS-1$
		    			{
		    				comment += line + "\n"; //$NON-NLS-1$
				    		continue;
		    			}
		    			else if (line.trim().startsWith("*")) //$NON-NLS-1$
		    			{
		    				varFound = true;
		    			}
		    			else
		    			{
		    				continue;
		    			}
		    			
		    			// The line after a key is always taken as its value, even if it starts
		    			// with "#" or "*". A key on the last line is dropped but still counts as
		    			// found.
		    			String value = envFile.readLine();
		    			
		    			if (value != null)
		    			{			
		    				value = value.trim();
		    				
		    				// Example: after the key *sysroot:, the lines /a \ and /b give the
		    				// value /a \ followed by a newline and /b. The backslash is kept and
		    				// each line is trimmed.
		    				while (value.endsWith("\\")) //$NON-NLS-1$
		    				{
		    					String nvalue = envFile.readLine();
		    			
		    					if (nvalue != null)
		    					{
		    						value += "\n" + nvalue.trim(); //$NON-NLS-1$
		    					}
		    					else
		    					{
		    						break;
		    					}
		    				}
		    				
		    				data.addEntry(line.trim(), value);
		    			}
		    		}		    		
		    		// Reached only after a full read. An IOException skips this close and keeps
		    		// the entries gathered so far, and the finally block still closes the reader.
		    		envFile.close();
		    	}
		    	catch (IOException e)
		    	{		    		
		    	}

		    	// A file without any "*" line is rejected with a warning, and no dialog opens.
		    	if (!varFound)
		    	{
		    		MessageDialog.openWarning(null, Messages.getString("InvalidFile"), Messages.getString("DSPHandler.2")); //$NON-NLS-1$ //$NON-NLS-2$
		    		return null;
		    	}
		    }
		}
		finally
		{
			if (fReader != null)
			{
				try 
				{
					fReader.close();
				} 
				catch (IOException e) {
				}
			}
		}
	    
	    DSPOptionDialog dialog = new DSPOptionDialog(getDefaultSh(), data, transtype);
	    dialog.setComment(comment);
	    dialog.open();
	    return null;
	 }	 
	 
	  /**
	   * return current chosen platform
	   * @return null if fail to acquire
	   */
	 private String getPlatformArgument(){
	    try {
			IProject proj = WorkbenchUtils.getSelectedProject();			
	        // Any null along this chain, such as no selected project or no build info, surfaces as
	        // the NullPointerException caught below.
	        IToolChain toolChain = ManagedBuildManager.getBuildInfo(proj).getDefaultConfiguration().getToolChain();
	        if ( !IntelToolchainUtils.isBasedOnToolchainId(toolChain, 
	        		                                       "intel.toolchain.oneapi.base")) {
	            return null;
	        }
	        // The value of the oneAPI platform option serves as the path of the environment file.
	        return (String) toolChain.getOptionBySuperClassId(
	                                     "intel.compilestep.oneapi.platform").getValue();
	    } catch (NullPointerException e) {
	        return null;
	    }
	 }	 
}
