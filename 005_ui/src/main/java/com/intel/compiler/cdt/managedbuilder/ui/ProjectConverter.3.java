package com.intel.compiler.cdt.managedbuilder.ui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.cdtvariables.IUserVarSupplier;
import org.eclipse.cdt.core.envvar.IContributedEnvironment;
import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.internal.core.envvar.ContributedEnvironment;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.BuildSettingsUtil;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.projectconverter.UpdateManagedProjectManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Converts a managed-build project between Intel and GNU tool-chains by cloning each configuration
 * and carrying its settings, tools, options and macros over to the new one.
 */
public class ProjectConverter implements IConvertManagedBuildObject {
	/**
	 * One timestamp per converter instance, so the settings backup suffix, the log file name and
	 * the stamp added to each new configuration description all carry the same value.
	 */
	private String timeStr = getTimeStamp();
	private BufferedWriter logFile = null;

	private void backupSettingsFile(IManagedProject oldManagedProject) {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IResource project = oldManagedProject.getOwner();
		String[] projectName = {project.getName()};

		// Returns early when the project has no .cproject on disk; in that case no backup is made
		// and logFile stays null.
		IFile file = ((IProject)project).getFile(".cproject");
		IPath path = file.getLocation();
		File settingsFile = path.toFile();
		if (!settingsFile.exists()) {
			return;
		}
		monitor.beginTask(Messages.getString("ProjectConverter.4") + projectName, 1); //$NON-NLS-1$
		UpdateManagedProjectManager.backupSettingsFile(file, "_" + timeStr, monitor, (IProject) project);
		try {
			// The log file sits next to the settings file, e.g. ".cproject" with stamp T becomes
			// ".cproject_T.log"; a failure to open it is only reported through setError(-6) and
			// the log stays null.
			String fileName = path + "_" + timeStr + ".log";
			logFile = new BufferedWriter(new FileWriter(fileName));
		} catch (IOException e) {
			setError(-6, e);
		}
	}

	private String getToolName(ITool tool) {
		
		String name = tool.getName();
		if (name.indexOf("Intel") != -1) {
			// The version is the part of the tool id after its last underscore; an id with no
			// underscore yields the whole id, since lastIndexOf returns -1 and substring starts at
			// 0.
			String ver = tool.getId().substring(tool.getId().lastIndexOf("_")+1);
			name = name + " (v" + ver + ")";
		}
		return name;
	}

	private String getNewId(String id) {
		
		String newId = null;
		// A random number is inserted before any version suffix, so an id "x_1.0" becomes
		// "x.<n>_1.0" and stays parseable by the version helpers; an id without a version just
		// gets ".<n>" appended.
		int nnn = ManagedBuildManager.getRandomNumber();
		String version = ManagedBuildManager.getVersionFromIdAndVersion(id);
		if (version != null) {
			newId = ManagedBuildManager.getIdFromIdAndVersion(id) + "." + nnn + "_" + version;
		} else {
			newId = id + "." + nnn;
		}
		return newId;
	}

	private String createList(String[] items) {
		
		// A null array gives an empty string; otherwise items are joined with ";" and no trailing
		// separator, so {"a","b"} gives "a;b".
		if (items == null)
			return new String();
		StringBuffer path = new StringBuffer("");
		for (int i = 0; i < items.length; i++) {
			path.append(items[i]);
			if (i < items.length-1) {
				path.append(";");
			}
		}
		return path.toString();
	}

	private boolean isX86_64(IConfiguration config) {
		
		String configId = config.getId();
		String tcId = config.getToolChain().getId();
		// The check matches if either the configuration id or the tool-chain id contains the
		// marker text.
		if (configId.indexOf("x86_64") == -1 && tcId.indexOf("x86_64") == -1) {
			return false;
		}
		return true;
	}

	private boolean isIPF(IConfiguration config) {
		
		String configId = config.getId();
		String tcId = config.getToolChain().getId();
		if (configId.indexOf("ipf") == -1 && tcId.indexOf("ipf") == -1) {
			return false;
		}
		return true;
	}

