package com.intel.compiler.cdt.managedbuilder.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * Static helpers that decide whether an option was changed by the user and carry option values
 * from an old tool over to a matching tool in a new tool chain.
 */
public class ConverterUtils {

	private final static String VER_91 = "9.1"; //$NON-NLS-1$
	private final static String VER_10 = "10.0"; //$NON-NLS-1$
	private final static String VER_101 = "10.1"; //$NON-NLS-1$
	
	private final static String VER_110 = "11.0"; //$NON-NLS-1$
	
	// other constants
	private final static String EMPTY = ""; //$NON-NLS-1$
	private final static String ANY = "dum"; //$NON-NLS-1$
	
	/**
	 * Base for the codes passed to IntelErrors: each method adds its own offset, e.g. 300 + 1 =
	 * 301. The code is negated, e.g. -301, when the failure came from a BuildException.
	 */
	private final static int fileId = IntelErrors.ConverterUtilsId;

	/**
	 * Returns true only when the option holds a value that differs from its default. A null value,
	 * an unknown value type or a BuildException all give false.
	 */
	protected static boolean isOptionModified(IOption option) {
		 // 	the usage of this method is quite original. In fact the result indicates whether the option is 
		 //	explicitly specified by the user through GUI. This is given by the convention: all default values 
		 //	for all old options are built-in rather than user specified	 
		boolean isModified = false;
		try{
			int valueType = option.getValueType();
			Object val = option.getValue();
			if(val!=null){
		        switch(valueType){
					case IOption.BOOLEAN :
						// With no default, a boolean counts as modified only when it is true.
						if(option.getDefaultValue()==null) return option.getBooleanValue();
						else 	return !(option.getDefaultValue().equals(option.getValue()));
					case IOption.ENUMERATED :
						String defaultEnum=null;
						// Optimization and debugging level options get their default from the
						// fixed table below, keyed on substrings of the option id, instead of from
						// getDefaultValue().
						if(option.getId().indexOf("optimization.level")==-1 && option.getId().indexOf("debugging.level")==-1) {
							defaultEnum=(String)option.getDefaultValue();					
						} else {
							// If the id matches none of these patterns, defaultEnum stays null, so
							// any non-null value counts as modified.
							if(option.getId().indexOf("gnu.c.compiler")!=-1){
								if(option.getId().indexOf("release.option.optimization.level")!=-1) 
									defaultEnum="gnu.c.optimization.level.most";
								else if(option.getId().indexOf("debug.option.optimization.level")!=-1)
									defaultEnum="gnu.c.optimization.level.none";
								else if(option.getId().indexOf("release.option.debugging.level")!=-1)
									defaultEnum="gnu.c.debugging.level.none";
								else if(option.getId().indexOf("debug.option.debugging.level")!=-1)
									defaultEnum="gnu.c.debugging.level.max";							 
							} else if(option.getId().indexOf("gnu.cpp.compiler")!=-1) {
								if(option.getId().indexOf("release.option.optimization.level")!=-1) 
									defaultEnum="gnu.cpp.compiler.optimization.level.most";
								else if(option.getId().indexOf("debug.option.optimization.level")!=-1)
									defaultEnum="gnu.cpp.compiler.optimization.level.none";
								else if(option.getId().indexOf("release.option.debugging.level")!=-1)
									defaultEnum="gnu.cpp.compiler.debugging.level.none";
								else if(option.getId().indexOf("debug.option.debugging.level")!=-1)
									defaultEnum="gnu.cpp.compiler.debugging.level.max";								
							}
						}	
						return !(((String)val).equals(defaultEnum));
					case IOption.STRING :
						// An empty string is treated as unset.
						isModified=!(val.equals(""));
						break;					
					case IOption.UNDEF_LIBRARY_PATHS :
					case IOption.UNDEF_PREPROCESSOR_SYMBOLS :
					case IOption.UNDEF_INCLUDE_PATH :
					case IOption.STRING_LIST :
					case IOption.INCLUDE_PATH:
					case IOption.PREPROCESSOR_SYMBOLS:
					case IOption.LIBRARIES :
					case IOption.OBJECTS:
					case IOption.LIBRARY_PATHS :
						// List-typed values are expected as an ArrayList; an empty list is treated
						// as unset.
						isModified=!((ArrayList)val).isEmpty();
						break;			
					default:
						// Value types not listed above are reported with code 301 and counted as
						// unmodified.
						IntelErrors.issueDebugWarning(fileId + 1);
						return false;				
				}
			}	
		} catch (BuildException e) {
			IntelErrors.issueDebugWarning(0-(fileId + 1), e);
			return false;			
		}
		// finally check if the value is the same as the default value (for non-boolean value)
		isModified=isModified && (option.getValue()!=option.getDefaultValue());
		return isModified;
	}	

