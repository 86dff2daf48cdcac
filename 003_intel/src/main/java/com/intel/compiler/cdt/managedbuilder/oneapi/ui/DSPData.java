/*
 * Holds the variables of a platform environment file as an ordered map from key line to value,
 * plus a reserved "filename" key for the file path. The named setters and getters address fixed
 * keys of the form "*name:", the same text the handler stores as keys when it reads a file.
 * printAll writes every other entry back in file form.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DSPData 
{
	/**
	 * Insertion order is kept, so printAll emits entries in the order they were read or first
	 * added. Putting an existing key again keeps its place, while removing and re-adding it moves
	 * it to the end.
	 */
	LinkedHashMap<String, String> varmap;
	
	DSPData()
	{
		varmap = new LinkedHashMap<String, String>();
	}
	
	DSPData(String filename)
	{
		varmap = new LinkedHashMap<String, String>();
		varmap.put("filename", filename); //$NON-NLS-1$
	}
	
	protected void addEntry(String name, String value)
	{
		varmap.put(name, value);
	}
	
	/**
	 * Identical to addEntry: an absent key is added rather than rejected.
	 */
	protected void replaceEntry(String name, String newValue)
	{
		varmap.put(name, newValue);
	}
	
	protected void removeEntry(String name)
	{
		varmap.remove(name);
	}
	
	/**
	 * The count includes the "filename" entry when it is present.
	 */
	protected int getSize()
	{
		return varmap.size();
	}
	
	protected String printAll()
	{
		String EOL = "\n"; //$NON-NLS-1$
		String SPACE = " "; //$NON-NLS-1$
		String result = ""; //$NON-NLS-1$
		
		Set<Map.Entry<String, String>> set = varmap.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		
		while (it.hasNext())
		{
			Map.Entry e = it.next();
			
			if (!e.getKey().equals("filename")) //$NON-NLS-1$
			{
				// Each entry becomes key, newline, one space and the value, then a blank line, so
				// "*sysroot:" with "/opt" gives "*sysroot:\n /opt\n\n". Continuation lines inside
				// a value get no leading space.
				result += e.getKey() + EOL + SPACE + e.getValue() + EOL + EOL;
			}
		}
		
		return result;
	}
	
	protected void setPlatform(String value)
	{
		varmap.put("*platform:", value); //$NON-NLS-1$
	}
	
	protected void setToolchain(String value)
	{
		varmap.put("*sdk_toolchain:", value); //$NON-NLS-1$
	}
	
	protected void setSysroot(String value)
	{
		varmap.put("*sysroot:", value); //$NON-NLS-1$
	}
	
	protected void setInclude(String value)
	{
		varmap.put("*intel_include:", value); //$NON-NLS-1$
	}
	
	protected void setLib(String value)
	{
		varmap.put("*intel_lib:", value); //$NON-NLS-1$
	}
	
	protected void setTargetRoot(String value)
	{
		varmap.put("*target_root:", value); //$NON-NLS-1$
	}
	
	protected void setExecPath(String value)
	{
		varmap.put("*exec_path:", value); //$NON-NLS-1$
	}
	
	protected void setExecPrefix(String value)
	{
		varmap.put("*exec_prefix:", value); //$NON-NLS-1$
	}
	
	protected void setGxxInclude(String value)
	{
		varmap.put("*gxx_include:", value); //$NON-NLS-1$
	}
	
	protected void setLibPath(String value)
	{
		varmap.put("*link_lib_path:", value); //$NON-NLS-1$
	}
	
	protected void setDefaultLibs(String value)
	{
		varmap.put("*link_default_libs:", value); //$NON-NLS-1$
	}
	
	protected void setFileName(String value)
	{
		varmap.put("filename", value); //$NON-NLS-1$
	}
	
	
	
	/**
	 * Each getter returns null when its key was never set.
	 */
	protected String getPlatform()
	{
		return varmap.get("*platform:"); //$NON-NLS-1$
	}
	
	protected String getToolchain()
	{
		return varmap.get("*sdk_toolchain:"); //$NON-NLS-1$
	}
	
	protected String getSysroot()
	{
		return varmap.get("*sysroot:"); //$NON-NLS-1$
	}
	
	protected String getInclude()
	{
		return varmap.get("*intel_include:"); //$NON-NLS-1$
	}
	
	protected String getLib()
	{
		return varmap.get("*intel_lib:"); //$NON-NLS-1$
	}
	
	protected String getTargetRoot()
	{
		return varmap.get("*target_root:"); //$NON-NLS-1$
	}
	
	protected String getExecPath()
	{
		return varmap.get("*exec_path:"); //$NON-NLS-1$
	}
	
	protected String getExecPrefix()
	{
		return varmap.get("*exec_prefix:"); //$NON-NLS-1$
	}
	
	protected String getGxxInclude()
	{
		return varmap.get("*gxx_include:"); //$NON-NLS-1$
	}
	
	protected String getLibPath()
	{
		return varmap.get("*link_lib_path:"); //$NON-NLS-1$
	}
	
	protected String getDefaultLibs()
	{
		return varmap.get("*link_default_libs:"); //$NON-NLS-1$
	}
	
	protected String getFileName()
	{
		return varmap.get("filename"); //$NON-NLS-1$
	}
}
