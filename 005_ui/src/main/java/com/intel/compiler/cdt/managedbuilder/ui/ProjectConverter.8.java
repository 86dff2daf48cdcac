package com.intel.compiler.cdt.managedbuilder.ui;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProjectConverter
implements IConvertManagedBuildObject {

  private static final String hiddenOptName = Messages.getString("option.name.hidden");

  private static final String EMPTY_STRING = new String();


  /* 
   * Logging
   */
  private String logStr = new String();

  private HashMap<String,Function> funcMap = new HashMap<String,Function>(); 

  private boolean mapResToolOptions(IProject project, ICProjectDescription prjd, 
      ITool oldResTool, IResourceInfo oldResInfo, 
      IResourceInfo newResInfo, ProjectConverterWizard wizard, 
      ProjectData.ConvertKind convertKind) {
    if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
      return mapResToolOptionsIntelUpdate(project, 
          oldResTool, oldResInfo, newResInfo, wizard);
    } else {
      return mapResToolOptionsGnuIntel(project, prjd, 
          oldResTool, oldResInfo, newResInfo, wizard);
    }
  }

  private boolean mapResToolOptionsIntelUpdate(IProject project, ITool oldResTool, 
      IResourceInfo oldResInfo,
      IResourceInfo newResInfo, ProjectConverterWizard wizard) {
    if (oldResTool.getSuperClass() == null) {
      setError(43);
      return false;
    }

    /*
     * Copy the tool attributes(tool command, outputFlag etc.)
     */   
    logStr += ("    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldResTool) + "\n");
    // Find this tool's equivalent in the new configuration's Tool tree
    ITool newResTools[] = newResInfo.getTools();
    ITool newResTool = ConverterUtils.findTargetTool(oldResTool, newResTools);
    if (newResTool == null) {
      setError(44);
      return false;
    }
    
    copyToolAttributes(oldResTool, newResTool, true);

    IOption oldOptions[] = oldResTool.getOptions();

    for (int i = 0; i < oldOptions.length; i++) {
      IOption oldOption = oldOptions[i];

      // Non-extension options are instances; their superclass ID is the extension ID that the
      // conversion maps and that ManagedBuildManager resolves.
      String oldOptionId = (oldOption.isExtensionElement()) 
      ? oldOption.getId()
          : oldOption.getSuperClass().getId();


      boolean isModified = ConverterUtils.isOptionModified(oldOption);
      boolean isModified2 = ConverterUtils.isOptionModified2(oldResTool, oldOption ,oldOptionId);
      // The modified checks report failure only through IntelErrors, so the code is read right
      // after them, before the result is used.
      if (IntelErrors.getErrorCode() != 0) {
        errCleanUp();
        return false;
      }

      if (!(isModified || isModified2)) {
        continue;
      }

      // An option whose parent is not this tool was set on a parent tool, and it is not carried
      // over when updating between Intel versions.
      boolean modifiedUp =  !oldOption.getParent().getId().equals(oldResTool.getId());
      if (modifiedUp) {
        continue;
      }
      IOption newOption = null;
      String newOptionId=null;

      // The ID is unchanged unless getDefIds maps it. A mapping to the empty string means the
      // option has no target and is dropped.
      if (getDefIds().containsKey(oldOptionId))
        newOptionId = getDefIds().get(oldOptionId);
      else
        newOptionId = oldOptionId;

      if (!newOptionId.equals(EMPTY_STRING)) {
        newOption = ManagedBuildManager.getExtensionOption(newOptionId);
        if (newOption == null) {
          setError(34);
          return false;
        }

        // Special case handling for a few options that
        // require on-the-fly transition involving
        // multiple options
        if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldOptionId, newResTool.getId())) {
          ConverterUtils.handleIntelUpdateOptionConversion(newResInfo, newResTool, oldOption);
        } else { 
          String cmd = getCmdString(oldOption);
          if (IntelErrors.getErrorCode() != 0)
            return false;
          // Options whose names contain the hidden marker are converted but left out of the log.
          if (oldOption.getName().indexOf(hiddenOptName) == -1)
            logStr += ("      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n");
          if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool, newOption, oldOption)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Returns true when the command differs from the default compiler driver of the source family:
   * g++ or gcc for Gnu2Intel, icpc or icc for every other kind. The comparison is exact, so a full
   * path or added flags also count as non-default.
   */
  private boolean isNonDefaultCmd(String cmd, boolean is_cpp, ProjectData.ConvertKind convertKind) {
    if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
      if (!((is_cpp && cmd.equals("g++")) || (!is_cpp && cmd.equals("gcc"))))  {
        return true;
      }
      return false;
    } else {
      if (!((is_cpp && cmd.equals("icpc")) || (!is_cpp && cmd.equals("icc"))))  {
        return true;
      }
      return false;
    }
  }

  private boolean mapResToolOptionsGnuIntel(IProject project, 
      ICProjectDescription prjd, 
      ITool oldResTool, IResourceInfo oldResInfo,
      IResourceInfo newResInfo, ProjectConverterWizard wizard) {
    ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
    if (oldResTool.getSuperClass() == null) {
      setError(19);
      return false;
    }

    /*
     * Copy the tool attributes(tool command, outputFlag etc.)
     */   
    logStr += ("    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldResTool) + "\n");
    // Find this tool's equivalent in the new configuration's Tool tree
    ITool newResTools[] = newResInfo.getTools();
    ITool newResTool = ConverterUtils.findTargetTool(oldResTool, newResTools);
    if (newResTool == null) {
      setError(29);
      return false;
    }
    
    copyToolAttributes(oldResTool, newResTool, convertKind);

    boolean is_cpp = isCppTool(newResTool);
    String targetCmdOptId = (convertKind == ProjectData.ConvertKind.Intel2Gnu) ? 
        getGnuCmdOptId(isLinker(newResTool), isCppTool(newResTool)) :
          getIntelCmdOptId(isLinker(newResTool));

    IOption oldOptions[] = oldResTool.getOptions();

    // move Gnu arguments from old tool to new tool via macros
    String additionalOption = new String();
    String unmappableIntelOpts = new String();
    String[] hiddenGnuOptionIds = (is_cpp) ?
        hiddenGnuCppOptionIds : hiddenGnuCOptionIds;

    // Create a Map of key values (key: 'from' values, 
    //    value: 'to' values ) for hidden Gnu/Intel options
    SortedMap<String,String> hiddenMap = new TreeMap<String,String>();

    // The hidden Gnu and Intel ID arrays are paired by position, so entry i of one converts to
    // entry i of the other; the loop runs over the Gnu array's length, so the Intel array must be
    // at least as long.
    if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
      for (int i=0; i<hiddenGnuOptionIds.length; i++) 
        hiddenMap.put(hiddenGnuOptionIds[i], hiddenIntelOptionIds[i]);
    } else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
      for (int i=0; i<hiddenGnuOptionIds.length; i++) 
        hiddenMap.put(hiddenIntelOptionIds[i], hiddenGnuOptionIds[i]);
    }

    String srcCmdOptId = (convertKind == ProjectData.ConvertKind.Gnu2Intel) ? 
        getGnuCmdOptId(isLinker(newResTool), isCppTool(newResTool)) :
        getIntelCmdOptId(isLinker(newResTool));

    String orphanedGnuOptions = new String();
    String orphanOptId = getOrphanOptId(isLinker(oldResTool));
    String orphanVal = null;
    String curIntelVal = new String();

    // Slots are reserved one per hidden mapping, and only Intel2Gnu fills them, with the indexes
    // of mappable old options whose IDs are hidden-map keys; hiddenOptIndex counts the slots used.
    int indexArray[] = new int[hiddenMap.size()];
    int hiddenOptIndex=0;

    for (int i = 0; i < oldOptions.length; i++) {
      IOption oldOption = oldOptions[i];
      IOption newOption = null;

      String oldOptionId = (oldOption.isExtensionElement()) 
      ? oldOption.getId()
          : oldOption.getSuperClass().getId();

      String newOptionId = null;

      boolean isModified = ConverterUtils.isOptionModified(oldOption);
      boolean isModified2 = ConverterUtils.isOptionModified2(oldResTool, oldOption ,oldOptionId);
      if (IntelErrors.getErrorCode() != 0) {
        errCleanUp();
        return false;
      }

      if (!(isModified || isModified2)) {
        continue;
      }

      // skip options set on a parent tool, except when converting Gnu to Intel
      boolean modifiedUp =  !oldOption.getParent().getId().equals(oldResTool.getId());
      if (modifiedUp 
          && convertKind != ProjectData.ConvertKind.Gnu2Intel) {
        continue;
      }
      String selectedIntelVersion = wizard.data.getSelectedIntelVersion();

      if (requireSpecialMapping(oldOptionId, convertKind)) {
        newOptionId = getNewOptionId(oldOptionId, oldOption, convertKind, selectedIntelVersion, isCppTool(newResTool));
        if (IntelErrors.getErrorCode() != 0)
          return false;
        oldOptionId = getOldOptionId (oldOption, convertKind);
      }
      else {
        if ( is_cpp && getCppOptIds().containsKey(oldOptionId)) {
          newOptionId =getCppOptIds().get(oldOptionId);
        } else if (!is_cpp && getCOptIds().containsKey(oldOptionId)) {
          newOptionId = getCOptIds().get(oldOptionId); 
        }
      }

      // Matching is by substring, so any option whose ID contains the command option ID counts.
      // Its value is kept for the Intel2Gnu pass after the loop, and in Gnu2Intel linker
      // conversions it is also added to the additional options.
      if (oldOptionId.indexOf(srcCmdOptId) != -1) {
        curIntelVal = (String)oldOption.getValue();
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel
            && isLinker(newResTool)) {
          additionalOption += (curIntelVal + " ");
        }
      } else if (oldOptionId.indexOf(orphanOptId) != -1) {
        orphanVal = (String) oldOption.getValue();
      }

      // newOptionId may still be null when no table maps the option, and the else branch handles
      // that case, where no matching target option exists.
      newOption =
        ManagedBuildManager.getExtensionOption(newOptionId);

      if (newOption != null) {
        if (!modifiedUp) {
          // Special case handling for a few options that
          // require on-the-fly transition involving
          // multiple options
          if (isOptionRequiresConversion(oldOptionId, convertKind)) {
            String str = handleOptionConversionGnuIntel(newResInfo, newResTool, oldOption, oldOptionId, newOption);
            if (IntelErrors.getErrorCode() != 0)
              return false;
            unmappableIntelOpts += str;  
          } else { 
            String cmd = getCmdString(oldOption);
            if (IntelErrors.getErrorCode() != 0)
              return false;
            logStr += ("      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n");
            if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool, newOption, oldOption)) {
              return false;
            }
          }
        }
      } else {
        // The target tool has no matching option
        String cmd = getCmdString(oldOption);
        if (IntelErrors.getErrorCode() != 0)
          return false;
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
          additionalOption += addOptToBuffer(oldOption, targetCmdOptId, cmd);
          if (!modifiedUp) {
            // An inherited option whose text is already in the buffer is not also recorded as
            // orphaned.
            if (hiddenMap.containsKey(oldOptionId)) {
              newOptionId = hiddenMap.get(oldOptionId);
              newOption = ManagedBuildManager.getExtensionOption(newOptionId); 
              if (newOption == null) {
                setError(45);
                return false;
              }
              if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool, newOption, oldOption))
                return false;
            } else {
              orphanedGnuOptions  += addGnuOptToBuffer(oldOption);
              // A warning dialog opens for every orphaned option, with the option ID as both title
              // and message.
              MessageDialog.openWarning(null, oldOptionId, oldOptionId);
              IntelErrors.issueDebugWarning(3);
            }
          }
        } else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
          // If oldOption is mappable, remember hidden options
          // for later and put the rest in the additional
          // options buffer

          if (isIntel2GnuMappable(oldOption)) {
            if (hiddenMap.containsKey(oldOptionId)) {
              // Hidden Intel options are only recorded here. retrieveGnuOptions handles them after
              // the loop, once the command option value in curIntelVal is known.
              indexArray[hiddenOptIndex++] = i;
            } else {
              additionalOption += addOptToBuffer(oldOption, targetCmdOptId, cmd);
            }
          } else {
            // Unmappable options other than the command option
            // go to the macro buffer
            if (oldOptionId.indexOf(srcCmdOptId) == -1) {
              unmappableIntelOpts += addUnmappableIntelOptToMacroBuf(oldOption);
              warnNonmappable(cmd);
            }
          }
        }
      }
    }
    if (convertKind != ProjectData.ConvertKind.Intel2Intel) {
      // Store the collected options in the additional options field
      String hiddenId = getHiddenOptId(isLinker(newResTool));
      if (!addBufferToAdditionalOption(newResInfo, newResTool, targetCmdOptId, hiddenId, additionalOption))
        return false;
    }
    if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
      // Keep the unprocessed orphaned Gnu options
      // in a temporary option
      if (orphanedGnuOptions.length() > 1) {
        if (!saveOrphanedGnuOptionsInTmpOption(newResInfo, newResTool, orphanOptId, orphanedGnuOptions))
          return false;
      }

      retrieveIntelOptMacros (newResInfo, newResTool);
      retrieveIntelCmdMacros (newResInfo, newResTool);
      boolean saveCmd = isNonDefaultCmd(oldResTool.getToolCommand(), is_cpp, convertKind);
      if (saveCmd) {
        if (!addGnuMacroToConfig(prjd, newResInfo.getParent(), newResInfo.getPath().toString(), oldResTool))
          return false;
      }
    } else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
      retrieveGnuCmdMacros (newResInfo, newResTool);
      // In order: hidden options first, then the orphan value, and each step returns whatever part
      // of the Intel value is still unprocessed. Anything left after trimming becomes unmappable
      // macro text.
      String unprocessedIntelVal = curIntelVal;
      // Process hidden Gnu options
      if (hiddenOptIndex > 0) {
        unprocessedIntelVal = retrieveGnuOptions(hiddenMap, oldOptions, indexArray, 
            hiddenOptIndex, newResInfo, curIntelVal, newResTool);
        if (IntelErrors.getErrorCode() != 0)
          return false;
      }
      boolean saveCmd = isNonDefaultCmd(oldResTool.getToolCommand(), is_cpp, convertKind);

      // Process the newly combined Gnu macro option

      if (orphanVal != null) {
        unprocessedIntelVal = handleUnmappedGnuOptions (newResInfo, unprocessedIntelVal, orphanVal, newResTool, targetCmdOptId);
        if (IntelErrors.getErrorCode() != 0)
          return false;
      }
      if (unprocessedIntelVal.trim().length() != 0) {
        unmappableIntelOpts += (handleAdditionalIntelOptions(newResInfo, unprocessedIntelVal, newResTool));
      }
      // The Intel macros are written when there is unmappable text, or when the old tool command
      // was not the default and has to be kept.
      if ((unmappableIntelOpts.length() > 0) || saveCmd) {
        if (!addIntelMacrosToConfig(prjd, newResInfo.getParent(), 
            unmappableIntelOpts, newResInfo.getPath().toString(), oldResTool, saveCmd))
          return false;
      }
    }
    return true;
  }

  /**
   * Two contexts match when both tool IDs contain "cpp" or neither does; nothing else in the IDs
   * is compared.
   */
  private boolean toolMatch(CfgInfoContext icold, CfgInfoContext ic) {
    String CPP = "cpp";
    if ( ((icold.getTool().getId().indexOf(CPP) != -1) &&
        (ic.getTool().getId().indexOf(CPP) != -1))
        || ((icold.getTool().getId().indexOf(CPP) == -1) &&
            (ic.getTool().getId().indexOf(CPP) == -1)) ) {
      return true;
    }
    return false;
  }

  /**
   * copyFlag decides whether the selected profile and the specsFile run command, path and
   * arguments are copied too. The remaining discovery fields are always copied. A failed save is
   * recorded as error -30.
   */
  private boolean propagateDiscoveryFields(IScannerConfigBuilderInfo2 bi1, 
      IScannerConfigBuilderInfo2  bi2, boolean copyFlag) {
    bi2.setAutoDiscoveryEnabled(bi1.isAutoDiscoveryEnabled());
    bi2.setProblemReportingEnabled(bi1.isProblemReportingEnabled());
    if (copyFlag) {
      bi2.setSelectedProfileId(bi1.getSelectedProfileId());
    }
    bi2.setBuildOutputParserEnabled(bi1.isBuildOutputParserEnabled());
    bi2.setBuildOutputFileActionEnabled(bi1.isBuildOutputFileActionEnabled());
    bi2.setBuildOutputFilePath(bi1.getBuildOutputFilePath());
    if (copyFlag) {
      bi2.setProviderRunCommand("specsFile", bi1.getProviderRunCommand("specsFile"));
      bi2.setProviderOpenFilePath("specsFile", bi1.getProviderOpenFilePath("specsFile"));
      bi2.setProviderRunArguments("specsFile", bi1.getProviderRunArguments("specsFile"));
    }
    bi2.setProviderOutputParserEnabled("specsFile", bi1.isProviderOutputParserEnabled("specsFile"));
    try {
      bi2.save();
      return true;
    } catch (CoreException e) {
      setError(-30,e);
      return false;
    }
  }

  /**
   * Only two contexts are paired: the configuration-wide one with a null resource info, and
   * root-path contexts whose tools match. The loop stops after two pairings. bi1 and bi2 are never
   * reset, so a later context without a match is applied again with the last pair.
   */
  private boolean mapDiscoveryOptions(IConfiguration oldConfig, IConfiguration newConfig) {
    ICfgScannerConfigBuilderInfo2Set cbi1 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(oldConfig);
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m1 = cbi1.getInfoMap();

    ICfgScannerConfigBuilderInfo2Set cbi2 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(newConfig);
    cbi2.setPerRcTypeDiscovery(cbi1.isPerRcTypeDiscovery());
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m2 = cbi2.getInfoMap();

    IScannerConfigBuilderInfo2 bi1 = null;
    IScannerConfigBuilderInfo2 bi2 = null;
    int setCount=0;

    for (CfgInfoContext ic: m2.keySet()) {
      if (ic.getResourceInfo() == null) {
        for (CfgInfoContext icold: m1.keySet()) {
          if (icold.getResourceInfo() == null) {
            bi1 = m1.get(icold);
            bi2 = m2.get(ic);
            setCount++;
            break;
          }
        }
      } else if (ic.getResourceInfo().getPath().segmentCount() == 0) {
        for (CfgInfoContext icold: m1.keySet()) {
          if (icold.getResourceInfo() == null)
            continue;
          if ((ic.getResourceInfo().getPath().equals(icold.getResourceInfo().getPath()))
              && (toolMatch(icold, ic))) {
            bi1 = m1.get(icold);
            bi2 = m2.get(ic);
            setCount++;
            break;
          }
        }
      }
      if ((bi1 != null) && (bi2 != null)) {
        // For whole configurations the profile and specsFile commands are not copied (copyFlag
        // false).
        propagateDiscoveryFields(bi1, bi2, false);
        try {
          cbi2.applyInfo(ic, bi2);
        } catch (CoreException e) {
          setError(-40,e);
          return false;
        }
      }
      if (setCount >= 2)
        break;
    }
    return true;
  }

  private boolean copyDiscoveryOptions(IResourceInfo oldResInfo, IResourceInfo newResInfo) {
    return propagateDiscoveryOptions(oldResInfo, newResInfo, true);
  }

  private boolean mapDiscoveryOptions(IResourceInfo oldResInfo, IResourceInfo newResInfo) {
    return propagateDiscoveryOptions(oldResInfo, newResInfo, false);
  }


  /**
   * Only contexts of newResInfo's path are updated, and each is paired with the old context that
   * has the same path and a matching tool. applyInfo still runs when either info is null.
   */
  private boolean propagateDiscoveryOptions(IResourceInfo oldResInfo, 
      IResourceInfo newResInfo, boolean copyFlag) {
    ICfgScannerConfigBuilderInfo2Set cbi1 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(oldResInfo.getParent());
    ICfgScannerConfigBuilderInfo2Set cbi2 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(newResInfo.getParent());
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m1 = cbi1.getInfoMap();
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m2 = cbi2.getInfoMap();

    cbi2.setPerRcTypeDiscovery(cbi1.isPerRcTypeDiscovery());

    for (CfgInfoContext ic: m2.keySet()) {
      if (ic.getResourceInfo() == null)
        continue;

      // only contexts of the target resource
      if (ic.getResourceInfo().getPath().equals(newResInfo.getPath())) {
        for (CfgInfoContext icold: m1.keySet()) {
          if (icold.getResourceInfo() == null)
            continue;
          if ((ic.getResourceInfo().getPath().equals(icold.getResourceInfo().getPath()))) {
            if ((toolMatch(icold, ic))) {
              IScannerConfigBuilderInfo2 bi1 = m1.get(icold);
              IScannerConfigBuilderInfo2 bi2 = m2.get(ic);

              if ((bi1 != null) && (bi2 != null)) {
                propagateDiscoveryFields(bi1, bi2, copyFlag);
              }

              try {
                cbi2.applyInfo(ic, bi2);
              } catch (CoreException e) {
                setError(-41,e);
                return false;    
              }
            }
          }
        }
      }
    }
    return true;
  }


  /**
   * Tool kind is found by a substring of the display name, so a name containing "C++" marks a C++
   * tool.
   */
  private boolean isCppTool(ITool tool) {
    if (tool.getName().indexOf("C++") != -1)
      return true;
    else
      return false;
  }


  @SuppressWarnings("unused")
  private boolean isCompiler(ITool tool) {
    if (tool.getName().indexOf("Compiler") != -1)
      return true;
    else
      return false;
  }

  private boolean isLinker(ITool tool) {
    if (tool.getName().indexOf("Linker") != -1)
      return true;
    else
      return false;
  }

  /**
   * Conversion is needed for options registered in funcMap, and also for any ID containing the
   * debugging level option ID.
   */
  private boolean isGnuOptionRequiresConversiontoIntel(String optionId) {

    if (funcMap.containsKey(optionId))
      return true;

    if (optionId.indexOf("option.debugging.level") != -1)
      return true;

    return false;
  }

  private boolean isIntelOptionRequiresConversiontoGnu(String optionId) {
    if (funcMap.containsKey(optionId))
      return true;

    return false;
  }
}
