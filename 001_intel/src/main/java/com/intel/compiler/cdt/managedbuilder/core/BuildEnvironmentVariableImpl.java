/*
 * Adapts CDT's EnvironmentVariable for use where a build environment variable is expected. Each
 * constructor only forwards to the superclass. The shorter forms fix the operation to
 * ENVVAR_REPLACE and pass null for any value or delimiter not given.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.core.envvar.EnvironmentVariable;
import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;

public class BuildEnvironmentVariableImpl extends EnvironmentVariable implements
		IBuildEnvironmentVariable
{

	public BuildEnvironmentVariableImpl(String name, String value, int op, String delimiter)
	{
		super(name, value, op, delimiter);
	}

	protected BuildEnvironmentVariableImpl()
	{
		super();
	}

	public BuildEnvironmentVariableImpl(String name)
	{
		super(name, null, ENVVAR_REPLACE, null);
	}

	public BuildEnvironmentVariableImpl(String name, String value)
	{
		super(name, value, ENVVAR_REPLACE, null);
	}

	public BuildEnvironmentVariableImpl(String name, String value, String delimiter)
	{
		super(name, value, ENVVAR_REPLACE, delimiter);
	}

	public BuildEnvironmentVariableImpl(IEnvironmentVariable var)
	{
		super(var);
	}
}
