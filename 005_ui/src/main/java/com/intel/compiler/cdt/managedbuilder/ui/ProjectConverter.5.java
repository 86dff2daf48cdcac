package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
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

public class ProjectConverter implements IConvertManagedBuildObject {
    private String logStr = new String();

    private boolean isx86_64 = false;
    private boolean isipf = false;

    // per-file Intel option values, keyed by "tool_name#path"
    private SortedMap<String, String> intelOptMacMap = new TreeMap<String, String>();
    // old tool version of each per-file Intel option entry, same keys as intelOptMacMap
    private SortedMap<String, String> intelOptMacMap2 = new TreeMap<String, String>();    
    // per-file Intel tool commands, keyed by "tool_name#path"
    private SortedMap<String, String> intelCmdMacMap = new TreeMap<String, String>();
    // per-file GNU tool commands, keyed by "tool_name#path"
    private SortedMap<String, String> gnuCmdMacMap = new TreeMap<String, String>();    

    // Config-wide option macros are applied to the new configuration; per-file ones are stored for later.
    private boolean retrieveIntelOptMacros(ICdtVariable macro, IConfiguration newConfig, String oldToolVer) {
        // Macro names have the form "kind#tool_name#path-or-config-wide"; fewer than three parts
        // throws here.
        String[] parts = macro.getName().split("#");
        String val = null;
        try {
            val = macro.getStringValue();
        } catch (CdtVariableException e) {
            setError(-2, e);
            return false;
        }

        if(parts[2].equals("config-wide")) {    // Project-wide setting
            ITool[] tools = newConfig.getTools();
            ITool newTool = findTool(parts[1], tools);
            if (newTool == null)
                return false;
            String newToolVer = getToolVer(newTool.getId());

            String[] array = val.split(";");    // option string format is "option_name1:value1;option_name2:value2..."
            logStr += "    " + Messages.getString("ProjectConverter.log.23");  //$NON-NLS-1$            
            int isNewer;
            // compareVer result is kept: a negative value means the old tool is older, which is
            // the only case where options go through the Intel update conversion below.
            if ((isNewer = compareVer(oldToolVer, newToolVer)) > 0)     // log warning message because it is an unexpected case
                    logStr += " " + Messages.getString("ProjectConverter.log.24") + " " + oldToolVer + "." + " " + Messages.getString("ProjectConverter.log.27");   //$NON-NLS-1$
            logStr += " (" + newTool.getName() + ")" + "\n";

            IOption newOption = null;
            for(int i = 0; i < array.length; i++) {
	        	String[] optionParts = array[i].split(":");
	        	// The conversion applies only when upgrading and the option is listed as needing
	        	// it for the new version; all other options are copied by id.
	        	if(isNewer < 0 && ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(optionParts[0], newToolVer)) {
					ConverterUtils.handleIntelUpdateOptionConversion(newConfig, newTool, optionParts);					
	        	}
				else {
					try {
						// The old option id must name an extension option in the new tool chain; a
						// null result here throws on the next line.
						newOption = ManagedBuildManager.getExtensionOption(optionParts[0]);						
						switch(newOption.getValueType()) {
						case IOption.BOOLEAN:
							newConfig.setOption(newTool, newOption, optionParts[1].equals("T"));
							break;
						case IOption.ENUMERATED:
						case IOption.STRING:
							newConfig.setOption(newTool, newOption, optionParts[1]);
							break;
						case IOption.STRING_LIST:
							// An option value containing ';' was already split at line 56, so each
							// list here holds at most one element.
							String[] values = optionParts[1].split(";");
							newConfig.setOption(newTool, newOption, values);
							break;
						default:
							setError(56);
							return false;
						}
					} catch (BuildException e) {
						setError(-29, e);
						return false;
					}
				}        
            }                   
        }
        else {    // per-file setting
            // The key matches the one built from the tool name and resource path when the per-file
            // settings are applied later.
            String keyStr = parts[1] + "#" + parts[2];
        	intelOptMacMap.put(keyStr, val);
        	intelOptMacMap2.put(keyStr, oldToolVer);
        }

        return true;
    }

