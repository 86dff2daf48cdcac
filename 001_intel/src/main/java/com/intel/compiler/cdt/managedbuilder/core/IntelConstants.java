package com.intel.compiler.cdt.managedbuilder.core;

/**
 * This is a list of commonly used Intel Compiler String Contants.
 * Add any additional constants here.
 *
 */
public class IntelConstants {
	
	public static final String SPACE	= " ";
	public static final String EMPTY	= "";
	public static final String INTEL	= "intel";
	/**
	 * This is the substring used to pick the compiler tool out of a tool list by its id.
	 */
	public static final String CompileStep		= "compiler";
}
