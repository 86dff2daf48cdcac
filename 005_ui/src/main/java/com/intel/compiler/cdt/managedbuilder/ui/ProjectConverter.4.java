package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.Map;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.internal.core.cdtvariables.CdtVariableManager;
import org.eclipse.cdt.internal.core.cdtvariables.UserDefinedVariableSupplier;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.macros.BuildMacro;

/*
 * Converts managed build options between GNU and Intel settings.
 */
public class ProjectConverter implements IConvertManagedBuildObject {
  private static final String hiddenOptName = Messages
      .getString("option.name.hidden");
  private String logStr = new String();
  private boolean isIntelGSet = false;

  private String retrieveGnuOptions(Map<String, String> hiddenMap,
      IOption[] oldOptions, int[] indexArray, int rcdA_size,
      IConfiguration newConfig, String curGnuVal, ITool newTool) {

    return _retrieveGnuOptions(hiddenMap, oldOptions, indexArray, rcdA_size,
        newConfig, null, curGnuVal, newTool);
  }

  private String retrieveGnuOptions(Map<String, String> hiddenMap,
      IOption[] oldOptions, int[] indexArray, int rcdA_size,
      IResourceInfo newResInfo, String curGnuVal, ITool newResTool) {
    return _retrieveGnuOptions(hiddenMap, oldOptions, indexArray, rcdA_size,
        null, newResInfo, curGnuVal, newResTool);
  }

  private String retrieveGnuBooleanOpt(Map<String, String> hiddenMap,
      IOption oldOption, IConfiguration newConfig, IResourceInfo newResInfo,
      String curGnuVal, ITool newTool) {

    String savedval = new String();
    boolean boolval = false;
    boolean isNegative = (oldOption.getCommandFalse().length() > 0);
    String newVal = curGnuVal;

    try {
      boolval = oldOption.getBooleanValue();

      if (boolval)
        savedval = oldOption.getCommand();
      else
        savedval = oldOption.getCommandFalse();
    } catch (BuildException e) {
      setError(-18, e);
      return null;
    }

    savedval = savedval.trim();

    // With no command text for the boolean and a configuration target, the option cannot be
    // located in the GNU command string, so the string is returned untouched and nothing is set.
    if (((savedval.length() == 0)) && newConfig != null) {
      return curGnuVal;
    }

    String curOptVal = new String();

    // Matching uses the command followed by a space, so the GNU string is expected to be a
    // space-separated list that also ends in a space; a flag at the very end with no trailing
    // space is not found.
    if (curGnuVal.indexOf(savedval + " ") == -1) {
      // For a configuration, a flag missing from the GNU string means nothing to convert; for a
      // resource, conversion continues with an empty value so the resource option is still
      // written.
      if (newConfig != null)
        return curGnuVal;
      else
        curOptVal = "";
    } else {
      curOptVal = savedval;
      if (savedval.length() > 0)
        newVal = newVal.replaceFirst(savedval + " ", "");
    }

    // Non-extension options are per-project copies; their superclass id is the one the hidden map
    // is keyed by.
    String oldOptionId = oldOption.isExtensionElement() ? oldOption.getId()
        : oldOption.getSuperClass().getId();

    String newOptionId = hiddenMap.get(oldOptionId);

    IOption newOption = ManagedBuildManager.getExtensionOption(newOptionId);
    IOption finalOpt = null;
    IOption opt2 = null;

    // A missing mapping or extension option aborts the whole conversion: null propagates up
    // through _retrieveGnuOptions.
    if (newOption == null) {
      setError(21);
      return null;
    }

    try {
      if (newConfig != null) {
        finalOpt = newConfig.setOption(newTool, newOption, boolval);
      } else {
        // On a resource, setOption may return a new option object, so the second call is made on
        // opt2 to set the final value on that object. Setting true then false forces an explicit
        // false to be stored on the resource instead of an inherited default.
        if (curOptVal.length() == 0) {
          if (isNegative) {
            finalOpt = newResInfo.setOption(newTool, newOption, true);
          } else {
            opt2 = newResInfo.setOption(newTool, newOption, true);
            finalOpt = newResInfo.setOption(newTool, opt2, false);
          }
        } else {
          if (isNegative) {
            opt2 = newResInfo.setOption(newTool, newOption, true);
            finalOpt = newResInfo.setOption(newTool, opt2, false);
          } else {
            finalOpt = newResInfo.setOption(newTool, newOption, true);
          }
        }
      }
    } catch (BuildException e) {
      setError(-19, e);
      return null;
    }

    logStr = logStr + "      "
        + Messages.getString("ProjectConverter.log.5") + " "
        + getCmdString(finalOpt) + "\n";

    return newVal;
  }

