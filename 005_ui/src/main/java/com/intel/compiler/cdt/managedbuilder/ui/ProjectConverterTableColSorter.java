package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ProjectConverterTableColSorter extends ViewerSorter
{
  // These are the columns to sort by
  protected static final int USE = 0;
  protected static final int CONFIG = 1;
  protected static final int DEL = 2;
  protected static final int NEWNAME = 3;
  protected static final int OVERWRITE = 4;
  // Records what type of sort is currently being done - use the above constants
  private int criteria;

  protected ProjectConverterTableColSorter(int criteria)
  {
    super();
    this.criteria = criteria;
  }

  /**
   * Unknown criteria leave the order as is.
   */
  public int compare(Viewer viewer, Object o1, Object o2)
  {
    ProjectConverterTableEntry entry1 = (ProjectConverterTableEntry)o1;
    ProjectConverterTableEntry entry2 = (ProjectConverterTableEntry)o2;

    // Use the appropriate compare method based on sort criteria   
    switch(criteria)
    {
    	case USE : return compareBooleans(entry1.toUse(), entry2.toUse());
    	case CONFIG : return compareStrings(entry1.getConfigName(), entry2.getConfigName());
      	case DEL : return compareBooleans(entry1.srcToKeep(), entry2.srcToKeep());
    	case NEWNAME : return compareStrings(entry1.getNewConfigName(), entry2.getNewConfigName());
      	case OVERWRITE : return compareBooleans(entry1.toOverwrite(), entry2.toOverwrite());
    }
    // if we fall through for some reason then they must be equal
    return 0;
  }

  private int compareStrings(String s1, String s2)
  {
	  // Natural String order, so it is case sensitive; the active row sorts by its "Active" suffix
	  // as well.
	  return s1.compareTo(s2);
  }

  private int compareBooleans(boolean b1, boolean b2)
  {
    // false sorts before true.
    if ((b1 == false) && (b2 == true))
        return -1;
    if ((b1 == true) && (b2 == false))
        return 1;
    // if we fall through for some reason then they must be equal
    return 0;
  }

}
