package com.intel.oneapi.core.infra;

import java.util.Comparator;

public class OneAPIProductManager {

	/**
	 * Orders products by their visible version, oldest first, e.g. "2021.5.0" before
	 * "2021.10.1-beta06".
	 */
	public static class ProductVersionComparator implements Comparator<OneAPIProduct> {

		@Override
		public int compare(OneAPIProduct p1, OneAPIProduct p2) {
			// Suffixes are ignored, so "2021.10.1-beta06" and "2021.10.1" compare equal.
			return new Version(p1.getVersion()).compareTo(new Version(p2.getVersion()));
		}
	}
}
