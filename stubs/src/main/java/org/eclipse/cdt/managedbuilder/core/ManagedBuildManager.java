/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.eclipse.cdt.core.envvar.EnvironmentVariable;
import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;
import org.eclipse.cdt.managedbuilder.internal.core.ExtensionModel;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The extension build model (tool-chains, tools, options ... of the buildDefinitions contributions in
 * the running registry) and the managed build settings of workspace projects, kept in memory and
 * written to the project's .cproject by saveBuildInfo.
 */
public class ManagedBuildManager {
	public static final String CONVERTER = "org.eclipse.cdt.managedbuilder.core.projectConverter"; //$NON-NLS-1$
	private static final Map<IProject, ManagedBuildInfo> INFOS = new HashMap<>();
	private static final Random RANDOM = new Random();

	public static IProjectType getExtensionProjectType(String id) {
		return (IProjectType) ExtensionModel.get("projectType", id); //$NON-NLS-1$
	}

	public static IConfiguration getExtensionConfiguration(String id) {
		return (IConfiguration) ExtensionModel.get("configuration", id); //$NON-NLS-1$
	}

	public static IToolChain getExtensionToolChain(String id) {
		return (IToolChain) ExtensionModel.get("toolChain", id); //$NON-NLS-1$
	}

	public static ITool getExtensionTool(String id) {
		return (ITool) ExtensionModel.get("tool", id); //$NON-NLS-1$
	}

	public static IOption getExtensionOption(String id) {
		return (IOption) ExtensionModel.get("option", id); //$NON-NLS-1$
	}

	public static int getRandomNumber() {
		return RANDOM.nextInt(Integer.MAX_VALUE);
	}

	/** The id without a trailing "_major.minor.service" version. */
	public static String getIdFromIdAndVersion(String idAndVersion) {
		return getVersionFromIdAndVersion(idAndVersion) == null ? idAndVersion
				: idAndVersion.substring(0, idAndVersion.lastIndexOf('_'));
	}

	public static String getVersionFromIdAndVersion(String idAndVersion) {
		int i = idAndVersion.lastIndexOf('_');
		String v = i < 0 ? "" : idAndVersion.substring(i + 1); //$NON-NLS-1$
		return v.matches("\\d+\\.\\d+\\.\\d+") ? v : null; //$NON-NLS-1$
	}

	/** A new id for an element derived from the one with the given id. */
	public static String calculateChildId(String id, String suffix) {
		if (suffix == null)
			suffix = Integer.toString(getRandomNumber());
		String v = getVersionFromIdAndVersion(id);
		return v != null ? getIdFromIdAndVersion(id) + "." + suffix + "_" + v : id + "." + suffix; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The managed build settings of the resource's project, read from its .cproject when not yet in memory. */
	public static synchronized IManagedBuildInfo getBuildInfo(IResource resource) {
		IProject p = resource.getProject();
		ManagedBuildInfo info = INFOS.get(p);
		if (info == null && (info = ManagedBuildInfo.load(p)) != null)
			INFOS.put(p, info);
		return info;
	}

	public static synchronized IManagedBuildInfo createBuildInfo(IResource resource) {
		ManagedBuildInfo info = new ManagedBuildInfo(resource.getProject());
		INFOS.put(resource.getProject(), info);
		return info;
	}

	/** The managed project of a project whose build info exists, on a project type (may be null). */
	public static IManagedProject createManagedProject(IResource owner, IProjectType parent) throws BuildException {
		ManagedBuildInfo info = (ManagedBuildInfo) getBuildInfo(owner);
		if (info == null)
			throw new BuildException("no build info for " + owner.getName()); //$NON-NLS-1$
		ManagedProject mp = new ManagedProject(owner, parent,
				calculateChildId(owner.getName() + (parent != null ? "." + parent.getId() : ""), null)); //$NON-NLS-1$ //$NON-NLS-2$
		info.setManagedProject(mp);
		return mp;
	}

	/**
	 * Makes the project a managed project with one configuration per name (default "Default") on the
	 * extension tool-chain of that id; the first configuration is the default one. Writes .cproject.
	 */
	public static IManagedProject createManagedProject(IProject project, String toolChainId, String... configNames)
			throws BuildException {
		IToolChain tc = getExtensionToolChain(toolChainId);
		if (tc == null)
			throw new BuildException("no tool-chain " + toolChainId); //$NON-NLS-1$
		IManagedBuildInfo info = createBuildInfo(project);
		ManagedProject mp = (ManagedProject) createManagedProject(project, (IProjectType) null);
		for (String n : configNames.length == 0 ? new String[] { "Default" } : configNames) //$NON-NLS-1$
			mp.createConfiguration(tc, calculateChildId(toolChainId, null), n);
		info.setDefaultConfiguration(info.getDefaultConfiguration());
		saveBuildInfo(project, true);
		return mp;
	}

	/** Writes the project's managed build settings to its .cproject. */
	public static boolean saveBuildInfo(IProject project, boolean force) {
		ManagedBuildInfo info = INFOS.get(project);
		return info != null && info.save();
	}

	public static IConfiguration getConfigurationForDescription(ICConfigurationDescription cfgDes) {
		// This stub casts the description itself, so a description that is not also an
		// IConfiguration throws ClassCastException; CDT instead returns the configuration behind
		// the description's build data.
		return (IConfiguration) cfgDes;
	}

	public static IOption setOption(IConfiguration config, IHoldsOptions holder, IOption option, boolean value)
			throws BuildException {
		return config.setOption(holder, option, value);
	}

	public static IOption setOption(IConfiguration config, IHoldsOptions holder, IOption option, String value)
			throws BuildException {
		return config.setOption(holder, option, value);
	}

	public static IOption setOption(IConfiguration config, IHoldsOptions holder, IOption option, String[] value)
			throws BuildException {
		return config.setOption(holder, option, value);
	}

	/** The projectConverter elements whose fromId is the object's id, by converter name. */
	public static Map<String, IConfigurationElement> getConversionElements(IBuildObject buildObj) {
		Map<String, IConfigurationElement> r = new HashMap<>();
		if (buildObj != null)
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(CONVERTER))
				if ("converter".equals(e.getName()) && buildObj.getId().equals(e.getAttribute("fromId"))) //$NON-NLS-1$ //$NON-NLS-2$
					r.put(e.getAttribute("name"), e); //$NON-NLS-1$
		return r;
	}

