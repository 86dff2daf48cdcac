package example.host;

import java.util.Arrays;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

/**
 * Sub-command options TOOLCHAIN_ID [OPTION_ID=VALUE ...]: each tool's options as CDT's option pages and build see
 * them (visible, enabled, used on the command line) and, for enumerated options, the values offered.
 */
class Options {

	static int run(String[] args) throws Exception {
		IConfiguration cfg = Projects.make(args[0], Arrays.asList(args).subList(1, args.length));
		for (IHoldsOptions holder : Projects.holders(cfg)) {
			System.out.println("holder " + holder.getBaseId());
			for (IOption option : holder.getOptions()) {
				IOptionApplicability calc = option.getApplicabilityCalculator();
				// the build asks with the configuration (mirroring calculators copy their source's value then),
				// the option pages with the resource info
				boolean used = calc == null || calc.isOptionUsedInCommandLine(cfg, holder, option);
				boolean visible = calc == null || calc.isOptionVisible(cfg.getRootFolderInfo(), holder, option);
				boolean enabled = calc == null || calc.isOptionEnabled(cfg.getRootFolderInfo(), holder, option);
				option = holder.getOptionBySuperClassId(Projects.extensionId(option));
				System.out.println("  option " + Projects.extensionId(option) + " = " + Projects.text(option.getValue())
						+ " visible=" + visible + " enabled=" + enabled + " used=" + used
						+ (option.getValueType() == IOption.ENUMERATED
								? " offered=" + String.join(",", option.getApplicableValues()) : ""));
			}
		}
		return 0;
	}
}