  String retrieveGnuGOpt(Map<String, String> hiddenMap, IOption oldOption,
      IConfiguration newConfig, IResourceInfo newResInfo, String curGnuVal,
      ITool newTool) {
    String val = null;

    // Unless isIntelGSet is true, the debug level is forced to the GNU "none" value, chosen by
    // whether the tool id contains "cpp". Otherwise the old option's selected enum id is copied
    // across unchanged.
    if (!isIntelGSet) {
      if (newTool.getId().contains("cpp")) {
        val = "gnu.cpp.compiler.debugging.level.none";
      } else {
        val = "gnu.c.debugging.level.none";
      }
    } else {
      try {
        val = oldOption.getSelectedEnum();
      } catch (BuildException e) {
        setError(-20, e);
        return null;
      }
    }

    String oldOptionId = oldOption.isExtensionElement() ? oldOption.getId()
        : oldOption.getSuperClass().getId();

    String newOptionId = hiddenMap.get(oldOptionId);

    IOption newOption = ManagedBuildManager.getExtensionOption(newOptionId);

    if (newOption == null) {
      setError(22);
      return null;
    }
    try {
      if (newConfig != null) {
        newConfig.setOption(newTool, newOption, val);
      } else {
        newResInfo.setOption(newTool, newOption, val);
      }
    } catch (BuildException e) {
      setError(-21, e);
      return null;
    }

    logStr = logStr + "      "
        + Messages.getString("ProjectConverter.log.5") + " "
        + getCmdString(newOption) + "\n";

    // The debug option consumes no text from the GNU string, so the string is returned unchanged.
    return curGnuVal;
  }

  String retrieveGnuStringOpt(Map<String, String> hiddenMap, IOption oldOption,
      IConfiguration newConfig, IResourceInfo newResInfo, String curGnuVal,
      ITool newTool) {
    String savedval = new String();
    String newVal = curGnuVal;

    try {
      savedval = oldOption.getStringValue();
    } catch (BuildException e) {
      setError(-22, e);
      return null;
    }

    String curOptVal = new String();
    String curOptStr = new String();

    // If the whole value is absent, the value is split on '-' and the pieces that occur anywhere
    // in the GNU string are rejoined with spaces. For example, "a-b" with only "b" present gives
    // "b". In this case curOptStr stays empty, so nothing is removed from the GNU string.
    if (curGnuVal.indexOf(savedval) == -1) {
      String[] token = savedval.split("-");

      for (int j = 0; j < token.length; j++) {
        if (curGnuVal.indexOf(token[j]) != -1) {
          curOptVal = curOptVal + token[j] + " ";
        }
      }
      curOptVal = curOptVal.trim();
    } else {
      // Linker name options appear on the command line wrapped in -Wl, so the wrapped form is what
      // has to be stripped. The ids are tested by substring, so the order of the tests matters if
      // an id contains more than one of these words.
      if (oldOption.getId().indexOf("soname") != -1) {
        curOptStr = "-Wl,-soname=" + savedval;
      } else if (oldOption.getId().indexOf("implname") != -1) {
        curOptStr = "-Wl,-out-implib=" + savedval;
      } else if (oldOption.getId().indexOf("defname") != -1) {
        curOptStr = "-Wl,-output-def=" + savedval;
      } else {
        curOptStr = savedval;
      }
      curOptVal = savedval;
    }

    if (curOptVal.length() == 0 && newConfig != null)
      return curGnuVal;

    if (curOptStr.length() > 0)
      newVal = newVal.replaceFirst(curOptStr + " ", "");

    String oldOptionId = oldOption.isExtensionElement() ? oldOption.getId()
        : oldOption.getSuperClass().getId();

    String newOptionId = hiddenMap.get(oldOptionId);

    IOption newOption = ManagedBuildManager.getExtensionOption(newOptionId);

    IOption finalOpt = null;
    IOption opt2 = null;

    if (newOption == null) {
      setError(23);
      return null;
    }

    try {
      if (newConfig != null) {
        finalOpt = newConfig.setOption(newTool, newOption, curOptVal);
      } else {
        if (curOptVal.length() == 0) {
          opt2 = newResInfo.setOption(newTool, newOption, savedval);
          // The value is set to savedval first and then to a single space, so a resource gets an
          // explicit blank value of its own.
          finalOpt = newResInfo.setOption(newTool, opt2, " ");
        } else {
          finalOpt = newResInfo.setOption(newTool, newOption, curOptVal);
        }
      }
    } catch (BuildException e) {
      setError(-23, e);
      return null;
    }

    logStr = logStr + "      "
        + Messages.getString("ProjectConverter.log.5") + " "
        + getCmdString(finalOpt) + "\n";

    return newVal;
  }

