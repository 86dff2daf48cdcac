package com.intel.oneapi.core.locators;

import com.intel.oneapi.core.Utils;

import java.util.List;

/**
 * Finds the component in the packages the rpm database lists as name-version-release.arch.
 */
public class RpmLocator extends AbstractPackageLocator {

	public RpmLocator(OneAPIComponent component) {
		super(component);
	}

	@Override
	protected List<String> getAllPackages() {
		// The query format prints one package per line as name-version-release.arch, which is the
		// id later passed to rpm -ql.
		return Utils.getCmdOutputLines("rpm", new String[] { "-qa", "--queryformat=%{NAME}-%{VERSION}-%{RELEASE}.%{ARCH}\n" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	protected List<String> listPackageFiles(String packageId) {
		return Utils.getCmdOutputLines("rpm", new String[] { "-ql", packageId }); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