	// for resource-level option, we also want to compare them to the value of the corresponding option 
	// in the higher configuration, if any.
	protected static boolean isOptionModified2(ITool resTool, IOption option, String optionId) {
		//use super tool
		boolean isModified=false;
		//compare to the corresponding option in the higher configuration
		ITool superTool=resTool.getSuperClass();
		IOption parentOpt=null;
		if(superTool!=null && !superTool.isExtensionElement())	{
			parentOpt=superTool.getOptionBySuperClassId(optionId); // parent option
		}			
		try{
			int valueType=option.getValueType();	
			Object val=option.getValue();
			if(val!=null){
			switch(valueType){
				case IOption.BOOLEAN :
					//Class BooleanOption is not symmetric for changing values True and False, 
					//when a BooleanOption is created (default False), if user set the value to be True,
					//isModified shall be False when trying to restore it to be False.
					isModified = true;
					break;
				case IOption.ENUMERATED :
				case IOption.STRING :
					//if val does not equals parentOpt.getValue, then it is modified.
					if(parentOpt == null){
						// With no parent option, an empty string counts as unset.
						isModified = !val.equals("");
					} else {
						isModified=!(val.equals(parentOpt.getValue()));
					}
					break;
				case IOption.UNDEF_LIBRARY_PATHS :
				case IOption.UNDEF_PREPROCESSOR_SYMBOLS :
				case IOption.UNDEF_INCLUDE_PATH :
				case IOption.STRING_LIST :
				case IOption.INCLUDE_PATH :
				case IOption.PREPROCESSOR_SYMBOLS :
				case IOption.LIBRARIES :
				case IOption.OBJECTS:
				case IOption.LIBRARY_PATHS :
					if(parentOpt == null){
						isModified=!((ArrayList)val).isEmpty();
					} else {
						isModified=!((ArrayList)val).equals((ArrayList)parentOpt.getValue());
					}
					break;
				default:
					// Unknown value types are reported with code 302 and counted as unmodified.
					isModified=false;
					IntelErrors.issueDebugWarning(fileId + 2);
					break;
			}
			}
		} catch ( BuildException e ) {
			IntelErrors.issueDebugWarning(0-(fileId + 2), e);
			return false;
		}		
		return isModified;	
	}