  private String _retrieveGnuOptions(Map<String, String> hiddenMap,
      IOption[] oldOptions, int[] indexArray, int rcdA_size,
      IConfiguration newConfig, IResourceInfo newResInfo, String curGnuVal,
      ITool newTool) {

    // A null GNU string yields an empty result rather than null, so callers do not treat it as an
    // error.
    if (curGnuVal == null)
      return "";

    IOption oldOption = null;
    String newVal = curGnuVal;

    // Only the first rcdA_size entries of indexArray are used, and each one must be a valid index
    // into oldOptions. The GNU string is threaded through, so each handler sees the text left by
    // the previous one.
    for (int i = 0; i < rcdA_size; i++) {
      oldOption = oldOptions[indexArray[i]];
      try {
        if (oldOption.getValueType() == IOption.BOOLEAN) {
          newVal = retrieveGnuBooleanOpt(hiddenMap, oldOption, newConfig,
              newResInfo, newVal, newTool);
        } else if (oldOption.getValueType() == IOption.ENUMERATED) {
          newVal = retrieveGnuGOpt(hiddenMap, oldOption, newConfig, newResInfo,
              newVal, newTool);
        } else if (oldOption.getValueType() == IOption.STRING) {
          newVal = retrieveGnuStringOpt(hiddenMap, oldOption, newConfig,
              newResInfo, newVal, newTool);
        } else {
          setError(24);
          return null;
        }
      } catch (BuildException e) {
        setError(-24, e);
        return null;
      }
    }
    return newVal;
  }

  private String handleUnmappedGnuOptions(IConfiguration Config, String val,
      String unmappedGnuVal, ITool newTool, String cmdOptId) {
    return _handleUnmappedGnuOptions(Config, null, val, unmappedGnuVal,
        newTool, cmdOptId);
  }

  private String handleUnmappedGnuOptions(IResourceInfo resInfo, String val,
      String unmappedGnuVal, ITool newTool, String cmdOptId) {
    return _handleUnmappedGnuOptions(null, resInfo, val,
        unmappedGnuVal, newTool, cmdOptId);
  }

  private String _handleUnmappedGnuOptions(IConfiguration Config,
      IResourceInfo resInfo, String val, String unmappedGnuVal,
      ITool newTool, String cmdOptId) {

    String newVal = val;

    // Containment is a plain substring test, and replace later removes every occurrence, not just
    // the first.
    if (newVal.indexOf(unmappedGnuVal) == -1)
      return newVal;

    // orphanOptId is always null here, so getExtensionOption receives a null id for the hidden
    // option.
    String orphanOptId = null;

    boolean doBuffer = true;

    if (Config != null) {
      doBuffer = addBufferToAdditionalOption(Config, newTool, cmdOptId,
          orphanOptId, unmappedGnuVal);
    } else {
      doBuffer = addBufferToAdditionalOption(resInfo, newTool, cmdOptId,
          orphanOptId, unmappedGnuVal);
    }

    if (doBuffer) {
      newVal = newVal.replace(unmappedGnuVal, "");
    } else {
      return null;
    }

    return newVal;
  }

  private boolean addBufferToAdditionalOption(IConfiguration Config,
      ITool newTool, String cmdOptId, String hiddenId, String buf) {

    // A tool id without "cdt" is treated as the Intel side, which marks a GNU-to-Intel conversion.
    boolean isGnu2Intel = (newTool.getId().indexOf("cdt") == -1);
    IOption newOption = ManagedBuildManager.getExtensionOption(cmdOptId);
    if (newOption == null) {
      setError(27);
      return false;
    }
    IOption newOption2 = null;

    try {
      String str = newOption.getStringValue();

      // The configuration variant appends to the command option before the direction check, so for
      // Intel-to-GNU the buffer is still appended and true is returned.
      Config.setOption(newTool, newOption, str + " " + buf);

      if (!isGnu2Intel)
        return true;

      newOption2 = ManagedBuildManager.getExtensionOption(hiddenId);
      if (newOption2 != null) {
        Config.setOption(newTool, newOption2, buf);
        return true;
      } else {
        setError(28);
        return false;
      }
    } catch (BuildException e) {
      setError(-25, e);
      return false;
    }
  }

