/*
 * Collects products from every extension registered under the provider extension point. Each
 * element's class attribute is instantiated, and instances of IntelProductProvider are queried
 * through SafeRunner. A provider that throws adds nothing, and the scan goes on.
 */
package com.intel.compiler.cdt.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;

enum IntelProductProviderManager {
	INSTANCE;
	
	private static final String PRODUCTSPROVIDER_ID = "com.intel.compiler.cdt.core.intelproductsprovider";

	private IExtensionRegistry registry = Platform.getExtensionRegistry();

	public Collection<IntelProduct> getIntelProducts() {
		LinkedList<IntelProduct> products = new LinkedList<IntelProduct>();

		IConfigurationElement[] configs = registry.getConfigurationElementsFor(PRODUCTSPROVIDER_ID);
		for (IConfigurationElement config : configs) {
			try {
				// If a class cannot be created, a CoreException is raised and ignored, and the
				// loop moves to the next element.
				Object o = config.createExecutableExtension("class");
				if (o instanceof IntelProductProvider) {
					products.addAll(getIntelProductsSafe((IntelProductProvider)o));
				}

			} catch (CoreException e) {
			}
		}

		return products;
	}

	/**
	 * Holds the value that run sets; handleException does nothing, so a provider that throws
	 * leaves result null.
	 */
	private abstract class ExtensionSafeExecuter<T> implements ISafeRunnable
	{
		protected T result;

		public T getResult() { return result; }

		@Override
		public void handleException(Throwable exception) {
			return;
		}
	};

	private Collection<IntelProduct> getIntelProductsSafe(final IntelProductProvider provider) {
		ExtensionSafeExecuter<Collection<IntelProduct>> runnable = new ExtensionSafeExecuter<Collection<IntelProduct>>() {
			@Override
			public void run() throws Exception { this.result = provider.getInstalledProducts(); }
		};

		SafeRunner.run(runnable);
		// A null result, from a failure or from the provider itself, becomes an empty list, so
		// addAll never receives null.
		if (runnable.getResult() == null)
			return new ArrayList<IntelProduct>();

		return runnable.getResult();
	}
}