    private boolean retrieveIntelOptMacros(IResourceInfo newResInfo, ITool newTool) {
        String keyStr = newTool.getName() + "#" + newResInfo.getPath().toString();
    	String val = intelOptMacMap.get(keyStr);
    	String oldToolVer = intelOptMacMap2.get(keyStr);
    	String newToolVer = getToolVer(newTool.getId());

        if (val != null) {
            String[] array = val.split(";");    // option string format is "option_name1:value1;option_name2:value2..."
            logStr += "    " + Messages.getString("ProjectConverter.log.23");  //$NON-NLS-1$            
            // Throws if the value was stored without a version; both maps are filled together, so
            // a key present in intelOptMacMap also has an entry here.
            if (!oldToolVer.equals(newToolVer))     // log warning message because it is an unexpected case
                    logStr += " " + Messages.getString("ProjectConverter.log.24") + " " + oldToolVer + "." + " " + Messages.getString("ProjectConverter.log.27");   //$NON-NLS-1$
            logStr += " (" + newTool.getName() + ")" + "\n";

            for (int i = 0; i < array.length; i++) {    // handle all options one by one
                String[] optionParts = array[i].split(":");
                IOption newOption = ManagedBuildManager.getExtensionOption(optionParts[0]);
                if (newOption == null) {
                    setError(57);
                    return false;
                }
                // Entries without exactly one ':' are skipped with a debug warning instead of
                // failing the whole conversion.
                if (optionParts.length == 2) {        
                    try {
                        switch(newOption.getValueType()) {
                        case IOption.BOOLEAN:
                            boolean boolval = optionParts[1].equals("T");
                            boolean oldBoolval = newOption.getBooleanValue();
                            if (oldBoolval == boolval) {
                              // The option holds the same boolean as the requested value, so it is
                              // toggled to the opposite value and back; the second call uses the
                              // option returned by the first, which may be a new per-resource
                              // copy, so the value is recorded as set on this resource.
                              IOption newOption2 = newResInfo.setOption(newTool, newOption, !boolval);   // set the opposite value first when the value equals the current one
                              newResInfo.setOption(newTool, newOption2, boolval);
                            }
                            else
                              newResInfo.setOption(newTool, newOption, boolval);
        				    break;
                        case IOption.ENUMERATED:
                            String cmd = newOption.getEnumCommand(optionParts[1]);
                            if(cmd.equals("")) {
                              // An empty enum command would make the selected value look like the
                              // default, so a dummy value is set first and the real value is then
                              // written to the option returned by the first call.
                              IOption newOption2 = newResInfo.setOption(newTool, newOption, "dum");     // set a dummy value first if enumCommand is empty
                              newResInfo.setOption(newTool, newOption2, optionParts[1]);
                            }
                            else
                              newResInfo.setOption(newTool, newOption, optionParts[1]);
        				    break;
                        case IOption.STRING:
                            if (optionParts[1].equals("")) {
                              // An empty string matches the default, so a dummy value is written
                              // first and then replaced by the empty string on the returned
                              // option.
                              IOption newOption2 = newResInfo.setOption(newTool, newOption, "dum");     // set a dummy value first for an empty string
                              newResInfo.setOption(newTool, newOption2, "");
                            }
                            else
                              newResInfo.setOption(newTool, newOption, optionParts[1]);
        				    break;
                        case IOption.STRING_LIST:
                            String[] values = optionParts[1].split(";");
                            // For an empty value, split yields a one-element array holding an
                            // empty string; a one-element dummy list is set first so the empty
                            // list is still recorded on this resource.
                            if (optionParts[1].equals("")) {
                            	String[] dummy = new String[1]; dummy[0] = "dum";
                                IOption newOption2 = newResInfo.setOption(newTool, newOption, dummy);   
                                newResInfo.setOption(newTool, newOption2, values);
                            }
                            else
              	              newResInfo.setOption(newTool, newOption, values);
        				    break;
        		        default:
        		            // Unsupported value types are reported but the loop continues with the
        		            // next option.
        		            setError(58);
        				    break;
                        }
                    } catch (BuildException e) {
                        setError(-30, e);
                        return false;
                    }
                }
                else
                    IntelErrors.issueDebugWarning(3);
            }
            
            // The entry is set to null rather than removed, so a second call for the same tool and
            // path finds no value and does nothing.
            intelOptMacMap.put(newTool.getName() + "#" + newResInfo.getPath().toString(), null);     // clear the matching entry
        }
        return true;
    }