  private boolean addBufferToAdditionalOption(IResourceInfo resInfo,
      ITool newTool, String cmdOptId, String hiddenId, String buf) {
    boolean isGnu2Intel = (newTool.getId().indexOf("cdt") == -1);
    IOption newOption = ManagedBuildManager.getExtensionOption(cmdOptId);
    if (newOption == null) {
      setError(30);
      return false;
    }
    IOption newOption2 = null;

    try {
      String str = newOption.getStringValue();

      // The resource variant returns before writing anything when the conversion is not
      // GNU-to-Intel.
      if (!isGnu2Intel)
        return true;

      newOption2 = ManagedBuildManager.getExtensionOption(hiddenId);
      if (newOption2 != null) {
        resInfo.setOption(newTool, newOption, str + " " + buf);
        if (buf.length() == 0) {
          // An empty buffer is stored as a single space so the hidden option holds an explicit
          // value.
          resInfo.setOption(newTool, newOption2, " ");
        } else {
          resInfo.setOption(newTool, newOption2, buf);
        }
        return true;
      } else {
        setError(31);
        return false;
      }
    } catch (BuildException e) {
      setError(-26, e);
      return false;
    }
  }

  private String addOptToBuffer(IOption oldOption, String cmdOptId, String cmd) {
    String str = appendCmdOption(oldOption);
    if (str != null && str.length() > 0) {
      // The log message depends on the target: a non-"gnu" id, a GNU compiler id, or a GNU linker
      // id.
      if (cmdOptId.indexOf("gnu") == -1) {
        logStr = logStr + "      "
            + Messages.getString("ProjectConverter.log.6a") + " " + cmd
            + " " + Messages.getString("ProjectConverter.log.6b");
      } else if (cmdOptId.indexOf("link") == -1) {
        logStr = logStr + "      "
            + Messages.getString("ProjectConverter.log.6a") + " " + cmd
            + " " + Messages.getString("ProjectConverter.log.6c");
      } else {
        logStr = logStr + "      "
            + Messages.getString("ProjectConverter.log.6a") + " " + cmd
            + " " + Messages.getString("ProjectConverter.log.6d");
      }
      // The trailing space keeps the buffer in the space-terminated form that the substring
      // matching relies on.
      return str + ' ';
    }
    return "";
  }

  private String appendCmdOption(IOption opt) {
    int valueType;

    String cmd = new String();
    Object val;
    try {
      valueType = opt.getValueType();

      val = opt.getValue();

      // A null value gives an empty command, which addOptToBuffer treats as nothing to add.
      if (val == null)
        return cmd;

      switch (valueType) {
      case IOption.BOOLEAN:
        cmd = opt.getBooleanValue() ? opt.getCommand() : opt
            .getCommandFalse();
        break;
      case IOption.ENUMERATED:
        cmd = opt.getEnumCommand(opt.getSelectedEnum());
        break;
      case IOption.STRING:
        if (opt.getId().indexOf("link.option.soname") != -1)
          cmd = "-Wl,-soname=";
        else if (opt.getId().indexOf("link.option.implname") != -1)
          cmd = "-Wl,-out-implib=";
        else if (opt.getId().indexOf("link.option.defname") != -1)
          cmd = "-Wl,-output-def=";
        // Other string options contribute their raw value without any prefix.
        cmd = cmd + opt.getStringValue();
        break;
      default:
        // On an unsupported type, or after a BuildException, whatever has been built so far (often
        // empty) is still returned.
        setError(32);
      }
    } catch (BuildException e) {
      setError(-27, e);
    }
    return cmd;
  }

  private void warnNonmappable(String cmd) {
    // Options whose text contains the hidden option name are skipped, so the warning is never
    // logged for them.
    if (cmd.indexOf(hiddenOptName) == -1)
      logStr = logStr + "      "
          + Messages.getString("ProjectConverter.log.7a") + " " + cmd + " "
          + Messages.getString("ProjectConverter.log.7b");
  }

  private boolean isIntel2GnuMappable(IOption option) {
    if (option.getId().indexOf("intel.linkstep.loptions") != -1)
      return true;

    for (int i = 0; i < hiddenIntelOptionIds.length; i++) {
      if (option.getId().indexOf(hiddenIntelOptionIds[i]) != -1) {
        return true;
      }
    }
    return false;
  }

  private String getGnuCmdOptId(boolean is_linker, boolean is_cpp) {
    if (is_linker)
      return is_cpp ? "gnu.cpp.link.option.flags"
          : "gnu.c.link.option.ldflags";
    return is_cpp ? "gnu.cpp.compiler.option.other.other"
        : "gnu.c.compiler.option.misc.other";
  }

