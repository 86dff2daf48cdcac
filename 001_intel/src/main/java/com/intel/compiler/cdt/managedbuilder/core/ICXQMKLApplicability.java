/*
 * Decides, for the Eclipse CDT build options tied to the MKL ILP64 choice, whether each one is
 * shown, editable and put on the command line. Every query first requires an ICX compiler of major
 * version 2023 or later; otherwise it answers false. When the command line is built, the selected
 * value of the compile-step non-ILP64 enum is copied into the option being asked about. A boolean
 * option on the compiler tool then picks which pair of options is emitted.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompiler;
import com.intel.oneapi.core.product.CompilerProduct;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class ICXQMKLApplicability implements IOptionApplicability {
	
	/**
	 * Boolean option on the compiler tool: when true the two ILP64 options are emitted, and when
	 * false the two non-ILP64 options are.
	 */
	private static final String BoolOptionId = "intel.compilestep.oneapi.qperflibs.qmkl_ilp64_bool";
	private static final String EnumOptionIdCompileStepNonILP64 = "intel.compilestep.oneapi.qperflibs.qmkl_non_ilp64";
	private static final String EnumOptionIdCompileStepILP64 = "intel.compilestep.oneapi.qperflibs.qmkl_ilp64";
	private static final String EnumOptionIdLinkStepNonILP64 = "intel.linkstep.oneapi.qperflibs.qmkl_non_ilp64";
	private static final String EnumOptionIdLinkStepILP64 = "intel.linkstep.oneapi.qperflibs.qmkl_ilp64";
	
	public ICXQMKLApplicability() {
	}

	@Override
	public boolean isOptionUsedInCommandLine(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		IConfiguration configObj = getSupportedConfigurationObject(configuration);
		if (configObj == null)
			return false;

		if (!option.getBaseId().equals(EnumOptionIdCompileStepNonILP64)) {
			// The compile-step non-ILP64 option is the source of the value, so only
			// the other options are synchronized with it
			syncSelectedEnumeration(configObj, holder, option);
		}

		// Example: with the boolean set to true, the link-step ILP64 option returns true and the
		// link-step non-ILP64 option returns false; an option with any other base id is never
		// emitted.
		switch (option.getBaseId()) {
		case EnumOptionIdCompileStepNonILP64:
		case EnumOptionIdLinkStepNonILP64:
			return !getBoolOptionStatus(configObj);
		case EnumOptionIdCompileStepILP64:
		case EnumOptionIdLinkStepILP64:
			return getBoolOptionStatus(configObj);
		default:
			return false;
		}
	}

	@Override
	public boolean isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		IConfiguration configObj = getSupportedConfigurationObject(configuration);
		if (configObj == null)
			return false;
		// Only the compile-step non-ILP64 option is shown and editable, so it is the one place
		// where a user sets the value that syncSelectedEnumeration copies to the others.
		if (option.getBaseId().equals(EnumOptionIdCompileStepNonILP64))
			return true;
		else
			return false;
	}

	@Override
	public boolean isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option) {
		IConfiguration configObj = getSupportedConfigurationObject(configuration);
		if (configObj == null)
			return false;
		if (option.getBaseId().equals(EnumOptionIdCompileStepNonILP64))
			return true;
		else
			return false;
	}

	private IConfiguration getSupportedConfigurationObject(IBuildObject configuration) {
		IConfiguration configObj = IntelConfigurationUtils.getConfigurationObject(configuration);
		// Returns null for a non-ICX or pre-2023 compiler, which makes all three public queries
		// answer false.
		if (configObj != null && isCompilerICX2023AndLater(configObj))
			return configObj;
		return null;
	}

	private void syncSelectedEnumeration(IConfiguration configuration, IHoldsOptions holder, IOption option) {
		try {
			ITool compilerTool = getToolObject(configuration, "compiler");

			/*
			 * All Link support to happen at Compile step only. Retrieve the chosen option
			 * in compile step and set it for linkstep to see the same value
			 */
			IOption nonilp64ComipleStepOptionObject = getOption(compilerTool, EnumOptionIdCompileStepNonILP64);

			String currentEnum = nonilp64ComipleStepOptionObject.getSelectedEnum();
			// The value is written through the configuration, so the link-step and ILP64 options
			// hold the same enum id each time the command line is evaluated.
			configuration.setOption(holder, option, currentEnum);

		} catch (BuildException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	private boolean isCompilerICX2023AndLater(IConfiguration configuration) {
		CompilerProduct compilerProduct = CppCompilerProvider.getEffectiveIntelCompiler(configuration);
		if (!(compilerProduct instanceof IcxCompiler))
			return false;

		IcxCompiler compiler = (IcxCompiler) compilerProduct;
		// Only the major version is compared, so any 2023.x release qualifies and a 2022.x release
		// does not.
		if (compiler.getProductVersion().getMajorVersion() >= 2023)
			return true;
		else
			return false;

	}

	private boolean getBoolOptionStatus(IBuildObject configuration) {
		IConfiguration configObj = IntelConfigurationUtils.getConfigurationObject(configuration);
		if (configObj == null)
			return false;

		ITool compilerTool = getToolObject(configObj, "compiler");
		if (compilerTool == null)
			return false;

		IOption boolOption = getOption(compilerTool, BoolOptionId);
		try {
			// A null option raises a NullPointerException, and it is treated like a
			// BuildException: the method returns false, which selects the non-ILP64 pair.
			return boolOption.getBooleanValue();
		} catch (BuildException | NullPointerException e) {
			return false;
		}
	}

	/**
	 * Matches an option if its own base id or any ancestor's base id equals optionId. It returns
	 * the tool's option rather than the matching ancestor, so values are read from the configured
	 * instance; it returns null if nothing matches.
	 */
	private IOption getOption(ITool tool, String optionId) {
		IOption[] options = tool.getOptions();
		for (IOption tmpOption : options) {
			IOption tmp = tmpOption;
			while (tmp != null) {
				if (tmp.getBaseId().equals(optionId))
					return tmpOption;
				tmp = tmp.getSuperClass();
			}
		}
		return null;
	}

	private ITool getToolObject(IConfiguration configuration, String toolName) {
		if (configuration == null)
			return null;

		ITool[] filterTools = configuration.getFilteredTools();
		for (ITool tool : filterTools) {
			// Uses the first tool, in getFilteredTools order, whose id contains toolName as a
			// substring.
			if (tool.getId().indexOf(toolName) != -1)
				return tool;
		}
		return null;
	}
}
