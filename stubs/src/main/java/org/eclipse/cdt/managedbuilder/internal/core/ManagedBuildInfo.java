/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.internal.macros.BuildMacro;
import org.eclipse.core.resources.IProject;

/** The managed build settings of a project; it also serves as the project's description. */
public class ManagedBuildInfo implements IManagedBuildInfo, ICProjectDescription {
	private IProject project;
	private IManagedProject managedProject;
	private IConfiguration defaultConfig;

	public ManagedBuildInfo(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	@Override
	public IManagedProject getManagedProject() {
		return managedProject;
	}

	public void setManagedProject(IManagedProject managedProject) {
		this.managedProject = managedProject;
	}

	@Override
	public IConfiguration getDefaultConfiguration() {
		IConfiguration[] c = managedProject == null ? new IConfiguration[0] : managedProject.getConfigurations();
		for (IConfiguration x : c)
			if (x == defaultConfig)
				return x;
		return c.length > 0 ? c[0] : null;
	}

	@Override
	public boolean setDefaultConfiguration(IConfiguration configuration) {
		defaultConfig = configuration;
		return true;
	}

	@Override
	public ICConfigurationDescription[] getConfigurations() {
		IConfiguration[] c = managedProject == null ? new IConfiguration[0] : managedProject.getConfigurations();
		ICConfigurationDescription[] r = new ICConfigurationDescription[c.length];
		System.arraycopy(c, 0, r, 0, c.length);
		return r;
	}

	@Override
	public ICConfigurationDescription getActiveConfiguration() {
		return (ICConfigurationDescription) getDefaultConfiguration();
	}

	@Override
	public void setActiveConfiguration(ICConfigurationDescription cfg) {
		defaultConfig = (IConfiguration) cfg;
	}

	@Override
	public ICConfigurationDescription getConfigurationById(String id) {
		for (ICConfigurationDescription c : getConfigurations())
			if (c.getId().equals(id))
				return c;
		return null;
	}

	private static File file(IProject project) {
		return project.getLocation() == null ? null : project.getLocation().append(".cproject").toFile(); //$NON-NLS-1$
	}

	/** The id of the first extension element in the superClass chain. */
	private static String extId(BuildObject b) {
		while (b != null && !b.isExtension && b.superClass != null)
			b = b.superClass;
		return b == null ? "" : b.id; //$NON-NLS-1$
	}

	private static List<HoldsOptions> holders(IConfiguration c) {
		List<HoldsOptions> r = new ArrayList<>();
		r.add((HoldsOptions) c.getToolChain());
		for (ITool t : c.getTools())
			r.add((HoldsOptions) t);
		return r;
	}

	/**
	 * Writes the settings as tab-separated lines: the project, and per configuration its line, its own
	 * attributes, the values set for options (by the extension ids of holder and option) and its user macros.
	 */
	public boolean save() {
		// CDT keeps .cproject as XML; this stub writes its own tab-separated lines to that file
		// instead, which only load in this class reads back.
		File f = file(project);
		if (f == null || managedProject == null)
			return false;
		StringBuilder b = new StringBuilder();
		IProjectType pt = managedProject.getProjectType();
		b.append("project\t").append(pt == null ? "" : pt.getId()).append('\t').append(managedProject.getId()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		for (IConfiguration c : managedProject.getConfigurations()) {
			Configuration cf = (Configuration) c;
			b.append(String.join("\t", "config", c.getId(), String.valueOf(c.getName()), //$NON-NLS-1$ //$NON-NLS-2$
					c.getParent() == null ? "" : c.getParent().getId(), extId((BuildObject) c.getToolChain()), //$NON-NLS-1$
					String.valueOf(c == getDefaultConfiguration()))).append('\n');
			cf.attrs.forEach((k, v) -> b.append("attr\t").append(k).append('\t').append(v).append('\n')); //$NON-NLS-1$
			for (HoldsOptions h : holders(c))
				for (Option o : h.options) {
					Object v = o.getValue();
					b.append(String.join("\t", "option", extId(h), extId(o), //$NON-NLS-1$ //$NON-NLS-2$
							v instanceof List ? "l" : v instanceof Boolean ? "b" : "s")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					for (Object x : v instanceof List ? (List<?>) v : List.of(String.valueOf(v)))
						b.append('\t').append(x);
					b.append('\n');
				}
			for (ICdtVariable m : CCorePlugin.getUserVarSupplier().getMacros(cf))
				b.append("macro\t").append(m.getName()).append('\t').append(((BuildMacro) m).getStringValue()).append('\n'); //$NON-NLS-1$
		}
		try {
			Files.writeString(f.toPath(), b);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads the settings save wrote, or null when the project has no .cproject. */
	public static ManagedBuildInfo load(IProject project) {
		File f = file(project);
		if (f == null || !f.isFile())
			return null;
		ManagedBuildInfo info = new ManagedBuildInfo(project);
		ManagedProject mp = null;
		Configuration cur = null;
		try {
			for (String line : Files.readAllLines(f.toPath())) {
				String[] t = line.split("\t", -1); //$NON-NLS-1$
				if (t[0].equals("project")) //$NON-NLS-1$
					info.managedProject = mp = new ManagedProject(project, (IProjectType) ExtensionModel.get("projectType", t[1]), t[2]); //$NON-NLS-1$
				else if (t[0].equals("config")) { //$NON-NLS-1$
					IConfiguration parent = (IConfiguration) ExtensionModel.get("configuration", t[3]); //$NON-NLS-1$
					IToolChain tc = (IToolChain) ExtensionModel.get("toolChain", t[4]); //$NON-NLS-1$
					if (parent == null && tc == null)
						continue;
					cur = (Configuration) mp.addConfiguration(new Configuration(mp, parent, tc, t[1], null));
					if (Boolean.parseBoolean(t[5]))
						info.defaultConfig = cur;
				} else if (t[0].equals("attr") && cur != null) //$NON-NLS-1$
					cur.attrs.put(t[1], t[2]);
				else if (t[0].equals("macro") && cur != null) //$NON-NLS-1$
					CCorePlugin.getUserVarSupplier().createMacro(new BuildMacro(t[1], ICdtVariable.VALUE_TEXT, t[2]), cur);
				else if (t[0].equals("option") && cur != null) //$NON-NLS-1$
					for (HoldsOptions h : holders(cur)) {
						IOption o = h.getOptionBySuperClassId(t[2]);
						if (h.superClass != null && extId(h).equals(t[1]) && o != null) {
							List<String> v = List.of(t).subList(4, t.length);
							ResourceInfo.set(h, o, t[3].equals("l") ? v.toArray(new String[0]) //$NON-NLS-1$
									: t[3].equals("b") ? (Object) Boolean.valueOf(t[4]) : t[4]); //$NON-NLS-1$
						}
					}
			}
		} catch (IOException e) {
			return null;
		}
		return mp == null ? null : info;
	}
}