  private String getIntelCmdOptId(boolean is_linker) {
    return is_linker ? "intel.linkstep.loptions"
        : "intel.compilestep.coptions";
  }

  private String getOrphanOptId(boolean is_linker) {
    return is_linker ? "intel.linkstep.gnuloptions.orphan"
        : "intel.compilestep.gnucoptions.orphan";
  }

  private String getHiddenOptId(boolean is_linker) {
    return is_linker ? "intel.linkstep.gnuloptions"
        : "intel.compilestep.gnucoptions";
  }

  private String addUnmappableIntelOptToMacroBuf(IOption opt) {
    int valueType;
    String id = null;
    String val = null;

    // getSuperClass must not be null here; extension options passed directly would fail.
    id = opt.getSuperClass().getId();

    try {
      valueType = opt.getValueType();

      switch (valueType) {
      case IOption.BOOLEAN:
        // The result takes the form "superId:value;". For example, a true boolean gives "id:T;".
        // With an unsupported type, the value is the text "null".
        val = opt.getBooleanValue() ? "T" : "F";
        break;
      case IOption.ENUMERATED:
        val = opt.getSelectedEnum();
        break;
      case IOption.STRING:
        val = opt.getStringValue();
        break;
      case IOption.STRING_LIST:
        val = opt.getStringListValue().toString();
        break;
      default:
        setError(55);
      }
    } catch (BuildException e) {
      setError(-28, e);
      return "";
    }

    return id + ":" + val + ";";
  }

  private String addUnmappableIntelOptToMacroBuf(String id, String val) {
    return id + ":" + val + ";";
  }

  private String getToolVer(String toolId) {
    // The text after the last '_' is taken. For example, "x.compiler_11.1" gives "11.1"; an id
    // with no '_' is returned whole.
    return toolId.substring(toolId.lastIndexOf('_') + 1);
  }

  private boolean addIntelMacrosToConfig(ICProjectDescription prjd,
      IConfiguration config, String val, String spath, ITool tool,
      boolean saveCmd) {

    String toolName = tool.getName();
    ICConfigurationDescription cfgd = prjd.getConfigurationById(config
        .getId());

    // The macros are created in the supplier context 0x03 for the configuration description.
    final int CONTEXT = 0x03;

    UserDefinedVariableSupplier fUserSup = CdtVariableManager
        .fUserDefinedMacroSupplier;
    if (val.length() > 0) {
      String toolVer = getToolVer(tool.getId());
      // The name has the form IntelOpt<ver>#<tool name>#<path>, or "config-wide" when there is no
      // path. For example: "IntelOpt11.1#C Compiler#config-wide".
      String name = "IntelOpt" + toolVer + "#" + toolName + "#";
      if (spath != null)
        name += spath;
      else
        name += "config-wide";
      ICdtVariable macro = new BuildMacro(name, ICdtVariable.VALUE_TEXT,
          val);
      fUserSup.createMacro(macro, CONTEXT, cfgd);
    }

    if (saveCmd) {
      String name = "IntelCmd#" + toolName + "#";

      if (spath != null)
        name += spath;
      else
        name += "config-wide";

      ICdtVariable macro = new BuildMacro(name, ICdtVariable.VALUE_TEXT,
          ((Tool) tool).getToolCommand());

      fUserSup.createMacro(macro, CONTEXT, cfgd);
    }
    return true;
  }

  private int compareVer(String oldVer, String newVer) {
    float oldN;
    float newN;

    // Only the text before the last '.' is compared, as a float. For example, "11.1.038" becomes
    // 11.1. Comparing as floats makes "11.10" equal to "11.1". A version with no '.' makes
    // substring throw.
    oldN = Float.valueOf(oldVer.substring(0, oldVer.lastIndexOf(".")));
    newN = Float.valueOf(newVer.substring(0, newVer.lastIndexOf(".")));

    return Float.compare(oldN, newN);
  }

  private ITool findTool(String name, ITool[] tools) {
    String[] patterns = new String[] { "C Compiler", "C++ Compiler",
        "C Linker", "C++ Linker" };

    String pattern = null;
    // Order matters: "C Compiler" is tested before "C++ Compiler", and "C++ Compiler" does not
    // contain "C Compiler", so each is matched correctly. The first tool whose name contains the
    // pattern is returned.
    for (int i = 0; i < patterns.length; i++) {
      if (name.contains(patterns[i])) {
        pattern = patterns[i];
        break;
      }
    }
    if (pattern == null) {
      return null;
    } else {
      for (int i = 0; i < tools.length; i++) {
        if (tools[i].getName().contains(pattern)) {
          return tools[i];
        }
      }
    }

    return null;
  }

}
