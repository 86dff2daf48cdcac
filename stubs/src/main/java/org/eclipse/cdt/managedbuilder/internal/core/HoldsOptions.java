/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.IConfigurationElement;

/** A tool, tool-chain or builder: its own options override the superClass's options they derive from. */
public class HoldsOptions extends BuildObject implements IHoldsOptions {
	protected List<Option> options = new ArrayList<>();

	protected HoldsOptions(IConfigurationElement e) {
		super(e);
	}

	protected HoldsOptions(String id, String name, BuildObject superClass) {
		super(id, name, superClass);
	}

	@Override
	public void add(BuildObject child) {
		if (child instanceof Option)
			options.add((Option) child);
	}

	@Override
	public IOption[] getOptions() {
		List<IOption> r = superClass instanceof IHoldsOptions
				? new ArrayList<>(Arrays.asList(((IHoldsOptions) superClass).getOptions())) : new ArrayList<>();
		for (Option o : options) {
			int i = 0;
			while (i < r.size() && !o.derivesFrom(r.get(i)))
				i++;
			if (i < r.size())
				r.set(i, o);
			else
				r.add(o);
		}
		return r.toArray(new IOption[r.size()]);
	}

	@Override
	public IOption getOptionById(String id) {
		for (Option o : options)
			if (o.getId().equals(id))
				return o;
		return superClass instanceof IHoldsOptions ? ((IHoldsOptions) superClass).getOptionById(id) : null;
	}

	@Override
	public IOption getOptionBySuperClassId(String id) {
		for (IOption o : getOptions())
			for (IOption s = o; s != null; s = s.getSuperClass())
				if (s.getId().equals(id))
					return o;
		return null;
	}

	/** The option of this holder that takes a value set for the given one, made on first use. */
	public IOption getOptionToSet(IOption option) {
		if (option.getOptionHolder() != this) {
			IOption o = getOptionBySuperClassId(option.getId());
			if (o != null)
				option = o;
		}
		if (option.getOptionHolder() == this && !option.isExtensionElement())
			return option;
		Option o = new Option(this, (Option) option, ManagedBuildManager.calculateChildId(option.getId(), null));
		options.add(o);
		return o;
	}

	/** Copies the options set on another holder of the same kind. */
	protected void copyOptions(HoldsOptions from) {
		for (Option o : from.options)
			options.add(new Option(this, o));
	}
}