	// check if the specified option requires conversion for a tool of the target version
	protected static boolean isIntelUpdateOptionRequiresConversionbyVer(String optionId, String targetVer) {
		// the options in this list need conversion for tools other than ver 91
		if(targetVer.indexOf(VER_91)==-1){ 
			// These ids need conversion for every target except 9.1.
			if ((optionId.equals("intel.compilestep.cg.reqintelextensions"))
			|| (optionId.equals("intel.compilestep.cg.useintelextensions"))
			|| (optionId.equals("intel.compilestep.data.nobss_init"))
			|| (optionId.equals("intel.compilestep.float.stack"))
			|| (optionId.equals("intel.compilestep.pch.create_pch"))
			|| (optionId.equals("intel.compilestep.pch.use_pch"))
			|| (optionId.equals("intel.compilestep.float.speculation.ipf"))
			|| (optionId.equals("intel.linkstep.options.i_dynamic"))
			|| (optionId.equals("intel.linkstep.options.nocpprt")))
			return true;
		}
		
		// the options in this list need conversion for tools other than ver 91, 100 and 101
		if(targetVer.indexOf(VER_91)==-1
			&& targetVer.indexOf(VER_10)==-1	
			&& targetVer.indexOf(VER_101)==-1){ 
			// These ids need conversion for every target except 9.1, 10.0 and 10.1.
			if ((optionId.equals("intel.compilestep.cg.reqintelextensions2"))
			|| (optionId.equals("intel.compilestep.cg.useintelextensions2"))
			|| (optionId.equals("intel.compilestep.diagnostics.errorlimit"))
			|| (optionId.equals("intel.compilestep.float.contract.ipf"))
			|| (optionId.equals("intel.compilestep.optimization.pgo"))			
			|| (optionId.equals("intel.compilestep.optimization.prefetch")))
			return true;
		}
		
		// the options in this list need conversion for tools other than ver 91, 100, 101 and 110
		if(targetVer.indexOf(VER_91)==-1
				&& targetVer.indexOf(VER_10)==-1	
				&& targetVer.indexOf(VER_101)==-1
				&& targetVer.indexOf(VER_110)==-1){ 
			// These ids need conversion only for targets newer than 11.0. Any id containing
			// "general.optimization" is included.
			if ((optionId.equals("intel.compilestep.diagnostics.sv.level"))
			|| (optionId.equals("intel.compilestep.diagnostics.sv.include"))
			|| (optionId.equals("intel.linkstep.sv"))
			|| (optionId.equals("intel.linkstep.sv.include"))
			|| (optionId.indexOf("general.optimization")!=-1))
			return true;
		}				
		
		// the options in this list have a different set of values in the newer versions
		// hence always need conversion
		if ((optionId.equals("intel.compilestep.language.ansi"))
		|| (optionId.equals("intel.compilestep.language.strict_ansi"))
		|| (optionId.equals("intel.compilestep.language.c99"))
		|| (optionId.equals("intel.compilestep.preprocesser.no-gcc"))
		|| (optionId.equals("intel.compilestep.optimization.forintelprocessor"))
		|| (optionId.equals("intel.compilestep.optimization.forintelprocessor.ipf"))		
		|| (optionId.equals("intel.compilestep.optimization.inline.expand")))
		return true;		
		
		return false;	
	}	
				
	// this is to handle derived version of IOption.setValue()
	private static boolean _handleIntelUpdateOptionConversion(String oldOptionId, boolean oldVal,
							ITool newTool, IConfiguration newConfig, IResourceInfo newResInfo)
	{
		// Stays null for ids with no mapping, or when newTool lacks the option; the method then
		// writes nothing and still returns true. Switched-on options whose set of values changed
		// are written by the method for OptionStringValue.
		IOption newOption=null;
		// compilation options begin		
		if (oldOptionId.equals("intel.compilestep.data.nobss_init"))
			newOption=newTool.getOptionById("intel.compilestep.data.no_bss_init");
		else if (oldOptionId.equals("intel.compilestep.float.stack"))
			newOption=newTool.getOptionById("intel.compilestep.float.stack2");
		// compilation options end				
		//linking options begin
		else if (oldOptionId.equals("intel.linkstep.options.i_dynamic"))
			newOption=newTool.getOptionById("intel.linkstep.options.shared_intel");	
		else if (oldOptionId.equals("intel.linkstep.options.nocpprt"))
			newOption=newTool.getOptionById("intel.linkstep.options.nocxxlib");	
		//linking options end
		// further compilation options
		// see also method for OptionStringValue
		else if (oldOptionId.equals("intel.compilestep.float.contract.ipf"))
			newOption=newTool.getOptionById("intel.compilestep.float.contract.ipf2");
		else if (oldOptionId.equals("intel.compilestep.diagnostics.sv.include"))
			newOption=newTool.getOptionById("intel.compilestep.diagnostics.sc.include");
		// further linking options
		else if (oldOptionId.equals("intel.linkstep.sv.include"))
			newOption=newTool.getOptionById("intel.linkstep.sc.include");			
		else if (oldVal && (oldOptionId.equals("intel.compilestep.language.ansi")
				|| oldOptionId.equals("intel.compilestep.language.strict_ansi")
				|| oldOptionId.equals("intel.compilestep.language.c99")
				|| oldOptionId.equals("intel.compilestep.preprocesser.no-gcc")))
			return _handleIntelUpdateOptionConversion(oldOptionId, EMPTY, newTool, newConfig, newResInfo);
		// set the option to hold the same value		
		if(newOption!=null){
			try {
				// Exactly one of newConfig and newResInfo is non-null. A non-null configuration
				// takes precedence.
				if(newConfig!=null)
					newConfig.setOption(newTool, newOption, oldVal);
				else 
					newResInfo.setOption(newTool, newOption, oldVal);
			} catch ( BuildException e ) {
				 IntelErrors.setError(0-(fileId + 3), e);
				 return false;
			}
		}
		return true;			
	}
	
