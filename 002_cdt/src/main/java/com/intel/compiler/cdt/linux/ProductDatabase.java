/*
 * Source of DbRecord entries read from one product database.
 */
package com.intel.compiler.cdt.linux;

import java.util.Collection;

public interface ProductDatabase {
	public Collection<DbRecord> getRecords();
}
