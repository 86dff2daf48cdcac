/*
 * Builds, once at construction, a snapshot of a managed-build project's configurations. It sorts
 * them into GNU toolchains that target Linux and Intel toolchains, picks which of them are sources
 * for the requested conversion, and proposes a suffixed target name for each. The name-keyed
 * tables share one convention: configTable maps existing names to true and proposed names to
 * false. configtodelete is keyed by configuration id, which is reached through idTable. Callers
 * then read and edit these tables through the getters and setters. If the project has no build
 * info or no managed project, every table stays empty and the field defaults stand.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

public class ProjectData {
	
	private static final String GNU = "gnu";           /* NON-NLS-1 */  
    private static final String INTEL = "intel";       /* NON-NLS-1 */ 
    private static final String LINUX = "linux";       /* NON-NLS-1 */
    /**
     * Used two ways: as a substring that marks an Intel toolchain id as current, and as part of
     * the suffix for Intel2Intel names.
     */
    private static final String CUR_INTEL_VER	= "11.1";
    
    /**
     * Direction of conversion; it decides which configurations the constructor takes as sources
     * and which suffix makeNewConfigName appends.
     */
    protected enum ConvertKind {
    	Gnu2Intel,
    	Intel2Gnu,
    	Intel2Intel
    };
    
    /**
     * The default survives only when the project has no build info or no managed project, since
     * the constructor assigns the argument only after both checks pass.
     */
    private ConvertKind 			convertKind = ConvertKind.Gnu2Intel;
    private int 					numICCInstalled;
	private boolean					hasOldIcc = false;
    private String  				activeConfig = "";
    /**
     * Starts at the current version and changes only through setSelectedIntelVersion; nothing else
     * in this class reads it.
     */
    private String  				selectedIntelVersion = CUR_INTEL_VER;
    private String 					projectName = "";
    /**
     * Keys are the candidate source names; the Boolean marks whether each is currently selected,
     * so removing a candidate and deselecting it are different operations.
     */
    private HashMap<String, Boolean> srctoconvert = new HashMap<String, Boolean>();
    /**
     * Source configuration name to its proposed new name.
     */
    private HashMap<String, String> newconfigname = new HashMap<String, String>();
    /**
     * Source configuration name to whether its proposed name already names an existing
     * configuration.
     */
    private HashMap<String,Boolean> newnamehasdup = new HashMap<String, Boolean>();
    /**
     * Keyed by configuration id, not name, so it must be reached through idTable.
     */
    private HashMap<String,Boolean> configtodelete = new HashMap<String, Boolean>();
    
    private HashMap<String, String> intelTable = new HashMap<String, String>();
    private HashMap<String, String> gnuTable = new HashMap<String, String>();
    /**
     * true marks a configuration that exists in the project, false a proposed name; both count for
     * configExist, only false for newConfigExist.
     */
    private HashMap<String,Boolean> configTable = new HashMap<String, Boolean>();
    /**
     * Name to id; if two configurations share a name, the later one in the array wins.
     */
    private HashMap<String,String> idTable = new HashMap<String, String>();
    private int fileId = IntelErrors.ProjectDataId; 
    
    protected ProjectData(IProject project, ConvertKind convertKind) {
        IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
        if (info != null) {
            IManagedProject managedProject = info.getManagedProject();
            if (managedProject != null) {
                this.convertKind = convertKind;
                IConfiguration[] configs = managedProject.getConfigurations();
                projectName = project.getName();
                boolean isGnuConfig    = false;
                boolean isIntelConfig  = false;
                for (int i = 0; i < configs.length; i++) {
                    if (configs[i] != null){
                    	idTable.put(configs[i].getName(), configs[i].getId());
                    }
                }
                for (int i = 0; i < configs.length; i++) {
                    if (configs[i] != null) {
                        String configName        = configs[i].getName();
                        IToolChain tc = configs[i].getToolChain();
                        String tcId = tc.getId();
                        // A toolchain id containing both "gnu" and "intel" sets both flags and
                        // lands in both tables, and a GNU id counts only if supportLinux accepts
                        // it.
                        isGnuConfig    = (tcId.indexOf(GNU) != -1) && supportLinux(tc);
                        isIntelConfig  = (tcId.indexOf(INTEL) != -1);
                        configTable.put(configs[i].getName(),true);
                        if (isGnuConfig) {
                           gnuTable.put(configName, tcId);
						   if (convertKind == ConvertKind.Gnu2Intel){
							   srctoconvert.put(configName, true);
						   }
                        }
                        if (isIntelConfig) {
                           intelTable.put(configName, tcId);
                           // An Intel id without the "11.1" substring counts as old, for example
                           // one carrying "11.0".
                           boolean is_old = (configs[i].getToolChain().getId().indexOf(CUR_INTEL_VER) == -1);
						   if (is_old) {
							   hasOldIcc = true;
						   }
						   // Intel2Gnu takes every Intel configuration as a source, Intel2Intel
						   // only the old ones, and Gnu2Intel none of them.
						   if ((convertKind != ConvertKind.Gnu2Intel) && 
							   (convertKind == ConvertKind.Intel2Gnu || is_old)) {
							   srctoconvert.put(configName, true);
						   }
                        }
                    }
                }
                // Generate configuration names for the converted ones.
                Set<String> set = srctoconvert.keySet();
                Iterator<String> iter = set.iterator();
                while (iter.hasNext()) {
                	String configName = iter.next();
                	String newConfigName = makeNewConfigName(configName, convertKind);
                	// Proposed names are recorded as false so later existence checks see them
                	// before they are created.
                	configTable.put(newConfigName,false);
                	// If the proposed name matches an existing configuration, that configuration's
                	// id is marked for deletion and the source is flagged. For example, under
                	// Gnu2Intel "Debug" proposes "Debug_i"; if "Debug_i" already exists, its id
                	// goes into configtodelete.
                	if (idTable.containsKey(newConfigName)) {
                		configtodelete.put(idTable.get(newConfigName), true);
                		newnamehasdup.put(configName, true);
                	}
 	           	else {
                    	newnamehasdup.put(configName, false);
                	}
                    newconfigname.put(configName, newConfigName);
                }
                numICCInstalled = IsICCInstalled.numInstalledCompilers();
                // Get the active configuration name
                ICProjectDescription projectDesc = CoreModel.getDefault().getProjectDescription(project);
                ICConfigurationDescription activeConf = projectDesc.getActiveConfiguration();
                activeConfig = activeConf.getName();
            }
        }
    }

	/**
	 * True only when both the GNU and the Intel group are non-empty.
	 */
	protected boolean isMixed() {
		if (gnuTable.size() > 0 && intelTable.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Exact, case-sensitive match of "linux" against the target platform's OS list.
	 */
	protected static  boolean supportLinux(IToolChain tc) {
		String[] osList = tc.getTargetPlatform().getOSList();
		for (int i = 0; i < osList.length; i++) {
			if (osList[i].equals(LINUX)) {
				return true;
			}
		}
		return false;
	}

	protected ConvertKind getConvertKind() {
		return this.convertKind;
	}
	
	protected int getNumIcc() {
		return numICCInstalled;
	}
	
	protected boolean hasOldIcc() {
		return hasOldIcc;
	}
	
    protected String getProjectName() {
		return projectName;
	}

	protected String getSelectedIntelVersion() {
		return selectedIntelVersion;
	}

	/**
	 * Drops the old key whatever its flag was and records the new one as proposed.
	 */
	protected void renameConfig(String oldConfigName,String newConfigName) {
		configTable.remove(oldConfigName);
		configTable.put(newConfigName,false);
	}
	protected void removeNewConfigName(String configName) {
		// Only proposed names (false) are removed, so existing configurations stay. The name must
		// already be a key, because the stored Boolean is unboxed.
		if (configTable.get(configName) == false) {
			configTable.remove(configName);
		}
	}
	protected void addBackNewConfigName(String configName) {
		configTable.put(configName,false);
	}

	protected  String getActiveConfig() {
		return activeConfig;
	}

	/**
	 * Returns the HashMap's live key view, so later setSrcConfigToConvert calls show through it.
	 */
	protected Set<String> getAvailableConfigsToConvert() {
		return srctoconvert.keySet();
	}

	protected Set<String> getGnuConfigNames() {
		return gnuTable.keySet();
	}

	protected Set<String> getIntelConfigNames() {
		return intelTable.keySet();
	}
    
	protected int getGnuConfigNum() {
		return gnuTable.size();
	}

	protected int getIntelConfigNum() {
		return intelTable.size();
	}

	protected int getNumAvailableConfigsToConvert() {
		return srctoconvert.size();
	}
    
	/**
	 * Counts only entries set to true, whereas getNumAvailableConfigsToConvert counts every
	 * candidate.
	 */
	protected int getNumConfigsToConvert() {
		int num=0;
		Iterator<Boolean> vali = srctoconvert.values().iterator();
		while (vali.hasNext()) {
			Object val = vali.next();
			if ((Boolean) val) {
				num++;
			}
		}
		return num;
	}

	protected boolean configExist(String configName) {
		return configTable.containsKey(configName);
	}
	
	protected boolean newConfigExist(String configName) {
        if (configTable.containsKey(configName) && (configTable.get(configName) == false)) {
        	return true;
        }
        return false;
	}

	protected boolean configToDelete(String configId) {
		if (configtodelete.containsKey(configId) && configtodelete.get(configId)){
			return true;
		}
		return false;
	}
	
	protected boolean configNeedToConvert(String configName) {
		if (srctoconvert.containsKey(configName) && srctoconvert.get(configName)){
			return true;
		}
		return false;
	}

	protected String getNewConfigName(String configName) {
		return newconfigname.get(configName);
	}
	
	/**
	 * Unboxes the stored value, so the name must have an entry; the constructor sets one for each
	 * source.
	 */
	protected boolean getNameDup(String configName) {
		return newnamehasdup.get(configName);
	}
	
	/**
	 * Also requires the id to match, so a different configuration that shares a source's name is
	 * not taken for the source.
	 */
	protected boolean isSrcConfig(IConfiguration config) {
		String name = config.getName();
		if (srctoconvert.containsKey(name) && (idTable.get(name).equals(config.getId()))){
			return true;
		}
		return false;
	}
	
	protected boolean isSrcConfig(String configName) {
		return srctoconvert.containsKey(configName);
	}
	
	protected boolean isSrcToKeep(String configName) {
		// An unknown name records error code fileId + 1 and reports the configuration as not kept.
		if (!idTable.containsKey(configName)) {
			IntelErrors.setError(fileId + 1);
			return false;
		}
		String configId = idTable.get(configName);
		return !configToDelete(configId);
	}
	
	protected void setActiveConfig(String configName) {
		activeConfig = configName;
	}

	protected void setConfigToDelete(String configName, boolean value) {
		// Stored under the id looked up by name, which matches how configToDelete and isSrcToKeep
		// read it.
		configtodelete.put(idTable.get(configName), value);
	}
     
	protected void setNewConfigName(String configName, String newName) {
		newconfigname.put(configName, newName);
	}

	protected void setNameDup(String configName, boolean value) {
		newnamehasdup.put(configName, value);
	}

	protected void setSelectedIntelVersion(String version) {
		this.selectedIntelVersion = version;
	}
	
	protected void setSrcConfigToConvert(String configName, boolean value) {
		srctoconvert.put(configName, value);
	}
	
	/**
	 * "Debug" becomes "Debug_i" for Gnu2Intel, "Debug_g" for Intel2Gnu, and "Debug_i11.1" for
	 * Intel2Intel.
	 */
	private String makeNewConfigName(String oldName, ConvertKind convertKind) {
    	String newName = null;
    	if(convertKind==ConvertKind.Gnu2Intel) {
            newName = oldName + "_i";
    	} else if (convertKind==ConvertKind.Intel2Gnu) {
            newName = oldName + "_g";
    	} else {
    		newName = oldName + "_i" + CUR_INTEL_VER;
    	}
    	// in order to have a unique name when we append icc string, keep on appending a char
    	// until there has a unique name
    	while (srctoconvert.containsKey(newName)) {
            newName = newName + "x";    		
    	}	
    	return newName;
    }

}
