/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;

public class Tool extends HoldsOptions implements ITool {
	private IBuildObject parent;
	private List<BuildElement> inputTypes = new ArrayList<>();
	private List<BuildElement> outputTypes = new ArrayList<>();

	Tool(BuildObject parent, IConfigurationElement e) {
		super(e);
		this.parent = parent;
	}

	public Tool(IBuildObject parent, ITool superClass, String id, String name, boolean isExtensionElement) {
		super(id, name, (BuildObject) superClass);
		this.parent = parent;
		this.isExtension = isExtensionElement;
	}

	/** A copy of the given tool, with its attributes and option values, under a new id. */
	public Tool(IBuildObject parent, ITool superClass, String id, String name, Tool tool) {
		this(parent, superClass, id, name, false);
		if (!tool.isExtension) {
			tool.attrs.forEach(attrs::putIfAbsent);
			copyOptions(tool);
			inputTypes.addAll(tool.inputTypes);
			outputTypes.addAll(tool.outputTypes);
		}
	}

	/** A copy of a tool of a tool-chain or folder for another parent. */
	static Tool copy(IBuildObject parent, ITool t) {
		if (t.isExtensionElement())
			return new Tool(parent, t, ManagedBuildManager.calculateChildId(t.getId(), null), null, false);
		ITool s = t.getSuperClass();
		return new Tool(parent, s, ManagedBuildManager.calculateChildId(s != null ? s.getId() : t.getId(), null), null, (Tool) t);
	}

	@Override
	public void add(BuildObject child) {
		super.add(child);
		if (child instanceof BuildElement)
			("inputType".equals(child.element.getName()) ? inputTypes : outputTypes).add((BuildElement) child); //$NON-NLS-1$
	}

	@Override
	public ITool getSuperClass() {
		return (ITool) superClass;
	}

	public void setSuperClass(ITool superClass) {
		this.superClass = (BuildObject) superClass;
	}

	@Override
	public IBuildObject getParent() {
		return parent;
	}

	public void setParent(IBuildObject parent) {
		this.parent = parent;
	}

	@Override
	public IResourceInfo getParentResourceInfo() {
		return parent instanceof IResourceInfo ? (IResourceInfo) parent
				: parent instanceof IToolChain ? ((IToolChain) parent).getParentFolderInfo() : null;
	}

	/** What CDT hands the option applicability calculators: the file's settings or the configuration. */
	public IBuildObject getConfigurationObject() {
		return parent instanceof IResourceConfiguration ? parent
				: parent instanceof IToolChain ? ((IToolChain) parent).getParent() : null;
	}

	@Override
	public String getToolCommand() {
		return attr("command"); //$NON-NLS-1$
	}

	@Override
	public boolean setToolCommand(String command) {
		attrs.put("command", command); //$NON-NLS-1$
		// This always returns true, whereas CDT's Tool returns false when the command is
		// unchanged.
		return true;
	}

	@Override
	public String getAnnouncement() {
		return attr("announcement"); //$NON-NLS-1$
	}

	@Override
	public void setAnnouncement(String announcement) {
		attrs.put("announcement", announcement); //$NON-NLS-1$
	}

	@Override
	public boolean getCustomBuildStep() {
		return attr("customBuildStep", false); //$NON-NLS-1$
	}

	@Override
	public void setCustomBuildStep(boolean customBuildStep) {
		attrs.put("customBuildStep", String.valueOf(customBuildStep)); //$NON-NLS-1$
	}

	@Override
	public String getCommandLinePattern() {
		String p = attr("commandLinePattern"); //$NON-NLS-1$
		return p != null ? p : ManagedCommandLineGenerator.DEFAULT_PATTERN;
	}

	@Override
	public void setCommandLinePattern(String pattern) {
		attrs.put("commandLinePattern", pattern); //$NON-NLS-1$
	}

	@Override
	public String getOutputFlag() {
		String f = attr("outputFlag"); //$NON-NLS-1$
		return f == null ? "" : f; //$NON-NLS-1$
	}

	@Override
	public String getOutputPrefix() {
		String p = attr("outputPrefix"); //$NON-NLS-1$
		IOutputType[] o = getOutputTypes();
		if (p == null && o.length > 0)
			p = ((BuildElement) o[0]).attr("outputPrefix"); //$NON-NLS-1$
		return p == null ? "" : p; //$NON-NLS-1$
	}

	@Override
	public void setOutputPrefix(String prefix) {
		attrs.put("outputPrefix", prefix); //$NON-NLS-1$
	}

	@Override
	public void setOutputPrefixForPrimaryOutput(String prefix) {
		setOutputPrefix(prefix);
	}

	@Override
	public IInputType[] getInputTypes() {
		return inputTypes.isEmpty() && superClass != null ? getSuperClass().getInputTypes()
				: inputTypes.toArray(new IInputType[inputTypes.size()]);
	}

	@Override
	public IOutputType[] getOutputTypes() {
		return outputTypes.isEmpty() && superClass != null ? getSuperClass().getOutputTypes()
				: outputTypes.toArray(new IOutputType[outputTypes.size()]);
	}

	@Override
	public IInputType createInputType(IInputType superClass, String id, String name, boolean isExtensionElement) {
		// The isExtensionElement argument is ignored here, whereas CDT builds the input type as an
		// extension element when it is true.
		BuildElement t = new BuildElement(id, name, (BuildObject) superClass);
		inputTypes.add(t);
		return t;
	}

	@Override
	public IOutputType createOutputType(IOutputType superClass, String id, String name, boolean isExtensionElement) {
		// The isExtensionElement argument is ignored here too, whereas CDT passes it on to the
		// output type.
		BuildElement t = new BuildElement(id, name, (BuildObject) superClass);
		outputTypes.add(t);
		return t;
	}

	/** Whether an input type of this tool takes files with that extension. */
	boolean takes(String ext) {
		for (IInputType t : getInputTypes())
			for (String s : BuildElement.split(((BuildElement) t).attr("sources"), ",")) //$NON-NLS-1$ //$NON-NLS-2$
				if (s.trim().equals(ext))
					return true;
		return false;
	}

	@Override
	public IManagedCommandLineGenerator getCommandLineGenerator() {
		Object g = ext("commandLineGenerator"); //$NON-NLS-1$
		return g != null ? (IManagedCommandLineGenerator) g : new ManagedCommandLineGenerator();
	}

	/** The flags of the options used on the command line, as CDT computes them. */
	@Override
	public String[] getToolCommandFlags(IPath inputFileLocation, IPath outputFileLocation) throws BuildException {
		// The input and output file locations are ignored and no build macros are expanded in the
		// flags, whereas CDT resolves macros in option values against those locations.
		IBuildObject cfg = getConfigurationObject();
		List<String> r = new ArrayList<>();
		for (IOption o : getOptions()) {
			IOptionApplicability a = o.getApplicabilityCalculator();
			// a calculator may have set the option's value (a new option of this tool then holds it)
			if (a == null || a.isOptionUsedInCommandLine(cfg, this, o))
				r.addAll(((Option) getOptionBySuperClassId(o.getId())).getCommandFlags());
		}
		return r.toArray(new String[r.size()]);
	}
}
