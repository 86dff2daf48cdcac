/*
 * Supplies build environment variables derived from a configuration's effective compiler: PATH,
 * the platform's library path variable, the license search path, NLSPATH and MIC_LD_LIBRARY_PATH.
 * getVariable picks a list of directories for the requested name, joins the non-blank entries with
 * the platform path separator and returns a variable marked for prepending. getVariables calls
 * getVariable once per name and adds the MIC entry only for compiler major versions 17 and below.
 * Unknown names, or a configuration with no effective compiler, yield null.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.core.CompilerFeatureMapper;
import com.intel.compiler.cdt.core.IntelCompiler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;
import org.eclipse.core.runtime.Platform;

public class IntelEnvironmentSupplier implements IConfigurationEnvironmentVariableSupplier {

	static final String PATH_VARNAME = "PATH"; // $NON-NLS-1$
	static final String INTEL_LICENSE_VARNAME = "INTEL_LICENSE_FILE"; // $NON-NLS-1$
	static final String MIC_LD_LIBRARY_PATH_VARNAME = "MIC_LD_LIBRARY_PATH"; // $NON-NLS-1$
	static final String NLSPATH_VARNAME = "NLSPATH"; // $NON-NLS-1$

	/**
	 * Windows uses LIB and every other OS uses LD_LIBRARY_PATH; callers compare names against this
	 * result without regard to case.
	 */
	static final String getLibraryPathVarName() {
        if (Platform.getOS().equals(Platform.OS_WIN32)) {
            return "LIB"; // $NON-NLS-1$
        }
        else {
        	return "LD_LIBRARY_PATH"; // $NON-NLS-1$
        }
    }

	/**
	 * NLSPATH: only the first library directory that has a locale subfolder is used, giving a
	 * pattern such as <lib>/locale/%l_%t/%N; with none found the value is empty.
	 */
	public static String[] getNlsPath(String[] libDirs) {
		for (String lib : libDirs) {
			File localeFile = new File(lib, "locale"); //$NON-NLS-1$
			// Example: lib dirs /a and /b where only /b/locale exists give the single value
			// /b/locale/%l_%t/%N, with the percent placeholders written out literally.
			if (localeFile.exists()) {
				File f = new File(localeFile, "%l_%t"); //$NON-NLS-1$
				f = new File(f, "%N"); //$NON-NLS-1$
				return new String[] { f.getAbsolutePath() };
			}
		}
		return new String[0];
	}

	/**
	 * INTEL_LICENSE_FILE: search order is the install directory's licenses, then ~/intel/licenses,
	 * then on Linux and macOS /opt/intel/licenses.
	 */
	public static String[] getLicensePath(String installDirectory) {
		String userHome = System.getProperty("user.home"); //$NON-NLS-1$
		
		ArrayList<String> list = new ArrayList<String>(3);
		list.add(new File(installDirectory, "licenses") //$NON-NLS-1$
		.toString());
		list.add(new File(new File(userHome, "intel"), "licenses") //$NON-NLS-1$ //$NON-NLS-2$
		.toString());
		// On Windows the list therefore has only two entries.
		if (Platform.getOS().equals(Platform.OS_LINUX) || Platform.getOS().equals(Platform.OS_MACOSX)) {
			list.add("/opt/intel/licenses"); //$NON-NLS-1$
		}

		return list.toArray(new String[list.size()]);
	}

	@Override
	public IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration,
			IEnvironmentVariableProvider provider) {

		// This early filter lets the compiler lookup below run only for the five supported names;
		// matching ignores case, so Path also matches PATH.
		if (!PATH_VARNAME.equalsIgnoreCase(variableName)
				&& !getLibraryPathVarName().equalsIgnoreCase(variableName)
				&& !INTEL_LICENSE_VARNAME.equalsIgnoreCase(variableName)
				&& !MIC_LD_LIBRARY_PATH_VARNAME.equalsIgnoreCase(variableName)
				&& !NLSPATH_VARNAME.equalsIgnoreCase(variableName)) {
			return null;
		}
		
		IntelCompiler compilerInfo = IntelConfigurationUtils
				.getEffectiveIntelCompiler(configuration);
		if (compilerInfo == null) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		
		String [] values = null;
		
		if (variableName.equalsIgnoreCase(PATH_VARNAME)) {
			values = compilerInfo.getBinDirectories();
		} else if (variableName.equalsIgnoreCase(getLibraryPathVarName())) {
			values = compilerInfo.getLdLibDirectories(configuration);
		} else if (variableName.equalsIgnoreCase(NLSPATH_VARNAME)) {
			values = getNlsPath(compilerInfo.getLdLibDirectories(configuration));
		} else if (variableName.equalsIgnoreCase(MIC_LD_LIBRARY_PATH_VARNAME)) {
			if (!CompilerFeatureMapper.IsMicSupported(compilerInfo)) {
				return null;
			}

			String [] libDirs = compilerInfo.getLdLibDirectories(configuration);
			// Only library directories whose path contains the substring mic are kept.
			ArrayList<String> list = new ArrayList<String>(5);
			for (String lib : libDirs) {
				if (lib.contains("mic")) { //$NON-NLS-1$
					list.add(lib);
				}
			}

			values = list.toArray(new String[list.size()]);
		} else if (variableName.equalsIgnoreCase(INTEL_LICENSE_VARNAME)) {
			values = getLicensePath(compilerInfo.getInstallDirectory());
		} else {
			return null;
		}
		
		if (values != null) {
			for (int i = 0; i < values.length; ++i) {
				// Each entry is trimmed and blank ones are skipped, e.g. values {"/x", " ", "/y"}
				// give /x:/y on Linux, because the separator is added after every entry except the
				// last index.
				String trimmedValue = values[i].trim();
				if (!trimmedValue.isEmpty()) {
					sb.append(trimmedValue);
	
					if (i != values.length - 1) {
						sb.append(File.pathSeparatorChar);
					}
				}
			}
		}

		// The variable is returned even when its value is empty, and ENVVAR_PREPEND puts the value
		// in front of any existing value of the same variable.
		return new BuildEnvironmentVariableImpl(variableName, sb.toString(), IBuildEnvironmentVariable.ENVVAR_PREPEND, null);
	}

	@Override
	public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration,
			IEnvironmentVariableProvider provider) {
		IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(configuration);
		if (compilerInfo == null) {
			return null;
		}
		List<IBuildEnvironmentVariable> buildEnvVarList = new ArrayList<IBuildEnvironmentVariable>();
		buildEnvVarList.add(getVariable(PATH_VARNAME, configuration, provider));
		buildEnvVarList.add(getVariable(getLibraryPathVarName(), configuration, provider));
		buildEnvVarList.add(getVariable(INTEL_LICENSE_VARNAME, configuration, provider));
		buildEnvVarList.add(getVariable(NLSPATH_VARNAME, configuration, provider));
		// MIC_LD_LIBRARY_PATH is requested only for compiler major version 17 or lower, so newer
		// compilers get a four-element array.
		if (compilerInfo.getCompilerVersion().getMajorVersion() <= 17) {
			buildEnvVarList.add(getVariable(MIC_LD_LIBRARY_PATH_VARNAME, configuration, provider));
		}
		return buildEnvVarList.toArray(new IBuildEnvironmentVariable[buildEnvVarList.size()]);
	}
}
