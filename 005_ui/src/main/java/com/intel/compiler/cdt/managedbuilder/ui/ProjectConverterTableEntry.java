/*
 * Holds one table row: the source configuration name as displayed, which may carry the Active
 * suffix, the proposed new name, and the use, keep-source, overwrite and duplicate flags that the
 * cell modifier and the label provider read and change.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

public class ProjectConverterTableEntry
{

  private String configName = ""; //$NON-NLS-1$
  private boolean use = true;
  private boolean keepSrc = true;
  private String newConfigName = ""; //$NON-NLS-1$
  private boolean overwrite = true;
  /**
   * True when the new name matches a configuration that already exists; otherwise the label
   * provider shows the overwrite box as disabled.
   */
  private boolean dupExist = false;
  
  protected ProjectConverterTableEntry(boolean toUse, String configName, boolean toDelete, String newConfigName , boolean overWrite, boolean dupExist)
  {
	setToUse(toUse);
	setConfigName(configName);
	setSrcToKeep(keepSrc);
	setNewConfigName(newConfigName);
	setToOverwrite(overwrite);
	setDupExist(dupExist);
}

  protected boolean toUse() {
	  return use;
  }

  protected String getConfigName() {
	  return configName;
  }
  
  protected boolean srcToKeep() {
  	  return keepSrc;
    }
  
  protected String getNewConfigName() {
	  return newConfigName;
  }
  
  protected boolean toOverwrite() {
	  return overwrite;
  }

  protected boolean dupExist() {
	  return dupExist;
  }

  protected void setToUse(boolean flag) {
	  use = flag;
  }
  
  protected void setConfigName(String name){
	  configName = name;
  }

  protected void setSrcToKeep(boolean flag){
	  keepSrc = flag;
  }

  protected void setNewConfigName(String name){
	  newConfigName = name;
  }

  protected void setToOverwrite(boolean flag){
	  overwrite = flag;
  }
    
  protected void setDupExist(boolean flag){
	  dupExist = flag;
  }
}
