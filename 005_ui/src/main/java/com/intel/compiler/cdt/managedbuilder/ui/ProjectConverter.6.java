package com.intel.compiler.cdt.managedbuilder.ui;
import java.util.SortedMap;
import java.util.TreeMap;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IAdditionalInput;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.BuildSettingsUtil;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectConverter implements IConvertManagedBuildObject {
	
	static private final String hiddenOptName = Messages.getString("option.name.hidden"); //$NON-NLS-1$ 
	static private final String EMPTY_STRING = new String();
	private String logStr = new String();
	private boolean needLibPathWarning = false;
	private boolean isIntelGSet = false; // set to true for debug configurations
	
	
	/**
	 * Maps the modified options of the old tool onto the new tool for a GNU/Intel conversion.
	 * Options without a direct counterpart are collected into the additional options
	 * or saved as macros of the new configuration.
	 */
	private boolean mapToolOption(IProject project, IConfiguration oldConfig, IConfiguration newConfig,
			ITool oldTool, ITool newTool, ProjectConverterWizard wizard) {
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		String selectedIntelVersion = wizard.data.getSelectedIntelVersion();
		if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
			setError(36);
			return false;
		}
		IOption newOption = null;
		IOption [] oldOptions = oldTool.getOptions();
		boolean is_cpp = isCppTool(newTool);
		String targetCmdOptId = (convertKind == ProjectData.ConvertKind.Intel2Gnu) ?
				getGnuCmdOptId(isLinker(newTool), isCppTool(newTool)) : getIntelCmdOptId(isLinker(newTool));
		String additionalOption = new String();
		String [] hiddenGnuOptionIds = is_cpp ? hiddenGnuCppOptionIds : hiddenGnuCOptionIds;
		SortedMap<String, String> hiddenMap = new TreeMap<String, String>();
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			for (int i = 0; i < hiddenGnuOptionIds.length; i++) {
				// The two hidden-id arrays are paired by index, so entry i of one must correspond
				// to entry i of the other; the map direction is inverted so lookups always use the
				// old tool's option id as key.
				hiddenMap.put(hiddenGnuOptionIds[i], hiddenIntelOptionIds[i]);
			}
		} else {
			for (int i = 0; i < hiddenGnuOptionIds.length; i++) {
				hiddenMap.put(hiddenIntelOptionIds[i], hiddenGnuOptionIds[i]);
			}
			// For Intel to GNU the debug flag starts from the configuration id: any id without
			// "release" is treated as debug until an explicit Intel debug option overrides it
			// below.
			isIntelGSet = !newConfig.getId().contains("release");
		}
		String srcCmdOptId = (convertKind == ProjectData.ConvertKind.Gnu2Intel) ?
				getGnuCmdOptId(isLinker(newTool), isCppTool(newTool)) : getIntelCmdOptId(isLinker(newTool));
		String orphanedGnuOptions = new String();
		String orphanOptId = getOrphanOptId(isLinker(oldTool));
		String orphanVal = null;
		String curIntelVal = new String();
		// positions of the old options that map to hidden options, processed after the loop
		int [] indexArray = new int[hiddenMap.size()];
		int hiddenOptIndex = 0;
		String unmappableIntelOpts = new String();
		
		logStr = logStr + "    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldTool) + " " //$NON-NLS-1$
				+ Messages.getString("ProjectConverter.log.4") + " " + getToolName(newTool) + "\n"; //$NON-NLS-1$
		
		for (int l = 0; l < oldOptions.length; l++) {
			IOption oldOption = oldOptions[l];
			String oldOptionId;
			if (oldOption.isExtensionElement()) {
				oldOptionId = oldOption.getId();
			} else {
				// Non-extension options are per-project copies, so the extension superclass id is
				// the one the mapping tables are keyed on.
				oldOptionId = oldOption.getSuperClass().getId();
			}
			String newOptionId = null;
			boolean isModified = ConverterUtils.isOptionModified(oldOption);
			// The modification check reports failure only through the shared error code, so it is
			// tested before the result is trusted.
			if (IntelErrors.getErrorCode() != 0) {
				errCleanUp();
				return false;
			}
			if (!isModified)
				continue;
			
			// The old command-line option is matched by substring, so any id containing the source
			// id counts; its raw text is kept for the post-loop parsing of Intel options, and for
			// GNU to Intel linkers it is also passed through into the additional options.
			if (oldOptionId.indexOf(srcCmdOptId) != -1) {
				curIntelVal = (String) oldOption.getValue();
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel && isLinker(newTool)) {
					additionalOption = additionalOption + curIntelVal + " ";
				}
			} else if (oldOptionId.indexOf(orphanOptId) != -1) {
				orphanVal = (String) oldOption.getValue();
			}
			
			if (requireSpecialMapping(oldOptionId, convertKind)) {
				newOptionId = getNewOptionId(oldOptionId, oldOption, convertKind, selectedIntelVersion, isCppTool(newTool));
				if (IntelErrors.getErrorCode() != 0)
					return false;
				// Special mapping may resolve the option to a different old id, which the debug,
				// library path and conversion checks below then use.
				oldOptionId = getOldOptionId(oldOption, convertKind);
			} else if (is_cpp && getCppOptIds().containsKey(oldOptionId)) {
				newOptionId = (String) getCppOptIds().get(oldOptionId);
			} else if (!is_cpp && getCOptIds().containsKey(oldOptionId)) {
				newOptionId = (String) getCOptIds().get(oldOptionId);
			}
			
			if (newOptionId != null) {
				if (oldOptionId.indexOf("intel.compilestep.general.debug") != -1) {
					try {
						// An explicit Intel debug setting replaces the release/debug guess made
						// from the configuration id.
						isIntelGSet = oldOption.getBooleanValue();
					} catch (BuildException e) {
						setError(-32, e); return false;
					}
				} else if (oldOptionId.indexOf("link.option.paths") != -1 || oldOptionId.indexOf("libpath") != -1) {
					// Library path options only raise a warning flag here; their values are still
					// copied like any other mapped option.
					needLibPathWarning = true;
				}
				newOption = ManagedBuildManager.getExtensionOption(newOptionId);
				if (newOption == null) {
					setError(37);
					return false;
				}
				if (isOptionRequiresConversion(oldOptionId, convertKind)) {
					String str = handleOptionConversionGnuIntel(newConfig, newTool, oldOption, oldOptionId, newOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					unmappableIntelOpts = unmappableIntelOpts + str;
				} else {
					String cmd = getCmdString(oldOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
						return false;
					// The command-line option itself is not logged per option, as its contents are
					// spread over the additional options.
					if (oldOption.getId().indexOf(srcCmdOptId) == -1) {
						logStr = logStr + "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n"; //$NON-NLS-1$
					}
				}
			} else {
				String cmd = getCmdString(oldOption);
				if (IntelErrors.getErrorCode() != 0)
					return false;
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
					// With no direct counterpart, a GNU option always goes to the additional
					// options, and is set as a hidden option too when it has a hidden mapping.
					additionalOption = additionalOption + addOptToBuffer(oldOption, targetCmdOptId, cmd);
					if (hiddenMap.containsKey(oldOptionId)) {
						newOptionId = hiddenMap.get(oldOptionId);
						newOption = ManagedBuildManager.getExtensionOption(newOptionId);
						if (newOption == null) {
							setError(38);
							return false;
						}
						if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
							return false;
					} else {
						orphanedGnuOptions = orphanedGnuOptions + addGnuOptToBuffer(oldOption);
						IntelErrors.issueDebugWarning(1);
					}
				} else if (isIntel2GnuMappable(oldOption)) {
					if (hiddenMap.containsKey(oldOptionId)) {
						// Hidden Intel options are only recorded here and resolved after the loop,
						// once the full command-line value has been read, since it is needed to
						// work out what is left over.
						indexArray[hiddenOptIndex++] = l;
					} else {
						additionalOption = additionalOption + addOptToBuffer(oldOption, targetCmdOptId, cmd);
					}
				} else if (oldOptionId.indexOf(srcCmdOptId) == -1) {
					unmappableIntelOpts = unmappableIntelOpts + addUnmappableIntelOptToMacroBuf(oldOption);
					// Only options outside the command-line option are stored as macros and warned
					// about, so its contents are not reported twice.
					warnNonmappable(cmd);
				}
			}
		}
		
		// Greater than one rather than nonzero, so a buffer holding only a single separator is not
		// written.
		if (additionalOption.length() > 1) {
			String hiddenId = getHiddenOptId(isLinker(newTool));
			if (!addBufferToAdditionalOption(newConfig, newTool, targetCmdOptId, hiddenId, additionalOption))
				return false;
		}
		
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			if (orphanedGnuOptions.length() > 1 
					&& !saveOrphanedGnuOptionsInTmpOption(newConfig, newTool, orphanOptId, orphanedGnuOptions))
				return false;
			boolean saveCmd = isNonDefaultCmd(oldTool.getToolCommand(), is_cpp, convertKind);
			if (saveCmd) {
				ICProjectDescription prjd = null;
				try {
					// Uses the synchronized description when one exists, otherwise a writable one,
					// so the macros can be saved back with setProjectDescription.
					prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
				} catch (CoreException e) {
					setError(-33, e); return false;
				}
				if (prjd == null)
					prjd = CoreModel.getDefault().getProjectDescription(project, true);
				if (!addGnuMacroToConfig(prjd, newConfig, null, oldTool))
					return false;
				try {
					CoreModel.getDefault().setProjectDescription(project, prjd);
				} catch (CoreException e) {
					setError(-34, e); return false;
				}
			}
		} else {
			// Each step below takes what the previous step could not map and returns the rest, so
			// the order hidden, then orphaned, then additional must be kept; whatever remains ends
			// up as macros.
			String unprocessedIntelVal = curIntelVal;
			if (hiddenOptIndex > 0) {
				unprocessedIntelVal = retrieveGnuOptions(hiddenMap, oldOptions, indexArray, hiddenOptIndex, newConfig,
						curIntelVal, newTool);
				if (IntelErrors.getErrorCode() != 0)
					return false;
			}
			if (orphanVal != null) {
				unprocessedIntelVal = handleUnmappedGnuOptions(newConfig, unprocessedIntelVal, orphanVal, newTool,
						targetCmdOptId);
				if (IntelErrors.getErrorCode() != 0)
					return false;
			}
			if (unprocessedIntelVal.trim().length() != 0) {
				unmappableIntelOpts = unmappableIntelOpts + handleAdditionalIntelOptions(newConfig, unprocessedIntelVal, newTool);
				if (IntelErrors.getErrorCode() != 0)
					return false;
			}
			boolean saveCmd = isNonDefaultCmd(oldTool.getToolCommand(), is_cpp, convertKind);
			// The description is only loaded and saved when there are macros to store or the tool
			// command differs from the default.
			if (unmappableIntelOpts.length() > 0 || saveCmd) {
				ICProjectDescription prjd = null;
				try {
					prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
				} catch (CoreException e) {
					setError(-35, e); return false;
				}
				if (prjd == null)
					prjd = CoreModel.getDefault().getProjectDescription(project, true);
				if (!addIntelMacrosToConfig(prjd, newConfig, unmappableIntelOpts, null, oldTool, saveCmd))
					return false;
				try {
					CoreModel.getDefault().setProjectDescription(project, prjd);
				} catch (CoreException e) {
					setError(-36, e); return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Copies the modified options of an old Intel tool to the new Intel tool
	 * when updating to another Intel version.
	 */
	private boolean copyToolOptionsIntelUpdate(IConfiguration newConfig, ITool oldTool, ITool newTool) {
		IOption newOption = null;
		logStr = logStr + "    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldTool) + " " //$NON-NLS-1$
				+ Messages.getString("ProjectConverter.log.4") + " " + getToolName(newTool) + "\n"; //$NON-NLS-1$
		IOption [] oldOptions = oldTool.getOptions();
		for (int i = 0; i < oldOptions.length; i++) {
			IOption oldOption = oldOptions[i];
			String oldOptionId;
			if (oldOption.isExtensionElement()) {
				oldOptionId = oldOption.getId();
			} else {
				oldOptionId = oldOption.getSuperClass().getId();
			}
			String newOptionId = null;
			boolean isModified = ConverterUtils.isOptionModified(oldOption);
			if (IntelErrors.getErrorCode() != 0) {
				errCleanUp();
				return false;
			}
			if (!isModified)
				continue;
			
			if (getDefIds().containsKey(oldOptionId)) {
				newOptionId = (String) getDefIds().get(oldOptionId);
			} else {
				newOptionId = oldOptionId;
			}
			
			// an empty id means the option is dropped in the new version
			if (newOptionId.equals(EMPTY_STRING)) {
				String cmd = getCmdString(oldOption);
				if (IntelErrors.getErrorCode() != 0)
					return false;
				logStr = logStr + "      " + Messages.getString("ProjectConverter.log.17") + " " + cmd + "\n"; //$NON-NLS-1$
			} else {
				newOption = ManagedBuildManager.getExtensionOption(newOptionId);
				if (newOption == null) {
					setError(39);
					return false;
				}
				if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldOptionId, newTool.getId())) {
					String cmd = getCmdString(oldOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					logStr = logStr + "      " + Messages.getString("ProjectConverter.log.18") + " " + cmd + "\n"; //$NON-NLS-1$
					// The conversion result is not checked for errors, unlike the other branches.
					ConverterUtils.handleIntelUpdateOptionConversion(newConfig, newTool, oldOption);
				} else {
					String cmd = getCmdString(oldOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					// Hidden options are copied but left out of the log.
					if (oldOption.getName().indexOf(hiddenOptName) == -1) {
						logStr = logStr + "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n"; //$NON-NLS-1$
					}
					if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
						return false;
				}
			}
		}
		return true;
	}
	
	/** Creates a new tool in the new tool chain from the old tool, replacing dup if it is given,
	 * and copies the modified options of the old tool to it.
	 */
	private ITool cloneToolGnuIntel(IConfiguration newConfig, IToolChain newToolChain,
			ITool oldTool, ITool dup) {

		ITool newTool = null;
	
		logStr = logStr + "    " + Messages.getString("ProjectConverter.log.8") + " " + getToolName(oldTool) + "\n";
		
		// add new tool
		if (dup != null) {
			// Replacing an existing tool builds the new one from the old tool's superclass under a
			// fresh id, and then swaps it in through the root folder so the tool chain stays
			// consistent.
			newTool = new Tool(newToolChain, oldTool.getSuperClass(), getNewId(oldTool.getSuperClass().getId()), oldTool.getName(), (Tool)oldTool);
			IFolderInfo rootFolder = newConfig.getRootFolderInfo();
			ITool [] removed = new Tool [1];
			ITool [] added = new Tool [1];
			added[0] = newTool;
			removed[0] = dup;

			try {
				rootFolder.modifyToolChain(removed, added);
				// After modifyToolChain the tool set is rebuilt, so the tool is looked up again in
				// the configuration rather than keeping the constructed instance.
				newTool = ConverterUtils.findTargetTool(oldTool, newConfig.getTools());
			} catch (BuildException e) {
				setError(-37, e); return null;
			}
		} else {
			newTool = newToolChain.createTool(oldTool.getSuperClass(), getNewId(oldTool.getSuperClass().getId()), oldTool.getName(), false);			
		}
		
		copyToolAttributes(oldTool, newTool, false);
		IOption [] oldOptions = oldTool.getOptions();
		for (int i = 0; i < oldOptions.length; i++) {
			IOption newOption = null;
			IOption oldOption = oldOptions[i];
			String oldOptionId;
			if (oldOption.isExtensionElement()) {
				oldOptionId = oldOption.getId(); // option values are stored as property in this case
			} else {
				oldOptionId = oldOption.getSuperClass().getId();
			}
			
			// add option
			boolean isModified = ConverterUtils.isOptionModified(oldOption);
			if (IntelErrors.getErrorCode() != 0) {
				errCleanUp();
				return null;
			} else if (isModified) {
				// Cloned tools keep the same option ids, so the old extension id is used directly
				// for the new option.
				newOption = ManagedBuildManager.getExtensionOption(oldOptionId);
				if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
					return null;
			}
		}
		return newTool;
	}
	
	/** Archiver options of static library projects are not mapped. */
	private boolean needToMapToolOption (String ext, ProjectData.ConvertKind convertKind, ITool oldTool) {
		// Only artifacts with the "a" extension, that is static libraries, can skip mapping, and
		// only for the archiver tool of the source tool chain.
		if (!ext.equals("a"))
			return true;
		String name = oldTool.getName();
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel && name.equals("GCC Archiver") ) {
			return false;
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu && (name.indexOf("Intel") != -1 && name.indexOf("Archiver") != -1)) {
			return false;
		}
		return true;
	}

	/** Copies the tools of the old configuration's tool chain to the new configuration,
	 * cloning or mapping their options depending on the conversion kind.
	 */
	private boolean copyToolChain (IProject project, IConfiguration oldConfig, IConfiguration newConfig, 
			ProjectConverterWizard wizard) {
		String projectKind = oldConfig.getArtifactExtension();
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		IToolChain oldToolChain = oldConfig.getToolChain();
		ITool [] oldTools = oldToolChain.getTools();
		ITool newTool;
		IToolChain newToolChain = newConfig.getToolChain();
		ITool [] newTools = newToolChain.getTools();
		ITool dup;
		
		for (int i = 0; i < oldTools.length; i++) {
			if (toolNeedCloning(oldTools[i], convertKind, projectKind)) {
				dup = ConverterUtils.findTargetTool(oldTools[i], newTools);
				newTool = cloneToolGnuIntel(newConfig, newToolChain, oldTools[i], dup);
				// Cloning can replace tools, so the tool chain is read again before the next
				// iteration; newTools, however, is still the list taken before the loop.
				newToolChain = newConfig.getToolChain();
			} else if (convertKind == ProjectData.ConvertKind.Gnu2Intel && gnuToolNeedIgnoring(oldTools[i], projectKind)) {
				// intentionally left blank
			} else {
				newTool = ConverterUtils.findTargetTool(oldTools[i], newTools);
				if (newTool == null)
					newTool = cloneToolGnuIntel(newConfig, newToolChain, oldTools[i], null);
				copyToolAttributes(oldTools[i], newTool, convertKind);
				if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
					// For Intel version updates the result is not checked, so a failed option copy
					// does not stop the other tools.
					copyToolOptionsIntelUpdate(newConfig, oldTools[i], newTool);
				} else if (needToMapToolOption (projectKind, convertKind, oldTools[i])) {
						if (!mapToolOption(project, oldConfig, newConfig, oldTools[i], newTool, wizard))  
							return false;
				} 
			}
		}		

		return true;
	}

	/**
	 * Copies the custom build step tool of a resource configuration, with its
	 * input and output types, to the new resource configuration.
	 *  
	 * @param oldResTool
	 * @param newResConfig
	 */
	private void copyResConfigCustomBuildSteps (ITool oldResTool, IResourceConfiguration newResConfig ) {
		String rcbsToolId = new String("org.eclipse.cdt.managedbuilder.ui.rcbs");
		String rcbsToolName = new String("Resource Custom Build Step");
		String rcbsToolInputTypeId = new String("org.eclipse.cdt.managedbuilder.ui.rcbs.inputtype");
		String rcbsToolInputTypeName = new String("Resource Custom Build Step Input Type");
		String rcbsToolOutputTypeId = new String("org.eclipse.cdt.managedbuilder.ui.rcbs.outputtype");
		String rcbsToolOutputTypeName = new String("Resource Custom Build Step Output Type");
		String toolId;
		
		// Now copy the RCBS (resources custom build step) to the new conf
		ITool newResTool = null;
		ITool [] newResTools = newResConfig.getTools();
		for (int i = 0; i < newResTools.length; i++) {
			String id = newResTools[i].getId();
			// Any tool whose id contains "rcbs" is reused rather than creating a second custom
			// build step tool.
			if (id.indexOf("rcbs") != -1) {
				newResTool = newResTools[i];
				break;
			}
		}
		if (newResTool == null) {
			// A random suffix keeps each created tool, input type and output type id unique within
			// the configuration.
			toolId = rcbsToolId + "." + ManagedBuildManager.getRandomNumber();
			newResTool = newResConfig.createTool(null, toolId, rcbsToolName, false);
		}
		
		// Now copy the RCBS (resources custom build step) tool input type to the new conf
		String inputId = rcbsToolInputTypeId + "." + ManagedBuildManager.getRandomNumber(); 
		IInputType rcbsToolInputType = newResTool.createInputType(null, inputId, rcbsToolInputTypeName, false);
		IAdditionalInput rcbsToolInputTypeAdditionalInput = rcbsToolInputType.createAdditionalInput(new String());
		rcbsToolInputTypeAdditionalInput.setKind(3);
		// Assumes the old custom build step tool has at least one input type with one additional
		// input, and at least one output type; an empty array here throws.
		rcbsToolInputType.getAdditionalInputs()[0].setPaths(createList(oldResTool.getInputTypes()[0].getAdditionalInputs()[0].getPaths()));
		
		// Now copy the RCBS (resources custom build step) tool output type to the new conf
		String outputId = rcbsToolOutputTypeId + "." + ManagedBuildManager.getRandomNumber();
		IOutputType outputType = newResTool.createOutputType(null, outputId, rcbsToolOutputTypeName, false);
		outputType.setOutputNames(createList(oldResTool.getOutputTypes()[0].getOutputNames()));
		
		// Lastly, copy over the RCBS tool, command, announcment info
		newResTool.setCustomBuildStep(oldResTool.getCustomBuildStep());
		newResTool.setToolCommand(oldResTool.getToolCommand());
		newResTool.setAnnouncement(oldResTool.getAnnouncement());
	}
	
	private void copyAndMapResourceConfig(ICProjectDescription prjd, IResourceConfiguration oldResConfig, 
			IResourceConfiguration newResConfig, ProjectConverterWizard wizard) {
		logStr = logStr + "\n  " + Messages.getString("ProjectConverter.log.21") + //$NON-NLS-1$ //$NON-NLS-2$
				" " + oldResConfig.getPath().toString() + "\n"; //$NON-NLS-2$
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
			copyAndMapResourceConfigIntelUpdate(oldResConfig, newResConfig, convertKind);
		} else { 
			copyAndMapResourceConfigGnuIntel(prjd, oldResConfig, newResConfig, wizard);
		}
		return;
	}
}
