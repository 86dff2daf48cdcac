package com.intel.compiler.cdt.managedbuilder.ui;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.core.IBuildObjectProperties;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.BuildSettingsUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

public class ProjectConverter implements IConvertManagedBuildObject {
	private String logStr = new String(); // keep track of log info
	private static IConfiguration configInProcess = null;
	private static IManagedProject projectInProcess = null;
	private boolean isx86_64 = false;
    private boolean isipf = false;
	
	//header for Intel Option 11.1
	private static final String intel_111_option_Ids[] = {
		"intel.compilestep.general.optimization2",
		"intel.compilestep.language.ansi_conformance"};
		
	//header for Intel Option 11.0
	private static final String intel_110_option_Ids[] = {
		"intel.compilestep.general.optimization",
		"intel.compilestep.language.ansi_conformance"};

	//header for Intel Option 10.1
	private static final String intel_101_option_Ids[] = {
		"intel.compilestep.general.optimization",
		"intel.compilestep.language.ansi_conformance"};

	//header for Intel Option 10.0
	private static final String intel_100_option_Ids[] = {
		"intel.compilestep.general.optimization",
		"intel.compilestep.language.ansi_conformance"};

	//header for Intel Option 9.1
	private static final String intel_91_option_Ids[] = {
		"intel.compilestep.general.optimization",
		"intel.compilestep.language.ansi"};