	// this is to handle derived version of IOption.setValue()
	private static boolean _handleIntelUpdateOptionConversion(String oldOptionId, String oldVal,
							ITool newTool, IConfiguration newConfig, IResourceInfo newResInfo) {
		String newValue = oldVal;
		IOption newOption=null;
		// check tool id
		String id=newTool.getId();
		// data cg 
		if(oldOptionId.indexOf("intel.compilestep.cg.reqintelextensions2") != -1){
			if (id.indexOf(VER_91)==-1 && id.indexOf(VER_10)==-1 && id.indexOf(VER_101)==-1) {
				newOption=newTool.getOptionById("intel.compilestep.cg.reqintelextensions3");
			}
		}
		else if(oldOptionId.indexOf("intel.compilestep.cg.reqintelextensions") != -1){
			// 10.0 and 10.1 tools take the "2" option. Other tools take the "3" option, except 9.1
			// tools, which take nothing.
			if (id.indexOf(VER_10)==-1 && id.indexOf(VER_101)==-1) {
				if (newTool.getId().indexOf(VER_91)==-1)
					newOption=newTool.getOptionById("intel.compilestep.cg.reqintelextensions3");	
			} else {
				newOption=newTool.getOptionById("intel.compilestep.cg.reqintelextensions2");			
			}	
		}
		else if(oldOptionId.indexOf("intel.compilestep.cg.useintelextensions2") != -1){
			if (id.indexOf(VER_91)==-1 && id.indexOf(VER_10)==-1 && id.indexOf(VER_101)==-1) {
				newOption=newTool.getOptionById("intel.compilestep.cg.useintelextensions3");	
			}
		}
		else if(oldOptionId.indexOf("intel.compilestep.cg.useintelextensions") != -1){
			if (id.indexOf(VER_10)==-1 && id.indexOf(VER_101)==-1) {
				if (id.indexOf(VER_91)==-1)
					newOption=newTool.getOptionById("intel.compilestep.cg.useintelextensions3");	
			} else {
				newOption=newTool.getOptionById("intel.compilestep.cg.useintelextensions2");			
			}
		} else if (oldOptionId.equals("intel.compilestep.float.speculation.ipf"))
			newOption=newTool.getOptionById("intel.compilestep.float.speculation");
		else if (oldOptionId.equals("intel.compilestep.optimization.prefetch")) {
			newOption=newTool.getOptionById("intel.compilestep.optimization.optprefetch");
			// The old prefetch value is always replaced by this fixed value, whatever it was.
			newValue = "optprefetch.zero";
		} else if (oldOptionId.equals("intel.compilestep.pch.create_pch"))
			newOption=newTool.getOptionById("intel.compilestep.pch.pch_create");
		else if (oldOptionId.equals("intel.compilestep.pch.use_pch"))
			newOption=newTool.getOptionById("intel.compilestep.pch.pch_use");	
		else if (oldOptionId.equals("intel.compilestep.diagnostics.errorlimit"))
			newOption=newTool.getOptionById("intel.compilestep.diagnostics.errorlimit2");
		else if (oldOptionId.equals("intel.compilestep.optimization.pgo"))
			newOption=newTool.getOptionById("intel.compilestep.optimization.pgo2");
		else if(oldOptionId.indexOf("general.optimization") != -1){		
			newOption=newTool.getOptionById("intel.compilestep.general.optimization2");	
			// The value becomes the new default when a release tool (id containing "rel_") had a
			// speed setting or a debug tool (id containing "dbg_") had none. For example, "dbg_"
			// with a value containing "none" gives "general.opt.default".
			if((id.indexOf("rel_") != -1)&&(newValue.indexOf("speed") != -1) ||
					(id.indexOf("dbg_") != -1)&&(newValue.indexOf("none") != -1))
				newValue="general.opt.default";
		} // diagnostic
		else if(oldOptionId.equals("intel.compilestep.diagnostics.sv.level"))
			newOption=newTool.getOptionById("intel.compilestep.diagnostics.sc.level");
		// linking		
		else if (oldOptionId.equals("intel.linkstep.sv"))
			newOption=newTool.getOptionById("intel.linkstep.sv");
		
		// pch
		else if (oldOptionId.equals("intel.compilestep.pch.create_pch"))
			newOption=newTool.getOptionById("intel.compilestep.pch.pch_create");
		else if (oldOptionId.equals("intel.compilestep.pch.use_pch"))
			newOption=newTool.getOptionById("intel.compilestep.pch.pch_use");	 			
		// options whose set of values changed
		// see also method for OptionBooleanValue
		else if(oldOptionId.equals("intel.compilestep.language.ansi")){
			newOption=newTool.getOptionById("intel.compilestep.language.ansi_conformance");
			newValue="ansi_conformance.2";
		} else if(oldOptionId.equals("intel.compilestep.language.strict_ansi")){
			newOption=newTool.getOptionById("intel.compilestep.language.ansi_conformance");
			newValue="ansi_conformance.3";
		} else if(oldOptionId.equals("intel.compilestep.language.c99")){
			newOption=newTool.getOptionById("intel.compilestep.language.ansi_conformance");
			newValue="ansi_conformance.6";
		} else if(oldOptionId.equals("intel.compilestep.preprocesser.no-gcc")){
			newOption=newTool.getOptionById("intel.compilestep.preprocessor.gcc_predefined_macro");
			newValue="predefined.macro.disable";		
		} else if(oldOptionId.equals("intel.compilestep.optimization.forintelprocessor")){
			newOption=newTool.getOptionById("intel.compilestep.optimization.forintelprocessor2");
			// Old values not listed here are passed through unchanged.
			if(oldVal.equals("intel.opt.tpp5"))
				newValue="intel.opt.mtune_pentium";
			else if (oldVal.equals("intel.opt.tpp6"))
				newValue="intel.opt.mtune_pentiumpro";
			else if (oldVal.equals("intel.opt.tpp7"))
				newValue="intel.opt.mtune_pentium4";
		} else if(oldOptionId.equals("intel.compilestep.optimization.forintelprocessor.ipf")){
			newOption=newTool.getOptionById("intel.compilestep.optimization.forintelprocessor2.ipf");
			if(oldVal.equals("intel.opt.tpp1"))
				newValue="intel.opt.mtune_itanium";
			else if (oldVal.equals("intel.opt.tpp2"))
				newValue="intel.opt.mtune_itanium2";
		}
		else if(oldOptionId.equals("intel.compilestep.optimization.inline.expand")){
			newOption=newTool.getOptionById("intel.compilestep.optimization.inline.expand1");
			if(oldVal.equals("inl.exp.none"))
				newValue="inl.exp1.none";
			else if(oldVal.equals("inl.exp.inlinedir"))
				newValue="inl.exp1.inlinedir";
			else if(oldVal.equals("inl.exp.anysuitable"))
				newValue="inl.exp1.anysuitable";						
		}			
		
		// set the option to hold the converted value		
		if(newOption!=null){
			try {
				if(newConfig!=null)
					newConfig.setOption(newTool, newOption, newValue);
				else 
					newResInfo.setOption(newTool, newOption, newValue);
			} catch ( BuildException e ) {
				 IntelErrors.setError(0-(fileId + 4), e);
				 return false;
			}
		}
		return true;			
	}	
	
	
	/**
	 * Configuration-level entry point. For a non-extension option, the superclass id is used so
	 * the lookup matches the ids tested by the helpers.
	 */
	protected static boolean handleIntelUpdateOptionConversion(IConfiguration newConfig, ITool newTool, IOption oldOption) {
		String oldOptionId=oldOption.isExtensionElement()? oldOption.getId():oldOption.getSuperClass().getId();
		// The value type decides which overload runs. Every non-boolean type is read as a string.
		try { // must use try and catch since getValueType and getXXXValue(s) would throw BuildException
			if(oldOption.getValueType() == IOption.BOOLEAN){
				return _handleIntelUpdateOptionConversion(oldOptionId, oldOption.getBooleanValue(), newTool, newConfig, null);
			} else { // string type
				return _handleIntelUpdateOptionConversion(oldOptionId, oldOption.getStringValue(), newTool, newConfig, null);
			}
		} catch ( BuildException e ) {
			 IntelErrors.setError(0-(fileId + 5), e);
			 return false;
		}		
	}	
	