    private boolean retrieveGnuCmdMacros(ICdtVariable macro, IConfiguration newConfig) {
        return retrieveCmdMacros(macro, newConfig, false);        
    }
    
    private boolean retrieveIntelCmdMacros(ICdtVariable macro, IConfiguration newConfig) {
        return retrieveCmdMacros(macro, newConfig, true);        
    }
    
    private boolean retrieveCmdMacros(ICdtVariable macro, IConfiguration newConfig, boolean isIntel) {
        String[] parts = macro.getName().split("#");
        String val = null;
        try {
            val = macro.getStringValue();
        } catch (CdtVariableException e) {
            setError(-31, e);
            return false;
        }

        if(parts[2].equals("config-wide")) {    // Project-wide setting
        	ITool[] tools = newConfig.getTools();
        	ITool newTool = findTool(parts[1], tools);
        	if (newTool == null)
        		return false;
            newTool.setToolCommand(val);
            logStr += "    " + Messages.getString("ProjectConverter.log.28");  //$NON-NLS-1$
        }
        else {    // per-file setting
        	String keyStr = parts[1] + "#" + parts[2];
            if (isIntel)
              intelCmdMacMap.put(keyStr, val);
            else
              gnuCmdMacMap.put(keyStr, val);
        }
        return true;
    }
    
    private boolean retrieveGnuCmdMacros(IResourceInfo newResInfo, ITool newTool) {
        return retrieveCmdMacros(newResInfo, newTool, false);        
    }
    
    private boolean retrieveIntelCmdMacros(IResourceInfo newResInfo, ITool newTool) {
        return retrieveCmdMacros(newResInfo, newTool, true);        
    }
    
    private boolean retrieveCmdMacros(IResourceInfo newResInfo, ITool newTool, boolean isIntel) {
        String keyStr = newTool.getName() + "#" + newResInfo.getPath().toString();
    	String val;
        if (isIntel)
          val = intelCmdMacMap.get(keyStr);
        else
          val = gnuCmdMacMap.get(keyStr);
        if (val != null) {
          newTool.setToolCommand(val);
          logStr += "    " + Messages.getString("ProjectConverter.log.28");  //$NON-NLS-1$
        }
        else
          return false;

        return true;
    }

    private boolean addGnuMacroToConfig(ICProjectDescription prjd, IConfiguration config, String spath, ITool tool) {
        String toolName = tool.getName();
        ICConfigurationDescription cfgd = prjd.getConfigurationById(config.getId());
        
        int CONTEXT = 3;	// configuration context
        UserDefinedVariableSupplier fUserSup = CdtVariableManager.fUserDefinedMacroSupplier;

        // The name mirrors the "kind#tool_name#path" format parsed by retrieveCmdMacros, with
        // "config-wide" for a null path.
        String name = "GnuCmd" + "#" + toolName + "#";
        if(spath != null)
        	name += spath;
        else
        	name += "config-wide";
       
        ICdtVariable macro = new BuildMacro (name,
                                   ICdtVariable.VALUE_TEXT,
                                   ((Tool)tool).getToolCommand());
        // Context 3 is the configuration context, so the macro is stored per configuration.
        fUserSup.createMacro(macro, CONTEXT, cfgd);     // update existing macro or add new one
 
        return true;
    }

