/*
 * Singleton entry point for installed products. The first request loads them through
 * IntelProductProviderManager and caches them. Each call then returns a fresh copy, so callers may
 * edit it. The typed overload narrows that copy to one class.
 */
package com.intel.compiler.cdt.core;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum IntelProductManager {
	INSTANCE;
	
	public static class ProductVersionComparator implements Comparator<IntelProduct> {

		@Override
		public int compare(IntelProduct c1, IntelProduct c2) {
			// When both versions pass the pattern check, they are split on dots and compared
			// numerically, part by part. Otherwise plain String.compareTo decides.
			String version1 = c1.getVersion();
			String version2 = c2.getVersion();
			Pattern p = Pattern.compile("");
			Matcher m1 = p.matcher(version1);
			Matcher m2 = p.matcher(version2);

			if (!m1.find() || !m2.find())
				return version1.compareTo(version2);

			String[] v1 = version1.split("\\.");
			String[] v2 = version2.split("\\.");
			// At least three numeric parts are needed; fewer parts or non-digits throw. For
			// example, "19.2.1" against "19.10.0" gives 2 - 10 = -8 from the minor parts.
			int major1 = Integer.parseInt(v1[0]);
			int major2 = Integer.parseInt(v2[0]);
			if (major1 != major2)
				return major1 - major2;

			int minor1 = Integer.parseInt(v1[1]);
			int minor2 = Integer.parseInt(v2[1]);
			if (minor1 != minor2)
				return minor1 - minor2;

			int rev1 = Integer.parseInt(v1[2]);
			int rev2 = Integer.parseInt(v2[2]);
			if (rev1 != rev2)
				return rev1 - rev2;

			if (v1.length > 3 && v2.length > 3) {
				int tail1 = Integer.parseInt(v1[3]);
				int tail2 = Integer.parseInt(v2[3]);
				if (tail1 != tail2)
					return tail1 - tail2;
			}

			return 0;
		}	
	}

	public <T extends IntelProduct> Collection<T> getInstalledProducts(Class<T> clazz) {
		// A null class gives null, not an empty collection.
		if (clazz == null)
			return null;
		
		Collection<T> list = (Collection<T>)getInstalledProducts();
		LinkedList<IntelProduct> removeList = new LinkedList<IntelProduct>();
		
		for (IntelProduct product : list) {
			// Products not of the given type or a subtype are removed from the copy only; the
			// cache stays whole.
			if (!clazz.isAssignableFrom(product.getClass()))
				removeList.add(product);
		}
		list.removeAll(removeList);
		
		return list;
	}
	
	// This collection shouldn't be cleared
	private Collection<IntelProduct> cachedProducts = null;

	public Collection<IntelProduct> getInstalledProducts() {	
		if (cachedProducts == null)
			cachedProducts = IntelProductProviderManager.INSTANCE.getIntelProducts();
		
		return new LinkedList<IntelProduct>(cachedProducts);
	}
}