	// for resource-level
	protected static boolean handleIntelUpdateOptionConversion(IResourceInfo newResInfo, ITool newTool, IOption oldOption) {
		String oldOptionId=oldOption.isExtensionElement()? oldOption.getId():oldOption.getSuperClass().getId();
		try { // must use try and catch since getValueType and getXXXValue(s) would throw BuildException
			if(oldOption.getValueType() == IOption.BOOLEAN){
				return _handleIntelUpdateOptionConversion(oldOptionId, oldOption.getBooleanValue(), newTool, null, newResInfo);
			} else { // string type
				return _handleIntelUpdateOptionConversion(oldOptionId, oldOption.getStringValue(), newTool, null, newResInfo);
			}
		} catch ( BuildException e ) {
			 IntelErrors.setError(0-(fileId + 6), e);
			 return false;
		}		
	}	
	
	/**
	 * optionPair holds the id in [0] and the value in [1]. Exactly "T" or "F" is read as a
	 * boolean; any other value, including other case, is read as a string.
	 */
	protected static boolean handleIntelUpdateOptionConversion(IConfiguration newConfig, ITool newTool, String[] optionPair) {
		// boolean true/false is abbreviated to 'T' and 'F' by caller.
		if(optionPair[1].equals("F") || optionPair[1].equals("T")){ // check if val is a boolean type
			return _handleIntelUpdateOptionConversion(optionPair[0], optionPair[1].equals("T"), newTool, newConfig, null);
		} else { // string type
			return _handleIntelUpdateOptionConversion(optionPair[0], optionPair[1], newTool, newConfig, null);
		}	
	}
	
