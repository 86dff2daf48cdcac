package com.intel.oneapi.core.infra;

/**
 * Version of the form major.minor[.patch][-suffix], e.g. "2024.0.1-beta". The three numbers are
 * compared in order; a missing or non-numeric part counts as 0 and the suffix is ignored.
 */
public class Version implements Comparable<Version> {
	/**
	 * Unset parts stay 0, so "2024" equals "2024.0.0".
	 */
	private int[] parts = new int[3];

	public Version(String version) {
		// Everything from the first "-" is dropped: "2024.0.1-beta" gives 2024, 0, 1; parts beyond
		// the third are ignored.
		String[] split = version.split("-")[0].split("\\."); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < parts.length && i < split.length; i++) {
			try {
				parts[i] = Integer.parseInt(split[i]);
			} catch (NumberFormatException e) {
				// counts as 0
			}
		}
	}

	@Override
	public int compareTo(Version o) {
		// The first differing part decides.
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] != o.parts[i]) {
				return Integer.compare(parts[i], o.parts[i]);
			}
		}
		return 0;
	}
}
