package example.host;

import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.core.IntelProduct;
import com.intel.compiler.cdt.core.IntelProductManager;
import com.intel.compiler.cdt.managedbuilder.core.CppCompilerProvider;
import com.intel.compiler.cdt.managedbuilder.core.IntelConfigurationUtils;
import com.intel.compiler.cdt.managedbuilder.core.IntelToolchainUtils;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;

/**
 * Sub-command discover TOOLCHAIN_ID...: the compilers each line of discovery finds (old: the intelproductsprovider
 * contributions; new: the icc/icx compiler providers), then for each tool-chain those offered on it, the effective
 * compiler of a configuration made on it, and what its isToolChainSupported class answers. Installs are found through
 * ${user.home}/.intel/intel-sw-install-history.json, PATH, rpm/dpkg and (005) ${user.home}/intel/intel_sdp_products.db.
 */
class Discover {

	/**
	 * Lists installed compilers once, then reports for each tool-chain id in turn. Each id goes
	 * through Projects.make, so project "p" is remade on that tool-chain unless it is already on
	 * it.
	 */
	static int run(String[] args) throws Exception {
		print("installed old", IntelProductManager.INSTANCE.getInstalledProducts(IntelCompiler.class));
		print("installed new", CppCompilerProvider.INSTANCE.getInstalledCompilers());
		for (String id : args) {
			IConfiguration cfg = Projects.make(id, Collections.emptyList());
			IToolChain tc = cfg.getToolChain();
			// as CDT's new-project wizard asks: the extension tool-chain
			System.out.println("tool-chain " + id + " isSupported=" + ManagedBuildManager.getExtensionToolChain(id).isSupported());
			print("  available old", IntelToolchainUtils.getAvailableCompilers(tc));
			print("  available new", CppCompilerProvider.getAvailableCompilers(tc));
			// Wrapped in a singleton because print takes a collection. A null effective compiler
			// prints as "none".
			print("  effective old", Collections.singleton(IntelConfigurationUtils.getEffectiveIntelCompiler(cfg)));
			print("  effective new", Collections.singleton(CppCompilerProvider.getEffectiveIntelCompiler(cfg)));
		}
		return 0;
	}

	/** One line per compiler: name | version | install directory | machine id (new-line products are IntelProducts too). */
	private static void print(String label, Collection<?> compilers) {
		for (Object o : compilers) {
			// Every element must be an IntelProduct or null. Anything else ends the run with a
			// ClassCastException.
			IntelProduct c = (IntelProduct) o;
			System.out.println(label + ": " + (c == null ? "none"
					: c.getName() + " | " + c.getVersion() + " | " + c.getInstallDirectory() + " | " + c.getMachineUniqueId()));
		}
	}
}