	protected static boolean handleIntelUpdateOptionConversion(IResourceInfo newResInfo, ITool newTool, String[] optionPair) {
		// boolean true/false is abbreviated to 'T' and 'F' by caller.
		if(optionPair[1].equals("F") || optionPair[1].equals("T")){ // check if val is a boolean type
			return _handleIntelUpdateOptionConversion(optionPair[0], optionPair[1].equals("T"), newTool, null, newResInfo);
		} else { // string type
			return _handleIntelUpdateOptionConversion(optionPair[0], optionPair[1], newTool, null, newResInfo);
		}		
	}		
	
	// Find the tool in the target toolChain corresponding to oldTool
    protected static ITool findTargetTool(ITool oldTool, ITool[] newTools){
    	// Tools are matched by name substring. The first pattern found in the old name wins, so "C
    	// Compiler" is tried before "C++ Compiler".
    	String[] pattern = {"C Compiler", "C++ Compiler", "C Linker", "C++ Linker", "Archiver", "GCC Assembler"};
    	String newToolNamepattern="";
    	//find the common pattern of oldTool's name
    	int i=0;
    	for(; i<pattern.length; i++){
    		if(oldTool.getName().indexOf(pattern[i])!=-1){
    			newToolNamepattern=pattern[i];
    			break;
    		}
    	}
    	//find the new tool with the same common pattern
    	if(!newToolNamepattern.equals("")){
    		// Returns the first new tool whose name contains the same pattern, or null if none
    		// does.
    		for(i=0; i<newTools.length; i++){
    			if(newTools[i].getName().indexOf(newToolNamepattern)!=-1) return newTools[i];
    		}
    	} else { //in case neither of the 6 patterns is found in oldTools
    		return null;
    	}
    	// if loop exits without returning then new tool with the required name not found
    	return null;
    }	

// the following two methods copy the value of an old option of any type to the new option.
    protected static boolean configSetOption(IConfiguration Config, ITool newTool, IOption newOption, IOption oldOption)
    {
		try {
			int valueType = oldOption.getValueType();
			switch(valueType){
				case IOption.BOOLEAN:
					Config.setOption(newTool, newOption, oldOption.getBooleanValue());
					return true;
				case IOption.ENUMERATED:
				case IOption.STRING:
					Config.setOption(newTool, newOption, oldOption.getStringValue());
					return true;
				case IOption.STRING_LIST:
					Config.setOption(newTool, newOption, oldOption.getStringListValue());
					return true;
				case IOption.INCLUDE_PATH:
					Config.setOption(newTool, newOption, oldOption.getIncludePaths());
					return true;
				case IOption.PREPROCESSOR_SYMBOLS:
					Config.setOption(newTool, newOption, oldOption.getDefinedSymbols());
					return true;
				case IOption.LIBRARIES:
					Config.setOption(newTool, newOption, oldOption.getLibraries());
					return true;
				case IOption.OBJECTS:
					Config.setOption(newTool, newOption, oldOption.getUserObjects());
					return true;
				case IOption.UNDEF_LIBRARY_FILES:
				case IOption.UNDEF_LIBRARY_PATHS:
				case IOption.UNDEF_INCLUDE_FILES:
				case IOption.UNDEF_PREPROCESSOR_SYMBOLS:
				case IOption.UNDEF_INCLUDE_PATH:
				case IOption.INCLUDE_FILES:
				case IOption.LIBRARY_PATHS:
				case IOption.LIBRARY_FILES:
					// These list types are read through getValue(), which is expected to return a
					// List of strings; it is copied into an array for setOption.
					List<String> val = (List<String>) oldOption.getValue();
					String[] valArray = val.toArray(new String[val.size()]);					
					Config.setOption(newTool, newOption, valArray);
					return true;				
				default:    				  		
					IntelErrors.setError(fileId + 3);
			}
		} catch ( BuildException e ) {
			 IntelErrors.setError(0-(fileId + 7), e); // something bad happened
			 return false;
		}
		return false;   	
    }  
    
