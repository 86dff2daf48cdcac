package example.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/** What CDT's new-project wizard and option pages do: a managed project on a tool-chain, option values set. */
final class Projects {

	/** Workspace project "p" made managed on the tool-chain; each OPTION_ID=VALUE is set in its default configuration. */
	static IConfiguration make(String toolChainId, List<String> settings) throws CoreException, BuildException {
		// Every sub-command uses the same project "p".
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("p");
		if (!project.exists())
			project.create(null);
		project.open(null);
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		// a project made on this tool-chain before (.cproject, kept with -Dhost.run) keeps its settings, as in CDT
		if (info == null || !toolChainId.equals(info.getDefaultConfiguration().getToolChain().getSuperClass().getId()))
			ManagedBuildManager.createManagedProject(project, toolChainId);
		IConfiguration cfg = ManagedBuildManager.getBuildInfo(project).getDefaultConfiguration();
		for (String setting : settings) {
			// Each setting must contain '='. Without one, substring(0, -1) throws.
			int eq = setting.indexOf('=');
			if (!set(cfg, setting.substring(0, eq), setting.substring(eq + 1)))
				throw new IllegalArgumentException("no option " + setting.substring(0, eq) + " on " + toolChainId);
		}
		return cfg;
	}

	/**
	 * Sets the option in every holder that has it. Returns false when no holder does.
	 */
	static boolean set(IConfiguration cfg, String optionId, String value) throws BuildException {
		boolean found = false;
		for (IHoldsOptions holder : holders(cfg)) {
			IOption option = holder.getOptionBySuperClassId(optionId);
			if (option == null)
				continue;
			found = true;
			switch (option.getValueType()) {
			case IOption.BOOLEAN:
				cfg.setOption(holder, option, Boolean.parseBoolean(value));
				break;
			case IOption.STRING:
			case IOption.ENUMERATED:
				cfg.setOption(holder, option, value);
				break;
			default:
				// List-valued options take comma-separated values. "a,b" gives {"a","b"}, and an
				// empty value gives an empty array.
				cfg.setOption(holder, option, value.isEmpty() ? new String[0] : value.split(","));
			}
		}
		return found;
	}

	/** The tool-chain, then its tools. */
	static List<IHoldsOptions> holders(IConfiguration cfg) {
		List<IHoldsOptions> holders = new ArrayList<>();
		holders.add(cfg.getToolChain());
		holders.addAll(Arrays.asList(cfg.getToolChain().getTools()));
		return holders;
	}

	/** The id of the extension element an option of a configuration derives from. */
	static String extensionId(IOption option) {
		// Walks up to the first extension element, or to the topmost super-class if there is none.
		while (!option.isExtensionElement() && option.getSuperClass() != null)
			option = option.getSuperClass();
		return option.getId();
	}

	static String text(Object value) {
		// Arrays are shown comma-joined; null prints as "null".
		return value instanceof String[] ? String.join(",", (String[]) value) : String.valueOf(value);
	}
}
