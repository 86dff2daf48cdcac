/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.PluginVersionIdentifier;

/**
 * Base of every build-model element. An extension element keeps the attributes of its
 * buildDefinitions element; any element inherits unset attributes and classes from its superClass.
 */
public class BuildObject implements IBuildObject {
	protected String id;
	protected BuildObject superClass;
	protected IConfigurationElement element;
	protected boolean isExtension;
	protected PluginVersionIdentifier version;
	protected Map<String, String> attrs = new HashMap<>();
	private Map<String, Object> created;

	protected BuildObject() {
	}

	protected BuildObject(IConfigurationElement e) {
		element = e;
		isExtension = true;
		id = e.getAttribute("id"); //$NON-NLS-1$
		for (String a : e.getAttributeNames())
			attrs.put(a, e.getAttribute(a));
	}

	protected BuildObject(String id, String name, BuildObject superClass) {
		this.id = id;
		this.superClass = superClass;
		if (name != null)
			attrs.put("name", name); //$NON-NLS-1$
	}

	/** The attribute, set here or inherited from the superClass chain. */
	public String attr(String key) {
		return attrs.containsKey(key) ? attrs.get(key) : superClass != null ? superClass.attr(key) : null;
	}

	public boolean attr(String key, boolean dflt) {
		String v = attr(key);
		return v == null ? dflt : Boolean.parseBoolean(v);
	}

	/** The instance of the class an attribute names, made once from the element that sets it. */
	public Object ext(String key) {
		for (BuildObject b = this; b != null; b = b.superClass) {
			if (b.element != null && b.element.getAttribute(key) != null) {
				if (b.created == null)
					b.created = new HashMap<>();
				if (!b.created.containsKey(key)) {
					Object o = null;
					try {
						o = b.element.createExecutableExtension(key);
					} catch (CoreException e) {
						e.printStackTrace();
					}
					b.created.put(key, o);
				}
				return b.created.get(key);
			}
		}
		return null;
	}

	public void resolve(String kind) {
		String s = attrs.get("configuration".equals(kind) ? "parent" : "superClass"); //$NON-NLS-1$ //$NON-NLS-2$
		if (s != null)
			superClass = ExtensionModel.get(kind, s);
	}

	public void add(BuildObject child) {
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return attr("name"); //$NON-NLS-1$
	}

	public void setName(String name) {
		attrs.put("name", name); //$NON-NLS-1$
	}

	/** The id, without version, of the extension element this one derives from (the same in every copy). */
	@Override
	public String getBaseId() {
		BuildObject b = this;
		while (!b.isExtension && b.superClass != null)
			b = b.superClass;
		return ManagedBuildManager.getIdFromIdAndVersion(b.id);
	}

	@Override
	public PluginVersionIdentifier getVersion() {
		if (version == null) {
			String v = ManagedBuildManager.getVersionFromIdAndVersion(id);
			return v == null ? superClass != null ? superClass.getVersion() : null : new PluginVersionIdentifier(v);
		}
		return version;
	}

	public void setVersion(PluginVersionIdentifier version) {
		this.version = version;
	}

	public boolean isExtensionElement() {
		return isExtension;
	}

	@Override
	public String toString() {
		return id;
	}
}
