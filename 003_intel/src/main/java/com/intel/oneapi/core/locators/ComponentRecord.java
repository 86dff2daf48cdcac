/*
 * Pairs a record id with its install location in public mutable fields; the regex constants hold
 * the same patterns AbstractLocator uses for versions and ids.
 */
package com.intel.oneapi.core.locators;

import java.util.Objects;

/**
 * Equality and hashCode depend on location only, so records of one location are one record.
 */
public class ComponentRecord{
	public static final String VERSION_REGEX = "(\\d+\\.\\d+)(\\.\\d+)?(-.+)?";
	public static final String ID_REGEX = "(^.+)-(\\d+\\.\\d+)\\.?(\\d?)(-\\d+)(\\..+)?(\\..+$)";
	public String id;
	public String location;
	
	public ComponentRecord(String id, String location) {
		this.id = id;
		this.location = location;
	}
	
	@Override
	public int hashCode() {
		// Changing location after the record is stored in a hash-based collection breaks lookups.
		return Objects.hash(location);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ComponentRecord))
			return false;
		ComponentRecord other = (ComponentRecord) obj;
		return Objects.equals(location, other.location);
	}
}
