package example.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startsTheBundlesAndShowsTheirExtensionPoints() throws Exception {
		String out = Host.run("start");
		assertTrue(out.contains("bundle com.intel.compiler.cdt.core ACTIVE"), out);
		assertTrue(out.contains("bundle org.eclipse.cdt.standin ACTIVE"), out);
		assertTrue(out.contains("extension point com.intel.compiler.cdt.core.intelproductsprovider"), out);
		assertTrue(out.contains("extension point com.intel.compiler.cdt.core.intelproductscomparator"), out);
		assertTrue(out.contains("extension point org.eclipse.cdt.managedbuilder.core.buildDefinitions"), out);
	}
}
