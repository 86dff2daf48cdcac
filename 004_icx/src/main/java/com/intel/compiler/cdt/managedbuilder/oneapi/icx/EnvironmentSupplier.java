/*
 * Supplies build environment variables for CDT configurations whose effective compiler is an
 * IcxLinuxCompiler. getVariable maps each handled name to a value computed by that compiler object
 * and marks it to be prepended. It hands any other name, any other compiler, or a missing value to
 * the parent IntelEnvironmentSupplier. getVariables builds the full list by calling getVariable
 * for each handled name and then appending the parent's variables.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.managedbuilder.core.BuildEnvironmentVariableImpl;
import com.intel.compiler.cdt.managedbuilder.core.IntelConfigurationUtils;
import com.intel.compiler.cdt.managedbuilder.core.IntelEnvironmentSupplier;
import com.intel.oneapi.core.PerflibPathUtils;
import com.intel.oneapi.core.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;

/**
 * This class returns values of build environment variables.
 */
@SuppressWarnings("restriction")
public class EnvironmentSupplier extends IntelEnvironmentSupplier implements IConfigurationEnvironmentVariableSupplier {
	
	/**
	 * Variable names handled in getVariable besides IcxLinuxCompiler.VARIABLE_NAMES; getVariables
	 * asks for these three before the compiler's names.
	 */
	protected static final String INC_PATH_VARNAME = "CPATH"; //$NON-NLS-1$
	protected static final String LIBRARY_PATH_VARNAME = "LIBRARY_PATH"; //$NON-NLS-1$
	protected static final String DALROOT_PATH_VARNAME = "DAALROOT"; //$NON-NLS-1$
	
	@Override
	public IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration, IEnvironmentVariableProvider provider) {
		// Only the effective compiler of this configuration is consulted; a null result or a
		// different compiler type goes straight to the parent supplier.
		IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(configuration);
		if (compilerInfo != null && compilerInfo instanceof IcxLinuxCompiler) {
			IcxLinuxCompiler product = (IcxLinuxCompiler) compilerInfo;
			switch (variableName) {
			// Both names take their value from getVariableValue, e.g. OCL_ICD_FILENAMES yields a
			// path-separated list of three library entries, prepended to whatever the environment
			// already holds.
			case (IcxLinuxCompiler.OCL_ICD_FILENAMES) :
			case (IcxLinuxCompiler.INTELFPGAOCLSDKROOT) : {
				if (product != null) {
					return new BuildEnvironmentVariableImpl(variableName, product.getVariableValue(variableName),
	    					IBuildEnvironmentVariable.ENVVAR_PREPEND, null);
				}
				else {
					break;
				}
			}
			case (INC_PATH_VARNAME): {
				String[] incDirectories = product.getIncDirectories(configuration);
				if (incDirectories != null) {
					// Directories are joined with the platform separator, so {"/a/include",
					// "/b/include"} becomes "/a/include:/b/include" on Linux; an empty array
					// yields an empty string, which is still returned.
					String incPath = String.join(File.pathSeparator, incDirectories);
					return new BuildEnvironmentVariableImpl(variableName, incPath, IBuildEnvironmentVariable.ENVVAR_PREPEND, null);
				}
				else {
					break;
				}
			}
			case (LIBRARY_PATH_VARNAME): {
				String[] libDirectories = product.getLibDirectories(configuration);
				if (libDirectories != null) {
					String libPath = String.join(File.pathSeparator, libDirectories);
					return new BuildEnvironmentVariableImpl(variableName, libPath, IBuildEnvironmentVariable.ENVVAR_PREPEND, null);
				}
				else {
					break;
				}
			}
			case (DALROOT_PATH_VARNAME): {
				// getPrfLibRoot returns an empty string when the DAL option is off or unavailable;
				// empty text breaks out so the parent supplier decides the value.
				String dalRoot = product.getPrfLibRoot(configuration, PerflibPathUtils.LibProduct.DAL);
				if (!Utils.isEmptyText(dalRoot)) {
					return new BuildEnvironmentVariableImpl(variableName, dalRoot, IBuildEnvironmentVariable.ENVVAR_PREPEND, null);
				}
				else {
					break;
				}
			}
			default : break;
			}
		}
		// Reached for unhandled names, for non-icx compilers and for every case that broke out
		// above.
		return super.getVariable(variableName, configuration, provider);
	}
	
	@Override
	public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, IEnvironmentVariableProvider provider) {
		List<IBuildEnvironmentVariable> buildEnvVarList = new ArrayList<IBuildEnvironmentVariable>();
		
		// Result order is CPATH, LIBRARY_PATH, DAALROOT, then the compiler's own variable names,
		// then the parent's variables.
		IBuildEnvironmentVariable incPathVariable = getVariable(INC_PATH_VARNAME, configuration, provider);
		if (incPathVariable != null)
			buildEnvVarList.add(incPathVariable);

		IBuildEnvironmentVariable libPathVariable = getVariable(LIBRARY_PATH_VARNAME, configuration, provider);
		if (libPathVariable != null)
			buildEnvVarList.add(libPathVariable);
		
		IBuildEnvironmentVariable dalRoot = getVariable(DALROOT_PATH_VARNAME, configuration, provider);
		if (dalRoot != null)
			buildEnvVarList.add(dalRoot);
		
		for (String variableName : IcxLinuxCompiler.VARIABLE_NAMES) {
			buildEnvVarList.add(getVariable(variableName, configuration, provider));
		}
		// The parent's list may be null, in which case only this supplier's variables are
		// returned.
		IBuildEnvironmentVariable[] superVariables = super.getVariables(configuration, provider);
		if (superVariables != null) {
			buildEnvVarList.addAll(Arrays.asList(superVariables));
		}
		
		return buildEnvVarList.toArray(new IBuildEnvironmentVariable[buildEnvVarList.size()]);
	}
}
