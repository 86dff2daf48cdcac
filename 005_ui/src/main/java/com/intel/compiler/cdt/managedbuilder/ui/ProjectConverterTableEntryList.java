/*
 * Builds the table rows from ProjectData, one for each configuration available to convert, and
 * holds them. It also applies select-all and deselect-all to both the rows and ProjectData,
 * refreshing each changed row in the viewer. The content provider registers here as a change
 * listener when this list becomes the viewer's input.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.viewers.TableViewer;

public class ProjectConverterTableEntryList
{
  private static final String SPACE = " "; //$NON-NLS-1$
  ProjectData data;
  
  TableViewer tableViewer;
  /**
   * Rows are kept in the order that getAvailableConfigsToConvert returned the names.
   */
  Vector<ProjectConverterTableEntry> entries = new Vector<ProjectConverterTableEntry>(1000);
  // Set to keep a record of listeners that wish to know when this object has changed
  private Set<ProjectConverterTableContentProvider> changeListeners = new HashSet<ProjectConverterTableContentProvider>();

  protected ProjectConverterTableEntryList(ProjectData data, TableViewer t)
  {
    // initData works from its parameter, so it can run before the field is assigned.
    initData(data);
    this.data = data;
    this.tableViewer = t;
  }

  protected Vector<ProjectConverterTableEntry> getEntries()
  {
    return entries;
  }

  protected void addChangeListener(ProjectConverterTableContentProvider viewer)
  {
    changeListeners.add(viewer);
  }

  protected void removeChangeListener(ProjectConverterTableContentProvider viewer)
  {
    changeListeners.remove(viewer);
  }

  protected void selectAll()
  {

    int size = entries.size();
    for (int i = 0; i < size; i++)
    {
      ProjectConverterTableEntry entry = entries.elementAt(i);
      // Rows already in use are skipped, so their ProjectData entries are left as they are.
      if (entry.toUse() == true)
    	  continue;
      entry.setToUse(true);
      String configName = entry.getConfigName();
      // Cuts off the Active suffix together with its leading space to get the bare name that
      // ProjectData uses.
      int endIndex = configName.lastIndexOf(Messages.getString("Active")); //$NON-NLS-1$
      if (endIndex != -1)
    	  configName = configName.substring(0, endIndex - 1);
      data.setSrcConfigToConvert(configName, true);
      String newConfigName = entry.getNewConfigName();
      data.addBackNewConfigName(newConfigName);
      // Reclaiming a duplicate target name schedules the existing configuration with that name for
      // deletion again.
      if (entry.dupExist())
    	  data.setConfigToDelete(newConfigName, true);
      tableViewer.update(entry, null);
    }
  }

  protected void deselectAll()
  {
    int size = entries.size();
    for (int i = 0; i < size; i++)
    {
      ProjectConverterTableEntry entry = entries.elementAt(i);
      if (entry.toUse() == false)
    	  continue;
      entry.setToUse(false);
      String configName = entry.getConfigName();
      int endIndex = configName.lastIndexOf(Messages.getString("Active")); //$NON-NLS-1$
      if (endIndex != -1)
    	  configName = configName.substring(0, endIndex - 1);
      data.setSrcConfigToConvert(configName, false);
      String newConfigName = entry.getNewConfigName();
      // Releases the row's target name and cancels any deletion scheduled for it.
      data.removeNewConfigName(newConfigName);
      data.setConfigToDelete(newConfigName, false);
      tableViewer.update(entry, null);
    }
  }

  /**
   * Create the entry list 
   */
  private void initData(ProjectData data)
  {
	
    for (String configName : data.getAvailableConfigsToConvert()) {
    	String newConfigName = data.getNewConfigName(configName);
    	boolean dupExist = data.getNameDup(configName);
    	// The active configuration gets a space and the localized Active marker appended, while
    	// its new name and duplicate flag were already fetched under the bare name.
    	if (data.getActiveConfig().equals(configName))
    		configName += SPACE + Messages.getString("Active"); //$NON-NLS-1$
	    ProjectConverterTableEntry entry = new ProjectConverterTableEntry(true, configName, true, newConfigName, true, dupExist);
        entries.add(entry);
    }
  }
}
