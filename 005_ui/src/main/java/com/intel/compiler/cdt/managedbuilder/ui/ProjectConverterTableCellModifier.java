/*
 * Edits the conversion table cells in place: JFace asks canModify which cells may be edited, reads
 * a cell through getValue, and writes the user's change back through modify. Each accepted change
 * goes both to the row's ProjectConverterTableEntry and to the shared ProjectData, and then the
 * row is redrawn through the table's viewer. Column numbers come from looking up the property in
 * the table's column names: 0 is use, 1 the source name, 2 keep source, 3 the new name and 4
 * overwrite.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class ProjectConverterTableCellModifier implements ICellModifier
{
  private ProjectConverterTable projectConverterTable;
  private ProjectData data;
  
  protected ProjectConverterTableCellModifier(ProjectConverterTable projectConverterTable)
  {
     this.projectConverterTable = projectConverterTable;
  }

  protected ProjectConverterTableCellModifier(ProjectConverterTable projectConverterTable, ProjectData data)
  {
     this.data = data;
     this.projectConverterTable = projectConverterTable;
  }

  // JFace calls this method to find out if it should make the specified cell in the table editable - the first is object and second is property.
  public boolean canModify(Object element, String property)
  {
    
    // An unknown property gives -1 here and so falls through to the conversion check below.
    int columnIndex = projectConverterTable.getColumnNames().indexOf(property);
    // The source name column is for display only, while the use checkbox is always editable.
    if ( columnIndex == 1 ) {
        return false;
    }
    if ( columnIndex == 0 ) {
        return true;
    }
    String configName = ((ProjectConverterTableEntry)element).getConfigName();
    // Rows for the active configuration show the name, a space and the localized Active marker,
    // and cutting at endIndex - 1 also drops that space. For Debug the marker starts at 6, so
    // substring(0, 5) gives back Debug.
    int endIndex = configName.lastIndexOf(Messages.getString("Active")); //$NON-NLS-1$
    if (endIndex != -1)
    	configName = configName.substring(0, endIndex - 1);
    configName.trim();
            
    // The keep-source, new-name and overwrite cells are editable only while ProjectData still
    // marks this configuration for conversion.
    if (!data.configNeedToConvert(configName)) {
        return false;
    }
        
    return true;
  }

  public Object getValue(Object element, String property)
  {
    // Find the index of the column 
    int columnIndex = projectConverterTable.getColumnNames().indexOf(property);

    Object result = null;
    ProjectConverterTableEntry entry = (ProjectConverterTableEntry)element;
    
    // Checkbox columns 0, 2 and 4 give Boolean values, columns 1 and 3 give the names, and any
    // other index gives an empty string.
    switch (columnIndex)
    {
      case 0 : 
        result = new Boolean(entry.toUse());
        break;
      case 1 : 
    	result = entry.getConfigName();
    	break;
      case 2 : 
        result = new Boolean(entry.srcToKeep());
    	break;
      case 3 : 
    	result = entry.getNewConfigName();
    	break;
      case 4 :
        result = new Boolean(entry.toOverwrite());
      break;
      default :
        result = ""; //$NON-NLS-1$
    }
    return result;
  }

  public void modify(Object element, String property, Object value)
  {
    // Find the index of the column
    int columnIndex = projectConverterTable.getColumnNames().indexOf(property);

    // Here JFace passes the TableItem rather than the entry, so the entry is read from the item's
    // data.
    TableItem item = (TableItem)element;
    ProjectConverterTableEntry entry = (ProjectConverterTableEntry)item.getData();
    String configName = entry.getConfigName();
    int endIndex = configName.lastIndexOf(Messages.getString("Active")); //$NON-NLS-1$
    if (endIndex != -1)
    	configName = configName.substring(0, endIndex - 1);
    configName.trim();
    
    switch (columnIndex)
    {
      case 0 :
        boolean boolVal = ((Boolean)value).booleanValue();
        String newConfigName = data.getNewConfigName(configName);
        // Turning a row on is refused with a warning when its target name is already claimed as
        // another new configuration, and the entry is left unchanged.
        if (boolVal && data.newConfigExist(newConfigName)){
            MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
        	    	Messages.getString("ProjectConverterTableCell.wb.7")); //$NON-NLS-1$
        	break;
        }
    	entry.setToUse(boolVal);
    	data.setSrcConfigToConvert(configName, boolVal);
    	// Turning the row off releases its target name and unmarks it for deletion. Turning it on
    	// reclaims the name and, if the name is a duplicate, schedules the existing configuration
    	// with that name for deletion again.
    	if (boolVal == false) {
    		data.removeNewConfigName(newConfigName);
    		data.setConfigToDelete(newConfigName, false);
    	}
    	else {
    		data.addBackNewConfigName(newConfigName);
    		if (entry.dupExist())
    			data.setConfigToDelete(newConfigName, true);
    	}
        // Invalidate the property of the modified cell so it can redraw
        projectConverterTable.getTableViewer().update(entry, null);
        break;
      case 2 :
        boolVal = ((Boolean)value).booleanValue();
        // Keeping the source is refused when its name is already in use as a new configuration
        // name. Otherwise, not keeping the source marks it for deletion.
        if (boolVal && data.newConfigExist(configName)) {
        	MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
        	    	Messages.getString("ProjectConverterTableCell.wb.4"));  //$NON-NLS-1$
        	break;
        }
    	entry.setSrcToKeep(boolVal);
    	data.setConfigToDelete(configName, ! boolVal);
        projectConverterTable.getTableViewer().update(entry, null);
        break;
      case 3 :
        // The new name is trimmed, then checked in this order: empty, unchanged, taken by another
        // new name, taken by a kept source, and taken by an existing configuration while overwrite
        // is off. Any failed check breaks out before any state changes.
        String newNewConfigName = ((String)value).trim();
        String oldNewConfigName = data.getNewConfigName(configName);
    	if (newNewConfigName.length() == 0) {
    		MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.1"),  //$NON-NLS-1$
    		    	Messages.getString("ProjectConverterTableCell.wb.5")); //$NON-NLS-1$
    		break;
    	}
    	if (oldNewConfigName.equals(newNewConfigName))
    		break;
        if (data.newConfigExist(newNewConfigName)){
        	MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
        	    	Messages.getString("ProjectConverterTableCell.wb.6")); //$NON-NLS-1$
        	break;
        }
        if (data.isSrcConfig(newNewConfigName) && data.isSrcToKeep(newNewConfigName)){
    		if (data.getConvertKind() == ProjectData.ConvertKind.Gnu2Intel) {
            	MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
            	    	Messages.getString("ProjectConverterTableCell.wb.1")); //$NON-NLS-1$
    		}
    		else {
            	MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
            	    	Messages.getString("ProjectConverterTableCell.wb.2")); //$NON-NLS-1$
    		}
        	break;
        }
        if (!entry.toOverwrite() && data.configExist(newNewConfigName)){
        	MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
        	    	Messages.getString("ProjectConverterTableCell.wb.0"));  //$NON-NLS-1$
        	break;
        }
        // This point is reached only with overwrite on. A first collision with an existing
        // configuration flags the row as a duplicate and schedules that configuration for
        // deletion, while a name that no longer collides clears the flag.
        if (!entry.dupExist() && data.configExist(newNewConfigName)) {
        	MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
        	    	Messages.getString("ProjectConverterTableCell.wb.3"));  //$NON-NLS-1$
        	entry.setDupExist(true);
        	data.setNameDup(configName, true);
        	data.setConfigToDelete(newNewConfigName, true);
        	entry.setToOverwrite(true);
        } else if (entry.dupExist() && !data.configExist(newNewConfigName)) {
        	entry.setDupExist(false);
        	data.setNameDup(configName, false);
        }
        	
        // A source configuration that is not kept is also treated as a duplicate that will be
        // replaced.
        if (data.isSrcConfig(newNewConfigName)) {
        	entry.setDupExist(true);
        	data.setNameDup(configName, true);
        	data.setConfigToDelete(newNewConfigName, true);
        	entry.setToOverwrite(true);
        }
        // Commits the rename to the entry and to ProjectData, and unmarks the previous target
        // name, which may have been scheduled for deletion as a duplicate.
        entry.setNewConfigName(newNewConfigName);
        data.renameConfig(oldNewConfigName, newNewConfigName);
        data.setNewConfigName(configName, newNewConfigName);
        data.setConfigToDelete(oldNewConfigName, false);
        projectConverterTable.getTableViewer().update(entry, null);
        break;        
      case 4 :
     	// Overwrite changes are applied only to rows whose new name ProjectData records as a
     	// duplicate.
     	if (! data.getNameDup(configName))
    		break;
    	boolVal = ((Boolean)value).booleanValue();
     	// Switching overwrite off is refused while a configuration with the target name still
     	// exists.
     	if (boolVal == false) {
    		 newConfigName = data.getNewConfigName(configName);
    		 if (data.configExist(newConfigName)) {
    			 MessageDialog.openWarning(null, Messages.getString("ProjectConverterTableCell.wt.0"), //$NON-NLS-1$
    					 Messages.getString("ProjectConverterTableCell.wb.0")); //$NON-NLS-1$
    			 break;    		 	
    		 }
    	}
    	entry.setToOverwrite(boolVal);
    	data.setNameDup(configName, boolVal);
    	projectConverterTable.getTableViewer().update(entry, null);
      	break;        
            
      default :
    }
  }
}
