/*
 * Feeds the table viewer from a ProjectConverterTableEntryList: getElements returns the list's
 * entries as an array, and inputChanged moves this provider's listener registration from the old
 * input to the new one.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ProjectConverterTableContentProvider implements IStructuredContentProvider
{
  public void inputChanged(Viewer v, Object oldInput, Object newInput)
  {
    if (newInput != null)
    {
      ((ProjectConverterTableEntryList)newInput).addChangeListener(this);
    }
    if (oldInput != null)
    {
      ((ProjectConverterTableEntryList)oldInput).removeChangeListener(this);
    }
  }

  public void dispose()
  {
    // Nothing to do
  }

  public Object[] getElements(Object inputElement)
  {
	 return ((ProjectConverterTableEntryList) inputElement).getEntries().toArray();
  }
}