    // a very tricky trick is used here to make the make file take the default value of new toolchain!
    protected static boolean resInfoSetOption(IResourceInfo newResInfo, ITool newTool, IOption newOption, IOption oldOption)
    {
		boolean needtoSetTwice = false;
		IOption extraOption = null;
		String[] oldVar = null;
	    
		try {
			int valueType = oldOption.getValueType();
			if(valueType==IOption.BOOLEAN){				
				///////////
				// boolean type
				///////////
				needtoSetTwice = (oldOption.getBooleanValue()==newOption.getBooleanValue());
				if(needtoSetTwice){
					// the trick
					extraOption = newResInfo.setOption(newTool, newOption, !oldOption.getBooleanValue());
					newResInfo.setOption(newTool, extraOption, oldOption.getBooleanValue());
					return true;
				} else {
					newResInfo.setOption(newTool, newOption, oldOption.getBooleanValue());
					return true;
				}	
			} else if(valueType==IOption.ENUMERATED){
				///////////
				// enumerated type
				///////////
				String selectedEnum = oldOption.getSelectedEnum();
				// An enum value whose command is empty is written twice, with "dum" first, so the
				// empty selection is still stored.
				needtoSetTwice = (oldOption.getEnumCommand(selectedEnum).equals(""));
				if(needtoSetTwice){
					extraOption = newResInfo.setOption(newTool, newOption, "dum");
					newResInfo.setOption(newTool, extraOption, selectedEnum);
					return true;
				} else {
					newResInfo.setOption(newTool, newOption, selectedEnum);
					return true;
				}				
			} else if(valueType==IOption.STRING){
				///////////
				// string type
				///////////
				needtoSetTwice = (oldOption.getValue().equals(""));	
				if(needtoSetTwice){
					extraOption = newResInfo.setOption(newTool, newOption, "dum");
					newResInfo.setOption(newTool, extraOption, oldOption.getStringValue());
					return true;
				} else {
					newResInfo.setOption(newTool, newOption, oldOption.getStringValue());
					return true;
				}										
			} else if (valueType==IOption.STRING_LIST
					|| valueType==IOption.INCLUDE_PATH
					|| valueType==IOption.PREPROCESSOR_SYMBOLS
					|| valueType==IOption.LIBRARIES
					|| valueType==IOption.OBJECTS){
				///////////
				// string list type
				///////////
				switch(valueType){
					case IOption.STRING_LIST:
						oldVar = oldOption.getStringListValue();
						break;
					case IOption.INCLUDE_PATH:
						oldVar =  oldOption.getIncludePaths();
						break;
					case IOption.PREPROCESSOR_SYMBOLS:
						oldVar =  oldOption.getDefinedSymbols();
						break;
					case IOption.LIBRARIES:
						oldVar =  oldOption.getLibraries();
						break;
					case IOption.OBJECTS:
						oldVar =  oldOption.getUserObjects();
						break;
				 }			
				// An empty list is written as {"dum"} first and then replaced by the empty list.
				needtoSetTwice = (oldVar.length==0);
				if(needtoSetTwice){
					String[] dum = {"dum"};
					extraOption = newResInfo.setOption(newTool, newOption, dum);
					newResInfo.setOption(newTool, extraOption, oldVar);
					return true;
				} else {
					newResInfo.setOption(newTool, newOption, oldVar);
					return true;
				}									
			} else if (valueType==IOption.UNDEF_INCLUDE_PATH
					|| valueType==IOption.UNDEF_PREPROCESSOR_SYMBOLS
					|| valueType==IOption.INCLUDE_FILES
					|| valueType==IOption.UNDEF_INCLUDE_FILES
					|| valueType==IOption.LIBRARY_PATHS
					|| valueType==IOption.UNDEF_LIBRARY_PATHS
					|| valueType==IOption.LIBRARY_FILES
					|| valueType==IOption.UNDEF_LIBRARY_FILES){
				///////////
				// other list types
				///////////
			    List<String> val = (List<String>) oldOption.getValue();
				needtoSetTwice = (val.size()==0);
				if(needtoSetTwice){
					String[] dum = {"dum"};
					extraOption = newResInfo.setOption(newTool, newOption, dum);
					newResInfo.setOption(newTool, extraOption, val.toArray(new String[val.size()]) );
					return true;
				} else {
					newResInfo.setOption(newTool, newOption, val.toArray(new String[val.size()]));
					return true;
				}										
			} else {
				// unsupported type
				return false;
			}
		} catch ( BuildException e ) {
			 IntelErrors.setError(0-(fileId + 8), e);
			 return false;
		}    	
    }
    
}
