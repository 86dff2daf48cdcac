/*
 * Pairs a product id with its install location; two records are equal when both strings are equal.
 */
package com.intel.compiler.cdt.linux;

public class DbRecord {	
	public String id;
	public String location;

	public DbRecord(String id, String location)
	{
		this.id = id;
		this.location = location;
	}
	
	/**
	 * Group 3 is the version and group 5 the build, e.g. 17.0 and 123 in pkg1-17.0.1-123.x86_64.
	 */
	public static String idRegex = "(.+)(\\d+)-(\\d+\\.\\d+)\\.?(\\d?)-(\\d+)\\.?(.+)?";
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof DbRecord)
		{
			DbRecord objR = (DbRecord)obj;
			if (this.id.equals(objR.id) && this.location.equals(objR.location))
			{
				return true;
			}
			return false;
		}
		return super.equals(obj);		
	}
}
