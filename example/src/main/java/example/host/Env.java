package example.host;

import java.util.Arrays;

import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;

/**
 * Sub-command env TOOLCHAIN_ID [OPTION_ID=VALUE ...]: what CDT asks before a build of p made on the tool-chain, the
 * options set first: each environment variable (name, operation, value), each macro of the configuration and the
 * class of the scanner-info collector the host creates from the tool-chain's discovery profile.
 */
class Env {

	static int run(String[] args) throws Exception {
		// The options are set in the default configuration before anything is asked.
		IConfiguration cfg = Projects.make(args[0], Arrays.asList(args).subList(1, args.length));
		for (IBuildEnvironmentVariable v : ManagedBuildManager.getEnvironmentVariableProvider().getVariables(cfg, true))
			System.out.println("env " + v.getName() + " op=" + v.getOperation() + ": " + v.getValue());
		for (IBuildMacro m : ManagedBuildManager.getBuildMacroProvider().getMacros(IBuildMacroProvider.CONTEXT_CONFIGURATION,
				cfg, true))
			System.out.println("macro " + m.getName() + ": " + m.getStringValue());
		Object collector = CfgScannerConfigProfileManager.createScannerInfoCollector(cfg);
		// createScannerInfoCollector may give null, for example when the tool-chain has no
		// discovery profile; that prints "none".
		System.out.println("collector: " + (collector == null ? "none" : collector.getClass().getName()));
		return 0;
	}
}
