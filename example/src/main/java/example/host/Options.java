package example.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;

/**
 * Sub-command options TOOLCHAIN_ID [OPTION_ID=VALUE ...]: each tool's options as CDT's option pages and build see
 * them (visible, enabled, used on the command line) and, for enumerated options with a value handler, the values
 * offered.
 */
class Options {

	static int run(String[] args) throws Exception {
		IConfiguration cfg = Projects.make(args[0], Arrays.asList(args).subList(1, args.length));
		for (IHoldsOptions holder : Projects.holders(cfg)) {
			System.out.println("holder " + holder.getBaseId());
			for (IOption option : holder.getOptions()) {
				// With no calculator, an option is always visible, enabled and used.
				IOptionApplicability calc = option.getApplicabilityCalculator();
				// the build asks with the configuration (mirroring calculators copy their source's value then),
				// the option pages with the resource info
				boolean used = calc == null || calc.isOptionUsedInCommandLine(cfg, holder, option);
				boolean visible = calc == null || calc.isOptionVisible(cfg.getRootFolderInfo(), holder, option);
				boolean enabled = calc == null || calc.isOptionEnabled(cfg.getRootFolderInfo(), holder, option);
				// Re-read from the holder by extension id, so the printed value reflects anything
				// the calculators copied in above.
				option = holder.getOptionBySuperClassId(Projects.extensionId(option));
				System.out.println("  option " + Projects.extensionId(option) + " = " + Projects.text(option.getValue())
						+ " visible=" + visible + " enabled=" + enabled + " used=" + used
						+ (option.getValueType() == IOption.ENUMERATED
								&& option.getValueHandler().getClass() != ManagedOptionValueHandler.class
										? " offered=" + String.join(",", offered(cfg, holder, option)) : ""));
			}
		}
		return 0;
	}

	/** The enumerated values the option's value handler finds appropriate, asked as the option pages ask. */
	private static List<String> offered(IConfiguration cfg, IHoldsOptions holder, IOption option) {
		List<String> offered = new ArrayList<>();
		// Values are checked against the root folder info, as the option pages check them.
		for (String value : option.getApplicableValues())
			if (option.getValueHandler().isEnumValueAppropriate(cfg.getRootFolderInfo(), holder, option,
					option.getValueHandlerExtraArgument(), value))
				offered.add(value);
		return offered;
	}
}
