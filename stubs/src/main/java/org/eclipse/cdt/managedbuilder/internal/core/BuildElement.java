/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IAdditionalInput;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IOptionCategory;
import org.eclipse.cdt.managedbuilder.core.IOptionCategoryApplicability;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ITargetPlatform;
import org.eclipse.core.runtime.IConfigurationElement;

/** The attribute-only elements: projectType, optionCategory, targetPlatform, inputType and outputType. */
public class BuildElement extends BuildObject
		implements IProjectType, IOptionCategory, ITargetPlatform, IInputType, IOutputType {
	private List<IAdditionalInput> inputs = new ArrayList<>();

	BuildElement(IConfigurationElement e) {
		super(e);
	}

	BuildElement(String id, String name, BuildObject superClass) {
		super(id, name, superClass);
	}

	static String[] split(String s, String sep, String... dflt) {
		return s == null || s.isEmpty() ? dflt : s.split(sep);
	}

	@Override
	public IOptionCategoryApplicability getApplicabilityCalculator() {
		return (IOptionCategoryApplicability) ext("applicabilityCalculator"); //$NON-NLS-1$
	}

	@Override
	public String[] getOSList() {
		return split(attr("osList"), ",", "all"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public IAdditionalInput createAdditionalInput(String paths) {
		AdditionalInput a = new AdditionalInput();
		a.paths = paths;
		inputs.add(a);
		return a;
	}

	@Override
	public IAdditionalInput[] getAdditionalInputs() {
		return inputs.toArray(new IAdditionalInput[inputs.size()]);
	}

	@Override
	public String[] getOutputNames() {
		return split(attr("outputNames"), ";"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setOutputNames(String names) {
		attrs.put("outputNames", names); //$NON-NLS-1$
	}

	static class AdditionalInput implements IAdditionalInput {
		int kind;
		String paths;

		@Override
		public void setKind(int kind) {
			this.kind = kind;
		}

		@Override
		public String[] getPaths() {
			return split(paths, ";"); //$NON-NLS-1$
		}

		@Override
		public void setPaths(String paths) {
			this.paths = paths;
		}
	}
}