    private String getOldOptionId(IOption oldOption, ProjectData.ConvertKind convertKind) {
        // Non-extension options take the id of their superclass so that ids from user-edited
        // copies match the extension ids used in mapping.
        String oldOptionId = (oldOption.isExtensionElement() ? oldOption.getId() : oldOption.getSuperClass().getId());
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
            // Gnu2Intel collapses all optimization and debugging level ids to the generic C or C++
            // id; Intel2Gnu collapses them to the generic Intel ids.
            if (oldOptionId.indexOf("option.optimization.level") != -1)
              if (oldOptionId.indexOf("gnu.cpp") != -1)
                oldOptionId = "gnu.cpp.compiler.option.optimization.level";
              else
                oldOptionId = "gnu.c.compiler.option.optimization.level";
            else
            if (oldOptionId.indexOf("option.debugging.level") != -1)
                if (oldOptionId.indexOf("gnu.cpp") != -1)
                  oldOptionId = "gnu.cpp.compiler.option.debugging.level";
                else
                  oldOptionId = "gnu.c.compiler.option.debugging.level";
        }
        else
          if(convertKind == ProjectData.ConvertKind.Intel2Gnu) {
              if (oldOptionId.indexOf("general.optimization") != -1)
                oldOptionId = "intel.compilestep.general.optimization";
              else {
                  if(oldOptionId.indexOf("general.debug") != -1)
                    oldOptionId = "intel.compilestep.general.debug";
              }
          }
          else
            setError(33);
        return oldOptionId;
    }

    private boolean requireSpecialMapping(String oldOptionId, ProjectData.ConvertKind convertKind) {
        // special options which need to be mapped differently because they don't have one-to-one mapping between Intel and GNU 
        if (convertKind == ProjectData.ConvertKind.Intel2Intel) return false;
    	if (   (oldOptionId.indexOf("option.debugging.level") == -1)
    		&& (oldOptionId.indexOf("option.optimization.level") == -1)			
    		&& (oldOptionId.indexOf("compilestep.general.debug") == -1)
    		&& (oldOptionId.indexOf("compilestep.general.optimization") == -1) 
    		&& (oldOptionId.indexOf("compilestep.general.warninglevel") == -1))
    		return false;
    	else return true;
    }
        
    private String getNewOptionId(String oldOptionId, IOption oldOption, ProjectData.ConvertKind convertKind, String intelVer, boolean isCpp) {
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
            // For example, "gnu.c.compiler.exe.debug.option.optimization.level" splits into 8
            // parts and with intelVer "10.1" on x86_64 becomes
            // "intel.compilestep.general.optimization.c.x86_64.exe.dbg_10.1.0".
            if (intelVer.equals("9.1") || intelVer.equals("10.0") || intelVer.equals("10.1") || intelVer.equals("11.0") || oldOptionId.indexOf("optimization") == -1) {
                String mapped = oldOptionId.replace('.', ':');
                String[] array = mapped.split(":");
                String platform = "";
        	    if (this.isx86_64) platform = "x86_64.";
        	    else
        	    if (this.isipf) platform = "ipf.";
                // Eight parts means a type- and build-specific id; six parts means a generic id
                // such as "gnu.c.compiler.option.optimization.level".
                if (array.length == 8) {
                    String kind = (array[6].equals("optimization") ? "optimization" : "debug");
                    String build = (array[4].equals("debug") ? "dbg_" : "rel_");
                    String typeName = (array[3].equals("lib") ? "a" : array[3]);
                    return "intel.compilestep.general." + kind + "." + array[1] + "." + platform + typeName + "." + build + intelVer + ".0";
                }
                else
                if (array.length == 6) {
                    String kind = (array[4].equals("optimization") ? "optimization" : "debug");
                    return "intel.compilestep.general." + kind;
                }
                else {
                    setError(46);
                    return null;
                }
            }
            else { 
                // Newer Intel versions use one optimization option for all project types.
                return "intel.compilestep.general.optimization2";
            }
        }
        else
            if(convertKind == ProjectData.ConvertKind.Intel2Gnu) {
                // Only the "errors" and "remarks" warning levels have a GNU counterpart; any other
                // level maps to null.
                if(oldOptionId.indexOf("warning") != -1) {
                  String enumValue = null;                  
                  try {
                      enumValue = oldOption.getSelectedEnum();
                  } catch (BuildException e) {
                      setError(-31, e);
                      return null;
                  }
                    
                  if(enumValue.indexOf("errors") != -1) return isCpp ? "gnu.cpp.compiler.option.warnings.nowarn" : "gnu.c.compiler.option.warnings.nowarn";    // turn off all compilation warnings
                  if(enumValue.indexOf("remarks") != -1) return isCpp ? "gnu.cpp.compiler.option.warnings.allwarn" : "gnu.c.compiler.option.warnings.allwarn";   // turn on all compilation warnings
                  return null;
                }
                else    // Intel2Gnu optimization
                  if(oldOption.getId().indexOf("optimization2") != -1) {
                      // The platform and type are taken from the owning tool id because the
                      // optimization2 option id does not carry them.
                      String mapped = oldOption.getOptionHolder().getId().replace('.', ':');			// getOptionHolder gets the tool                      
                      String[] array = mapped.split(":");
                      String s1 = (array[6].indexOf("dbg") != -1 ? "debug." : "release.");
                      return "gnu." + array[1] + ".compiler" + "." + array[5] + "." + s1 + "option.optimization.level";
                  }
                  else {
		      	  String mapped = oldOptionId.replace('.', ':');
		          String[] array = mapped.split(":");
		          int len = array.length;	              
                  String s0 = (array[3].equals("optimization") ? "optimization.level" : "debugging.level");     
                  // Ids with 10 parts carry an extra platform segment, which shifts the type and
                  // build parts one place to the right.
                  String s1 = (array[len == 10 ? 7 : 6].indexOf("dbg") != -1 ? "debug." : "release.");
                  String s2 = (array[len == 10 ? 6 : 5].equals("a") ? "lib" : array[len == 10 ? 6 : 5]);
		          return "gnu." + array[4] + ".compiler" + "." + s2 + "." + s1 + "option." + s0;
                  }
            }
            else
                setError(35);
        return null;
    }

    private void copyToolAttributes(ITool oldTool, ITool newTool, ProjectData.ConvertKind convertKind) {
    	copyToolAttributes(oldTool, newTool, convertKind == ProjectData.ConvertKind.Intel2Intel);
    }

    private void copyToolAttributes(ITool oldTool, ITool newTool, boolean isIntelUpdate) {
    	// Only the non-default Intel tool command is copied for the Intel2Intel case.
    	if (isIntelUpdate) {
    		if (isNonDefaultCmd(oldTool.getToolCommand(), isCppTool(oldTool), ProjectData.ConvertKind.Intel2Intel))
    	    	newTool.setToolCommand(oldTool.getToolCommand());
    	}
    	
        // Intel compile-step tools have a space before ${OUTPUT_PREFIX} in their default pattern
        // and other tools do not, so each is compared with its own default and only a customized
        // pattern is copied.
        if (oldTool.getId().indexOf("intel") != -1 && oldTool.getId().indexOf("compilestep") != -1 )
         {  if (!oldTool.getCommandLinePattern().equals("${COMMAND} ${FLAGS} ${OUTPUT_FLAG} ${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}"))
              newTool.setCommandLinePattern(oldTool.getCommandLinePattern());     // copy command line pattern from old tool
        }
        else
         {
            if (!oldTool.getCommandLinePattern().equals("${COMMAND} ${FLAGS} ${OUTPUT_FLAG}${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}"))
              newTool.setCommandLinePattern(oldTool.getCommandLinePattern());
        }
    }

}
