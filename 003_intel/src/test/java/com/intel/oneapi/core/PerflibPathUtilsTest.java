/*
 * Each check builds a versioned folder with a relative "latest" link into it, then asks for the
 * library paths under that link.
 */
package com.intel.oneapi.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intel.oneapi.core.PerflibPathUtils.LibProduct;
import com.intel.oneapi.core.PerflibPathUtils.PathType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PerflibPathUtilsTest {

	/** The folder "latest" links to decides the layout: up to the product's last v1 version lib/intel64..., after it lib. */
	@Test
	void layoutFollowsTheVersionLatestLinksTo(@TempDir Path tmp) throws Exception {
		assertEquals(List.of("lib/intel64/gcc4.8"), paths(tmp, "tbb", "2021.10.0", LibProduct.TBB));
		assertEquals(List.of("lib"), paths(tmp, "tbb", "2021.11.0", LibProduct.TBB));
		assertEquals(List.of("lib/intel64"), paths(tmp, "mkl", "2023.2.0", LibProduct.MKL));
		assertEquals(List.of("lib"), paths(tmp, "mkl", "2024.0", LibProduct.MKL));
		// not a version folder: no path
		assertEquals(List.of(), paths(tmp, "ipp", "current", LibProduct.IPP));
	}

	private static List<String> paths(Path tmp, String lib, String version, LibProduct product) throws Exception {
		// For version V this makes tmp/V/LIB/latest pointing at the sibling tmp/V/LIB/V, so each
		// call gets its own tree.
		Path latest = Files.createDirectories(tmp.resolve(version + "/" + lib)).resolve("latest");
		Files.createDirectories(latest.resolveSibling(version));
		Files.createSymbolicLink(latest, Paths.get(version));
		// Every returned path starts with this root; cutting its length leaves only the layout
		// part, e.g. "lib".
		String root = latest + "/";
		return PerflibPathUtils.getPerflibPath(root, product, PathType.LIBRARY).stream().map(p -> p.substring(root.length()))
				.collect(Collectors.toList());
	}
}
