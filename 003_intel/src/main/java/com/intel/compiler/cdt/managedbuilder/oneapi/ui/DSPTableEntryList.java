/*
 * Builds the rows of the DSP variable table from a DSPData. Eleven preset keys come first, in a
 * fixed order, each taking its value from the matching getter. Then come the other keys of
 * data.varmap. The constructor fills the list once, and getEntries returns that same Vector, so
 * changes made through it are seen by every caller.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.ui;

import java.util.Vector;

import org.eclipse.jface.viewers.TableViewer;

public class DSPTableEntryList {
	DSPData data;
	/**
	 * A capacity of 12 fits the eleven preset rows plus one more before the Vector grows.
	 */
	Vector<DSPTableEntry>  entries = new Vector<DSPTableEntry>(12);
	TableViewer tableViewer;
	
	protected DSPTableEntryList(DSPData data, TableViewer t) {
	  // initData works on its parameter, so it does not depend on this.data being set first.
	  initData(data);
	  this.data = data;
	  tableViewer = t;
	}

	protected Vector<DSPTableEntry> getEntries() {
		return entries;
	}

	private void initData( DSPData data ){
		// Preset labels keep a leading * and a trailing colon; a varmap key matches a preset only
		// if it is spelled exactly the same, so "*platform:" matches and "platform" does not.
		DSPTableEntry entry = new DSPTableEntry("*platform:", data.getPlatform()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*sdk_toolchain:", data.getToolchain()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*sysroot:", data.getSysroot()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*intel_include:", data.getInclude()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*intel_lib:", data.getLib()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*target_root:", data.getTargetRoot()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*exec_path:", data.getExecPath()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*exec_prefix:", data.getExecPrefix()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*gxx_include:", data.getGxxInclude()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*link_lib_path:", data.getLibPath()); //$NON-NLS-1$
	    entries.add(entry);
	    entry = new DSPTableEntry("*link_default_libs:", data.getDefaultLibs()); //$NON-NLS-1$
	    entries.add(entry);
	    // the other keys of the data (added, or read from a file) follow in their order
	    int fixed = entries.size();
	    for (String key : data.varmap.keySet()) {
	    	boolean shown = key.equals("filename"); //$NON-NLS-1$
	    	for (int i = 0; i < fixed; i++)
	    		shown |= entries.get(i).getVariable().equals(key);
	    	if (!shown)
	    		entries.add(new DSPTableEntry(key, data.varmap.get(key)));
	    }
	}	
}
