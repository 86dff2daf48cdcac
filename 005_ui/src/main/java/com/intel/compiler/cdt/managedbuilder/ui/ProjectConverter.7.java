package com.intel.compiler.cdt.managedbuilder.ui;
import java.util.SortedMap;
import java.util.TreeMap;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProjectConverter implements IConvertManagedBuildObject {
	private final static String hiddenOptName = Messages
			.getString("option.name.hidden"); //$NON-NLS-1$
	private static final String EMPTY_STRING = new String();

	private String logStr = new String();

	/*
	 * This function copies all the options and values of the tools of
	 * "oldResConfig" to the corresponding tools of "newResConfig", mapping
	 * them between GNU and Intel compilers. It returns false on an error.
	 */

	private boolean copyAndMapResourceConfigGnuIntel(
			final ICProjectDescription prjd,
			final IResourceConfiguration oldResConfig,
			final IResourceConfiguration newResConfig,
			final ProjectConverterWizard wizard) {
		final ProjectData.ConvertKind convertKind = wizard.data
				.getConvertKind();
		final String projectKind = oldResConfig.getParent()
				.getArtifactExtension();
		newResConfig.setExclude(oldResConfig.isExcluded());
		newResConfig.setRcbsApplicability(oldResConfig.getRcbsApplicability());

		ITool[] oldResTools = oldResConfig.getTools();
		final ITool[] newResTools = newResConfig.getTools();

		for (int i = 0; i < oldResTools.length; i++) {
			final ITool oldResTool = oldResTools[i];

			if (toolNeedCloning(oldResTool, convertKind, projectKind)) {
				ITool newTool = cloneToolGnuIntel(newResConfig, oldResTool,
						null);

				if (isCompiler(oldResTool)) {
					// A cloned compiler would sit beside the compiler the new configuration
					// already had, so the old one is taken out to leave a single compiler tool.
					for (int j = 0; j < newResTools.length; j++) {
						if (isCompiler(newResTools[j])) {
							// Only the first compiler in the new configuration whose id differs
							// from the clone is removed; the break stops the scan, so at most one
							// tool is dropped per cloned compiler.
							if (!newResTools[j].getId().equals(newTool.getId())) {
								((IFileInfo) newResConfig)
										.removeTool(newResTools[j]);
								break;
							}
						}
					}
				}
			} else if (oldResTool.getSuperClass() != null) {
				ITool newResTool = ConverterUtils.findTargetTool(oldResTool,
						newResTools);
				if (newResTool == null) {
					// Returning here ends the whole resource configuration, not just this tool:
					// any later tools in oldResTools are left unconverted, yet the caller sees
					// success.
					return true;
				}

				logStr += "    "+ Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldResTool) + "\n";

				copyToolAttributes(oldResTool, newResTool, convertKind);

				newResTool.setCommandLinePattern(oldResTool
						.getCommandLinePattern());
				boolean is_cpp = isCppTool(newResTool);

				String targetCmdOptId = convertKind == ProjectData.ConvertKind.Intel2Gnu ? getGnuCmdOptId(
						isLinker(newResTool), isCppTool(newResTool))
						: getIntelCmdOptId(isLinker(newResTool));
				String additionalOption = new String();
				String[] hiddenGnuOptionIds = is_cpp ? hiddenGnuCppOptionIds
						: hiddenGnuCOptionIds;
				SortedMap<String, String> hiddenMap = new TreeMap<String, String>();
				String orphanOptId, orphanVal;
				// Keys are the source compiler's hidden option ids and values the target's, so
				// lookups below use oldOptionId directly. Both id arrays are walked by the GNU
				// array's length, so the Intel array must be at least that long and the two must
				// pair up index by index.
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel)
					for (int j = 0; j < hiddenGnuOptionIds.length; j++)
						hiddenMap.put(hiddenGnuOptionIds[j],
								hiddenIntelOptionIds[j]);
				else
					// intel to gnu
					for (int j = 0; j < hiddenGnuOptionIds.length; j++)
						hiddenMap.put(hiddenIntelOptionIds[j],
								hiddenGnuOptionIds[j]);

				String srcCmdOptId = convertKind == ProjectData.ConvertKind.Gnu2Intel ? getGnuCmdOptId(
						isLinker(newResTool), isCppTool(newResTool))
						: getIntelCmdOptId(isLinker(newResTool));

				String orphanedGnuOptions = new String(); // used only for
															// gnu2intel to save
															// orphaned options
															// in temp var

				orphanOptId = getOrphanOptId(isLinker(oldResTool));
				orphanVal = null;
				boolean isModified;

				// Sized by distinct map keys; duplicate hidden ids in the source array would
				// shrink the map and could make indexArray too short for the indexes stored later.
				int[] indexArray = new int[hiddenMap.size()];
				int hiddenOptIndex = 0;

				String curIntelVal = new String();
				String unmappableIntelOpts = new String();

				IOption[] oldOptions = oldResTool.getOptions();

				for (int k = 0; k < oldOptions.length; k++) {
					IOption oldOption = oldOptions[k];
					IOption newOption = null;
					// Options copied into a project are not extension elements, so their
					// superclass id is the one the mapping tables know.
					String oldOptionId = oldOption.isExtensionElement() ? oldOption
							.getId() : oldOption.getSuperClass().getId();
					String newOptionId = null;
					isModified = ConverterUtils.isOptionModified(oldOption);
					boolean isModified2 = ConverterUtils.isOptionModified2(
							oldResTool, oldOption, oldOptionId);

					// Error state is global in IntelErrors, so it must be checked after each call
					// that may set it; otherwise a later step would run on a half-converted tool.
					if (IntelErrors.getErrorCode() != 0) {
						// We return false in this error situation.
						errCleanUp();
						return false;
					}

					if (!isModified && !isModified2)
						continue;
					// The option belongs to an ancestor tool rather than this tool, i.e. it was
					// changed upstream.
					boolean modifiedUp = !oldOption.getParent().getId()
							.equals(oldResTool.getId());

					if (modifiedUp) {
						// Options modified upstream are only handled for
						// gnu to intel
						if (convertKind != ProjectData.ConvertKind.Gnu2Intel)
							continue;
					}
					String selectedIntelVersion = wizard.data
							.getSelectedIntelVersion();

					if (requireSpecialMapping(oldOptionId, convertKind)) {
						newOptionId = getNewOptionId(oldOptionId, oldOption,
								convertKind, selectedIntelVersion,
								isCppTool(newResTool));

						if (IntelErrors.getErrorCode() != 0) {
							// We return false in this error situation.
							return false;
						}

						// Special mappings can rename the source id, and the later substring tests
						// against srcCmdOptId and orphanOptId and the hiddenMap lookup must use
						// the renamed id.
						oldOptionId = getOldOptionId(oldOption, convertKind);
					} else if (is_cpp && getCppOptIds().containsKey(oldOptionId))
						newOptionId = (String) getCppOptIds().get(oldOptionId);
					else if (!is_cpp && getCOptIds().containsKey(oldOptionId))
						newOptionId = (String) getCOptIds().get(oldOptionId);

					// Substring match, so any id containing the command option id is treated as
					// the command line option.
					if (oldOptionId.indexOf(srcCmdOptId) != -1) {
						// Save the command line option value.
						curIntelVal = (String) oldOption.getValue();
						if (convertKind == ProjectData.ConvertKind.Gnu2Intel
								&& isLinker(newResTool)) {
							// For GNU to Intel linkers the old extra flags are carried forward
							// whole, space separated, into the additional option buffer.
							additionalOption += curIntelVal + " ";
						}
					} else if (oldOptionId.indexOf(orphanOptId) != -1) {
						// could be null or non-zero
						orphanVal = (String) oldOption.getValue();
					}

					newOption = ManagedBuildManager
							.getExtensionOption(newOptionId);
					if (newOption != null) {
						/*
						 * Now copy all of the option values over to the new
						 * tool for the corresponding option
						 */
						if (!modifiedUp) {
							// Upstream-modified options with a direct mapping are not copied, only
							// logged through the branches above.
							if (isOptionRequiresConversion(oldOptionId,
									convertKind)) {
								String str = handleOptionConversionGnuIntel(
										newResConfig, newResTool, oldOption,
										oldOptionId, newOption);
								if (IntelErrors.getErrorCode() != 0) {
									// We return false in this error situation.
									return false;
								}
								unmappableIntelOpts += str;
							} else {
								String cmd = getCmdString(oldOption);
								if (IntelErrors.getErrorCode() != 0) {
									// We return false in this error situation.
									return false;
								}

								logStr += "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n";
								if (!ConverterUtils.resInfoSetOption(
										newResConfig, newResTool, newOption,
										oldOption))
									return false;
							}
						}

					} else {
						String cmd = getCmdString(oldOption);
						if (IntelErrors.getErrorCode() != 0) {
							// We return false in this error situation.
							return false;
						}

						if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
							// Every unmapped GNU option is added to the extra flags buffer before
							// the upstream check, so upstream options still reach the command line
							// even though they are skipped afterwards.
							additionalOption += addOptToBuffer(oldOption,
									targetCmdOptId, cmd);
							if (modifiedUp)
								continue;

							if (hiddenMap.containsKey(oldOptionId)) {
								newOptionId = (String) hiddenMap
										.get(oldOptionId);
								newOption = ManagedBuildManager
										.getExtensionOption(newOptionId);
								if (newOption == null) {
									// A hidden mapping that names a missing extension option is a
									// configuration error, not an orphan.
									setError(41);
									return false;
								}

								if (!ConverterUtils.resInfoSetOption(
										newResConfig, newResTool, newOption,
										oldOption))
									return false;
							} else {
								orphanedGnuOptions += addGnuOptToBuffer(oldOption);
								// Capture the old options that have no
								// equivalent mapping options in the new compiler
								MessageDialog.openWarning(null, oldOptionId,
										oldOptionId);
								IntelErrors
										.issueDebugWarning(2);
							}
						} else {
							if (isIntel2GnuMappable(oldOption)) {
								if (hiddenMap.containsKey(oldOptionId)) {
									/*
									 * Needing to get this option later in an
									 * attempt to map
									 */
									indexArray[hiddenOptIndex++] = k;
								}

								else
									additionalOption += addOptToBuffer(
											oldOption, targetCmdOptId, cmd);
							} else {
								// skip the command option itself to prevent
								// duplicates
								if (oldOptionId.indexOf(srcCmdOptId) == -1) {
									unmappableIntelOpts += addUnmappableIntelOptToMacroBuf(oldOption);
									warnNonmappable(cmd);
								}
							}
						}
					}
				}

				String hiddenId = getHiddenOptId(isLinker(newResTool));

				if (!addBufferToAdditionalOption(newResConfig, newResTool,
						targetCmdOptId, hiddenId, additionalOption))
					return false;

				if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
					/*
					 * Save the orphaned options in a temporary option.
					 */
					if (orphanedGnuOptions.length() > 1) {
						if (!saveOrphanedGnuOptionsInTmpOption(newResConfig,
								newResTool, orphanOptId, orphanedGnuOptions))
							return false;
					}

					// Runs after the extra options are written so the macros act on the final
					// option values.
					retrieveIntelOptMacros(newResConfig, newResTool);
					retrieveIntelCmdMacros(newResConfig, newResTool);

					boolean saveCmd;
					saveCmd = isNonDefaultCmd(oldResTool.getToolCommand(),
							is_cpp, convertKind);

					if (saveCmd) {
						if (!addGnuMacroToConfig(prjd,
								newResConfig.getParent(), newResConfig
										.getPath().toString(), oldResTool)) {
							return false;
						}
					}

				} else // ICC->gcc
				{
					// Starts from the saved command line value; each step below consumes the parts
					// it can map and passes on the rest.
					String unprocessedIntelVal = curIntelVal;

					if (hiddenOptIndex > 0) {
						unprocessedIntelVal = retrieveGnuOptions(hiddenMap,
								oldOptions, indexArray, hiddenOptIndex,
								newResConfig, curIntelVal, newResTool);
						if (IntelErrors.getErrorCode() != 0) {
							/*
							 * We return false in this error situation.
							 */
							return false;
						}
					}

					if (orphanVal != null) {
						unprocessedIntelVal = handleUnmappedGnuOptions(
								newResConfig, unprocessedIntelVal, orphanVal,
								newResTool, targetCmdOptId);
						if (IntelErrors.getErrorCode() != 0) {
							/*
							 * We return false in this error situation.
							 */
							return false;
						}
					}

					// Whitespace-only leftovers are ignored, so no empty macro is made.
					if (unprocessedIntelVal.trim().length() != 0)
						unmappableIntelOpts += handleAdditionalIntelOptions(
								newResConfig, unprocessedIntelVal, newResTool);

					retrieveGnuCmdMacros(newResConfig, newResTool);

					boolean saveCmd = isNonDefaultCmd(
							oldResTool.getToolCommand(), is_cpp, convertKind);

					// Macros are written only if there is something to keep: unmappable options or
					// a tool command other than the default.
					if (unmappableIntelOpts.length() > 0 || saveCmd) {
						if (!addIntelMacrosToConfig(prjd,
								newResConfig.getParent(), unmappableIntelOpts,
								newResConfig.getPath().toString(), oldResTool,
								saveCmd))
							return false;
					}
				}
			} else
				/*
				 * A tool without a superclass only carries custom build
				 * steps; copy them.
				 */
				copyResConfigCustomBuildSteps(oldResTool, newResConfig);
		}

		return true;
	}

	/*
	 * This function copies all the options and values of the tools of
	 * "oldResConfig" to the corresponding tools of "newResConfig" when updating
	 * between Intel compiler versions. It returns true if successful and false
	 * otherwise.
	 */
	private boolean copyAndMapResourceConfigIntelUpdate(
			final IResourceConfiguration oldResConfig,
			final IResourceConfiguration newResConfig,
			final ProjectData.ConvertKind convertKind) {
		newResConfig.setExclude(oldResConfig.isExcluded());
		newResConfig.setRcbsApplicability(oldResConfig.getRcbsApplicability());
		ITool[] oldResTools = oldResConfig.getTools();
		ITool[] newResTools = newResConfig.getTools();

		for (int k = 0; k < oldResTools.length; k++) {
			ITool oldResTool = oldResTools[k];
			if (oldResTool.getSuperClass() != null) {
				ITool newResTool = null;
				// Tools are paired by position, which assumes both configurations list the same
				// tools in the same order; a shorter new list is an error.
				if (k < newResTools.length)
					newResTool = newResTools[k];
				else {
					setError(59);
					return false;
				}

				if (isNonDefaultCmd(oldResTool.getToolCommand(),
						isCppTool(oldResTool),
						ProjectData.ConvertKind.Intel2Intel))
					newResTool.setToolCommand(oldResTool.getToolCommand());

				IOption[] oldOptions = oldResTool.getOptions();

				for (int index = 0; index < oldOptions.length; index++) {
					IOption oldOption = oldOptions[index];
					IOption newOption = null;
					String oldOptionId = oldOption.isExtensionElement() ? oldOption
							.getId() : oldOption.getSuperClass().getId();
					String newOptionId = null;
					boolean isModified = ConverterUtils
							.isOptionModified(oldOption);
					boolean isModified2 = ConverterUtils.isOptionModified2(
							oldResTool, oldOption, oldOptionId);

					if (IntelErrors.getErrorCode() != 0) {
						// We return false in this error situation.
						errCleanUp();
						return false;
					}

					if (!isModified && !isModified2)
						continue;

					// Upstream-modified options are never carried over in a version update.
					if (!oldOption.getParent().getId()
							.equals(oldResTool.getId()))
						continue; // modifiedUp

					if (getDefIds().containsKey(oldOptionId))
						newOptionId = (String) getDefIds().get(oldOptionId);
					else
						newOptionId = oldOptionId;

					// An empty mapping target marks an option dropped in the new version.
					if (newOptionId.equals(EMPTY_STRING))
						continue;

					newOption = ManagedBuildManager
							.getExtensionOption(newOptionId);
					if (newOption == null) {
						setError(47);
						return false;
					}

					if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(
							newOptionId, newResTool.getId())) {
						ConverterUtils.handleIntelUpdateOptionConversion(
								newResConfig, newResTool, oldOption);
					} else {
						String cmd = getCmdString(oldOption);
						if (IntelErrors.getErrorCode() != 0) {
							// We return false in this error situation.
							return false;
						}

						// if it's hidden option we don't want to issue any
						// messages for it.
						if (oldOption.getName().indexOf(hiddenOptName) == -1)
							logStr += "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n";

						if (!ConverterUtils.resInfoSetOption(newResConfig,
								newResTool, newOption, oldOption))
							return false;
					}

				}
			} else
				/*
				 * A tool without a superclass only carries custom build
				 * steps; copy them.
				 */
				copyResConfigCustomBuildSteps(oldResTool, newResConfig);
		}

		return mapDiscoveryOptions(oldResConfig, newResConfig);
	}

	private boolean checkId(String oldId, String newId) {

		// Non-Intel ids always match; Intel ids must share one of the listed versions. For example
		// "...intel...10.1..." against "...intel...11.0..." is a mismatch, while two 11.1 ids
		// match.
		if (oldId.indexOf("intel") == -1 || newId.indexOf("intel") == -1)
			return true;

		if ((oldId.indexOf("9.1") != -1 && newId.indexOf("9.1") != -1)
				|| (oldId.indexOf("10.0") != -1 && newId.indexOf("10.0") != -1)
				|| (oldId.indexOf("10.1") != -1 && newId.indexOf("10.1") != -1)
				|| (oldId.indexOf("11.0") != -1 && newId.indexOf("11.0") != -1)
				|| (oldId.indexOf("11.1") != -1 && newId.indexOf("11.1") != -1))
			return true;

		return false;
	}

	/*
	 * This function creates a new tool of the same information as the old tool
	 * if one does not already exist, and copies the modified options to it.
	 */
	private ITool cloneToolGnuIntel(final IResourceInfo newResInfo,
			final ITool oldResTool, ITool dup) {
		logStr += "    " + Messages.getString("ProjectConverter.log.8") + " " + getToolName(oldResTool) + "\n";

		ITool newResTool = null;
		// Create a new tool in folderInfo if one does not already exist.
		/*
		 * Since rcbs tool is an oddball that does not have an superClass, let
		 * us handle it differently than the other tools.
		 */
		ITool[] newResTools = newResInfo.getTools();
		String oldId = oldResTool.getId();
		String newId = null;
		for (int i = 0; i < newResTools.length; i++) {
			newId = newResTools[i].getId();
			// Name equality alone could pick a tool of a different Intel version, so checkId also
			// has to pass.
			if (oldResTool.getName().equals(newResTools[i].getName())
					&& checkId(oldId, newId)) {
				newResTool = newResTools[i];
				break;
			}
		}

		if (newResTool == null) {
			if (newResInfo instanceof IFolderInfo) {
				IToolChain newToolChain = ((IFolderInfo) newResInfo)
						.getToolChain();
				// With an existing duplicate, the clone replaces it in the tool chain rather than
				// being added beside it, and the tool is looked up again afterwards.
				if (dup != null) {
					newResTool = new Tool(newToolChain,
							oldResTool.getSuperClass(), getNewId(oldResTool
									.getSuperClass().getId()),
							oldResTool.getName(), (Tool) oldResTool);

					ITool[] removed = new Tool[1];
					removed[0] = dup;
					ITool[] added = new Tool[1];
					added[0] = newResTool;

					try {
						((IFolderInfo) newResInfo).modifyToolChain(removed,
								added);
					} catch (BuildException e) {
						setError(-38, e);
						return null;
					}

					// The tool actually kept by the tool chain after modifyToolChain is fetched
					// again instead of using the object built above.
					newResTool = ConverterUtils.findTargetTool(oldResTool,
							newResInfo.getTools());
				} else
					newResTool = newToolChain.createTool(oldResTool
							.getSuperClass(), getNewId(oldResTool
							.getSuperClass().getId()), oldResTool.getName(),
							false);
			} else if (newResInfo instanceof IFileInfo) {
				ITool superClass = oldResTool.getSuperClass();
				// Only custom build step tools may lack a superclass; any other such tool cannot
				// be recreated.
				if (superClass == null
						&& oldResTool.getId().indexOf("rcbs") == -1) {
					setError(42);
					return null;
				}
				String id;
				if (superClass != null)
					id = getNewId(superClass.getId());
				else
					id = new StringBuilder(
							"org.eclipse.cdt.managedbuilder.ui.rcbs.")
							.append(ManagedBuildManager.getRandomNumber())
							.toString();
				newResTool = ((IResourceConfiguration) newResInfo)
						.createTool(superClass, id, oldResTool.getName(), false);

				if (oldResTool.getId().indexOf("rcbs") != -1)
					copyResConfigCustomBuildSteps(oldResTool,
							(IResourceConfiguration) newResInfo);
			}

		}

		/*
		 * Copy all appropriate tool information from the old tool to the new
		 * tool
		 */
		copyToolAttributes(oldResTool, newResTool, false);

		IOption[] oldOptions = oldResTool.getOptions();

		/*
		 * Now copy all of the option values over to the new tool for the
		 * corresponding option.
		 */
		for (int i = 0; i < oldOptions.length; i++) {
			IOption oldOption = oldOptions[i];
			IOption newOption = null;
			String oldOptionId = oldOption.isExtensionElement() ? oldOption
					.getId() : oldOption.getSuperClass().getId();

			boolean isModified = ConverterUtils.isOptionModified(oldOption);

			if (IntelErrors.getErrorCode() != 0) {
				// We return null in this error situation.
				errCleanUp();
				return null;
			}
			// Unlike the mapping paths, this copies option values by the same id, so source and
			// target must share option definitions.
			if (isModified) {
				// We skip up-stream options that have been modified.
				IOption up = oldOption;
				if (!up.getParent().getId().equals(oldResTool.getId())) {
					continue;
				}
				newOption = ManagedBuildManager.getExtensionOption(oldOptionId);
				if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool,
						newOption, oldOption))
					return null;
			}

		}

		return newResTool;
	}

	/*
	 * This function copies all of the resource configuration information of an
	 * IFolderInfo to the target IFolderInfo. It copies ToolChain/ITool header
	 * information as well as options that were modified from their parent.
	 */
	private boolean copyResourceInfo(final IResourceInfo oldResInfo,
			final IResourceInfo newResInfo, final ProjectData.ConvertKind convertKind
	) {
		newResInfo.setExclude(oldResInfo.isExcluded());

		// Grab the target tool chain id and clone to create a new one based on
		// it.
		try {
			// Create a new tool chain and set it in the new folder information
			// object
			((IFolderInfo) newResInfo).changeToolChain(((IFolderInfo) oldResInfo)
					.getToolChain().getSuperClass(), getNewId(((IFolderInfo) oldResInfo)
					.getId()), oldResInfo.getName());
			ITool[] toadd = oldResInfo.getTools();

			// Clones are built from toadd, so added and toadd line up index by index, and
			// modifyToolChain swaps out every tool present now.
			ITool[] added = new ITool[oldResInfo.getTools().length];

			for (int i = 0; i < added.length; i++) {

				added[i] = new Tool(((IFolderInfo) newResInfo).getToolChain(),
						toadd[i].getSuperClass(), getNewId(toadd[i]
								.getSuperClass().getId()), toadd[i].getName(),
						(Tool) toadd[i]);
			}

			ITool[] removed = newResInfo.getTools();

			// replace the current tools with the clones of the old ones
			((IFolderInfo) newResInfo).modifyToolChain(removed, added);
		} catch (BuildException e) {
			setError(-39, e);
			return false;
		}

		IOption newOption = null;
		ITool[] oldTools = oldResInfo.getTools();
		ITool[] newTools = newResInfo.getTools();
		// oldTools and newTools are matched by index, which holds because the new tools were just
		// cloned in the old order.
		for (int k = 0; k < oldTools.length; k++) {
			IOption[] oldOptions = oldTools[k].getOptions();
			for (int j = 0; j < oldOptions.length; j++) {
				String oldOptionId = oldOptions[j].isExtensionElement() ? oldOptions[j]
						.getId() : oldOptions[j].getSuperClass().getId();
				boolean isModified = ConverterUtils
						.isOptionModified(oldOptions[j]);
				if (IntelErrors.getErrorCode() != 0) {
					// We return false in this error situation.
					errCleanUp();
					return false;
				}
				if (isModified) {
					// We skip up-stream options that have been modified.
					if (!oldOptions[j].getParent().getId()
							.equals(oldTools[k].getId())) {
						continue;
					}
					newOption = ManagedBuildManager
							.getExtensionOption(oldOptionId);

					if (!ConverterUtils.resInfoSetOption(newResInfo,
							newTools[k], newOption, oldOptions[j]))
						return false;

				}
			}
		}

		if (!copyDiscoveryOptions(oldResInfo, newResInfo))
			return false;

		return true;
	}

	/*
	 * This function copies all of the resource configuration information of an
	 * IFolderInfo or IFileInfo file to the target IFolderInfo or IFileInfo. It
	 * clones the tools that need cloning and maps the options of the others.
	 */

	private boolean copyAndMapResourceInfo(final IProject project,
			final ICProjectDescription prjd, final IResourceInfo oldResInfo,
			final IResourceInfo newResInfo, final ProjectConverterWizard wizard) {
		final ProjectData.ConvertKind convertKind = wizard.data
				.getConvertKind();
		final String projectKind = oldResInfo.getParent().getArtifactExtension();

		newResInfo.setExclude(oldResInfo.isExcluded());
		ITool[] oldResTools = oldResInfo.getTools();

		for (int k = 0; k < oldResTools.length; k++) {
			ITool oldResTool = oldResTools[k];
			if (toolNeedCloning(oldResTool, convertKind, projectKind)) {
				// Any tool already in the target that matches the old one is handed over so the
				// clone replaces it instead of duplicating it.
				ITool dup = ConverterUtils.findTargetTool(oldResTool, newResInfo
						.getTools());
				// A null result from cloning is not checked here, so a failed clone does not stop
				// the remaining tools.
				cloneToolGnuIntel(newResInfo, oldResTool, dup);
			} else if (!mapResToolOptions(project, prjd, oldResTool,
					oldResInfo, newResInfo, wizard, convertKind))
				return false;
		}

		// Discovery options
		if (!mapDiscoveryOptions(oldResInfo, newResInfo))
			return false;

		return true;
	}

}
