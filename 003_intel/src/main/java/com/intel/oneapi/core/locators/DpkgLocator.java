package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the component in the packages dpkg lists, given ids of the form
 * package-version.architecture like the rpm ones; files are listed by package name.
 */
public class DpkgLocator extends AbstractPackageLocator {
	private HashMap<String, String> packageNames = new HashMap<String, String>();

	public DpkgLocator(OneAPIComponent component) {
		super(component);
	}

	@Override
	protected List<String> getAllPackages() {
		ArrayList<String> ids = new ArrayList<String>();
		// One line per package: the id, a tab, then the package name.
		for (String line : Utils.getCmdOutputLines("dpkg-query", new String[] { "-W", "-f=${Package}-${Version}.${Architecture}\t${Package}\n" })) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String[] idAndName = line.split("\t"); //$NON-NLS-1$
			// Lines without exactly one tab are skipped.
			if (idAndName.length == 2) {
				ids.add(idAndName[0]);
				// Filled only here, so listPackageFiles depends on getAllPackages having run
				// first.
				packageNames.put(idAndName[0], idAndName[1]);
			}
		}
		return ids;
	}

	@Override
	protected List<String> listPackageFiles(String packageId) {
		return Utils.getCmdOutputLines("dpkg-query", new String[] { "-L", packageNames.get(packageId) }); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
