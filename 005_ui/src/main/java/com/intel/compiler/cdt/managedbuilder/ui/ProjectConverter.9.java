package com.intel.compiler.cdt.managedbuilder.ui;
import java.util.HashMap;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;

public class ProjectConverter implements IConvertManagedBuildObject {
	// use logStr to append text
	private String logStr = new String();
	private HashMap<String, Function> funcMap = new HashMap<String, Function>();

	private boolean isOptionRequiresConversion(String optionId,
			ProjectData.ConvertKind convertKind) {
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			return isGnuOptionRequiresConversiontoIntel(optionId);
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
			return isIntelOptionRequiresConversiontoGnu(optionId);
		}
		// Any kind other than the two directions records error 99 and reports no conversion.
		setError(99);
		return false;
	}

	// Wrappers around setOption that report a BuildException as a debug warning
	protected static void setNewOpt(IConfiguration Config, ITool newTool,
			IOption newOption, boolean boolVal) {
		try {
			Config.setOption(newTool, newOption, boolVal);
		} catch (BuildException e) {
			IntelErrors.issueDebugWarning(-801, e);
		}
	}

	protected static void setNewOpt(IConfiguration Config, ITool newTool,
			IOption newOption, String strVal) {
		try {
			Config.setOption(newTool, newOption, strVal);
		} catch (BuildException e) {
			IntelErrors.issueDebugWarning(-802, e);
		}
	}

	protected static IOption setNewOpt(IResourceInfo ResInfo, ITool newTool,
			IOption newOption, boolean boolVal) {
		try {
			return ResInfo.setOption(newTool, newOption, boolVal);
		} catch (BuildException e) {
			IntelErrors.issueDebugWarning(-803, e);
		}
		return null;
	}

	protected static IOption setNewOpt(IResourceInfo ResInfo, ITool newTool,
			IOption newOption, String strVal) {
		try {
			return ResInfo.setOption(newTool, newOption, strVal);
		} catch (BuildException e) {
			IntelErrors.issueDebugWarning(-804, e);
		}
		return null;
	}

	class gnuDebuggingLevel implements Function {

		private boolean getboolVal(IOption oldOption) {
			String oldValue = (String) oldOption.getValue();
			if (oldValue.indexOf("none") == -1) {
				try {
					String cmd = oldOption.getEnumCommand(oldValue);
					if (oldValue.indexOf("default") != -1) {
						logStr = logStr + "      "
								+ Messages
										.getString("ProjectConverter.log.11c");
					} else {
						logStr = logStr + "      "
								+ Messages
										.getString("ProjectConverter.log.11a")
								+ " "
								+ cmd
								+ " "
								+ Messages
										.getString("ProjectConverter.log.11b");
					}
				} catch (BuildException e) {
					IntelErrors.issueDebugWarning(-805, e);
				}
				return true;
			} else {
				return false;
			}
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			// The boolean target option is written for both results, but the hidden level option
			// is copied from the old option only when debugging is on.
			boolean boolVal = getboolVal(oldOption);
			setNewOpt(Config, newTool, newOption, boolVal);
			if (boolVal) {
				String newOptionId = "intel.compilestep.gnu.debugging.level";
				IOption hiddenOption = null;
				hiddenOption = ManagedBuildManager
						.getExtensionOption(newOptionId);
				// A missing hidden option sets error 14; the conversion then stops, since callers
				// check the error code after each function returns.
				if (hiddenOption == null) {
					setError(14);
					return "";
				} else {
					if (!ConverterUtils.configSetOption(Config, newTool,
							hiddenOption, oldOption))
						return "";
				}
			}
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			// A "none" value maps to false, any other value to true; a failed enum-command lookup
			// only skips the log text and still returns true.
			boolean boolVal = getboolVal(oldOption);
			// set the opposite value first, then the actual one
			if (boolVal) {
				IOption newOpt = setNewOpt(ResInfo, newTool, newOption, false);
				setNewOpt(ResInfo, newTool, newOpt, boolVal);
			} else {
				IOption newOpt = setNewOpt(ResInfo, newTool, newOption, true);
				setNewOpt(ResInfo, newTool, newOpt, boolVal);
			}
			return "";
		}
	}

	class intelDebuggingLevel implements Function {
		private String getStrVal(IOption oldOption) {
			boolean oldValue = false;
			String strVal;
			// Any id containing "cpp" selects the C++ enum ids; every other id gets the C ids.
			boolean isCpp = oldOption.getId().indexOf("cpp") != -1;
			try {
				oldValue = oldOption.getBooleanValue();
			} catch (BuildException e) {
				// If the boolean value cannot be read, error -2 is recorded and the value is
				// treated as false, so the "none" level is chosen.
				setError(-2, e);
			}
			if (oldValue == true) {
				strVal = !isCpp ? "gnu.c.debugging.level.max"
						: "gnu.cpp.compiler.debugging.level.max";
			} else {
				strVal = !isCpp ? "gnu.c.debugging.level.none"
						: "gnu.cpp.compiler.debugging.level.none";
			}
			return strVal;
		}
		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String strVal = getStrVal(oldOption);
			setNewOpt(Config, newTool, newOption, strVal);
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			String strVal = getStrVal(oldOption);
			setNewOpt(ResInfo, newTool, newOption, strVal);
			return "";
		}
	}

	class gnuOptimizationLevel implements Function {
		private String getStrVal(IOption oldOption) {
			String oldValue = (String) oldOption.getValue();
			String[] src = { "level.none", "level.optimize", "level.more",
					"level.most" };
			String[] target = { "general.opt.none", "general.opt.size",
					"general.opt.speed", "general.opt.speedHLO" };
			// An empty old value means no level was chosen and maps straight to the default level,
			// with no log line.
			if (oldValue.equals("")) {
				return "general.opt.default";
			} else {
				try {
					String cmd = oldOption.getEnumCommand(oldValue);
					logStr = logStr + "      "
							+ Messages.getString("ProjectConverter.log.5") //$NON-NLS-1$
							+ " " + cmd + "\n"; //$NON-NLS-1$
				} catch (BuildException e) {
					IntelErrors.issueDebugWarning(-806, e);
				}
			}
			// Matching uses a substring test in array order, so the mapping depends on the two
			// arrays staying aligned; for example an old value ending in "level.more" maps to
			// "general.opt.speed".
			for (int i = 0; i < src.length; i++) {
				if (oldValue.indexOf(src[i]) != -1) {
					return target[i];
				}
			}
			// An unmatched value records error 50 and returns null, which is then passed to
			// setNewOpt as the string value.
			setError(50);
			return null;
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String strVal = getStrVal(oldOption);
			setNewOpt(Config, newTool, newOption, strVal);
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			String strVal = getStrVal(oldOption);
			setNewOpt(ResInfo, newTool, newOption, strVal);
			return "";
		}
	}

	class intelOptimizationLevel implements Function {
		private String getStrVal(IOption oldOption) {
			String oldValue = (String) oldOption.getValue();
			try {
				String cmd = oldOption.getEnumCommand(oldValue);
				logStr = logStr + "      "
						+ Messages.getString("ProjectConverter.log.5") //$NON-NLS-1$
						+ " " + cmd + "\n"; //$NON-NLS-1$
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-807, e);
			}
			String[] target = { "level.none", "level.optimize", "level.more",
					"level.most" };
			String[] src = { "general.opt.none", "general.opt.size",
					"general.opt.speed", "general.opt.speedHLO" };

			// The default level returns an empty string rather than a mapped id; the log line
			// above has already been written at that point.
			if (oldValue.indexOf("general.opt.default") != -1) {
				return "";
			}

			for (int i = 0; i < src.length; i++) {
				if (oldValue.indexOf(src[i]) != -1) {
					// The C or C++ prefix comes from the option holder id containing ".cpp.", not
					// from the option id itself.
					boolean isCpp = oldOption.getOptionHolder().getId()
							.indexOf(".cpp.") != -1;
					if (isCpp) {
						return "gnu.cpp.compiler.optimization." + target[i];
					} else {
						return "gnu.c.optimization." + target[i];
					}
				}
			}
			// No match records error 51 and returns null.
			setError(51);
			return null;
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String strVal = getStrVal(oldOption);
			setNewOpt(Config, newTool, newOption, strVal);
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			String strVal = getStrVal(oldOption);
			setNewOpt(ResInfo, newTool, newOption, strVal);
			return "";
		}
	}

	// gnu --ansi option
	class gnuAnsi implements Function {

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			try {
				if (oldOption.getBooleanValue()) {
					// The target is either an enum option, which takes the "ansi_conformance.2"
					// value, or a boolean one, which is set to true; both branches add the same
					// log line.
					if (newOption.getId().indexOf("ansi_conformance") != -1) {
						setNewOpt(Config, newTool, newOption,
								"ansi_conformance.2");
						logStr = logStr
								+ "      "
								+ Messages.getString("ProjectConverter.log.12");
					} else {
						setNewOpt(Config, newTool, newOption, true);
						logStr = logStr
								+ "      "
								+ Messages.getString("ProjectConverter.log.12");
					}
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-808, e);
			}
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			try {
				if (oldOption.getBooleanValue()) {
					if (newOption.getId().indexOf("ansi_conformance") != -1) {
						setNewOpt(ResInfo, newTool, newOption,
								"ansi_conformance.2");
					} else {
						setNewOpt(ResInfo, newTool, newOption, true);
					}
					logStr = logStr + "      "
							+ Messages.getString("ProjectConverter.log.12");
				} else {
					if (newOption.getId().indexOf("ansi_conformance") != -1) {
						IOption newOpt = setNewOpt(ResInfo, newTool, newOption,
								"ansi_conformance.2");
						setNewOpt(ResInfo, newTool, newOpt,
								"ansi_conformance.1");
					} else {
						IOption newOpt = setNewOpt(ResInfo, newTool, newOption,
								true);
						setNewOpt(ResInfo, newTool, newOpt, false);
					}
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-809, e);
			}
			return "";
		}

	}

	class intelAnsi implements Function {

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String macroBuf = new String();
			// For the enum form only "ansi_conformance.2" maps to the boolean target; any other
			// choice is returned to the caller through the macro buffer.
			if (oldOption.getId().indexOf("ansi_conformance") != -1) {
				try {
					if (oldOption.getSelectedEnum().indexOf(
							"ansi_conformance.2") != -1) {
						setNewOpt(Config, newTool, newOption, true);
					} else {
						macroBuf = addUnmappableIntelOptToMacroBuf(oldOption);
					}
				} catch (BuildException e) {
					IntelErrors
							.issueDebugWarning(-810, e);
				}
			} else {
				// The boolean form is set to true without reading its value, and the log line is
				// added on every path.
				setNewOpt(Config, newTool, newOption, true);
			}
			logStr = logStr + "      "
					+ Messages.getString("ProjectConverter.log.12");
			return macroBuf;
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			String macroBuf = new String();
			try {
				if (oldOption.getId().indexOf("ansi_conformance") != -1) {
					if (oldOption.getSelectedEnum().indexOf(
							"ansi_conformance.2") != -1) {
						setNewOpt(ResInfo, newTool, newOption, true);
						logStr = logStr
								+ "      "
								+ Messages.getString("ProjectConverter.log.12");
					} else if (oldOption.getSelectedEnum().indexOf(
							"ansi_conformance.1") != -1) {
						IOption newOpt = setNewOpt(ResInfo, newTool, newOption,
								true);
						setNewOpt(ResInfo, newTool, newOpt, false);
					} else {
						macroBuf = addUnmappableIntelOptToMacroBuf(oldOption);
					}
				} else {
					if (oldOption.getBooleanValue()) {
						setNewOpt(ResInfo, newTool, newOption, true);
						logStr = logStr
								+ "      "
								+ Messages.getString("ProjectConverter.log.12");
					} else {
						IOption newOpt = setNewOpt(ResInfo, newTool, newOption,
								true);
						setNewOpt(ResInfo, newTool, newOpt, false);
					}
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-811, e);
			}
			return macroBuf;
		}

	}

	// gnu- nowarn
	class gnuNoWarn implements Function {

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			try {
				// On the configuration path nothing is written when the old flag is off, but the
				// log line is still added.
				if (oldOption.getBooleanValue()) {
					setNewOpt(Config, newTool, newOption,
							"general.warninglevel.errors");
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-812, e);
			}
			logStr = logStr + "      "
					+ Messages.getString("ProjectConverter.log.13");
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			try {
				if (oldOption.getBooleanValue()) {
					setNewOpt(ResInfo, newTool, newOption,
							"general.warninglevel.errors");
					logStr = logStr
							+ "      "
							+ Messages.getString("ProjectConverter.log.13");
				} else {
					// On the resource path an unset flag writes the plain warnings level back
					// explicitly.
					setNewOpt(ResInfo, newTool, newOption,
							"general.warninglevel.warnings");
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-813, e);
			}
			return "";
		}

	}

	class gnuAllWarn implements Function {

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			try {
				if (oldOption.getBooleanValue()) {
					setNewOpt(Config, newTool, newOption,
							"general.warninglevel.remarks");
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-814, e);
			}
			logStr = logStr + "      "
					+ Messages.getString("ProjectConverter.log.14");
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			try {
				if (oldOption.getBooleanValue()) {
					setNewOpt(ResInfo, newTool, newOption,
							"general.warninglevel.remarks");
					logStr = logStr
							+ "      "
							+ Messages.getString("ProjectConverter.log.14");
				} else {
					setNewOpt(ResInfo, newTool, newOption,
							"general.warninglevel.warnings");
				}

			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-815, e);
			}
			// This log line is appended on every path, so when the flag is on the message appears
			// twice.
			logStr = logStr + "      "
					+ Messages.getString("ProjectConverter.log.14");
			return "";

		}

	}

	class intelWarn implements Function {

		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String macroBuf = new String();
			try {
				// The target is always set to true before the level is checked; a "remarks" level
				// also goes to the macro buffer.
				setNewOpt(Config, newTool, newOption, true);
				if (oldOption.getSelectedEnum().indexOf(
						"warninglevel.errors") != -1) {
					logStr = logStr
							+ "      "
							+ Messages.getString("ProjectConverter.log.15");
				} else if (oldOption.getSelectedEnum().indexOf(
						"warninglevel.remarks") != -1) {
					logStr = logStr
							+ "      "
							+ Messages.getString("ProjectConverter.log.16");
					macroBuf = addUnmappableIntelOptToMacroBuf(oldOption);
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-816, e);
			}
			return macroBuf;
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			try {
				// A plain "warnings" level is written as true and then false; every other level
				// ends with true.
				if (oldOption.getSelectedEnum().indexOf("warninglevel.warnings") != -1) {
					IOption newOpt = setNewOpt(ResInfo, newTool, newOption, true);
					setNewOpt(ResInfo, newTool, newOpt, false);
				}
				else {
					if (oldOption.getSelectedEnum().indexOf("warninglevel.errors") != -1) {
						logStr = logStr + "      "
								+ Messages.getString("ProjectConverter.log.15");
					} 
					else if (oldOption.getSelectedEnum().indexOf("warninglevel.remarks") != -1) {
						logStr = logStr + "      "
								+ Messages.getString("ProjectConverter.log.16");
					}
					setNewOpt(ResInfo, newTool, newOption, true);
				}
			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-817, e);
			}
			return "";
		}

	}

	/**
	 * Fills the dispatch map for one direction only; an unknown kind records error 52 and returns
	 * false. The C and C++ ids share the same converter class.
	 */
	private boolean populateOptionMap(ProjectData.ConvertKind convertKind) {
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			funcMap.put("gnu.c.compiler.option.debugging.level",
					new gnuDebuggingLevel());
			funcMap.put("gnu.cpp.compiler.option.debugging.level",
					new gnuDebuggingLevel());
			funcMap.put("gnu.c.compiler.option.optimization.level",
					new gnuOptimizationLevel());
			funcMap.put("gnu.cpp.compiler.option.optimization.level",
					new gnuOptimizationLevel());
			funcMap.put("gnu.c.compiler.option.misc.ansi", new gnuAnsi());
			funcMap.put("gnu.c.compiler.option.warnings.nowarn",
					new gnuNoWarn());
			funcMap.put("gnu.cpp.compiler.option.warnings.nowarn",
					new gnuNoWarn());
			funcMap.put("gnu.c.compiler.option.warnings.allwarn",
					new gnuAllWarn());
			funcMap.put("gnu.cpp.compiler.option.warnings.allwarn",
					new gnuAllWarn());
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
			funcMap.put("intel.compilestep.general.debug",
					new intelDebuggingLevel());
			funcMap.put("intel.compilestep.general.optimization",
					new intelOptimizationLevel());
			funcMap.put("intel.compilestep.language.ansi_conformance",
					new intelAnsi());
			funcMap.put("intel.compilestep.language.ansi", new intelAnsi());
			funcMap.put("intel.compilestep.general.warninglevel",
					new intelWarn());
		} else {
			setError(52);
			return false;
		}
		return true;
	}

	private String handleOptionConversionGnuIntel(IConfiguration newConfig,
			ITool newTool, IOption oldOption, String oldOptionId,
			IOption newOption) {
		// An id with no converter records an error and returns null; a converter that leaves a
		// nonzero global error code also makes this return null, even when it produced text.
		Function func2call = funcMap.get(oldOptionId);
		if (func2call == null) {
			setError(53);
			return null;
		} else {
			String str = func2call.runFunction(oldOption, newOption,
					newConfig, newTool);
			if (IntelErrors.getErrorCode() != 0)
				return null;
			return str;
		}
	}

	private String handleOptionConversionGnuIntel(IResourceInfo newResInfo,
			ITool newResTool, IOption oldOption, String oldOptionId,
			IOption newOption) {
		Function func2call = funcMap.get(oldOptionId);
		if (func2call == null) {
			setError(54);
			return null;
		} else {
			String str = func2call.runFunction(oldOption, newOption,
					newResInfo, newResTool);
			if (IntelErrors.getErrorCode() != 0)
				return null;
			return str;
		}
	}

	/**
	 * Each converter returns text for the macro buffer, or an empty string, and has one variant
	 * for configuration-level options and one for resource-level options.
	 */
	interface Function {
		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool);

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool);
	}

}
