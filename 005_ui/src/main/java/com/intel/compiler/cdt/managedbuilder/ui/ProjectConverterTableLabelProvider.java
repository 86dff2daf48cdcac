package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/* The implementation class for the label provider
*/
public class ProjectConverterTableLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider
{
  // The names of the images we cache in the registry
  private static final String CHECKED_IMAGE = "checked"; //$NON-NLS-1$
  private static final String UNCHECKED_IMAGE = "unchecked"; //$NON-NLS-1$
  private static final String GRAY_CHECKED_IMAGE = "gray_checked"; //$NON-NLS-1$
  private static final String DISABLED_IMAGE = "disabled"; //$NON-NLS-1$

  
  // Cache the images
  private static ImageRegistry imageRegistry = new ImageRegistry();
  static{
    String iconPath = "icons/"; //$NON-NLS-1$
    String ext = ".gif"; //$NON-NLS-1$
      // The images are loaded once per class from icons/ next to ICCMBUIPlugin and are shared by
      // every table.
      imageRegistry.put(CHECKED_IMAGE, ImageDescriptor.createFromFile(ICCMBUIPlugin.class, iconPath + CHECKED_IMAGE + ext));
      imageRegistry.put(UNCHECKED_IMAGE, ImageDescriptor.createFromFile(ICCMBUIPlugin.class, iconPath + UNCHECKED_IMAGE + ext));
      imageRegistry.put(GRAY_CHECKED_IMAGE, ImageDescriptor.createFromFile(ICCMBUIPlugin.class, iconPath + GRAY_CHECKED_IMAGE + ext));
      imageRegistry.put(DISABLED_IMAGE, ImageDescriptor.createFromFile(ICCMBUIPlugin.class, iconPath + DISABLED_IMAGE + ext));
  }

  
  public String getColumnText(Object element, int columnIndex){
	// Columns 0, 2 and 4 show images only, so their text is empty.
	String result = "";
	ProjectConverterTableEntry entry = (ProjectConverterTableEntry)element;
  	switch (columnIndex){
      case 1 :    // Get the config
    	result =  entry.getConfigName();
        break;
      // The missing break does no harm here because default does nothing.
      case 3 :    // Get the new config
       	result =  entry.getNewConfigName();
      default :
        // Nothing to do for use and Overwrite column      
    }
   return result;
  }

  public Image getColumnImage(Object element, int columnIndex)
  {
    switch (columnIndex)
    {
   
      case 0 : 
        // Get the selected status of the entry
        return getImage( ((ProjectConverterTableEntry) element).toUse() );
      case 2 :    // keep source column
        // Keep source and overwrite show a grey check when the row is not in use but the flag is
        // still set.
        return getImage2(((ProjectConverterTableEntry) element).toUse(), ((ProjectConverterTableEntry) element).srcToKeep());
      case 4 :
    	return getImage3(((ProjectConverterTableEntry) element).dupExist(), ((ProjectConverterTableEntry) element).toUse(), ((ProjectConverterTableEntry) element).toOverwrite());
      default :
        // Nothing to do for Config, newconfig column
    }
    return null;
  }

  public Color getBackground(Object element, int columnIndex)
  {
	// Using default.
	return null;
  }

  public Color getForeground(Object element, int columnIndex)
  {
    // Gray out configurations that are not selected for conversion
	if ( (((ProjectConverterTableEntry)element).toUse()) == false )
		return Display.getCurrent().getSystemColor(SWT.COLOR_GRAY); 
    return null;
  }

  // Returns the correct image based on the selected property
  private Image getImage(boolean isSelected)
  {
	  String key = isSelected ? CHECKED_IMAGE : UNCHECKED_IMAGE;
	  
	  return imageRegistry.get(key);
  }
  
  // Returns the image for the keep-source column, grayed when the configuration is not selected.
  private Image getImage2(boolean isConfigUsed, boolean isSelected)
  {
  	// Mapping: unset goes to unchecked; set on a row in use goes to checked; set on an unused row
  	// goes to gray_checked.
  	String key = isSelected? (isConfigUsed? CHECKED_IMAGE: GRAY_CHECKED_IMAGE): UNCHECKED_IMAGE;

    return imageRegistry.get(key);
   }
  
    
  // the function below is to get image box for 'Overwrite' column.
  // from left to right, which means 'boolean dupExist, boolean isConfigUsed, boolean isSelected'
  private Image getImage3(boolean dupExist, boolean isConfigUsed, boolean isSelected)
  {
  	// Without a name clash, overwrite does not apply, so the box is drawn disabled whatever its
  	// value.
  	if (! dupExist ) {
  		return imageRegistry.get(DISABLED_IMAGE);
  	}	
  	String key = isSelected ? (isConfigUsed? CHECKED_IMAGE: GRAY_CHECKED_IMAGE) : UNCHECKED_IMAGE;
  	return imageRegistry.get(key);
  }

  
}
