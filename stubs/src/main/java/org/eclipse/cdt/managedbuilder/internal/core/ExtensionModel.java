/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/** The extension elements of every buildDefinitions contribution in the running registry, by kind and id. */
public class ExtensionModel {
	public static final String BUILD_DEFINITIONS = "org.eclipse.cdt.managedbuilder.core.buildDefinitions"; //$NON-NLS-1$
	private static Map<String, Map<String, BuildObject>> model;

	public static synchronized Map<String, BuildObject> all(String kind) {
		if (model == null) {
			model = new HashMap<>();
			List<Object[]> made = new ArrayList<>();
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(BUILD_DEFINITIONS))
				make(e, null, made);
			for (Object[] m : made)
				((BuildObject) m[1]).resolve((String) m[0]);
		}
		return model.computeIfAbsent(kind, k -> new LinkedHashMap<>());
	}

	/** The extension element of that kind (toolChain, tool, option, configuration, projectType, ...) and id. */
	public static BuildObject get(String kind, String id) {
		return id == null ? null : all(kind).get(id);
	}

	private static BuildObject make(IConfigurationElement e, BuildObject parent, List<Object[]> made) {
		String n = e.getName();
		BuildObject o;
		switch (n) {
		case "configuration": o = new Configuration(parent, e); break; //$NON-NLS-1$
		case "toolChain": o = new ToolChain(parent, e); break; //$NON-NLS-1$
		case "tool": o = new Tool(parent, e); break; //$NON-NLS-1$
		case "option": o = new Option((HoldsOptions) parent, e); break; //$NON-NLS-1$
		case "builder": o = new Builder(e); break; //$NON-NLS-1$
		case "projectType": case "optionCategory": case "targetPlatform": case "inputType": case "outputType": //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			o = new BuildElement(e); break;
		default: return null;
		}
		if (o.id != null)
			all(n).put(o.id, o);
		made.add(new Object[] { n, o });
		for (IConfigurationElement c : e.getChildren()) {
			BuildObject k = make(c, o, made);
			if (k != null)
				o.add(k);
		}
		return o;
	}
}
