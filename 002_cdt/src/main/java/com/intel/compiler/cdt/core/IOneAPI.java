/*
 * Marks oneAPI compilers; CompilerFeatureMapper casts to this type only after an instanceof check.
 */
package com.intel.compiler.cdt.core;

public interface IOneAPI {
	boolean isOneAPIXmain();
}