	private static class Var extends EnvironmentVariable implements IBuildEnvironmentVariable {
		Var(String name, String value, String delimiter) {
			super(name, value, ENVVAR_REPLACE, delimiter);
		}
	}

	/** The variable a configuration's build sees: the supplier's one applied to the environment of Eclipse. */
	private static IBuildEnvironmentVariable apply(IBuildEnvironmentVariable v) {
		if (v == null)
			return null;
		String d = v.getDelimiter() != null ? v.getDelimiter() : File.pathSeparator;
		String cur = System.getenv(v.getName()), val = v.getValue();
		if (cur != null && !cur.isEmpty() && val != null) {
			if (v.getOperation() == IEnvironmentVariable.ENVVAR_PREPEND)
				val = val.isEmpty() ? cur : val + d + cur;
			else if (v.getOperation() == IEnvironmentVariable.ENVVAR_APPEND)
				val = val.isEmpty() ? cur : cur + d + val;
		}
		return new Var(v.getName(), v.getOperation() == IEnvironmentVariable.ENVVAR_REMOVE ? null : val, d);
	}

	private static final IEnvironmentVariableProvider ENV = new IEnvironmentVariableProvider() {
		@Override
		public IBuildEnvironmentVariable getVariable(String name, IConfiguration cfg, boolean resolveMacros) {
			IConfigurationEnvironmentVariableSupplier s = cfg.getToolChain().getEnvironmentVariableSupplier();
			return s == null ? null : apply(s.getVariable(name, cfg, this));
		}

		@Override
		public IBuildEnvironmentVariable[] getVariables(IConfiguration cfg, boolean resolveMacros) {
			IConfigurationEnvironmentVariableSupplier s = cfg.getToolChain().getEnvironmentVariableSupplier();
			List<IBuildEnvironmentVariable> r = new ArrayList<>();
			if (s != null && s.getVariables(cfg, this) != null)
				for (IBuildEnvironmentVariable v : s.getVariables(cfg, this))
					if (v != null)
						r.add(apply(v));
			return r.toArray(new IBuildEnvironmentVariable[r.size()]);
		}
	};

	/** Variables of a configuration's build, from its tool-chain's configurationEnvironmentSupplier. */
	public static IEnvironmentVariableProvider getEnvironmentVariableProvider() {
		return ENV;
	}

	private static final IBuildMacroProvider MACROS = new IBuildMacroProvider() {
		private IConfigurationBuildMacroSupplier supplier(int contextType, Object contextData) {
			return contextType == CONTEXT_CONFIGURATION && contextData instanceof IConfiguration
					? ((IConfiguration) contextData).getToolChain().getBuildMacroSupplier() : null;
		}

		@Override
		public IBuildMacro getMacro(String macroName, int contextType, Object contextData, boolean includeParentContexts) {
			IConfigurationBuildMacroSupplier s = supplier(contextType, contextData);
			return s == null ? null : s.getMacro(macroName, (IConfiguration) contextData, this);
		}

		@Override
		public IBuildMacro[] getMacros(int contextType, Object contextData, boolean includeParentContexts) {
			IConfigurationBuildMacroSupplier s = supplier(contextType, contextData);
			List<IBuildMacro> r = new ArrayList<>();
			if (s != null && s.getMacros((IConfiguration) contextData, this) != null)
				for (IBuildMacro m : s.getMacros((IConfiguration) contextData, this))
					if (m != null)
						r.add(m);
			return r.toArray(new IBuildMacro[r.size()]);
		}
	};

	/** Macros of a configuration (CONTEXT_CONFIGURATION), from its tool-chain's configurationMacroSupplier. */
	public static IBuildMacroProvider getBuildMacroProvider() {
		return MACROS;
	}
}
