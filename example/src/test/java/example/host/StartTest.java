/*
 * Runs the launcher's start command and checks the listing it prints. The five
 * com.intel.compiler.cdt bundles and org.eclipse.cdt.standin must show as ACTIVE, alongside three
 * extension points, the OneAPI product provider, a converter line and the tip box preference.
 */
package example.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startsTheBundlesAndShowsTheirExtensionPoints() throws Exception {
		String out = Host.run("start");
		for (String bundle : new String[] { "core", "managedbuilder.core", "managedbuilder.oneapi",
				"managedbuilder.oneapi.icx", "managedbuilder.ui" })
			assertTrue(out.contains("bundle com.intel.compiler.cdt." + bundle + " ACTIVE"), out);
		assertTrue(out.contains("bundle org.eclipse.cdt.standin ACTIVE"), out);
		assertTrue(out.contains("extension point com.intel.compiler.cdt.core.intelproductsprovider"), out);
		assertTrue(out.contains("extension point com.intel.compiler.cdt.core.intelproductscomparator"), out);
		assertTrue(out.contains("extension point org.eclipse.cdt.managedbuilder.core.buildDefinitions"), out);
		assertTrue(out.contains("provider class=com.intel.compiler.cdt.managedbuilder.oneapi.OneAPIProductProvider"), out);
		// Only the prefix is matched, so any converter passes.
		assertTrue(out.contains("converter "), out);
		assertTrue(out.contains("tip box preference true"), out);
	}
}
