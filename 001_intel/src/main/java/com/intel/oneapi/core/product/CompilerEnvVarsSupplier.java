package com.intel.oneapi.core.product;

import com.intel.compiler.cdt.managedbuilder.core.BuildEnvironmentVariableImpl;
import com.intel.compiler.cdt.managedbuilder.core.IntelEnvironmentSupplier;
import com.intel.oneapi.core.PerflibPathUtils;
import com.intel.oneapi.core.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringJoiner;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;

/**
 * Supplies the search path variables of the configuration's current compiler: PATH from its bin
 * directories, LD_LIBRARY_PATH, CPATH and LIBRARY_PATH from its library and include directories,
 * DAALROOT from its DAL root, INTEL_LICENSE_FILE and NLSPATH as the old line's IntelEnvironmentSupplier. Values are prepended (operation 3) joined by the path separator;
 * empty entries are left out, and a variable without any value is not supplied.
 */
public abstract class CompilerEnvVarsSupplier implements IConfigurationEnvironmentVariableSupplier {
	/**
	 * Names answered; shared by all subclasses, which may add names that getSpecialVariable answers.
	 */
	protected static Set<String> supportedVars = new LinkedHashSet<String>(Arrays.asList(
			"PATH", "LD_LIBRARY_PATH", "CPATH", "LIBRARY_PATH", "DAALROOT", "INTEL_LICENSE_FILE", "NLSPATH")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	protected abstract CompilerProduct getCurrentCompiler(IConfiguration configuration);

	/**
	 * Values of a variable the subclass computes itself, or null to use the standard mapping.
	 */
	protected abstract String[] getSpecialVariable(String name, IConfiguration configuration, IEnvironmentVariableProvider provider);

	@Override
	public IBuildEnvironmentVariable getVariable(String name, IConfiguration configuration, IEnvironmentVariableProvider provider) {
		// Unknown names are rejected before the compiler is looked up.
		if (!supportedVars.contains(name)) {
			return null;
		}
		CompilerProduct compiler = getCurrentCompiler(configuration);
		// No current compiler means no variables at all, not even special ones.
		if (compiler == null) {
			return null;
		}
		// Special values take precedence, even for the standard names; only null falls back to the
		// mapping below.
		String[] values = getSpecialVariable(name, configuration, provider);
		if (values == null) {
			switch (name) {
			case "PATH": //$NON-NLS-1$
				values = compiler.getBinDirectories();
				break;
			case "LD_LIBRARY_PATH": //$NON-NLS-1$
				values = compiler.getLdLibDirectories(configuration);
				break;
			case "CPATH": //$NON-NLS-1$
				values = compiler.getIncDirectories(configuration);
				break;
			case "LIBRARY_PATH": //$NON-NLS-1$
				values = compiler.getLibDirectories(configuration);
				break;
			case "DAALROOT": //$NON-NLS-1$
				// The DAL root may be null or "", which the filter below drops, giving no
				// DAALROOT.
				values = new String[] { compiler.getPrfLibRoot(configuration, PerflibPathUtils.LibProduct.DAL) };
				break;
			case "INTEL_LICENSE_FILE": //$NON-NLS-1$
				values = IntelEnvironmentSupplier.getLicensePath(compiler.getInstallDirectory());
				break;
			case "NLSPATH": //$NON-NLS-1$
				values = IntelEnvironmentSupplier.getNlsPath(compiler.getLdLibDirectories(configuration));
				break;
			default:
				return null;
			}
		}
		// A mapping or special value of null gives no variable.
		if (values == null) {
			return null;
		}
		// E.g. { "/a/bin", "", "/b/bin" } joins to "/a/bin:/b/bin" on Linux.
		StringJoiner value = new StringJoiner(File.pathSeparator);
		for (String v : values) {
			if (!Utils.isEmptyText(v)) {
				value.add(v);
			}
		}
		// Prepending keeps existing entries after these; a value of only empty entries gives no
		// variable.
		return value.length() == 0 ? null : new BuildEnvironmentVariableImpl(name, value.toString(), IBuildEnvironmentVariable.ENVVAR_PREPEND, null);
	}

	@Override
	public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, IEnvironmentVariableProvider provider) {
		ArrayList<IBuildEnvironmentVariable> variables = new ArrayList<IBuildEnvironmentVariable>();
		// The set keeps insertion order, so the result follows supportedVars, with subclass names
		// last.
		for (String name : supportedVars) {
			IBuildEnvironmentVariable variable = getVariable(name, configuration, provider);
			if (variable != null) {
				variables.add(variable);
			}
		}
		return variables.toArray(new IBuildEnvironmentVariable[variables.size()]);
	}
}