	private boolean setMapping(String selected){
    	String intelIds[] = intel_111_Ids;
		String intelOptionIds[] = intel_111_option_Ids;
	    // The host architecture, not the project, picks the id table here. The conversion kinds
	    // handled by updateMapping read the architecture from the configuration ids instead.
	    String systemArch = Platform.getOSArch();
	    boolean isx86_64 = systemArch.equals("x86_64");
	    boolean isipf = systemArch.equals("ipf");		
	    // The version is found by substring match on the selected text. For 11.1 on a 32-bit host
	    // the initial intel_111_Ids and intel_111_option_Ids stay in effect.
	    if(selected.indexOf("11.1") !=-1){
			if(isx86_64){
				intelIds = intel_111_Ids_intel64;
			}else{
			   	if(isipf) {
			  	     intelIds = intel_111_Ids_ipf;
			  	 }
			}
		}else if(selected.indexOf("11.0") !=-1){
	    	if(isx86_64){
	    		intelIds = intel_110_Ids_intel64;
	    	}else{
	    		if(isipf) {
	    			intelIds = intel_110_Ids_ipf;
	    		}else{
	    			intelIds = intel_110_Ids;
	    		}
	    	}
	    	intelOptionIds = intel_110_option_Ids;
	    }else if(selected.indexOf("10.1") !=-1){
	       	if(isipf) {
	       		intelIds = intel_101_Ids_ipf;
	   		}else{
	   	        intelIds = intel_101_Ids;
	   		}
	       	intelOptionIds = intel_101_option_Ids;
	    }else if(selected.indexOf("10.0") !=-1){
	       	if(isipf) {
	    		intelIds = intel_100_Ids_ipf;
	      	}else{
	        	intelIds = intel_100_Ids;
	    	}
	       	intelOptionIds = intel_100_option_Ids;
	    }else if(selected.indexOf("9.1") !=-1){
	       	if(isipf) {
	    		intelIds = intel_91_Ids_ipf;
	    	}else{
	      		intelIds = intel_91_Ids;
	    	}
	       	intelOptionIds = intel_91_option_Ids;
	    }else{
	    	setError(1);
	    	return false;
	    }
		// Mapping is positional: gnuIds[i] becomes intelIds[i], so both tables must be the same
		// length or the pairs would shift.
		if (gnuIds.length != intelIds.length) {
			setError(2);
		     return false;
		}		
		// The GNU C option table holds the shared intel_option_Ids entries first, then the
		// version-specific ones, so its length must equal both lengths added together.
		if (gnuCOptionIds.length != (intelOptionIds.length + intel_option_Ids.length)) {
			setError(3);
		     return false;
		}
		if (gnuCppOptionIds.length != (intelOptionIds.length + intel_option_Ids.length)) {
			setError(4);
		     return false;
		}
		for(int i = 0; i < gnuIds.length; i++){
			getDefIds().put(gnuIds[i], intelIds[i]);
		}
		
		// The shared ids fill GNU slots 0..n-1. With 5 shared ids, the two version-specific ids
		// land in slots 5 and 6 in the next loop.
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCOptIds().put(gnuCOptionIds[i], intel_option_Ids[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCOptIds().put(gnuCOptionIds[intel_option_Ids.length + i], intelOptionIds[i]);
		}
		
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCppOptIds().put(gnuCppOptionIds[i], intel_option_Ids[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCppOptIds().put(gnuCppOptionIds[intel_option_Ids.length + i], intelOptionIds[i]);
		}
		
	    // The option value map is built only after all id tables are filled, because it reads
	    // them.
	    if (!populateOptionMap(ProjectData.ConvertKind.Gnu2Intel)) {
			return false;
		}
	    return true;	
	}
	/**
	 * Get ids mapping for each config
	 */
	private boolean updateMapping(IConfiguration config, ProjectData.ConvertKind convertKind){
		if(convertKind==ProjectData.ConvertKind.Intel2Gnu){
		   return updateMappingforIntelGnu(config);
		}else if(convertKind==ProjectData.ConvertKind.Intel2Intel){
		   return updateMappingforIntelUpdate(config);
		}
		return true;
	}
	
	private boolean updateMappingforIntelGnu(IConfiguration config){
	    String configId = config.getId();
    	String tcId = config.getToolChain().getId();
    	String intelIds[] = intel_111_Ids;
        String intelOptionIds[] = intel_111_option_Ids;
    	// The version is taken from either the configuration id or the tool chain id. A
    	// non-x86_64, non-ipf 11.1 config keeps the intel_111_Ids default.
    	if(configId.indexOf("11.1")!=-1 || tcId.indexOf("11.1")!=-1){
    	    if(configId.indexOf("x86_64")!=-1 || tcId.indexOf("x86_64")!=-1){
    	    	intelIds = intel_111_Ids_intel64;
    	    }else if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_111_Ids_ipf;
    	    }
    	}else if (configId.indexOf("11.0")!=-1 || tcId.indexOf("11.0")!=-1){
    	    if(configId.indexOf("x86_64")!=-1 || tcId.indexOf("x86_64")!=-1){
    	    	intelIds = intel_110_Ids_intel64;
    	    }else if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_110_Ids_ipf;
    	    }else{
    	    	intelIds = intel_110_Ids;
    	    }
    	    intelOptionIds = intel_110_option_Ids;
    	}else if (configId.indexOf("10.1")!=-1 || tcId.indexOf("10.1")!=-1) {
    	    if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_101_Ids_ipf;
    	    }else{
    	    	intelIds = intel_101_Ids;
    	    }
    	    intelOptionIds = intel_101_option_Ids;
    	} else if (configId.indexOf("10.0")!=-1 || tcId.indexOf("10.0")!=-1) {
    	    if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	        intelIds = intel_100_Ids_ipf;
    	    }else{
    	        intelIds = intel_100_Ids;
    	    }
    	    intelOptionIds = intel_100_option_Ids;
    	} else if (configId.indexOf("9.1")!=-1 || tcId.indexOf("9.1")!=-1) {
    	    if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_91_Ids_ipf;
    	    }else{
    	        intelIds = intel_91_Ids;
    	    }
    	    intelOptionIds = intel_91_option_Ids;
    	}else{
    		setError(5);
	    	return false;
    	}
		if (gnuIds.length != intelIds.length) {
			setError(6);
			return false;
		}
		if (gnuCOptionIds.length != intel_option_Ids.length + intelOptionIds.length) {
			setError(7);
			return false;
		}
		
		if (gnuCppOptionIds.length != intel_option_Ids.length + intelOptionIds.length) {
			setError(8);
			return false;
		}
		
		// The default id map is emptied so entries from a config converted earlier, possibly of
		// another version or architecture, do not remain. The option maps are only overwritten key
		// by key.
		getDefIds().clear();
		for(int i = 0; i<intelIds.length; i++){
			// This is the reverse of setMapping: Intel ids are the keys and GNU ids the values.
			getDefIds().put(intelIds[i], gnuIds[i]);
		}
		
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCOptIds().put(intel_option_Ids[i], gnuCOptionIds[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCOptIds().put(intelOptionIds[i], gnuCOptionIds[intel_option_Ids.length + i]);
		}
		
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCppOptIds().put(intel_option_Ids[i], gnuCppOptionIds[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCppOptIds().put(intelOptionIds[i], gnuCppOptionIds[intel_option_Ids.length + i]);
		}
		
		return true;
	}

	private boolean updateMappingforIntelUpdate(IConfiguration config){
	    // The target is always the 11.1 table. Old ids map positionally onto it, and 11.0 is the
	    // starting choice for the old table.
	    String oldIds[] = Project91Converter.CONFIG_110_IDS;
	    String newIds[] = Project91Converter.CONFIG_111_IDS;
	    String configId = config.getId();
    	String tcId = config.getToolChain().getId();
	    if(configId.indexOf("11.0")!=-1 || tcId.indexOf("11.0")!=-1){
	    	oldIds = Project91Converter.CONFIG_110_IDS;
	    }else if(configId.indexOf("10.1")!=-1 || tcId.indexOf("10.1")!=-1){
	    	oldIds = Project91Converter.CONFIG_101_IDS;
	    }else if(configId.indexOf("10.0")!=-1 || tcId.indexOf("10.0")!=-1){
	    	oldIds = Project91Converter.CONFIG_10_IDS;
	    }else if(configId.indexOf("9.1")!=-1 || tcId.indexOf("9.1")!=-1){
	    	oldIds = Project91Converter.CONFIG_91_IDS;
	    }else{
	    	setError(9);
	    	return false;
	    }    	
		// The loop is bounded by the old table's length, so each old table must not be longer than
		// the 11.1 table.
		for(int i = 0; i<oldIds.length; i++){
			getDefIds().put(oldIds[i], newIds[i]);
		}
	    return true;	
	}
	
	/**
	 * Should the configuration be removed?  
	 * @param the configuration in question.
	 * @return true if needs to be removed, false otherwise
	 */
	private boolean needToRemoveConfig(IConfiguration config, ProjectConverterWizard wizard) {
		// On a missing wizard or data the error is recorded and false is returned, so the config
		// is kept rather than removed.
		if (wizard == null) {
			setError(10);
			return false;
		}
		if (wizard.data == null) {
			setError(11);
			return false;
		}
		
		return wizard.data.configToDelete(config.getId());
	}
	
	/**
	 * Should the configuration be converted?  
	 * @param the configuration in question.
	 * @return true if needs to be converted, false otherwise
	 */
	private boolean needToConvert(IConfiguration config, ProjectConverterWizard wizard) {
		if (wizard == null) {
			setError(12);
			return false;
		}
		if (wizard.data == null) {
			setError(13);
			return false;
		}
		
		return wizard.data.configNeedToConvert(config.getName());
	}
	
	/**
	 * Converts a managed project file
	 * @param the project wizard with all the necessary dialog information
	 * @param the project to convert
	 */
	private boolean convertManagedProject(IManagedProject oldManagedProject, ProjectConverterWizard wizard, IProject project) {
		// These are static, so the config and project being processed are visible to other code
		// and shared by every instance.
		projectInProcess = oldManagedProject;		
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		
		backupSettingsFile(oldManagedProject);

		IConfiguration[] configs = oldManagedProject.getConfigurations();

		logStr += Messages.getString("ProjectName") + " " + wizard.data.getProjectName() + "\n";
		
		for (int i = 0; i < configs.length; i++) {
			// This is reset before each config so nothing stale from the previous config is
			// reported during the next one.
			configInProcess = null;
			if (configs[i] == null) continue;
			if (needToConvert(configs[i], wizard)) {
				//create new config
				isx86_64 = isX86_64(configs[i]);
				isipf = isIPF(configs[i]);
				// The Gnu2Intel maps come from setMapping once. The other kinds rebuild them per
				// config, since version and architecture come from each config's ids.
				if(convertKind != ProjectData.ConvertKind.Gnu2Intel){
					if(!updateMapping(configs[i], convertKind)){
					    return false;
					}
				}
				IConfiguration newConfig = createNewConfiguration(configs[i], wizard, project);
				// On failure createNewConfiguration returns oldConfig or null rather than
				// throwing, so the global error code decides success.
				if (IntelErrors.getErrorCode() != 0) {
					return false;
				}
				
				//update default configuration
				if (wizard.data.getActiveConfig().equals(configs[i].getName())) {
					wizard.data.setActiveConfig(newConfig.getName());
					
					IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
					if (info != null) {
						info.setDefaultConfiguration(newConfig);
					}
				}
			}
		}

		logStr += "\n";
		
		// Removal runs in a second pass, after every new config exists and the default has been
		// moved, so the old config is no longer needed as the default when it is deleted.
		for (int i = 0; i < configs.length; i++) {
			if (needToRemoveConfig(configs[i], wizard)) {
				if (wizard.data.isSrcConfig(configs[i])) {
					if (wizard.data.getConvertKind() == ProjectData.ConvertKind.Gnu2Intel) {
						logStr += Messages.getString("ProjectConverter.log.1a") + " " + configs[i].getName();
					} else {
						logStr += Messages.getString("ProjectConverter.log.1b") + " " + configs[i].getName();
					}
				} else {
					logStr += Messages.getString("ProjectConverter.log.1c") + " "+ configs[i].getName();
				}
				logStr += " (" + Messages.getString("ProjectConverter.log.2c")+ configs[i].getId() + ")" + "\n";
				oldManagedProject.removeConfiguration(configs[i].getId());
			}
		}
		
		return true;
	}

	/**
	 * Create a new configuration based on the old one.
	 * Copy all the necessary information to the new one.
	 * @param the old configuration to convert
	 * @param the project wizard with all the necessary dialog information
	 * @param the project to convert
	 */
	private IConfiguration createNewConfiguration(IConfiguration oldConfig,
			ProjectConverterWizard wizard, IProject project) {
		IConfiguration newConfig = null;
		IManagedProject managedProject = oldConfig.getManagedProject();
		String oldParentId, newParentId;
		String oldTcId;
		IConfiguration newParent;

		// New configuration
		oldTcId = oldConfig.getToolChain().getId();
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		
		String tcname = "";
		if(convertKind == ProjectData.ConvertKind.Gnu2Intel){
			tcname = "toolchain.gnu";
		}else{
			tcname = "intel.toolchain";
		}
		
		// Only configs whose tool chain matches the source kind are converted. Any other config
		// fails with error 17.
		if(oldTcId.indexOf(tcname) != -1 ){
			
			// look up the mapped parent configuration id
			oldParentId = oldConfig.getParent().getId();
			newParentId = getDefIds().get(oldParentId);
			if(newParentId != null){
				newParent = ManagedBuildManager.getExtensionConfiguration(newParentId);
			}else{
				// no direct mapping: derive the parent id from the tool chain id
				if(oldTcId.indexOf("intel")==-1){
					if(oldTcId.indexOf("gnu")!=-1){
						// map an Intel-style parent id onto the matching GNU configuration id
						String intelCfgStr[] = new String[]{"exe.rel", "exe.dbg", "a.rel", "a.dbg", "so.rel", "so.dbg"};
						String gnuCfgStr[] = new String[]{"exe.release", "exe.debug", "lib.release", "lib.debug", "so.release", "so.debug"};
						for(int i = 0; i< intelCfgStr.length; i++){
							if(oldParentId.indexOf(intelCfgStr[i])!=-1){
								oldParentId = "cdt.managedbuild.config.gnu."+gnuCfgStr[i];
								break;
							}
						}
					}else{
						setError(15);
						return oldConfig;
					}
				}else{
					//intel toolchain
					oldParentId = oldTcId;
					if(oldConfig.getId().indexOf("cdt.managedbuild")!=-1){
						// strip the last id segment and turn the tool chain id into a config id
						oldParentId = oldParentId.substring(0, oldTcId.lastIndexOf("."));
						oldParentId = oldParentId.replace("intel.toolchain", "intel");
						newParentId = getDefIds().get(oldParentId);
						if(newParentId == null){
							
							// This fallback keeps the architecture suffix that starts at the first
							// "_". For example, "x.intel.toolchain.exe.dbg.7_ia32" is cut at the
							// last "_" and then at the last ".", giving "x.intel.exe.dbg", and
							// then "_ia32" is appended: "x.intel.exe.dbg_ia32".
							oldParentId = oldTcId;
							oldParentId = oldParentId.substring(0, oldTcId.lastIndexOf("_"));
							oldParentId = oldParentId.substring(0, oldParentId.lastIndexOf("."));
							oldParentId = oldParentId.replace("intel.toolchain", "intel");
							String adjustedStr = oldTcId.substring(oldTcId.indexOf("_"), oldTcId.length());	
							oldParentId += adjustedStr;
						}
					}else{
							oldParentId = oldParentId.substring(0, oldTcId.lastIndexOf("_"));
							oldParentId = oldParentId.substring(0, oldParentId.lastIndexOf("."));
							oldParentId = oldParentId.replace("intel.toolchain", "intel");
							String adjustedStr = oldTcId.substring(oldTcId.indexOf("_"), oldTcId.length());	
							oldParentId += adjustedStr;
					}
				}
				newParentId = getDefIds().get(oldParentId);
				if(newParentId != null){
					newParent = ManagedBuildManager.getExtensionConfiguration(newParentId);
				}else{
					setError(16);
					return oldConfig;
				}
			}
			// A fresh id is derived from the mapped parent so the new config does not collide with
			// the old one, which still exists at this point.
			String newId = getNewId(newParentId);

			newConfig = managedProject.createConfiguration(newParent, newId);
			
    		
			configInProcess = newConfig;
    		
			if (wizard.data.getConvertKind() == ProjectData.ConvertKind.Gnu2Intel) {
				logStr += Messages.getString("ProjectConverter.log.2a") + " " + oldConfig.getName();
			} else if (wizard.data.getConvertKind() == ProjectData.ConvertKind.Intel2Gnu) {
				logStr += Messages.getString("ProjectConverter.log.2b") + " " + oldConfig.getName();
			}else{
				logStr += Messages.getString("ProjectConverter.log.2b2") + " " + oldConfig.getName();
			}
			logStr += " (" + Messages.getString("ProjectConverter.log.2c")	+ oldConfig.getId() + ")" + "\n";
			logStr += "  " + Messages.getString("ProjectConverter.log.22") + "\n";

			IBuildProperty[] oldP = oldConfig.getBuildProperties().getProperties();
			IBuildObjectProperties newBP = newConfig.getBuildProperties();
			try{
				//copy over the build properties
				for (int i = 0; i < oldP.length; i++) {
					newBP.setProperty(oldP[i].getPropertyType().getId(), oldP[i]
							.getValue().getId());
				}
			}catch(CoreException x){
				// A CoreException gives null, while mapping failures give oldConfig. Either way
				// the caller sees a non-zero error code.
				setError(-3, x);
				return null;
			}

			/* copy tool chain options, configuration name, etc. */
			if(!copyToolChain(project, oldConfig, newConfig, wizard)){
				return oldConfig;
			}
			if(!copyConfigurationAttributes(oldConfig, newConfig, wizard, project)){
				return oldConfig;
			}
			IResourceInfo[] oldResourceInfos = oldConfig.getResourceInfos();

			// The project description is fetched, and later saved, only when there are per-folder
			// or per-file settings to carry over.
			if (oldResourceInfos.length > 0) {
				ICProjectDescription prjd = null;
				try {
					prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
				} catch (CoreException e) {
					setError(-4, e);
					return null;
				}
				// If no synchronized description is returned, the writable description of the
				// project is used instead.
				if (prjd == null) {
					prjd = CoreModel.getDefault().getProjectDescription(project, true);
				}
	
				for (int i = 0; i < oldResourceInfos.length; i++) {
					IResourceInfo oldResourceInfo = oldResourceInfos[i];
	
					if (oldResourceInfo instanceof IFolderInfo) {
						// The root folder, which has zero path segments, is skipped because the
						// copy at the configuration level already covers it.
						if (((IFolderInfo) oldResourceInfo).getPath().segmentCount() == 0)
							continue;
						
						String configTcId = oldConfig.getToolChain().getSuperClass().getId();
						String folderTcId = ((IFolderInfo)oldResourceInfo).getToolChain().getSuperClass().getId();

						IPath p = oldResourceInfo.getPath();
						IResourceInfo newResInfo = newConfig.createFolderInfo(p);
						logStr += "\n  " + Messages.getString("ProjectConverter.log.20")
						+ " " +oldResourceInfo.getPath().toString() + "\n";	
						
						// folder has a tool chain of its own
						if(folderTcId.compareTo(configTcId) != 0){
							logStr += "    " + Messages.getString("ProjectConverter.log.20a")	
							+ " " + ((IFolderInfo)oldResourceInfo).getToolChain().getName() + "\n";
							if(!copyResourceInfo(oldResourceInfo, newResInfo, convertKind)){
							   	return oldConfig;
							}
						}else{
							//tool chain not changed, but the option need to be changed								
							if(!copyAndMapResourceInfo(project, prjd, oldResourceInfo, newResInfo, wizard)){							
								return oldConfig;
							}
						}
					} else if (oldResourceInfo instanceof IFileInfo) {
						String projectPath = project.getFullPath().toString();
						String resourcePath = ((IFileInfo) oldResourceInfo)
								.getResourcePath();
						// The resource path is workspace-relative, so the project's own path
						// prefix is removed to get a path that project.getFile accepts.
						String resourceRelativePath = resourcePath
								.substring(projectPath.length());
						IFile file = project.getFile(resourceRelativePath);
						IResourceConfiguration newResConfig = newConfig
								.createResourceConfiguration(file);
						copyAndMapResourceConfig(prjd,
								(IResourceConfiguration) oldResourceInfo,
								newResConfig, wizard);
					}
				}
	
				// store the project description
				try {
					// The description is saved once, after every resource setting has been copied.
					CoreModel.getDefault().setProjectDescription(project, prjd);
				} catch (CoreException e) {
					setError(-5, e);
					return null;
				}
			}
		}else{
			setError(17);
			return oldConfig;
		}

		logStr += Messages.getString("ProjectConverter.log.3") + " " + newConfig.getName()
		+ " (" + Messages.getString("ProjectConverter.log.2c") + newConfig.getId() + ")"+ "\n";
		
		return newConfig;
	}
	
	/**
	 * Get the time stamp as a string
	 */
	private static String getTimeStamp() {
		String timeStr = new String();
		// The fields are zero-padded, largest unit first, and separated by "_", so the stamps sort
		// chronologically as text and contain no characters that are awkward in file names.
		DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		Date date = new Date();
		timeStr = dateFormat.format(date);
		return timeStr;
	}
}