	/**
	 * The GNU linker is ignored when projectKind is "a".
	 */
	private boolean gnuToolNeedIgnoring(ITool t, String projectKind) {
		
		if (projectKind.equals("a") && isLinker(t)) {
			return true;
		}
		return false;
	}

	/** 
	 * Decides whether a GNU tool is cloned as it is rather than mapped to an Intel tool.
	 */
	private boolean gnuToolNeedCloning(ITool t, String projectKind) {
		
		// For projectKind "a", the linker check must come before the archiver check; otherwise the
		// linker would fall through to the general rule below.
		if (projectKind.equals("a") && isLinker(t)) {
			return true;
		}
		if (projectKind.equals("a") && t.getName().equals("GCC Archiver")) {
			return false;
		}
		// Tools that are neither compiler nor linker, or whose superclass id names one of these
		// platform families, are cloned unchanged. The superclass is dereferenced here before the
		// null check further down.
		if ( !( isCompiler(t) || isLinker(t) ) ||
			(t.getSuperClass().getId().indexOf("intel") != -1) ||
			(t.getSuperClass().getId().indexOf("macosx") != -1) ||
			(t.getSuperClass().getId().indexOf("cygwin") != -1) ||
			(t.getSuperClass().getId().indexOf("solaris") != -1) ||
			(t.getSuperClass().getId().indexOf("mingw") != -1)
			) {
			// A resource custom build step with no superclass is the one case in this branch that
			// is not cloned.
			if (t.getId().indexOf("org.eclipse.cdt.managedbuilder.ui.rcbs") != -1) { // Resource Custom Build Step
				if (t.getSuperClass() == null) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 *  Intel archiver tools are not cloned when projectKind is "a".
	 */
	 private boolean intelToolNeedCloning(ITool t, String projectKind) {
		
		String name = t.getName();
		if (projectKind.equals("a") && (name.indexOf("Intel") != -1) && (name.indexOf("Archiver") != -1)) {
					return false;
		}
		// Any tool without "Intel" in its name, or any Intel tool that is not a compiler or
		// linker, is cloned; only Intel compilers and linkers are mapped.
		if ((name.indexOf("Intel") == -1) || ( !(isCompiler(t) || isLinker(t)) ) ) {
			return true;
		}
		return false;
	}

	private boolean toolNeedCloning(ITool t, ProjectData.ConvertKind convertKind, String projectKind) {
		
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			return gnuToolNeedCloning(t, projectKind);
		} else {
			return intelToolNeedCloning(t, projectKind);
		}
	}

	private String createParserList(IConfiguration oldConfig, ProjectData.ConvertKind convertKind) {
		
		String oldList = oldConfig.getErrorParserIds();
		// all fine with Intel2Intel
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			// Only a missing parser id is appended, so running the conversion again does not add
			// the same parser twice.
			if (oldList.indexOf("org.eclipse.cdt.core.ICCErrorParser") == -1) {
				// no Intel error parser yet
				oldList = oldList + ";" + "org.eclipse.cdt.core.ICCErrorParser";
			}
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
			if (oldList.indexOf("org.eclipse.cdt.core.GCCErrorParser") == -1) {
				// no GNU error parser yet
				oldList = oldList + ";" + "org.eclipse.cdt.core.GCCErrorParser";
			}
		}
		return oldList;
	}

	/**
	 * Copies build steps, artifact, builder, environment, macro and discovery settings
	 * from the old configuration to the new one.
	 */
	private boolean copyConfigurationAttributes(IConfiguration oldConfig, IConfiguration newConfig,
												ProjectConverterWizard wizard, IProject project) {
		boolean copied = false;

		String newConfigName = wizard.data.getNewConfigName(oldConfig.getName());
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		newConfig.setName(newConfigName);

		// These checks compare references with "", not contents, so an empty string that is not
		// the interned literal still passes and gets copied.
		if (oldConfig.getPrebuildStep() != null && oldConfig.getPrebuildStep() != "") {
			newConfig.setPrebuildStep(oldConfig.getPrebuildStep());
			copied = true;
		}
		if (oldConfig.getPreannouncebuildStep() != null && oldConfig.getPreannouncebuildStep() != "") {
			newConfig.setPreannouncebuildStep(oldConfig.getPreannouncebuildStep());
			copied = true;
		}
		if (oldConfig.getPostbuildStep() != null && oldConfig.getPostbuildStep() != "") {
			newConfig.setPostbuildStep(oldConfig.getPostbuildStep());
			copied = true;
		}
		if (oldConfig.getPostannouncebuildStep() != null && oldConfig.getPostannouncebuildStep() != "") {
			newConfig.setPostannouncebuildStep(oldConfig.getPostannouncebuildStep());
			copied = true;
		}

		// The copied flag is reset between groups and has no effect on the return value, which
		// depends only on the error paths.
		if (copied) {
			copied = false;
		}

		if (oldConfig.getArtifactName() != null) {
			newConfig.setArtifactName(oldConfig.getArtifactName());
			copied = true;
		}

		if (oldConfig.getArtifactExtension() != null && oldConfig.getArtifactExtension() != "") {
			newConfig.setArtifactExtension(oldConfig.getArtifactExtension());
			copied = true;
		}

		// The output prefix is copied only when both configurations resolve a target tool; if
		// either one lacks a target tool, the prefix is left as it is.
		ITool oldTool = oldConfig.calculateTargetTool();
		ITool newTool = newConfig.calculateTargetTool();
		if (oldTool != null && newTool != null) {
			if (oldTool.getOutputPrefix() != null && oldTool.getOutputPrefix() != "") {
				newTool.setOutputPrefixForPrimaryOutput(oldTool.getOutputPrefix());
				newTool.setOutputPrefix(oldTool.getOutputPrefix());
				copied = true;
			}
		}
		
		if (copied) {
			copied = false;
		}

		if (oldConfig.getErrorParserIds() != null) {
			// Intel-to-Intel keeps the old parser list as it is; the other kinds go through
			// createParserList so the target tool-chain's parser is present.
			if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
				newConfig.setErrorParserIds(new String(oldConfig.getErrorParserIds()));
			} else {
				newConfig.setErrorParserIds(new String(createParserList(oldConfig, convertKind)));
			}
		}

		// the description is stamped with the conversion time
		if (oldConfig.getDescription() != null) {
			newConfig.setDescription(oldConfig.getDescription()+" "+timeStr);
		} else {
			newConfig.setDescription(timeStr);
		}

		if (oldConfig.getCleanCommand() != null) {
			newConfig.setCleanCommand(new String(oldConfig.getCleanCommand()));
		}

		if (oldConfig.getSourceEntries() != null) {
			//add source entries
			ICSourceEntry[] newSE = new ICSourceEntry[oldConfig.getSourceEntries().length];
			// The freshly allocated array is immediately replaced, so the new configuration
			// receives the old configuration's own array reference.
			newSE = oldConfig.getSourceEntries();
			newConfig.setSourceEntries(newSE);
		}

		IBuilder oldBuilder = oldConfig.getBuilder();
		IBuilder newBuilder = newConfig.getEditableBuilder();

		// Copy builder settings
		try{
			((Configuration)newConfig).canEnableInternalBuilder(((Configuration)oldConfig).isInternalBuilderEnabled());

			boolean isDefaultBuildCmd = oldBuilder.isDefaultBuildCmd();
			newBuilder.setUseDefaultBuildCmd(isDefaultBuildCmd);

			// The command and arguments are copied only for a custom build command, so a default
			// command keeps the new tool-chain's own value.
			if(!isDefaultBuildCmd) {
				newBuilder.setCommand(oldBuilder.getCommand());
				newBuilder.setArguments(oldBuilder.getArguments());
			}

			newBuilder.setManagedBuildOn(oldBuilder.isManagedBuildOn());
			newBuilder.setKeepEnvironmentVariablesInBuildfile(oldBuilder.keepEnvironmentVariablesInBuildfile());
			newBuilder.setBuildPath(oldBuilder.getBuildPath());
		}
		catch(CoreException e) {
			setError(-7, e);
			return false;
		}

		// Copy builder behaviour and parallelism settings
		ICProjectDescription prjd;
		try{
			newBuilder.setStopOnError(oldBuilder.isStopOnError());

			newBuilder.setAutoBuildEnable(oldBuilder.isAutoBuildEnable());
			newBuilder.setBuildAttribute("org.eclipse.cdt.make.core.build.target.auto", oldBuilder.getBuildAttribute("org.eclipse.cdt.make.core.build.target.auto", null));

			newBuilder.setIncrementalBuildEnable(oldBuilder.isIncrementalBuildEnabled());
			newBuilder.setBuildAttribute("org.eclipse.cdt.make.core.build.target.inc", oldBuilder.getBuildAttribute("org.eclipse.cdt.make.core.build.target.inc", null));

			newBuilder.setCleanBuildEnable(oldBuilder.isCleanBuildEnabled());
			newBuilder.setBuildAttribute("org.eclipse.cdt.make.core.build.target.clean", oldBuilder.getBuildAttribute("org.eclipse.cdt.make.core.build.target.clean", null));

			newBuilder.setParallelBuildOn(oldBuilder.isParallelBuildOn());
			newBuilder.setParallelizationNum(oldBuilder.getParallelizationNum());

			((Configuration)newConfig).setParallelDef(((Configuration)oldConfig).getParallelDef());
			prjd = null;
		}
		catch(CoreException e) {
			setError(-8, e);
			return false;
		}


		// Special case #1: environment variables defined by user
		try{
			// A failure here is logged but not fatal; the code falls back to a writable project
			// description.
			prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
		} catch(CoreException e) {
			setError(-9, e);			
		}
		if(prjd==null)
			prjd = CoreModel.getDefault().getProjectDescription(project, true);

		// user defined variables of the old configuration are copied to the new one
		ICConfigurationDescription oldCfgd = prjd.getConfigurationById(oldConfig.getId());
		ICConfigurationDescription newCfgd = prjd.getConfigurationById(newConfig.getId());
		IContributedEnvironment ice = CCorePlugin.getDefault().getBuildEnvironmentManager().getContributedEnvironment();
		IEnvironmentVariable[] vars = ice.getVariables(oldCfgd);

		for(int i=0; i<vars.length; i++){
			String s = ((ContributedEnvironment)ice).getOrigin(vars[i]);
			// Only variables whose origin mentions "USER" are copied, so values contributed by
			// tool-chains or the system are not duplicated.
			if(s.indexOf("USER") != -1){
				ice.addVariable(vars[i], newCfgd);
				copied = true;
			}
		}
		try{
		// The environment changes are saved before the description is fetched again for macros, so
		// that those edits are not lost.
		CoreModel.getDefault().setProjectDescription(project, prjd);
		} catch(CoreException e) {
			setError(-10, e);
			return false;
		}

		// special case #2: macros in ICProjectDescription
		try{
			prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
		} catch(CoreException e) {
			setError(-11, e);
		}
		if(prjd==null)
			prjd = CoreModel.getDefault().getProjectDescription(project);

		newCfgd = prjd.getConfigurationById(newConfig.getId());
		IUserVarSupplier fUserSup = CCorePlugin.getUserVarSupplier();
		ICdtVariable[] oldMacros;
		oldMacros = fUserSup.getMacros(oldCfgd);
		if (oldMacros.length > 0) {

			for (int i = 0; i < oldMacros.length; i++) {
				String macName = oldMacros[i].getName();

				// IntelOpt and IntelCmd macros are restored in GNU -> Intel conversion, GnuCmd macros in Intel -> GNU conversion
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel && macName.startsWith("IntelOpt")) {
					// A macro named "IntelOpt<x>#..." must contain "#"; without it indexOf returns
					// -1 and substring throws. For example, "IntelOpt123#foo" passes "123".
					retrieveIntelOptMacros(oldMacros[i], newConfig, macName.substring("IntelOpt".length(), macName.indexOf("#")));
				} else if (convertKind == ProjectData.ConvertKind.Gnu2Intel && macName.startsWith("IntelCmd")) {
					retrieveIntelCmdMacros(oldMacros[i], newConfig);
				} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu && macName.startsWith("GnuCmd")) {
					retrieveGnuCmdMacros(oldMacros[i], newConfig);
				} else {  // any other macro is copied as it is
					fUserSup.createMacro(oldMacros[i], newCfgd);
				}
			}
		}
		try{
		CoreModel.getDefault().setProjectDescription(project, prjd);
		} catch (CoreException e) {
			setError(-12, e);
			return false;
		}

		if (!mapDiscoveryOptions(oldConfig,newConfig)) {
			return false;
		}
	
	  // apply all the settings at once
	  try{
		// This saves prjd again, after mapDiscoveryOptions, which may have changed the
		// configuration.
		CoreModel.getDefault().setProjectDescription(project, prjd);
      }
	  catch (CoreException e) {
			setError(-13, e);
			return false;
	  }
	return true;
	}

	/** Returns the string representation of the given option value. */

	private String getCmdString(IOption oldOption) {
		
		String cmd = new String();
		String[] str = (String[])null;
		List<String> val = null;

		try {
			int valueType = oldOption.getValueType();

			switch (valueType) {
				case IOption.BOOLEAN :
					if (oldOption.getBooleanValue()) {
						cmd = oldOption.getCommand();
					} else {
						cmd = oldOption.getCommandFalse();
					}
					// An empty command is shown as "" followed by the option name, so the log
					// still identifies which option was involved.
					if (cmd.equals("")) {
						cmd = cmd + "\"\"" + " (" + oldOption.getName() + ")";
					}
					return cmd;

				case IOption.ENUMERATED :
					cmd = oldOption.getEnumCommand(oldOption.getStringValue()); // "-O2"
					if (cmd.equals("")) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					return cmd;

				case IOption.INCLUDE_PATH :
					str = oldOption.getIncludePaths();
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-I " + str[i] + " ";
					}
					return cmd;

				case IOption.LIBRARY_PATHS :
					// The cast is unchecked; it assumes the option value is a List of strings for
					// these value types.
					val = (List<String>)oldOption.getValue();
					str = val.toArray(new String[val.size()]);
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-L " + str[i] + " ";
					}
					return cmd;

				case IOption.LIBRARIES :
					str = oldOption.getLibraries();
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-l " + str[i] + " ";
					}
					return cmd;

				case IOption.PREPROCESSOR_SYMBOLS :
					str = oldOption.getDefinedSymbols();
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-D " + str[i] + " ";
					}
					return cmd;

				case IOption.STRING :
					cmd = oldOption.getStringValue().trim();
					if (cmd.equals("")) {
						cmd = "\"\"";
					}
					cmd = cmd + " (" + oldOption.getName() + ")";
					return cmd;

				case IOption.STRING_LIST :
					str = oldOption.getStringListValue();
					// Unlike the other list types, an empty string list produces just "(name)"
					// with no empty-quote marker.
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + str[i] + " ";
					}
					cmd = cmd + "(" + oldOption.getName() + ")";
					return cmd;

				case IOption.UNDEF_INCLUDE_PATH :
					val = (List<String>)oldOption.getValue();
					str = val.toArray(new String[val.size()]);
					if (str.length == 0) {
						cmd = cmd + "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-U " + str[i] + " ";
					}
					return cmd;

				case IOption.OBJECTS :
					str = oldOption.getUserObjects();
					if (str.length == 0) {
						cmd = cmd + "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + str[i];
					}
					cmd = cmd + "(" + oldOption.getName() + ")";
					return cmd;
				default :
					// Unknown value types report error 18 and fall through to return null, so
					// callers must handle a null result.
					setError(18);
			}
		} catch (BuildException e) {
			setError(-14, e);
		}
		return null;
	}
	
	/**
	 * Returns the option's command followed by a space.
	 */
	private String addGnuOptToBuffer(IOption oldOption) {
		return appendCmdOption(oldOption) + " ";		
	}
	
	/**
	 * Stores GNU options without an Intel counterpart in the given temporary option.
	 */
	private boolean saveOrphanedGnuOptionsInTmpOption(IConfiguration newConfig, ITool newTool, String tmpOptId, String gnuOption) {
		IOption newOption = ManagedBuildManager.getExtensionOption(tmpOptId);
		try {
			newConfig.setOption(newTool, newOption, gnuOption);
		} catch (BuildException e) {
			setError(-15, e);
			return false;
		}
		return true;
	}

	private boolean saveOrphanedGnuOptionsInTmpOption(IResourceInfo resInfo, ITool newTool, String tmpOptId, String gnuOption) {
		IOption newOption = ManagedBuildManager.getExtensionOption(tmpOptId);
		try {
			resInfo.setOption(newTool, newOption, gnuOption);
		} catch (BuildException e) {
			setError(-16, e);
			return false;
		}
		return true;
	}

	private boolean updateGnuLinkerflags(IConfiguration config, ITool tool, String cmdId, String newVal) {
		return _updateGnuLinkerflags(config, null, tool, cmdId, newVal);	
	}
	
	private boolean updateGnuLinkerflags(IResourceInfo resInfo, ITool tool, String cmdId, String newVal) {
		return _updateGnuLinkerflags(null, resInfo, tool, cmdId, newVal);
	}

	private boolean _updateGnuLinkerflags(IConfiguration config, IResourceInfo resInfo, ITool tool, String cmdId, String newVal) {
		IOption cmdOpt = ManagedBuildManager.getExtensionOption(cmdId);
		if (cmdOpt == null) {
			setError(20);
			return false;
		}
		try {
			// An empty value is replaced by a single space before it is stored.
			if (newVal.length() == 0) {
				newVal = " ";
			}
			if (config != null) {
				config.setOption(tool, cmdOpt, newVal);
			} else {
				resInfo.setOption(tool, cmdOpt, newVal);
			}
		} catch (BuildException e) {
			setError(-17, e);
			return false;
		}
		return true;
	}

	/**
	 * Puts additional Intel options into the linker flags of a linker tool;
	 * for other tools they are reported and kept as unmappable options.
	 */
	private String handleAdditionalIntelOptions(IConfiguration Config, String val, ITool newTool) {
		
		return _handleAdditionalIntelOptions(Config, null, val, newTool);
	}

	private String handleAdditionalIntelOptions(IResourceInfo resInfo, String val, ITool newTool) {
		return _handleAdditionalIntelOptions(null, resInfo, val, newTool);		
	}

	private String _handleAdditionalIntelOptions(IConfiguration Config, IResourceInfo resInfo, String val, ITool newTool) {
		boolean isCpp = isCppTool(newTool);
		boolean isLinker = isLinker(newTool);
		if (isLinker) {
			if (Config != null) {
				// For linkers the value goes into the GNU linker flags option, and an empty string
				// is always returned, whether or not the update succeeded.
				if (!updateGnuLinkerflags(Config, newTool, getGnuCmdOptId(true, isCpp), val)) {
					return "";
				}
			} else { // Config == null, resInfo != null
				if (!updateGnuLinkerflags(resInfo, newTool, getGnuCmdOptId(true, isCpp), val)) {
					return "";
				}
			}
			return "";
		}
		// For non-linker tools the value is warned about and kept in the unmappable-options macro
		// buffer under the C compile-step key.
		warnNonmappable(val);
		
		return addUnmappableIntelOptToMacroBuf("intel.compilestep.coptions", val);
	}
}
