/*
 * Converts a managed-build project between GNU and Intel tool chains, or from an older Intel
 * version to a newer one, using the choices made in the converter wizard. convert() fills the id
 * maps and converter functions, then convertManagedProject backs up the settings file and creates
 * a new configuration for each selected one, copying tools, options, attributes and folder and
 * file settings, and finally removes the configurations marked for deletion. Options with no
 * counterpart go to additional-option fields or to user macros that a later reverse conversion
 * reads back. Errors go to IntelErrors, setError also removes the half-built configuration held in
 * static fields, and logStr collects the log text.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;
import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.build.internal.core.scannerconfig2.CfgScannerConfigProfileManager;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.cdtvariables.IUserVarSupplier;
import org.eclipse.cdt.core.envvar.IContributedEnvironment;
import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.internal.core.cdtvariables.CdtVariableManager;
import org.eclipse.cdt.internal.core.cdtvariables.UserDefinedVariableSupplier;
import org.eclipse.cdt.internal.core.envvar.ContributedEnvironment;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IAdditionalInput;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IBuildObjectProperties;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.BuildSettingsUtil;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.macros.BuildMacro;
import org.eclipse.cdt.managedbuilder.projectconverter.UpdateManagedProjectManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Implements the managed-build conversion hook. The instance fields collect maps, flags and log
 * text while convert() runs, and the two static fields let the static error helpers undo the
 * configuration being built.
 */
@SuppressWarnings("restriction")
public class ProjectConverter implements IConvertManagedBuildObject {

	// Converts an option value, either at configuration level or at resource level
	interface Function {
		/**
		 * Sets the new tool's option on a configuration from the old option's value and returns
		 * text to add to the IntelOpt macro buffer, or an empty string; failures are reported
		 * through IntelErrors or debug warnings, not by the return value.
		 */
		String runFunction(IOption oldOption, IOption newOption, IConfiguration config, ITool tool);

		/**
		 * Resource-level form of the same conversion; several implementations first set a
		 * throw-away or opposite value and then the wanted one.
		 */
		String runFunction(IOption oldOption, IOption newOption, IResourceInfo resInfo, ITool tool);
	}

	/**
	 * Name of the workspace job that saves the build info and refreshes the project after a
	 * successful conversion.
	 */
	public static final String CONVERTER_MESSAGE = Messages.getString("ProjectConverter.0");  //$NON-NLS-1$
	
	private static final String GNU = "gnu";  //$NON-NLS-1$
	private static final String INTEL = "intel";  //$NON-NLS-1$
	private static final String VER_91 = "9.1";  //$NON-NLS-1$
	private static final String VER_10 = "10.0";  //$NON-NLS-1$
	private static final String VER_101 = "10.1";  //$NON-NLS-1$
	private static final String VER_110 = "11.0";  //$NON-NLS-1$
	private static final String VER_111 = "11.1";  //$NON-NLS-1$
	/**
	 * The literal dum is also the throw-away value the per-file macro restore sets before the real
	 * one.
	 */
	private static final String ANY = "dum";  //$NON-NLS-1$
	private static final String X86_64 = "x86_64";  //$NON-NLS-1$
	private static final String IPF = "ipf";  //$NON-NLS-1$
	private static final String COMPILER = "Compiler";  //$NON-NLS-1$
	private static final String LINKER = "Linker";  //$NON-NLS-1$
	private static final String GnuAr = "GCC Archiver";  //$NON-NLS-1$
	private static final String CPP = "C++";  //$NON-NLS-1$
	private static final String StaticLib = "a";  //$NON-NLS-1$

	/* gnu OPTION_STRING_VALUE(id) values */
	private static final String SONAME = "-Wl,-soname=";  //$NON-NLS-1$
	/**
	 * These linker prefixes, with SONAME above, wrap the soname, import-library and def-file
	 * string options; appendCmdOption and retrieveGnuStringOpt build the same text inline, e.g.
	 * soname value libx.so gives -Wl,-soname=libx.so.
	 */
	private static final String IMPLIB = "-Wl,-out-implib=";  //$NON-NLS-1$
	private static final String DEFNAME = "-Wl,-output-def=";  //$NON-NLS-1$

	/* gnu COMMAND_LINE */
	private static final String gnuDefCmdPattern = "${COMMAND} ${FLAGS} ${OUTPUT_FLAG}${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}";  //$NON-NLS-1$

	/* intel COMMAND_LINE */
	private static final String intelDefCmdPattern = "${COMMAND} ${FLAGS} ${OUTPUT_FLAG} ${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}";  //$NON-NLS-1$

	/**
	 * Provider id whose discovery settings propagateDiscoveryFields copies; that method uses the
	 * same literal.
	 */
	private static final String SpecsFile = "specsFile";																//$NON-NLS-1$
	/**
	 * Name prefixes of the user macros that carry settings from one conversion to a later reverse
	 * one: IntelOpt holds Intel option values GNU cannot express, and IntelCmd and GnuCmd hold
	 * non-default tool commands.
	 */
	private static final String intelOptMacName	   = "IntelOpt";   //$NON-NLS-1$
	private static final String intelCmdMacName    = "IntelCmd";   //$NON-NLS-1$
	private static final String gnuCmdMacName	   = "GnuCmd";   //$NON-NLS-1$
	/**
	 * Macro names are built from the prefix, then for IntelOpt the tool version, then #toolName#
	 * and the resource path or config-wide, e.g. IntelOpt11.1.0#T#config-wide for a tool named T;
	 * an IntelOpt value is a run of id:value pairs, each ended by ';'.
	 */
	private static final String macTopName = "config-wide";									//$NON-NLS-1$
	private static final String macHeaderSeparator = "#";										//$NON-NLS-1$
	private static final String macPairSeparator = ";";											//$NON-NLS-1$
	private static final String macValSeparator = ":";											//$NON-NLS-1$
	/**
	 * Localized text that marks hidden options; option names or commands containing it are left
	 * out of the log lines.
	 */
	private static final String hiddenOptName = Messages.getString("option.name.hidden");		//$NON-NLS-1$
	private static final String SPACE = " ";													//$NON-NLS-1$
	private static final String EMPTY = "";														//$NON-NLS-1$
	private static final String EOL = "\n";
	private static final String PATH_SEPERATOR = ";";
	/**
	 * A mapped option id equal to this means the option has no counterpart in the target Intel
	 * version, and the Intel-update paths drop it.
	 */
	private static final String EMPTY_STRING = "";

	private static final String L1INDENT = "  ";		//$NON-NLS-1$
	private static final String L2INDENT = L1INDENT + L1INDENT;		//$NON-NLS-1$
	private static final String L3INDENT = L2INDENT + L1INDENT;		//$NON-NLS-1$

	/**
	 * Taken once when the converter is created; the same stamp names the settings backup and the
	 * log file and is added to each new configuration's description.
	 */
	private String timeStr = ProjectConverter.getTimeStamp();
	/**
	 * Opened by backupSettingsFile only when the settings file exists; convert() writes logStr to
	 * it once at the end and closes it.
	 */
	private BufferedWriter logFile = null;
	/**
	 * Every log line is appended here during the run and reaches the file only when convert()
	 * finishes.
	 */
	private String logStr = "";

	/**
	 * Static because the static error helpers read it: the new configuration currently being
	 * built, which errCleanUp removes from projectInProcess when any error is recorded.
	 */
	private static IConfiguration configInProcess = null; // current configuration
	/**
	 * Project being converted; set at the start of convertManagedProject and cleared by errCleanUp
	 * or after a successful run.
	 */
	private static IManagedProject projectInProcess = null; // current project

	/**
	 * Set for each converted configuration from its own ids and read by getNewOptionId to insert a
	 * platform segment into mapped Intel option ids; setMapping uses same-named locals based on
	 * the host instead.
	 */
	private boolean isx86_64 = false;
	/**
	 * Same test for the ipf platform; when both flags are true, the x86_64 segment wins in
	 * getNewOptionId.
	 */
	private boolean isipf = false;
	/**
	 * Raised once any library path option is mapped; convert() then adds an extra warning to the
	 * summary shown to the user.
	 */
	private boolean needLibPathWarning = false;
	/**
	 * Whether the Intel debug flag counts as on for Intel-to-GNU mapping. mapToolOption starts it
	 * as true unless the new configuration id contains release, and an explicit Intel debug option
	 * then overrides it; retrieveGnuGOpt reads it to choose the GNU debugging level.
	 */
	private boolean isIntelGSet = false;
	/**
	 * Option id to converter object for the current direction, filled by populateOptionMap; having
	 * a key here is what sends an option down the conversion path in isOptionRequiresConversion.
	 */
	private HashMap<String, ProjectConverter.Function> funcMap = new HashMap<String, ProjectConverter.Function>();
	// per-file Intel option values, keyed by "tool_name#path"
	private SortedMap<String, String> intelOptMacMap = new TreeMap<String, String>();
	// old tool version of each per-file Intel option entry, same keys as intelOptMacMap
	private SortedMap<String, String> intelOptVerMap = new TreeMap<String, String>();
	// per-file Intel tool commands, keyed by "tool_name#path"
	private SortedMap<String, String> intelCmdMacMap = new TreeMap<String, String>();
	// per-file GNU tool commands, keyed by "tool_name#path"
	private SortedMap<String, String> gnuCmdMacMap   = new TreeMap<String, String>();
	/**
	 * Created on first use by getDefIds. For GNU-Intel conversions it maps configuration ids and
	 * for Intel updates old to new configuration ids; the Intel-update paths also look option ids
	 * up in it.
	 */
	private SortedMap<String, String> defIds; // key: gnu default id, value: intel default id
	/**
	 * Filled by setMapping or updateMappingforIntelGnu and read through getCOptIds by the option
	 * loops; the C++ map below works the same way.
	 */
	private SortedMap<String, String> optCIds; // key: gnu c option id, value: intel option id, value could be "" for no matching
	private SortedMap<String, String> optCppIds; // key: gnu c++ option id, value: intel option id, value could be "" for no matching

	// old tool-chain Ids
	private static final String[] gnuIds = {
		"cdt.managedbuild.config.gnu.exe.debug",        // 0  //$NON-NLS-1$
		"cdt.managedbuild.config.gnu.exe.release",      // 1  //$NON-NLS-1$
		"cdt.managedbuild.config.gnu.so.debug",         // 2  //$NON-NLS-1$
		"cdt.managedbuild.config.gnu.so.release",       // 3  //$NON-NLS-1$
		"cdt.managedbuild.config.gnu.lib.debug",        // 4  //$NON-NLS-1$
		"cdt.managedbuild.config.gnu.lib.release"       // 5  //$NON-NLS-1$
	};

	/**
	 * Every Intel configuration table lists the same six kinds in gnuIds order (executable, shared
	 * library, static library, each debug then release), so setMapping and
	 * updateMappingforIntelGnu pair entries by position; the tables differ only by platform and
	 * version.
	 */
	private static final String[] intel_111_Ids = {
		"intel.linux.ia32.exe.dbg_11.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.ia32.exe.rel_11.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.ia32.so.dbg_11.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.ia32.so.rel_11.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.ia32.a.dbg_11.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.ia32.a.rel_11.1.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_111_Ids_intel64 = {
		"intel.linux.x86_64.exe.dbg_11.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.x86_64.exe.rel_11.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.x86_64.so.dbg_11.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.x86_64.so.rel_11.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.x86_64.a.dbg_11.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.x86_64.a.rel_11.1.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_111_Ids_ipf = {
		"intel.linux.ipf.exe.dbg_11.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.ipf.exe.rel_11.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.ipf.so.dbg_11.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.ipf.so.rel_11.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.ipf.a.dbg_11.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.ipf.a.rel_11.1.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_110_Ids = {
		"intel.linux.ia32.exe.dbg_11.0.0",        // 0  //$NON-NLS-1$
		"intel.linux.ia32.exe.rel_11.0.0",      // 1  //$NON-NLS-1$
		"intel.linux.ia32.so.dbg_11.0.0",         // 2  //$NON-NLS-1$
		"intel.linux.ia32.so.rel_11.0.0",       // 3  //$NON-NLS-1$
		"intel.linux.ia32.a.dbg_11.0.0",        // 4  //$NON-NLS-1$
		"intel.linux.ia32.a.rel_11.0.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_110_Ids_intel64 = {
		"intel.linux.x86_64.exe.dbg_11.0.0",        // 0  //$NON-NLS-1$
		"intel.linux.x86_64.exe.rel_11.0.0",      // 1  //$NON-NLS-1$
		"intel.linux.x86_64.so.dbg_11.0.0",         // 2  //$NON-NLS-1$
		"intel.linux.x86_64.so.rel_11.0.0",       // 3  //$NON-NLS-1$
		"intel.linux.x86_64.a.dbg_11.0.0",        // 4  //$NON-NLS-1$
		"intel.linux.x86_64.a.rel_11.0.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_110_Ids_ipf = {
		"intel.linux.ipf.exe.dbg_11.0.0",        // 0  //$NON-NLS-1$
		"intel.linux.ipf.exe.rel_11.0.0",      // 1  //$NON-NLS-1$
		"intel.linux.ipf.so.dbg_11.0.0",         // 2  //$NON-NLS-1$
		"intel.linux.ipf.so.rel_11.0.0",       // 3  //$NON-NLS-1$
		"intel.linux.ipf.a.dbg_11.0.0",        // 4  //$NON-NLS-1$
		"intel.linux.ipf.a.rel_11.0.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_101_Ids = {
		"intel.linux.ia32.exe.dbg_10.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.ia32.exe.rel_10.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.ia32.so.dbg_10.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.ia32.so.rel_10.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.ia32.a.dbg_10.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.ia32.a.rel_10.1.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_101_Ids_ipf = {
		"intel.linux.ipf.exe.dbg_10.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.ipf.exe.rel_10.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.ipf.so.dbg_10.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.ipf.so.rel_10.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.ipf.a.dbg_10.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.ipf.a.rel_10.1.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_100_Ids = {
		"intel.linux.ia32.exe.dbg_10.0.0",        // 0  //$NON-NLS-1$
		"intel.linux.ia32.exe.rel_10.0.0",      // 1  //$NON-NLS-1$
		"intel.linux.ia32.so.dbg_10.0.0",         // 2  //$NON-NLS-1$
		"intel.linux.ia32.so.rel_10.0.0",       // 3  //$NON-NLS-1$
		"intel.linux.ia32.a.dbg_10.0.0",        // 4  //$NON-NLS-1$
		"intel.linux.ia32.a.rel_10.0.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_100_Ids_ipf = {
		"intel.linux.ipf.exe.dbg_10.0.0",        // 0  //$NON-NLS-1$
		"intel.linux.ipf.exe.rel_10.0.0",      // 1  //$NON-NLS-1$
		"intel.linux.ipf.so.dbg_10.0.0",         // 2  //$NON-NLS-1$
		"intel.linux.ipf.so.rel_10.0.0",       // 3  //$NON-NLS-1$
		"intel.linux.ipf.a.dbg_10.0.0",        // 4  //$NON-NLS-1$
		"intel.linux.ipf.a.rel_10.0.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_91_Ids = {
		"intel.linux.ia32.exe.dbg_9.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.ia32.exe.rel_9.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.ia32.so.dbg_9.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.ia32.so.rel_9.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.ia32.a.dbg_9.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.ia32.a.rel_9.1.0"       // 5  //$NON-NLS-1$
	};

	private static final String[] intel_91_Ids_ipf = {
		"intel.linux.ipf.exe.dbg_9.1.0",        // 0  //$NON-NLS-1$
		"intel.linux.ipf.exe.rel_9.1.0",      // 1  //$NON-NLS-1$
		"intel.linux.ipf.so.dbg_9.1.0",         // 2  //$NON-NLS-1$
		"intel.linux.ipf.so.rel_9.1.0",       // 3  //$NON-NLS-1$
		"intel.linux.ipf.a.dbg_9.1.0",        // 4  //$NON-NLS-1$
		"intel.linux.ipf.a.rel_9.1.0"       // 5  //$NON-NLS-1$
	};

	/**
	 * Entries at the same position here, in hiddenGnuCppOptionIds and in hiddenIntelOptionIds name
	 * the same GNU setting; the hidden maps are built by pairing the arrays by index, so all three
	 * need equal length and order.
	 */
	private static final String[] hiddenGnuCOptionIds = {
		"gnu.c.compiler.option.preprocessor.nostdinc",  								// 0  //$NON-NLS-1$
		"gnu.c.compiler.option.preprocessor.preprocess",  								// 1  //$NON-NLS-1$
		"gnu.c.compiler.option.optimization.flags",  							// 2  //$NON-NLS-1$
		"gnu.c.compiler.option.debugging.other",  							// 3  //$NON-NLS-1$
		"gnu.c.compiler.option.debugging.gprof",  							// 4  //$NON-NLS-1$
		"gnu.c.compiler.option.debugging.prof",  							// 5  //$NON-NLS-1$
		"gnu.c.compiler.option.warnings.syntax",  			 // 6  //$NON-NLS-1$
		"gnu.c.compiler.option.warnings.pedantic",  							// 7  //$NON-NLS-1$
		"gnu.c.compiler.option.warnings.pedantic.error",  	 // 8  //$NON-NLS-1$
		"gnu.c.compiler.option.misc.verbose",   			// 9  //$NON-NLS-1$
		"gnu.c.compiler.option.misc.other",   								// 10  //$NON-NLS-1$
		"gnu.c.link.option.nostart",   									// 11  //$NON-NLS-1$
		"gnu.c.link.option.nostdlibs",   									// 12  //$NON-NLS-1$
		"gnu.c.link.option.soname",   									// 13  //$NON-NLS-1$
		"gnu.c.link.option.implname",    								// 14  //$NON-NLS-1$
		"gnu.c.link.option.defname",    								// 15  //$NON-NLS-1$
		"gnu.c.link.option.shared",   									// 16  //$NON-NLS-1$
		"gnu.c.link.option.strip",    // 17 //$NON-NLS-1$
		"gnu.c.link.option.debugging.gprof",    // 18 //$NON-NLS-1$
		"gnu.c.link.option.debugging.prof",    // 19 //$NON-NLS-1$
		"gnu.c.compiler.option.debugging.level", // 20 //$NON-NLS-1$
	};

	/**
	 * C++ counterpart of hiddenGnuCOptionIds, in the same order; chosen when the target tool name
	 * contains C++.
	 */
	private static final String[] hiddenGnuCppOptionIds = {
		"gnu.cpp.compiler.option.preprocessor.nostdinc",   	// 0  //$NON-NLS-1$
		"gnu.cpp.compiler.option.preprocessor.preprocess",  // 1  //$NON-NLS-1$
		"gnu.cpp.compiler.option.optimization.flags",       // 2  //$NON-NLS-1$
		"gnu.cpp.compiler.option.debugging.other",         	// 3  //$NON-NLS-1$		
		"gnu.cpp.compiler.option.debugging.gprof",  // 4  //$NON-NLS-1$
		"gnu.cpp.compiler.option.debugging.prof",  			 // 5  //$NON-NLS-1$
		"gnu.cpp.compiler.option.warnings.syntax",   		// 6  //$NON-NLS-1$
		"gnu.cpp.compiler.option.warnings.pedantic",     	// 7  //$NON-NLS-1$
		"gnu.cpp.compiler.option.warnings.pedantic.error",  // 8  //$NON-NLS-1$
		"gnu.cpp.compiler.option.other.verbose",  			// 9  //$NON-NLS-1$
		"gnu.cpp.compiler.option.other.other",  			 // 10  //$NON-NLS-1$
		"gnu.cpp.link.option.nostart",   			       // 11  //$NON-NLS-1$
		"gnu.cpp.link.option.nostdlibs",          										// 12  //$NON-NLS-1$
		"gnu.cpp.link.option.soname",    							// 13  //$NON-NLS-1$
		"gnu.cpp.link.option.implname",   							// 14  //$NON-NLS-1$
		"gnu.cpp.link.option.defname",  		    						// 15  //$NON-NLS-1$
		"gnu.cpp.link.option.shared",  							// 16  //$NON-NLS-1$
		"gnu.cpp.link.option.strip",  // 17 //$NON-NLS-1$
		"gnu.cpp.link.option.debugging.gprof",  // 18 //$NON-NLS-1$
		"gnu.cpp.link.option.debugging.prof",  // 19 //$NON-NLS-1$
		"gnu.cpp.compiler.option.debugging.level", // 20 //$NON-NLS-1$
	};

	/**
	 * Intel options that store GNU settings with no Intel equivalent, so a later Intel-to-GNU
	 * conversion can return them to their GNU options; isIntel2GnuMappable treats any option whose
	 * id contains one of these as mappable.
	 */
	private static final String[] hiddenIntelOptionIds = {
		"intel.compilestep.gnu.preprocessor.nostdinc",  		// 0  //$NON-NLS-1$
		"intel.compilestep.gnu.preprocessor.preprocess",  		// 1  //$NON-NLS-1$
		"intel.compilestep.gnu.optimization.flags",  			// 2  //$NON-NLS-1$
		"intel.compilestep.gnu.debugging.other",  				// 3  //$NON-NLS-1$
		"intel.compilestep.gnu.debugging.gprof",  				// 4  //$NON-NLS-1$
		"intel.compilestep.gnu.debugging.prof",  				// 5  //$NON-NLS-1$
		"intel.compilestep.gnu.warnings.syntax",   				// 6  //$NON-NLS-1$
		"intel.compilestep.gnu.warnings.pedantic",   			// 7  //$NON-NLS-1$
		"intel.compilestep.gnu.warnings.pederror",   			// 8  //$NON-NLS-1$
		"intel.compilestep.gnu.misc.verbose",   				// 9  //$NON-NLS-1$
		"intel.compilestep.gnu.misc.other",   					// 10  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.nostart",   					// 11  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.nostdlibs",   				// 12  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.soname",    					// 13  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.implname",  					// 14  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.defname",    				// 15  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.shared",   					// 16  //$NON-NLS-1$
		"intel.linkstep.gnu.linker.strip",    // 17 //$NON-NLS-1$
		"intel.linkstep.gnu.linker.gprof",    // 18 //$NON-NLS-1$
		"intel.linkstep.gnu.linker.prof",    // 19 //$NON-NLS-1$
		"intel.compilestep.gnu.debugging.level", // 20 //$NON-NLS-1$
	};


	/**
	 * The first 14 entries pair by position with intel_option_Ids and the last two with a
	 * two-entry version table, which is why setMapping checks that the length equals their sum (16
	 * = 14 + 2).
	 */
	private static final String[] gnuCOptionIds = {
		"gnu.c.compiler.option.preprocessor.def.symbols",  // 0  //$NON-NLS-1$
		"gnu.c.compiler.option.preprocessor.undef.symbol", // 1  //$NON-NLS-1$
		"gnu.c.compiler.option.include.paths",  		   // 2  //$NON-NLS-1$
		"gnu.c.compiler.option.warnings.toerrors",  	   // 3  //$NON-NLS-1$
		"gnu.c.compiler.option.warnings.nowarn",    	   // 4  //$NON-NLS-1$
		"gnu.c.compiler.option.warnings.allwarn",    	   // 5  //$NON-NLS-1$
		"gnu.c.link.option.nodeflibs",    				   // 6  //$NON-NLS-1$
		"gnu.c.link.option.noshared",    				   // 7  //$NON-NLS-1$
		"gnu.c.link.option.libs",    					   // 8  //$NON-NLS-1$
		"gnu.c.link.option.paths",    					   // 9  //$NON-NLS-1$
		"gnu.c.link.option.ldflags",    				   // 10  //$NON-NLS-1$
		"gnu.c.link.option.other",    					   // 11  //$NON-NLS-1$
		"gnu.c.link.option.userobjs",    				    // 12  //$NON-NLS-1$
		"gnu.c.compiler.option.debugging.level",			// 13 //$NON-NLS-1$
		"gnu.c.compiler.option.optimization.level",			// 14 //$NON-NLS-1$
		"gnu.c.compiler.option.misc.ansi"					// 15 //$NON-NLS-1$
	};

	/**
	 * Same layout as gnuCOptionIds. The last entry is empty because C++ has no ANSI option here,
	 * so updateMappingforIntelGnu skips it, while setMapping still adds it with the empty string
	 * as key.
	 */
	private static final String[] gnuCppOptionIds = {
		"gnu.cpp.compiler.option.preprocessor.def",  	   // 0  //$NON-NLS-1$
		"gnu.cpp.compiler.option.preprocessor.undef",      // 1  //$NON-NLS-1$
		"gnu.cpp.compiler.option.include.paths",   		   // 2  //$NON-NLS-1$
		"gnu.cpp.compiler.option.warnings.toerrors",  	   // 3  //$NON-NLS-1$
		"gnu.cpp.compiler.option.warnings.nowarn",   	   // 4  //$NON-NLS-1$
		"gnu.cpp.compiler.option.warnings.allwarn",    	   // 5  //$NON-NLS-1$
		"gnu.cpp.link.option.nodeflibs",    			   // 6  //$NON-NLS-1$
		"gnu.cpp.link.option.noshared",    				   // 7  //$NON-NLS-1$
		"gnu.cpp.link.option.libs",    					   // 8  //$NON-NLS-1$
		"gnu.cpp.link.option.paths",    				   // 9  //$NON-NLS-1$
		"gnu.cpp.link.option.flags",    				   // 10  //$NON-NLS-1$
		"gnu.cpp.link.option.other",    				   // 11  //$NON-NLS-1$
		"gnu.cpp.link.option.userobjs",    				   // 12  //$NON-NLS-1$
		"gnu.cpp.compiler.option.debugging.level",			// 13 //$NON-NLS-1$
		"gnu.cpp.compiler.option.optimization.level"		// 14 //$NON-NLS-1$
		,""													// 15 //$NON-NLS-1$
	};

	/* pls be sure that this array has same order as gnuCOptionIds */
	private static final String[] intel_option_Ids = {
		"intel.compilestep.preprocessor.defsym",		   // 0 //$NON-NLS-1$
		"intel.compilestep.preprocessor.undefsym",         // 1 //$NON-NLS-1$
		"intel.compilestep.preprocessor.includedirectories", // 2 //$NON-NLS-1$
		"intel.compilestep.diagnostics.warnaserror",       // 3 //$NON-NLS-1$
		"intel.compilestep.general.warninglevel",          // 4 //$NON-NLS-1$
		"intel.compilestep.general.warninglevel",          // 5 //$NON-NLS-1$
		"intel.linkstep.options.nodefaultlibs",            // 6 //$NON-NLS-1$
		"intel.linkstep.options.static",                   // 7 //$NON-NLS-1$
		"intel.linkstep.libname",                          // 8 //$NON-NLS-1$
		"intel.linkstep.libpath",                          // 9 //$NON-NLS-1$
		"intel.linkstep.loptions",                         // 10 //$NON-NLS-1$
		"intel.linkstep.other",                            // 11 //$NON-NLS-1$
		"intel.linkstep.userobjs",                         // 12 //$NON-NLS-1$
		"intel.compilestep.general.debug",                 // 13 //$NON-NLS-1$
	};

	/**
	 * Version tails for positions 14 and 15: only 11.1 uses a separate optimization option id, and
	 * only 9.1 a different ANSI option id.
	 */
	private static final String[] intel_111_option_Ids = {
		"intel.compilestep.general.optimization2",         // 14 //$NON-NLS-1$
		"intel.compilestep.language.ansi_conformance",     // 15 //$NON-NLS-1$
	};

	private static final String[] intel_110_option_Ids = {
		"intel.compilestep.general.optimization",          // 14 //$NON-NLS-1$
		"intel.compilestep.language.ansi_conformance",     // 15 //$NON-NLS-1$
	};

	private static final String[] intel_101_option_Ids = {
		"intel.compilestep.general.optimization",          // 14 //$NON-NLS-1$
		"intel.compilestep.language.ansi_conformance",     // 15 //$NON-NLS-1$
	};

	private static final String[] intel_100_option_Ids = {
		"intel.compilestep.general.optimization",          // 14 //$NON-NLS-1$
		"intel.compilestep.language.ansi_conformance",     // 15 //$NON-NLS-1$
	};

	private static final String[] intel_91_option_Ids = {
		"intel.compilestep.general.optimization",          // 14 //$NON-NLS-1$
		"intel.compilestep.language.ansi",      // 15 //$NON-NLS-1$
	};

	/**
	 * Base for every error code recorded here: plain errors are stored as fileId + code and errors
	 * with an exception as the negated sum, e.g. setError(7) records 807 and setError(-3, e)
	 * records -(800 - 3) = -797.
	 */
	private static final int fileId = 800;
	
	/*******************************************************************************************************************
	 * This is the convert() function defined in the IConvertManagedBuildObject interface. It is called to convert a 
	 * project from gnu to intel or from intel to gnu.
	 *******************************************************************************************************************/ 
	public IBuildObject convert(IBuildObject buildObj, String fromId, String toId, boolean isConfirmed) {
	    // Only a managed project is converted; tool chains and tools are returned as they are, and
	    // any other object yields null.
	    if (buildObj instanceof IManagedProject) {

            // We get the owner project of buildObj by getOwner().
	    	ProjectConverterWizard wizard = ProjectConverterHandler.wizard;
	    	// The wizard is read from a static field of ProjectConverterHandler; without it the
	    	// user is warned and nothing changes.
	    	if (wizard == null) {
  	    		MessageDialog.openWarning(null, Messages.getString("ProjectConverter.wt.2"), Messages.getString("ProjectConverter.wb.2"));  //$NON-NLS-1$  //$NON-NLS-2$
	    		return buildObj;  
	    	}
	    	
        	// Stays true for an Intel update, whose maps are filled for each configuration later
        	// through updateMapping.
        	boolean init_success = true;
        	boolean convert_success = false;
        	// The conversion kind and all user choices come from the wizard's data object.
        	ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
        	
        	// check version and initialize the option maps
    		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
    			// Gnu2Intel fills all id maps and the converter functions once, from the Intel
    			// version chosen in the wizard. Intel2Gnu registers only the converter functions
    			// here, because its id maps depend on each configuration's version.
    			init_success = setMapping(wizard.data.getSelectedIntelVersion());
        	}
        	else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
        		init_success = populateOptionMap(ProjectData.ConvertKind.Intel2Gnu);
        	}
        	
    		// do the conversion
        	if (init_success) {
                // The conversion is done here.
                IResource owner = null;
                owner = ((IManagedProject) buildObj).getOwner();

            	IProject project = (IProject) owner;
            	// Creates the new configurations and removes the marked old ones; returns false as
            	// soon as any configuration fails.
            	convert_success = convertManagedProject((IManagedProject) buildObj, wizard, project);

            	// Saving the build info and refreshing run later in a workspace job, under a rule
            	// that combines the project's create and refresh rules.
            	if (convert_success) {
            		IWorkspace workspace = project.getWorkspace();
	    			ISchedulingRule rule1 = workspace.getRuleFactory().createRule(project);
	    			ISchedulingRule rule2 = workspace.getRuleFactory().refreshRule(project);
	    			ISchedulingRule rule = MultiRule.combine(rule1, rule2);
	    			WorkspaceJob job = new WorkspaceJob(CONVERTER_MESSAGE){
	    				public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
	    					// Persists the changed build information of the project.
	    					ManagedBuildManager.saveBuildInfo(project, false);
	               
			    			try { 
			    				project.refreshLocal(IResource.DEPTH_INFINITE, null);
	    					} catch (CoreException e) {
	    						// A refresh failure is recorded with its exception, but the job
	    						// still reports OK status.
	    						ProjectConverter.setError(-1, e);
	    					}
			    			return Status.OK_STATUS;
			    	    }
	    			};

	    			job.setRule(rule);
	    			job.schedule();
            	}
        	}
        	
        	wizard.dispose();
        	
		    // save the conversion messages to warnings
        	String msg = Messages.getString("ProjectName") + " " + wizard.data.getProjectName() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		    if (convert_success)
		    {
		    	// Names the log file and the settings backup; both use timeStr, matching the names
		    	// backupSettingsFile created.
		    	msg += (Messages.getString("ProjectConverter.wb.0a") + " .cproject_" + timeStr + ".log" + Messages.getString("ProjectConverter.wb.0b") + " .cproject_" + timeStr); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
		    	if (needLibPathWarning) {
		    		msg += (Messages.getString("ProjectConverter.wb.0c"));  //$NON-NLS-1$
		    	}
		    }
		    else 
		    	msg += (Messages.getString("ProjectConverter.wb.1"));  //$NON-NLS-1$
		    
		    msg += "\n\n";  //$NON-NLS-1$
		    // Appended to the handler's shared buffer instead of being shown here.
		    ProjectConverterHandler.msgStr.appendStr(msg);
		    
		    // write the log file
		    try {
		        if (convert_success) {
		            // On success the log ends by naming the settings backup.
		            logStr += Messages.getString("ProjectConverter.wb.0b") + " .cproject_" + timeStr; //$NON-NLS-1$ //$NON-NLS-2$
		            // Clearing the static tracking fields ends the run's undo scope, so a later
		            // error cannot remove the finished configuration.
		            configInProcess = null;
		            projectInProcess = null;
		        } 
		        else {
		        	// On failure the log line carries the code IntelErrors currently holds.
		        	int errorCode = IntelErrors.getErrorCode();
		            logStr += Messages.getString("ProjectConverter.wb.1") + " " + "(" + Messages.getString("ErrCode") + " " + errorCode + ")";  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		        }
                // The log file is opened in convertManagedProject; when it was not (no settings
                // file, or the mapping failed first) nothing is written. A write or close failure
                // only produces a warning, and the conversion result stands.
                if (logFile != null) {
                    logFile.write(logStr);
                    logFile.close();
                }
		    } 
		    catch (IOException e1) {
		    	// A failure to write the log only triggers a warning; the converted project stays
		    	// as it is.
		    	MessageDialog.openWarning(null, Messages.getString("Warning"), Messages.getString("ProjectConverter.wb.3"));  //$NON-NLS-1$  //$NON-NLS-2$
		    }
		    
		    // The same project object is returned; the new configurations were added to it in
		    // place.
		    return buildObj;
		    
	    } // (buildObj instanceof IManagedProject)
        else if (buildObj instanceof IToolChain) {
            return buildObj;
        }
        else if (buildObj instanceof ITool) {
            return buildObj;
        }
        else {
            return null;
        }   
	}

	/**
	 * Undoes the configuration build in progress: removes configInProcess from projectInProcess
	 * and clears both fields. Every setError call lands here, so recording any error also discards
	 * the current new configuration.
	 */
	private static void errCleanUp() {
		if (configInProcess != null) {
			projectInProcess.removeConfiguration(configInProcess.getId());
			configInProcess = null;
		}
		projectInProcess = null;
	}

	/**
	 * Records a plain error, e.g. code 7 becomes 807, then undoes the configuration in progress.
	 */
	private static void setError(int code) {
		IntelErrors.setError(fileId + code);
		errCleanUp();
	}

	/**
	 * Records an error with its exception under the negated code, e.g. -3 becomes -797, then
	 * undoes the configuration in progress.
	 */
	private static void setError(int code, Exception e) {
		IntelErrors.setError(-(fileId + code), e);
		errCleanUp();
	}

	/**
	 * Creates the TreeMap on first use, so callers always get a map.
	 */
	private Map<String, String> getDefIds() {
		if (defIds == null)
			defIds = new TreeMap<String,String>();
		
		return defIds;
	}

	/**
	 * Same lazy creation for the C option map.
	 */
	private Map<String, String> getCOptIds() {
		if (optCIds == null)
			optCIds = new TreeMap<String,String>();
		
		return optCIds;
	}

	/**
	 * Same lazy creation for the C++ option map.
	 */
	private Map<String, String> getCppOptIds() {
		if (optCppIds == null)
			optCppIds = new TreeMap<String,String>();
		
		return optCppIds;
	}

	/**
	 * Builds the GNU-to-Intel configuration and option maps for the version text chosen in the
	 * wizard. The version is found as a substring, checked from 11.1 down to 9.1, and the platform
	 * comes from the host architecture. Unknown versions fail with code 1, and table lengths are
	 * checked before any index pairing.
	 */
	private boolean setMapping(String selected){
    	// The 11.1 ia32 tables are the starting point; the 11.1 branch changes only the platform
    	// table and keeps the 11.1 option tail.
    	String intelIds[] = intel_111_Ids;
		String intelOptionIds[] = intel_111_option_Ids;
	    String systemArch = Platform.getOSArch();
	    // Locals computed from the host, shadowing the fields of the same names that later
	    // describe each configuration.
	    boolean isx86_64 = systemArch.equals("x86_64");
	    boolean isipf = systemArch.equals("ipf");		
	    if(selected.indexOf("11.1") !=-1){
			if(isx86_64){
				intelIds = intel_111_Ids_intel64;
			}else{
			   	if(isipf) {
			  	     intelIds = intel_111_Ids_ipf;
			  	 }
			}
		}else if(selected.indexOf("11.0") !=-1){
	    	if(isx86_64){
	    		intelIds = intel_110_Ids_intel64;
	    	}else{
	    		if(isipf) {
	    			intelIds = intel_110_Ids_ipf;
	    		}else{
	    			intelIds = intel_110_Ids;
	    		}
	    	}
	    	intelOptionIds = intel_110_option_Ids;
	    }else if(selected.indexOf("10.1") !=-1){
	       	// 10.x and 9.1 have no x86_64 table, so on an x86_64 host they use the ia32 ids.
	       	if(isipf) {
	       		intelIds = intel_101_Ids_ipf;
	   		}else{
	   	        intelIds = intel_101_Ids;
	   		}
	       	intelOptionIds = intel_101_option_Ids;
	    }else if(selected.indexOf("10.0") !=-1){
	       	if(isipf) {
	    		intelIds = intel_100_Ids_ipf;
	      	}else{
	        	intelIds = intel_100_Ids;
	    	}
	       	intelOptionIds = intel_100_option_Ids;
	    }else if(selected.indexOf("9.1") !=-1){
	       	if(isipf) {
	    		intelIds = intel_91_Ids_ipf;
	    	}else{
	      		intelIds = intel_91_Ids;
	    	}
	       	intelOptionIds = intel_91_option_Ids;
	    }else{
	    	// No known version in the selection: error 1, and the maps stay empty.
	    	setError(1);
	    	return false;
	    }
		// Guards the positional pairing below: six configuration ids on each side, and 16 GNU
		// option ids against 14 shared plus 2 version-specific Intel ids.
		if (gnuIds.length != intelIds.length) {
			setError(2);
		     return false;
		}		
		if (gnuCOptionIds.length != (intelOptionIds.length + intel_option_Ids.length)) {
			setError(3);
		     return false;
		}
		if (gnuCppOptionIds.length != (intelOptionIds.length + intel_option_Ids.length)) {
			setError(4);
		     return false;
		}
		// Configuration ids pair by position, e.g. gnuIds[4], the GNU static library debug id,
		// maps to the a.dbg id of the chosen Intel table.
		for(int i = 0; i < gnuIds.length; i++){
			getDefIds().put(gnuIds[i], intelIds[i]);
		}
		
		// The shared head goes first, then the version tail at offset intel_option_Ids.length,
		// e.g. gnuCOptionIds[14], the optimization level, gets intelOptionIds[0].
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCOptIds().put(gnuCOptionIds[i], intel_option_Ids[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCOptIds().put(gnuCOptionIds[intel_option_Ids.length + i], intelOptionIds[i]);
		}
		
		// The C++ map is built the same way; its position 15 is the empty string, so the empty key
		// maps to the ANSI option id.
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCppOptIds().put(gnuCppOptionIds[i], intel_option_Ids[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCppOptIds().put(gnuCppOptionIds[intel_option_Ids.length + i], intelOptionIds[i]);
		}
		
	    // Finally registers the GNU-to-Intel converter functions; success of the whole setup
	    // depends on it.
	    if (!populateOptionMap(ProjectData.ConvertKind.Gnu2Intel)) {
			return false;
		}
	    return true;	
	}
	/**
	 * Get ids mapping for each config
	 */
	private boolean updateMapping(IConfiguration config, ProjectData.ConvertKind convertKind){
		// Gnu2Intel falls through to true because setMapping already filled the maps for the whole
		// project.
		if(convertKind==ProjectData.ConvertKind.Intel2Gnu){
		   return updateMappingforIntelGnu(config);
		}else if(convertKind==ProjectData.ConvertKind.Intel2Intel){
		   return updateMappingforIntelUpdate(config);
		}
		return true;
	}
	
	/**
	 * Builds Intel-to-GNU maps from one configuration, reading version and platform from the
	 * configuration id or its tool-chain id, so each configuration may use its own tables. The
	 * first version substring found wins, checked from 11.1 down; an 11.1 id naming neither x86_64
	 * nor ipf keeps the ia32 default.
	 */
	private boolean updateMappingforIntelGnu(IConfiguration config){
	    String configId = config.getId();
    	String tcId = config.getToolChain().getId();
    	String intelIds[] = intel_111_Ids;
        String intelOptionIds[] = intel_111_option_Ids;
    	if(configId.indexOf("11.1")!=-1 || tcId.indexOf("11.1")!=-1){
    	    if(configId.indexOf("x86_64")!=-1 || tcId.indexOf("x86_64")!=-1){
    	    	intelIds = intel_111_Ids_intel64;
    	    }else if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_111_Ids_ipf;
    	    }
    	}else if (configId.indexOf("11.0")!=-1 || tcId.indexOf("11.0")!=-1){
    	    if(configId.indexOf("x86_64")!=-1 || tcId.indexOf("x86_64")!=-1){
    	    	intelIds = intel_110_Ids_intel64;
    	    }else if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_110_Ids_ipf;
    	    }else{
    	    	intelIds = intel_110_Ids;
    	    }
    	    intelOptionIds = intel_110_option_Ids;
    	}else if (configId.indexOf("10.1")!=-1 || tcId.indexOf("10.1")!=-1) {
    	    // 10.x and 9.1 have only ia32 and ipf tables; any other platform uses ia32.
    	    if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_101_Ids_ipf;
    	    }else{
    	    	intelIds = intel_101_Ids;
    	    }
    	    intelOptionIds = intel_101_option_Ids;
    	} else if (configId.indexOf("10.0")!=-1 || tcId.indexOf("10.0")!=-1) {
    	    if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	        intelIds = intel_100_Ids_ipf;
    	    }else{
    	        intelIds = intel_100_Ids;
    	    }
    	    intelOptionIds = intel_100_option_Ids;
    	} else if (configId.indexOf("9.1")!=-1 || tcId.indexOf("9.1")!=-1) {
    	    if(configId.indexOf("ipf")!=-1 || tcId.indexOf("ipf")!=-1){
    	    	intelIds = intel_91_Ids_ipf;
    	    }else{
    	        intelIds = intel_91_Ids;
    	    }
    	    intelOptionIds = intel_91_option_Ids;
    	}else{
    		// No known version in either id: error 5.
    		setError(5);
	    	return false;
    	}
		// Same length guards as setMapping, before the positional pairing.
		if (gnuIds.length != intelIds.length) {
			setError(6);
			return false;
		}
		if (gnuCOptionIds.length != intel_option_Ids.length + intelOptionIds.length) {
			setError(7);
			return false;
		}
		
		if (gnuCppOptionIds.length != intel_option_Ids.length + intelOptionIds.length) {
			setError(8);
			return false;
		}
		
		// The configuration map is cleared because configurations may use different tables, while
		// the option maps are only added to, so a later configuration overwrites entries whose
		// keys repeat.
		getDefIds().clear();
		for(int i = 0; i<intelIds.length; i++){
			// Reverse pairing by position, e.g. the chosen table's exe.rel id maps to gnuIds[1],
			// the GNU executable release id.
			getDefIds().put(intelIds[i], gnuIds[i]);
		}
		
		// Two GNU entries share the Intel warninglevel id (positions 4 and 5), so in this reverse
		// map the later one, allwarn, replaces nowarn.
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCOptIds().put(intel_option_Ids[i], gnuCOptionIds[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			getCOptIds().put(intelOptionIds[i], gnuCOptionIds[intel_option_Ids.length + i]);
		}
		
		for (int i = 0; i < intel_option_Ids.length; i++) {
			getCppOptIds().put(intel_option_Ids[i], gnuCppOptionIds[i]);
		}
		for (int i = 0; i < intelOptionIds.length; i++) {
			if (!gnuCppOptionIds[intel_option_Ids.length + i].isEmpty()) // "": no GNU C++ counterpart
				getCppOptIds().put(intelOptionIds[i], gnuCppOptionIds[intel_option_Ids.length + i]);
		}
		
		return true;
	}

	private boolean updateMappingforIntelUpdate(IConfiguration config){
	    // Defaults are overwritten below whenever a version is found; in this method the 11.1 ids
	    // are the only target table.
	    String oldIds[] = Project91Converter.CONFIG_110_IDS;
	    String newIds[] = Project91Converter.CONFIG_111_IDS;
	    String configId = config.getId();
    	String tcId = config.getToolChain().getId();
	    // The old table is chosen by the first version substring found in the configuration or
	    // tool-chain id; no known version means error 9.
	    if(configId.indexOf("11.0")!=-1 || tcId.indexOf("11.0")!=-1){
	    	oldIds = Project91Converter.CONFIG_110_IDS;
	    }else if(configId.indexOf("10.1")!=-1 || tcId.indexOf("10.1")!=-1){
	    	oldIds = Project91Converter.CONFIG_101_IDS;
	    }else if(configId.indexOf("10.0")!=-1 || tcId.indexOf("10.0")!=-1){
	    	oldIds = Project91Converter.CONFIG_10_IDS;
	    }else if(configId.indexOf("9.1")!=-1 || tcId.indexOf("9.1")!=-1){
	    	oldIds = Project91Converter.CONFIG_91_IDS;
	    }else{
	    	setError(9);
	    	return false;
	    }    	
		// Pairs by position over the old table's length, so the old table must not be longer than
		// the 11.1 table.
		for(int i = 0; i<oldIds.length; i++){
			getDefIds().put(oldIds[i], newIds[i]);
		}
	    return true;	
	}
	
	/**
	 * Should the configuration be removed?  
	 * @param the configuration in question.
	 * @return true if needs to be removed, false otherwise
	 */
	private boolean needToRemoveConfig(IConfiguration config, ProjectConverterWizard wizard) {
		// A missing wizard or data object is recorded as an error, which also runs errCleanUp, and
		// the configuration is kept.
		if (wizard == null) {
			setError(10);
			return false;
		}
		if (wizard.data == null) {
			setError(11);
			return false;
		}
		
		// Removal is decided by configuration id, while needToConvert decides by name.
		return wizard.data.configToDelete(config.getId());
	}
	
	/**
	 * Should the configuration be converted?  
	 * @param the configuration in question.
	 * @return true if needs to be converted, false otherwise
	 */
	private boolean needToConvert(IConfiguration config, ProjectConverterWizard wizard) {
		// Same guards as needToRemoveConfig, with their own codes.
		if (wizard == null) {
			setError(12);
			return false;
		}
		if (wizard.data == null) {
			setError(13);
			return false;
		}
		
		// Conversion is decided by the configuration's name.
		return wizard.data.configNeedToConvert(config.getName());
	}
	
	/**
	 * Converts a managed project file
	 * @param the project wizard with all the necessary dialog information
	 * @param the project to convert
	 */
	private boolean convertManagedProject(IManagedProject oldManagedProject, ProjectConverterWizard wizard, IProject project) {
		// Recorded so that an error anywhere below can remove the partly built configuration.
		projectInProcess = oldManagedProject;		
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		
		// The backup happens before any change and also opens the log file.
		backupSettingsFile(oldManagedProject);

		IConfiguration[] configs = oldManagedProject.getConfigurations();

		// Log header for this project.
		logStr += Messages.getString("ProjectName") + " " + wizard.data.getProjectName() + "\n";
		
		for (int i = 0; i < configs.length; i++) {
			// Cleared for each configuration so an error before the new configuration exists
			// removes nothing.
			configInProcess = null;
			if (configs[i] == null) continue;
			if (needToConvert(configs[i], wizard)) {
				//create new config
				isx86_64 = isX86_64(configs[i]);
				// Both platform flags are set per configuration, before mapping, because
				// getNewOptionId reads them.
				isipf = isIPF(configs[i]);
				// The Gnu2Intel maps were built once in convert(); other kinds rebuild them from
				// this configuration.
				if(convertKind != ProjectData.ConvertKind.Gnu2Intel){
					if(!updateMapping(configs[i], convertKind)){
					    return false;
					}
				}
				// createNewConfiguration may return the old configuration or null when it fails,
				// so success is judged from IntelErrors rather than from the result.
				IConfiguration newConfig = createNewConfiguration(configs[i], wizard, project);
				if (IntelErrors.getErrorCode() != 0) {
					return false;
				}
				
				//update default configuration
				if (wizard.data.getActiveConfig().equals(configs[i].getName())) {
					// When the converted configuration was the active one, the new one takes its
					// place both in the wizard data and as the project's default configuration.
					wizard.data.setActiveConfig(newConfig.getName());
					
					IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
					if (info != null) {
						info.setDefaultConfiguration(newConfig);
					}
				}
			}
		}

		logStr += "\n";
		
		// Removal waits until every conversion is done, so each old configuration is still present
		// as a source while new ones are created.
		for (int i = 0; i < configs.length; i++) {
			if (needToRemoveConfig(configs[i], wizard)) {
				// The log line tells a converted source configuration, worded by direction, apart
				// from any other removed configuration.
				if (wizard.data.isSrcConfig(configs[i])) {
					if (wizard.data.getConvertKind() == ProjectData.ConvertKind.Gnu2Intel) {
						logStr += Messages.getString("ProjectConverter.log.1a") + " " + configs[i].getName();
					} else {
						logStr += Messages.getString("ProjectConverter.log.1b") + " " + configs[i].getName();
					}
				} else {
					logStr += Messages.getString("ProjectConverter.log.1c") + " "+ configs[i].getName();
				}
				logStr += " (" + Messages.getString("ProjectConverter.log.2c")+ configs[i].getId() + ")" + "\n";
				// Removal goes through the managed project by id.
				oldManagedProject.removeConfiguration(configs[i].getId());
			}
		}
		
		return true;
	}

	/**
	 * Create a new configuration based on the old one.
	 * Copy all the necessary information to the new one.
	 * @param the old configuration to convert
	 * @param the project wizard with all the necessary dialog information
	 * @param the project to convert
	 */
	private IConfiguration createNewConfiguration(IConfiguration oldConfig,
			ProjectConverterWizard wizard, IProject project) {
		IConfiguration newConfig = null;
		IManagedProject managedProject = oldConfig.getManagedProject();
		String oldParentId, newParentId;
		String oldTcId;
		IConfiguration newParent;

		// New configuration
		oldTcId = oldConfig.getToolChain().getId();
		// The old tool-chain id must contain the source family text, which is intel.toolchain for
		// Intel2Gnu and Intel2Intel.
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		
		String tcname = "";
		// Only tool chains of the source family are converted; others fail with code 17 at the end
		// of this method.
		if(convertKind == ProjectData.ConvertKind.Gnu2Intel){
			tcname = "toolchain.gnu";
		}else{
			tcname = "intel.toolchain";
		}
		
		if(oldTcId.indexOf(tcname) != -1 ){
			
			// look up the mapped parent configuration id
			oldParentId = oldConfig.getParent().getId();
			// First tries the old parent configuration id directly in defIds.
			newParentId = getDefIds().get(oldParentId);
			// A direct hit names the extension configuration the new one is based on.
			if(newParentId != null){
				newParent = ManagedBuildManager.getExtensionConfiguration(newParentId);
			}else{
				// no direct mapping: derive the parent id from the tool chain id
				if(oldTcId.indexOf("intel")==-1){
					// A GNU tool chain whose parent id uses Intel-style kind names is rewritten to
					// the standard GNU parent id, e.g. a parent id containing so.dbg becomes
					// cdt.managedbuild.config.gnu.so.debug.
					if(oldTcId.indexOf("gnu")!=-1){
						// map an Intel-style parent id onto the matching GNU configuration id
						String intelCfgStr[] = new String[]{"exe.rel", "exe.dbg", "a.rel", "a.dbg", "so.rel", "so.dbg"};
						String gnuCfgStr[] = new String[]{"exe.release", "exe.debug", "lib.release", "lib.debug", "so.release", "so.debug"};
						for(int i = 0; i< intelCfgStr.length; i++){
							if(oldParentId.indexOf(intelCfgStr[i])!=-1){
								oldParentId = "cdt.managedbuild.config.gnu."+gnuCfgStr[i];
								break;
							}
						}
					}else{
						// Neither an Intel nor a GNU tool chain: error 15.
						setError(15);
						return oldConfig;
					}
				}else{
					//intel toolchain
					oldParentId = oldTcId;
					// A configuration id containing cdt.managedbuild first tries the tool-chain id
					// with its last segment removed, e.g. intel.toolchain.linux.ia32.exe.dbg.123
					// gives intel.linux.ia32.exe.dbg.
					if(oldConfig.getId().indexOf("cdt.managedbuild")!=-1){
						// strip the last id segment and turn the tool chain id into a config id
						oldParentId = oldParentId.substring(0, oldTcId.lastIndexOf("."));
						oldParentId = oldParentId.replace("intel.toolchain", "intel");
						newParentId = getDefIds().get(oldParentId);
						if(newParentId == null){
							
							// Fallback: cut at the last '_' and drop the segment before it, then
							// add back everything from the first '_', e.g.
							// intel.toolchain.linux.ia32.exe.dbg.123_10.1.0 becomes
							// intel.linux.ia32.exe.dbg_10.1.0.
							oldParentId = oldTcId;
							oldParentId = oldParentId.substring(0, oldTcId.lastIndexOf("_"));
							oldParentId = oldParentId.substring(0, oldParentId.lastIndexOf("."));
							oldParentId = oldParentId.replace("intel.toolchain", "intel");
							String adjustedStr = oldTcId.substring(oldTcId.indexOf("_"), oldTcId.length());	
							oldParentId += adjustedStr;
						}
					}else{
							// Other configurations take the same fallback derivation directly.
							oldParentId = oldParentId.substring(0, oldTcId.lastIndexOf("_"));
							oldParentId = oldParentId.substring(0, oldParentId.lastIndexOf("."));
							oldParentId = oldParentId.replace("intel.toolchain", "intel");
							String adjustedStr = oldTcId.substring(oldTcId.indexOf("_"), oldTcId.length());	
							oldParentId += adjustedStr;
					}
				}
				// The derived id must be a key of defIds; otherwise error 16.
				newParentId = getDefIds().get(oldParentId);
				if(newParentId != null){
					newParent = ManagedBuildManager.getExtensionConfiguration(newParentId);
				}else{
					setError(16);
					return oldConfig;
				}
			}
			// The new configuration id is the mapped parent id made unique by getNewId.
			String newId = getNewId(newParentId);

			// The new configuration starts from the extension parent's defaults; everything the
			// user set is copied over below.
			newConfig = managedProject.createConfiguration(newParent, newId);
			
    		
			// From here on an error removes this new configuration again.
			configInProcess = newConfig;
    		
			// The log line is worded by direction: GNU to Intel, Intel to GNU, or Intel update.
			if (wizard.data.getConvertKind() == ProjectData.ConvertKind.Gnu2Intel) {
				logStr += Messages.getString("ProjectConverter.log.2a") + " " + oldConfig.getName();
			} else if (wizard.data.getConvertKind() == ProjectData.ConvertKind.Intel2Gnu) {
				logStr += Messages.getString("ProjectConverter.log.2b") + " " + oldConfig.getName();
			}else{
				logStr += Messages.getString("ProjectConverter.log.2b2") + " " + oldConfig.getName();
			}
			logStr += " (" + Messages.getString("ProjectConverter.log.2c")	+ oldConfig.getId() + ")" + "\n";
			logStr += "  " + Messages.getString("ProjectConverter.log.22") + "\n";

			// Build properties are copied by type id and value id, so the new configuration keeps
			// the same artifact type and build type settings.
			IBuildProperty[] oldP = oldConfig.getBuildProperties().getProperties();
			IBuildObjectProperties newBP = newConfig.getBuildProperties();
			try{
				//copy over the build properties
				for (int i = 0; i < oldP.length; i++) {
					newBP.setProperty(oldP[i].getPropertyType().getId(), oldP[i]
							.getValue().getId());
				}
			}catch(CoreException x){
				// Returns null; the caller sees the failure through IntelErrors.
				setError(-3, x);
				return null;
			}

			/* copy tool chain options, configuration name, etc. */
			if(!copyToolChain(project, oldConfig, newConfig, wizard)){
				// Tools and their options come first; copyConfigurationAttributes then reads the
				// target tool of the new tool chain and the description data.
				return oldConfig;
			}
			if(!copyConfigurationAttributes(oldConfig, newConfig, wizard, project)){
				return oldConfig;
			}
			// Folder and file settings are handled after the configuration-wide ones.
			IResourceInfo[] oldResourceInfos = oldConfig.getResourceInfos();

			if (oldResourceInfos.length > 0) {
				ICProjectDescription prjd = null;
				try {
					// Prefers a description synchronized with the build info; otherwise a writable
					// one is loaded.
					prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
				} catch (CoreException e) {
					setError(-4, e);
					return null;
				}
				if (prjd == null) {
					prjd = CoreModel.getDefault().getProjectDescription(project, true);
				}
	
				for (int i = 0; i < oldResourceInfos.length; i++) {
					IResourceInfo oldResourceInfo = oldResourceInfos[i];
	
					if (oldResourceInfo instanceof IFolderInfo) {
						// The root folder has no path segments, and its tools were already handled
						// through the tool chain.
						if (((IFolderInfo) oldResourceInfo).getPath().segmentCount() == 0)
							continue;
						
						// A folder whose tool-chain superclass differs from the configuration's
						// has a tool chain of its own.
						String configTcId = oldConfig.getToolChain().getSuperClass().getId();
						String folderTcId = ((IFolderInfo)oldResourceInfo).getToolChain().getSuperClass().getId();

						IPath p = oldResourceInfo.getPath();
						// The new configuration gets a folder entry at the same path.
						IResourceInfo newResInfo = newConfig.createFolderInfo(p);
						logStr += "\n  " + Messages.getString("ProjectConverter.log.20")
						+ " " +oldResourceInfo.getPath().toString() + "\n";	
						
						// folder has a tool chain of its own
						if(folderTcId.compareTo(configTcId) != 0){
							logStr += "    " + Messages.getString("ProjectConverter.log.20a")	
							+ " " + ((IFolderInfo)oldResourceInfo).getToolChain().getName() + "\n";
							// Such a folder is copied with its own tool chain, without GNU-Intel
							// option mapping.
							if(!copyResourceInfo(oldResourceInfo, newResInfo, convertKind)){
							   	return oldConfig;
							}
						}else{
							//tool chain not changed, but the option need to be changed								
							if(!copyAndMapResourceInfo(project, prjd, oldResourceInfo, newResInfo, wizard)){							
								return oldConfig;
							}
						}
					} else if (oldResourceInfo instanceof IFileInfo) {
						// The resource path is workspace-relative and starts with the project
						// path, e.g. /proj/src/a.c minus /proj gives /src/a.c for project.getFile.
						String projectPath = project.getFullPath().toString();
						String resourcePath = ((IFileInfo) oldResourceInfo)
								.getResourcePath();
						String resourceRelativePath = resourcePath
								.substring(projectPath.length());
						IFile file = project.getFile(resourceRelativePath);
						// A file entry becomes a resource configuration of the new configuration.
						IResourceConfiguration newResConfig = newConfig
								.createResourceConfiguration(file);
						// Dispatches by conversion kind to the update or the GNU-Intel mapping of
						// the file's tools.
						copyAndMapResourceConfig(prjd,
								(IResourceConfiguration) oldResourceInfo,
								newResConfig, wizard);
					}
				}
	
				// store the project description
				try {
					// The description, with the macros written for these resources, is stored once
					// after every resource.
					CoreModel.getDefault().setProjectDescription(project, prjd);
				} catch (CoreException e) {
					setError(-5, e);
					return null;
				}
			}
		}else{
			// The tool chain is not of the source family.
			setError(17);
			return oldConfig;
		}

		// Log line naming the created configuration and its id.
		logStr += Messages.getString("ProjectConverter.log.3") + " " + newConfig.getName()
		+ " (" + Messages.getString("ProjectConverter.log.2c") + newConfig.getId() + ")"+ "\n";
		
		return newConfig;
	}
	
	/**
	 * Get the time stamp as a string
	 */
	private static String getTimeStamp() {
		// Year to second joined by underscores, so the stamp can sit inside file names.
		DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * Backs up the settings file with the suffix _timeStr through UpdateManagedProjectManager and
	 * opens a log file named after the settings file path plus _timeStr.log; without a settings
	 * file neither happens and logFile stays null.
	 */
	private void backupSettingsFile(IManagedProject oldManagedProject) {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IResource project = oldManagedProject.getOwner();
		String[] projectName = {project.getName()};

		IFile file = ((IProject)project).getFile(".cproject");
		IPath path = file.getLocation();
		File settingsFile = path.toFile();
		if (!settingsFile.exists()) {
			return;
		}
		// A single-step task on a NullProgressMonitor, so nothing is shown to the user.
		monitor.beginTask(Messages.getString("ProjectConverter.4") + projectName[0], 1); //$NON-NLS-1$
		UpdateManagedProjectManager.backupSettingsFile(file, "_" + timeStr, monitor, (IProject) project);
		try {
			// e.g. settings file /ws/p/.cproject gives /ws/p/.cproject_<timeStr>.log.
			String fileName = path + "_" + timeStr + ".log";
			logFile = new BufferedWriter(new FileWriter(fileName));
		} catch (IOException e) {
			// A log file that cannot be opened is recorded as an error with its exception.
			setError(-6, e);
		}
	}

	private String getToolName(ITool tool) {
		
		// Names of Intel tools get the version after the last '_' of the id, e.g. an id ending in
		// _11.1.0 turns name N into N (v11.1.0).
		String name = tool.getName();
		if (name.indexOf("Intel") != -1) {
			String ver = tool.getId().substring(tool.getId().lastIndexOf("_")+1);
			name = name + " (v" + ver + ")";
		}
		return name;
	}

	private String getNewId(String id) {
		
		String newId = null;
		// A random number makes the id unique within the project.
		int nnn = ManagedBuildManager.getRandomNumber();
		String version = ManagedBuildManager.getVersionFromIdAndVersion(id);
		// With a version, the number goes before it, e.g. a.b_11.1.0 becomes a.b.<n>_11.1.0;
		// otherwise it is appended, giving a.b.<n>.
		if (version != null) {
			newId = ManagedBuildManager.getIdFromIdAndVersion(id) + "." + nnn + "_" + version;
		} else {
			newId = id + "." + nnn;
		}
		return newId;
	}

	private String createList(String[] items) {
		
		// Joins with ';', e.g. {x, y} gives x;y; null gives an empty string.
		if (items == null)
			return "";
		StringBuffer path = new StringBuffer("");
		for (int i = 0; i < items.length; i++) {
			path.append(items[i]);
			if (i < items.length-1) {
				path.append(";");
			}
		}
		return path.toString();
	}

	private boolean isX86_64(IConfiguration config) {
		
		// A configuration counts as x86_64 when its id or its tool-chain id contains that text.
		String configId = config.getId();
		String tcId = config.getToolChain().getId();
		if (configId.indexOf("x86_64") == -1 && tcId.indexOf("x86_64") == -1) {
			return false;
		}
		return true;
	}

	private boolean isIPF(IConfiguration config) {
		
		// Same test for ipf.
		String configId = config.getId();
		String tcId = config.getToolChain().getId();
		if (configId.indexOf("ipf") == -1 && tcId.indexOf("ipf") == -1) {
			return false;
		}
		return true;
	}

	/**
	 * The GNU linker is ignored when projectKind is "a".
	 */
	private boolean gnuToolNeedIgnoring(ITool t, String projectKind) {
		
		// For static library projects (artifact extension a) the GNU linker is dropped rather than
		// converted.
		if (projectKind.equals("a") && isLinker(t)) {
			return true;
		}
		return false;
	}

	/** 
	 * Decides whether a GNU tool is cloned as it is rather than mapped to an Intel tool.
	 */
	private boolean gnuToolNeedCloning(ITool t, String projectKind) {
		
		// For static library projects a linker is cloned as it is rather than mapped.
		if (projectKind.equals("a") && isLinker(t)) {
			return true;
		}
		// The GCC archiver of a static library is matched in the new tool chain instead of being
		// cloned.
		if (projectKind.equals("a") && t.getName().equals("GCC Archiver")) {
			return false;
		}
		// Tools that are neither compiler nor linker, or whose superclass id names another family
		// or platform, are cloned; only plain GNU compilers and linkers are mapped.
		if ( !( isCompiler(t) || isLinker(t) ) ||
			(t.getSuperClass().getId().indexOf("intel") != -1) ||
			(t.getSuperClass().getId().indexOf("macosx") != -1) ||
			(t.getSuperClass().getId().indexOf("cygwin") != -1) ||
			(t.getSuperClass().getId().indexOf("solaris") != -1) ||
			(t.getSuperClass().getId().indexOf("mingw") != -1)
			) {
			// A resource custom build step without a superclass is not cloned.
			if (t.getId().indexOf("org.eclipse.cdt.managedbuilder.ui.rcbs") != -1) { // Resource Custom Build Step
				if (t.getSuperClass() == null) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 *  Intel archiver tools are not cloned when projectKind is "a".
	 */
	 private boolean intelToolNeedCloning(ITool t, String projectKind) {
		
		String name = t.getName();
		// The Intel archiver of a static library is not cloned; it is matched in the new tool
		// chain instead.
		if (projectKind.equals("a") && (name.indexOf("Intel") != -1) && (name.indexOf("Archiver") != -1)) {
					return false;
		}
		// Non-Intel tools, and Intel tools other than compilers and linkers, are cloned.
		if ((name.indexOf("Intel") == -1) || ( !(isCompiler(t) || isLinker(t)) ) ) {
			return true;
		}
		return false;
	}

	private boolean toolNeedCloning(ITool t, ProjectData.ConvertKind convertKind, String projectKind) {
		
		// Intel2Gnu and Intel2Intel both use the Intel test.
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			return gnuToolNeedCloning(t, projectKind);
		} else {
			return intelToolNeedCloning(t, projectKind);
		}
	}

	private String createParserList(IConfiguration oldConfig, ProjectData.ConvertKind convertKind) {
		
		// Adds the target family's error parser unless it is already present, e.g. A;B becomes
		// A;B;org.eclipse.cdt.core.ICCErrorParser for Gnu2Intel; Intel2Intel returns the list
		// unchanged.
		String oldList = oldConfig.getErrorParserIds();
		// all fine with Intel2Intel
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			if (oldList.indexOf("org.eclipse.cdt.core.ICCErrorParser") == -1) {
				// no Intel error parser yet
				oldList = oldList + ";" + "org.eclipse.cdt.core.ICCErrorParser";
			}
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
			if (oldList.indexOf("org.eclipse.cdt.core.GCCErrorParser") == -1) {
				// no GNU error parser yet
				oldList = oldList + ";" + "org.eclipse.cdt.core.GCCErrorParser";
			}
		}
		return oldList;
	}

	/**
	 * Copies build steps, artifact, builder, environment, macro and discovery settings
	 * from the old configuration to the new one.
	 */
	private boolean copyConfigurationAttributes(IConfiguration oldConfig, IConfiguration newConfig,
												ProjectConverterWizard wizard, IProject project) {
		boolean copied = false;

		// The new name comes from the wizard, based on the old one.
		String newConfigName = wizard.data.getNewConfigName(oldConfig.getName());
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		newConfig.setName(newConfigName);

		// The four build steps are copied only when set and non-empty.
		if (oldConfig.getPrebuildStep() != null && !oldConfig.getPrebuildStep().equals("")) {
			newConfig.setPrebuildStep(oldConfig.getPrebuildStep());
			copied = true;
		}
		if (oldConfig.getPreannouncebuildStep() != null && !oldConfig.getPreannouncebuildStep().equals("")) {
			newConfig.setPreannouncebuildStep(oldConfig.getPreannouncebuildStep());
			copied = true;
		}
		if (oldConfig.getPostbuildStep() != null && !oldConfig.getPostbuildStep().equals("")) {
			newConfig.setPostbuildStep(oldConfig.getPostbuildStep());
			copied = true;
		}
		if (oldConfig.getPostannouncebuildStep() != null && !oldConfig.getPostannouncebuildStep().equals("")) {
			newConfig.setPostannouncebuildStep(oldConfig.getPostannouncebuildStep());
			copied = true;
		}

		if (copied) {
			copied = false;
		}

		// Unlike the extension, the artifact name is copied even when empty.
		if (oldConfig.getArtifactName() != null) {
			newConfig.setArtifactName(oldConfig.getArtifactName());
			copied = true;
		}

		if (oldConfig.getArtifactExtension() != null && !oldConfig.getArtifactExtension().equals("")) {
			newConfig.setArtifactExtension(oldConfig.getArtifactExtension());
			copied = true;
		}

		// Copies the old target tool's output prefix to both the primary output and the tool of
		// the new one, when both configurations have a target tool.
		ITool oldTool = oldConfig.calculateTargetTool();
		ITool newTool = newConfig.calculateTargetTool();
		if (oldTool != null && newTool != null) {
			if (oldTool.getOutputPrefix() != null && !oldTool.getOutputPrefix().equals("")) {
				newTool.setOutputPrefixForPrimaryOutput(oldTool.getOutputPrefix());
				newTool.setOutputPrefix(oldTool.getOutputPrefix());
				copied = true;
			}
		}
		
		if (copied) {
			copied = false;
		}

		// Intel2Intel keeps the error parser list; other directions add the target family's
		// parser.
		if (oldConfig.getErrorParserIds() != null) {
			if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
				newConfig.setErrorParserIds(oldConfig.getErrorParserIds());
			} else {
				newConfig.setErrorParserIds(createParserList(oldConfig, convertKind));
			}
		}

		// the description is stamped with the conversion time
		if (oldConfig.getDescription() != null) {
			newConfig.setDescription(oldConfig.getDescription()+" "+timeStr);
		} else {
			newConfig.setDescription(timeStr);
		}

		// The clean command is copied whenever it is set.
		if (oldConfig.getCleanCommand() != null) {
			newConfig.setCleanCommand(oldConfig.getCleanCommand());
		}

		// Source entries are passed on as the old configuration returns them.
		if (oldConfig.getSourceEntries() != null) {
			//add source entries
			// The new configuration receives the old configuration's own array reference.
			ICSourceEntry[] newSE = oldConfig.getSourceEntries();
			newConfig.setSourceEntries(newSE);
		}

		IBuilder oldBuilder = oldConfig.getBuilder();
		// The editable builder is needed to change builder settings.
		IBuilder newBuilder = newConfig.getEditableBuilder();

		// Copy builder settings
		try{
			((Configuration)newConfig).canEnableInternalBuilder(((Configuration)oldConfig).isInternalBuilderEnabled());

			// The default build command flag is copied first; command and arguments only matter
			// when it is off.
			boolean isDefaultBuildCmd = oldBuilder.isDefaultBuildCmd();
			newBuilder.setUseDefaultBuildCmd(isDefaultBuildCmd);

			if(!isDefaultBuildCmd) {
				newBuilder.setCommand(oldBuilder.getCommand());
				newBuilder.setArguments(oldBuilder.getArguments());
			}

			// Managed build mode, environment in the build file and the build path follow the old
			// builder.
			newBuilder.setManagedBuildOn(oldBuilder.isManagedBuildOn());
			newBuilder.setKeepEnvironmentVariablesInBuildfile(oldBuilder.keepEnvironmentVariablesInBuildfile());
			newBuilder.setBuildPath(oldBuilder.getBuildPath());
		}
		catch(CoreException e) {
			setError(-7, e);
			return false;
		}

		// Copy builder behaviour and parallelism settings
		ICProjectDescription prjd;
		try{
			// Each enable flag is copied together with its make target attribute, e.g. the auto
			// build flag with org.eclipse.cdt.make.core.build.target.auto.
			newBuilder.setStopOnError(oldBuilder.isStopOnError());

			newBuilder.setAutoBuildEnable(oldBuilder.isAutoBuildEnable());
			newBuilder.setBuildAttribute("org.eclipse.cdt.make.core.build.target.auto", oldBuilder.getBuildAttribute("org.eclipse.cdt.make.core.build.target.auto", null));

			newBuilder.setIncrementalBuildEnable(oldBuilder.isIncrementalBuildEnabled());
			newBuilder.setBuildAttribute("org.eclipse.cdt.make.core.build.target.inc", oldBuilder.getBuildAttribute("org.eclipse.cdt.make.core.build.target.inc", null));

			newBuilder.setCleanBuildEnable(oldBuilder.isCleanBuildEnabled());
			newBuilder.setBuildAttribute("org.eclipse.cdt.make.core.build.target.clean", oldBuilder.getBuildAttribute("org.eclipse.cdt.make.core.build.target.clean", null));

			// Parallel build switch, job count and the configuration's parallel default.
			newBuilder.setParallelBuildOn(oldBuilder.isParallelBuildOn());
			newBuilder.setParallelizationNum(oldBuilder.getParallelizationNum());

			((Configuration)newConfig).setParallelDef(((Configuration)oldConfig).getParallelDef());
			prjd = null;
		}
		catch(CoreException e) {
			setError(-8, e);
			return false;
		}


		// Special case #1: environment variables defined by user
		try{
			// A synchronization failure is recorded, but the code goes on with a freshly loaded
			// description.
			prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
		} catch(CoreException e) {
			setError(-9, e);			
		}
		if(prjd==null)
			prjd = CoreModel.getDefault().getProjectDescription(project, true);

		// user defined variables of the old configuration are copied to the new one
		ICConfigurationDescription oldCfgd = prjd.getConfigurationById(oldConfig.getId());
		// Both configuration descriptions come from the same project description, so variables can
		// be moved between them.
		ICConfigurationDescription newCfgd = prjd.getConfigurationById(newConfig.getId());
		IContributedEnvironment ice = CCorePlugin.getDefault().getBuildEnvironmentManager().getContributedEnvironment();
		IEnvironmentVariable[] vars = ice.getVariables(oldCfgd);

		for(int i=0; i<vars.length; i++){
			String s = ((ContributedEnvironment)ice).getOrigin(vars[i]);
			// Only variables whose origin text contains USER are copied.
			if(s.indexOf("USER") != -1){
				ice.addVariable(vars[i], newCfgd);
				copied = true;
			}
		}
		try{
		// Stores the description so the new variables take effect before macros are handled.
		CoreModel.getDefault().setProjectDescription(project, prjd);
		} catch(CoreException e) {
			setError(-10, e);
			return false;
		}

		// special case #2: macros in ICProjectDescription
		try{
			// The description is fetched again after storing and newCfgd is looked up anew;
			// oldCfgd is still the one from the earlier description.
			prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
		} catch(CoreException e) {
			setError(-11, e);
		}
		if(prjd==null)
			prjd = CoreModel.getDefault().getProjectDescription(project);

		newCfgd = prjd.getConfigurationById(newConfig.getId());
		IUserVarSupplier fUserSup = CCorePlugin.getUserVarSupplier();
		ICdtVariable[] oldMacros;
		// User macros of the old configuration are walked one by one.
		oldMacros = fUserSup.getMacros(oldCfgd);
		if (oldMacros.length > 0) {

			for (int i = 0; i < oldMacros.length; i++) {
				String macName = oldMacros[i].getName();

				// IntelOpt and IntelCmd macros are restored in GNU -> Intel conversion, GnuCmd macros in Intel -> GNU conversion
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel && macName.startsWith("IntelOpt") && macName.indexOf("#") != -1) {
					// Only a macro named "IntelOpt<x>#..." is restored; for example, "IntelOpt123#foo"
					// passes "123". One without "#" is copied as it is, below.
					retrieveIntelOptMacros(oldMacros[i], newConfig, macName.substring("IntelOpt".length(), macName.indexOf("#")));
				} else if (convertKind == ProjectData.ConvertKind.Gnu2Intel && macName.startsWith("IntelCmd")) {
					// An IntelCmd macro restores an Intel tool command on a GNU-to-Intel
					// conversion; config-wide ones apply at once, and per-file ones are kept until
					// that file is converted.
					retrieveIntelCmdMacros(oldMacros[i], newConfig);
				} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu && macName.startsWith("GnuCmd")) {
					// A GnuCmd macro does the same for a GNU tool command on an Intel-to-GNU
					// conversion.
					retrieveGnuCmdMacros(oldMacros[i], newConfig);
				} else {  // any other macro is copied as it is
					// Any other macro, including those of the opposite direction, is copied to the
					// new configuration unchanged.
					fUserSup.createMacro(oldMacros[i], newCfgd);
				}
			}
		}
		// Stores the macros.
		try{
		CoreModel.getDefault().setProjectDescription(project, prjd);
		} catch (CoreException e) {
			setError(-12, e);
			return false;
		}

		// Discovery settings are mapped last, before a final store.
		if (!mapDiscoveryOptions(oldConfig,newConfig)) {
			return false;
		}
	
	  // apply all the settings at once
	  try{
		// Final store of all the settings made above.
		CoreModel.getDefault().setProjectDescription(project, prjd);
      }
	  catch (CoreException e) {
			setError(-13, e);
			return false;
	  }
	return true;
	}

	/** Returns the string representation of the given option value. */

	private String getCmdString(IOption oldOption) {
		
		// Builds readable command text for a log line: the option's command or values, with an
		// empty value shown as two quote characters followed by the option name in parentheses.
		// Returns null for an unknown type or a failing read, with an error recorded.
		String cmd = "";
		String[] str = null;
		List<String> val = null;

		try {
			int valueType = oldOption.getValueType();

			switch (valueType) {
				case IOption.BOOLEAN :
					// Boolean: the true or false command, e.g. true with command -g gives -g, and
					// an empty command gives the quote marker and the name.
					if (oldOption.getBooleanValue()) {
						cmd = oldOption.getCommand();
					} else {
						cmd = oldOption.getCommandFalse();
					}
					if (cmd.equals("")) {
						cmd = cmd + "\"\"" + " (" + oldOption.getName() + ")";
					}
					return cmd;

				case IOption.ENUMERATED :
					// Enumerated: the command of the selected entry.
					cmd = oldOption.getEnumCommand(oldOption.getStringValue()); // "-O2"
					if (cmd.equals("")) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					return cmd;

				// Each path gets -I and a trailing space, e.g. {a, b} gives '-I a -I b '.
				case IOption.INCLUDE_PATH :
					str = oldOption.getIncludePaths();
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-I " + str[i] + " ";
					}
					return cmd;

				// Library paths are read from the raw value list, each with -L.
				case IOption.LIBRARY_PATHS :
					val = (List<String>)oldOption.getValue();
					str = val.toArray(new String[val.size()]);
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-L " + str[i] + " ";
					}
					return cmd;

				// Libraries, each with -l.
				case IOption.LIBRARIES :
					str = oldOption.getLibraries();
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-l " + str[i] + " ";
					}
					return cmd;

				// Defined symbols, each with -D.
				case IOption.PREPROCESSOR_SYMBOLS :
					str = oldOption.getDefinedSymbols();
					if (str.length == 0) {
						cmd = "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-D " + str[i] + " ";
					}
					return cmd;

				case IOption.STRING :
					// Strings are trimmed and always followed by the option name.
					cmd = oldOption.getStringValue().trim();
					if (cmd.equals("")) {
						cmd = "\"\"";
					}
					cmd = cmd + " (" + oldOption.getName() + ")";
					return cmd;

				// String lists have no empty marker; the name in parentheses follows the items.
				case IOption.STRING_LIST :
					str = oldOption.getStringListValue();
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + str[i] + " ";
					}
					cmd = cmd + "(" + oldOption.getName() + ")";
					return cmd;

				// Undefined symbols, each with -U.
				case IOption.UNDEF_INCLUDE_PATH :
					val = (List<String>)oldOption.getValue();
					str = val.toArray(new String[val.size()]);
					if (str.length == 0) {
						cmd = cmd + "\"\"" + " (" + oldOption.getName() + ")";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + "-U " + str[i] + " ";
					}
					return cmd;

				// User objects are listed as they are; an empty list shows the quote marker.
				case IOption.OBJECTS :
					str = oldOption.getUserObjects();
					if (str.length == 0) {
						cmd = cmd + "\"\"" + " ";
					}
					for (int i = 0; i < str.length; i++) {
						cmd = cmd + str[i] + " ";
					}
					cmd = cmd + "(" + oldOption.getName() + ")";
					return cmd;
				default :
					// Other value types are not handled: error 18 and null.
					setError(18);
			}
		} catch (BuildException e) {
			setError(-14, e);
		}
		return null;
	}
	
	/**
	 * Returns the option's command followed by a space.
	 */
	private String addGnuOptToBuffer(IOption oldOption) {
		// The raw command text plus a separating space, for the orphan buffer.
		return appendCmdOption(oldOption) + " ";		
	}
	
	/**
	 * Stores GNU options without an Intel counterpart in the given temporary option.
	 */
	private boolean saveOrphanedGnuOptionsInTmpOption(IConfiguration newConfig, ITool newTool, String tmpOptId, String gnuOption) {
		// Writes the collected GNU text into the orphan option of the new tool, which a later
		// Intel-to-GNU conversion reads back as orphanVal.
		IOption newOption = ManagedBuildManager.getExtensionOption(tmpOptId);
		try {
			newConfig.setOption(newTool, newOption, gnuOption);
		} catch (BuildException e) {
			setError(-15, e);
			return false;
		}
		return true;
	}

	/**
	 * Resource-level form, with its own error code.
	 */
	private boolean saveOrphanedGnuOptionsInTmpOption(IResourceInfo resInfo, ITool newTool, String tmpOptId, String gnuOption) {
		IOption newOption = ManagedBuildManager.getExtensionOption(tmpOptId);
		try {
			resInfo.setOption(newTool, newOption, gnuOption);
		} catch (BuildException e) {
			setError(-16, e);
			return false;
		}
		return true;
	}

	/**
	 * Configuration-level wrapper; the shared body picks the target from whichever of config and
	 * resInfo is not null.
	 */
	private boolean updateGnuLinkerflags(IConfiguration config, ITool tool, String cmdId, String newVal) {
		return _updateGnuLinkerflags(config, null, tool, cmdId, newVal);	
	}
	
	private boolean updateGnuLinkerflags(IResourceInfo resInfo, ITool tool, String cmdId, String newVal) {
		return _updateGnuLinkerflags(null, resInfo, tool, cmdId, newVal);
	}

	/**
	 * Replaces the GNU linker flags option with newVal, turning an empty value into a single
	 * space, e.g. '' is stored as ' '; an unknown option id fails with error 20.
	 */
	private boolean _updateGnuLinkerflags(IConfiguration config, IResourceInfo resInfo, ITool tool, String cmdId, String newVal) {
		IOption cmdOpt = ManagedBuildManager.getExtensionOption(cmdId);
		if (cmdOpt == null) {
			setError(20);
			return false;
		}
		try {
			if (newVal.length() == 0) {
				newVal = " ";
			}
			if (config != null) {
				config.setOption(tool, cmdOpt, newVal);
			} else {
				resInfo.setOption(tool, cmdOpt, newVal);
			}
		} catch (BuildException e) {
			setError(-17, e);
			return false;
		}
		return true;
	}

	/**
	 * Puts additional Intel options into the linker flags of a linker tool;
	 * for other tools they are reported and kept as unmappable options.
	 */
	private String handleAdditionalIntelOptions(IConfiguration Config, String val, ITool newTool) {
		
		return _handleAdditionalIntelOptions(Config, null, val, newTool);
	}

	private String handleAdditionalIntelOptions(IResourceInfo resInfo, String val, ITool newTool) {
		return _handleAdditionalIntelOptions(null, resInfo, val, newTool);		
	}

	/**
	 * For a linker, the leftover Intel text replaces the GNU linker flags and nothing is added to
	 * the macro buffer; for other tools it is logged and returned as one coptions entry, e.g. -xyz
	 * becomes intel.compilestep.coptions:-xyz;.
	 */
	private String _handleAdditionalIntelOptions(IConfiguration Config, IResourceInfo resInfo, String val, ITool newTool) {
		boolean isCpp = isCppTool(newTool);
		boolean isLinker = isLinker(newTool);
		if (isLinker) {
			if (Config != null) {
				if (!updateGnuLinkerflags(Config, newTool, getGnuCmdOptId(true, isCpp), val)) {
					return "";
				}
			} else { // Config == null, resInfo != null
				if (!updateGnuLinkerflags(resInfo, newTool, getGnuCmdOptId(true, isCpp), val)) {
					return "";
				}
			}
			return "";
		}
		// Text for a non-linker tool is logged as not mappable.
		warnNonmappable(val);
		
		return addUnmappableIntelOptToMacroBuf("intel.compilestep.coptions", val);
	}

  /**
   * Configuration-level wrapper for moving deferred hidden Intel options back to GNU options.
   */
  private String retrieveGnuOptions(Map<String, String> hiddenMap,
      IOption[] oldOptions, int[] indexArray, int rcdA_size,
      IConfiguration newConfig, String curGnuVal, ITool newTool) {

    return _retrieveGnuOptions(hiddenMap, oldOptions, indexArray, rcdA_size,
        newConfig, null, curGnuVal, newTool);
  }

  private String retrieveGnuOptions(Map<String, String> hiddenMap,
      IOption[] oldOptions, int[] indexArray, int rcdA_size,
      IResourceInfo newResInfo, String curGnuVal, ITool newResTool) {
    return _retrieveGnuOptions(hiddenMap, oldOptions, indexArray, rcdA_size,
        null, newResInfo, curGnuVal, newResTool);
  }

  /**
   * Moves one hidden Intel boolean back to its GNU option and removes its command text from the
   * running command value, so it is not passed twice. Returns the shortened value, curGnuVal
   * unchanged when nothing applies, or null after an error.
   */
  private String retrieveGnuBooleanOpt(Map<String, String> hiddenMap,
      IOption oldOption, IConfiguration newConfig, IResourceInfo newResInfo,
      String curGnuVal, ITool newTool) {

    String savedval = "";
    boolean boolval = false;
    // A negative option is one with a command for the false state; at resource level this decides
    // the order of the two set calls.
    boolean isNegative = (oldOption.getCommandFalse().length() > 0);
    String newVal = curGnuVal;

    try {
      boolval = oldOption.getBooleanValue();

      if (boolval)
        savedval = oldOption.getCommand();
      else
        savedval = oldOption.getCommandFalse();
    } catch (BuildException e) {
      setError(-18, e);
      return null;
    }

    // Trimmed so the search below adds exactly one trailing space.
    savedval = savedval.trim();

    // At configuration level, an option whose current state emits no text is left alone.
    if (((savedval.length() == 0)) && newConfig != null) {
      return curGnuVal;
    }

    String curOptVal = "";

    // The command is searched with a trailing space, e.g. -v matches '-v ' in '-w -v ', and that
    // first occurrence is removed.
    if (curGnuVal.indexOf(savedval + " ") == -1) {
      // Not in the command text: the configuration is left alone, while a resource still gets an
      // explicit setting below.
      if (newConfig != null)
        return curGnuVal;
      else
        curOptVal = "";
    } else {
      curOptVal = savedval;
      if (savedval.length() > 0)
        newVal = newVal.replaceFirst(Pattern.quote(savedval + " "), "");
    }

    String oldOptionId = oldOption.isExtensionElement() ? oldOption.getId()
        : oldOption.getSuperClass().getId();

    // The hidden Intel id maps to its GNU option; an unknown target is error 21.
    String newOptionId = hiddenMap.get(oldOptionId);

    IOption newOption = ManagedBuildManager.getExtensionOption(newOptionId);
    IOption finalOpt = null;
    IOption opt2 = null;

    if (newOption == null) {
      setError(21);
      return null;
    }

    try {
      if (newConfig != null) {
        // At configuration level the GNU option simply takes the hidden option's value.
        finalOpt = newConfig.setOption(newTool, newOption, boolval);
      } else {
        // At resource level: text absent and a negative option gives true; absent otherwise gives
        // true then false; present and negative gives true then false; present otherwise gives
        // true.
        if (curOptVal.length() == 0) {
          if (isNegative) {
            finalOpt = newResInfo.setOption(newTool, newOption, true);
          } else {
            opt2 = newResInfo.setOption(newTool, newOption, true);
            finalOpt = newResInfo.setOption(newTool, opt2, false);
          }
        } else {
          if (isNegative) {
            opt2 = newResInfo.setOption(newTool, newOption, true);
            finalOpt = newResInfo.setOption(newTool, opt2, false);
          } else {
            finalOpt = newResInfo.setOption(newTool, newOption, true);
          }
        }
      }
    } catch (BuildException e) {
      setError(-19, e);
      return null;
    }

    // Logs the command text of the option now set.
    logStr = logStr + "      "
        + Messages.getString("ProjectConverter.log.5") + " "
        + getCmdString(finalOpt) + "\n";

    return newVal;
  }

  /**
   * Sets the GNU debugging level from the hidden Intel option when isIntelGSet is true, otherwise
   * to the none level of C or C++, chosen by whether the new tool id contains cpp. Returns
   * curGnuVal unchanged, or null after an error.
   */
  String retrieveGnuGOpt(Map<String, String> hiddenMap, IOption oldOption,
      IConfiguration newConfig, IResourceInfo newResInfo, String curGnuVal,
      ITool newTool) {
    String val = null;

    if (!isIntelGSet) {
      if (newTool.getId().contains("cpp")) {
        val = "gnu.cpp.compiler.debugging.level.none";
      } else {
        val = "gnu.c.debugging.level.none";
      }
    } else {
      try {
        val = oldOption.getSelectedEnum();
      } catch (BuildException e) {
        setError(-20, e);
        return null;
      }
    }

    String oldOptionId = oldOption.isExtensionElement() ? oldOption.getId()
        : oldOption.getSuperClass().getId();

    String newOptionId = hiddenMap.get(oldOptionId);

    IOption newOption = ManagedBuildManager.getExtensionOption(newOptionId);

    if (newOption == null) {
      setError(22);
      return null;
    }
    try {
      if (newConfig != null) {
        newOption = newConfig.setOption(newTool, newOption, val);
      } else {
        newOption = newResInfo.setOption(newTool, newOption, val);
      }
    } catch (BuildException e) {
      setError(-21, e);
      return null;
    }

    logStr = logStr + "      "
        + Messages.getString("ProjectConverter.log.5") + " "
        + getCmdString(newOption) + "\n";

    return curGnuVal;
  }

  /**
   * Moves one hidden Intel string option back to its GNU option and strips its text from the
   * command value; returns the new value, curGnuVal unchanged, or null after an error.
   */
  String retrieveGnuStringOpt(Map<String, String> hiddenMap, IOption oldOption,
      IConfiguration newConfig, IResourceInfo newResInfo, String curGnuVal,
      ITool newTool) {
    String savedval = "";
    String newVal = curGnuVal;

    try {
      savedval = oldOption.getStringValue();
    } catch (BuildException e) {
      setError(-22, e);
      return null;
    }

    String curOptVal = "";
    String curOptStr = "";

    // When the whole saved value is not in the command text, the '-'-separated pieces that are
    // found are kept, e.g. saved a-b against text '-Wl,-b ' gives b.
    if (curGnuVal.indexOf(savedval) == -1) {
      String[] token = savedval.split("-");

      for (int j = 0; j < token.length; j++) {
        if (curGnuVal.indexOf(token[j]) != -1) {
          curOptVal = curOptVal + token[j] + " ";
        }
      }
      curOptVal = curOptVal.trim();
    } else {
      // When the value is found whole, the text to strip is rebuilt with the linker prefix for
      // soname, implname and defname ids, e.g. soname libx.so gives -Wl,-soname=libx.so.
      if (oldOption.getId().indexOf("soname") != -1) {
        curOptStr = "-Wl,-soname=" + savedval;
      } else if (oldOption.getId().indexOf("implname") != -1) {
        curOptStr = "-Wl,-out-implib=" + savedval;
      } else if (oldOption.getId().indexOf("defname") != -1) {
        curOptStr = "-Wl,-output-def=" + savedval;
      } else {
        curOptStr = savedval;
      }
      curOptVal = savedval;
    }

    // At configuration level, nothing found means nothing changes.
    if (curOptVal.length() == 0 && newConfig != null)
      return curGnuVal;

    // Removed only when the full text was found, together with its trailing space.
    if (curOptStr.length() > 0)
      newVal = newVal.replaceFirst(Pattern.quote(curOptStr + " "), "");

    String oldOptionId = oldOption.isExtensionElement() ? oldOption.getId()
        : oldOption.getSuperClass().getId();

    String newOptionId = hiddenMap.get(oldOptionId);

    IOption newOption = ManagedBuildManager.getExtensionOption(newOptionId);

    IOption finalOpt = null;
    IOption opt2 = null;

    if (newOption == null) {
      setError(23);
      return null;
    }

    try {
      if (newConfig != null) {
        finalOpt = newConfig.setOption(newTool, newOption, curOptVal);
      } else {
        // At resource level an empty result first sets the saved value and then a single space.
        if (curOptVal.length() == 0) {
          opt2 = newResInfo.setOption(newTool, newOption, savedval);
          finalOpt = newResInfo.setOption(newTool, opt2, " ");
        } else {
          finalOpt = newResInfo.setOption(newTool, newOption, curOptVal);
        }
      }
    } catch (BuildException e) {
      setError(-23, e);
      return null;
    }

    logStr = logStr + "      "
        + Messages.getString("ProjectConverter.log.5") + " "
        + getCmdString(finalOpt) + "\n";

    return newVal;
  }

  /**
   * Walks the first rcdA_size positions of indexArray, each an index into oldOptions recorded
   * during the main option loop, and threads the command value through the handler for each value
   * type. A null value gives an empty string, and an unsupported type fails with error 24.
   */
  private String _retrieveGnuOptions(Map<String, String> hiddenMap,
      IOption[] oldOptions, int[] indexArray, int rcdA_size,
      IConfiguration newConfig, IResourceInfo newResInfo, String curGnuVal,
      ITool newTool) {

    if (curGnuVal == null)
      return "";

    IOption oldOption = null;
    String newVal = curGnuVal;

    // Positions of indexArray beyond rcdA_size hold unused zeros and are not read.
    for (int i = 0; i < rcdA_size; i++) {
      oldOption = oldOptions[indexArray[i]];
      try {
        if (oldOption.getValueType() == IOption.BOOLEAN) {
          newVal = retrieveGnuBooleanOpt(hiddenMap, oldOption, newConfig,
              newResInfo, newVal, newTool);
        } else if (oldOption.getValueType() == IOption.ENUMERATED) {
          newVal = retrieveGnuGOpt(hiddenMap, oldOption, newConfig, newResInfo,
              newVal, newTool);
        } else if (oldOption.getValueType() == IOption.STRING) {
          newVal = retrieveGnuStringOpt(hiddenMap, oldOption, newConfig,
              newResInfo, newVal, newTool);
        } else {
          setError(24);
          return null;
        }
      } catch (BuildException e) {
        setError(-24, e);
        return null;
      }
    }
    return newVal;
  }

  private String handleUnmappedGnuOptions(IConfiguration Config, String val,
      String unmappedGnuVal, ITool newTool, String cmdOptId) {
    return _handleUnmappedGnuOptions(Config, null, val, unmappedGnuVal,
        newTool, cmdOptId);
  }

  private String handleUnmappedGnuOptions(IResourceInfo resInfo, String val,
      String unmappedGnuVal, ITool newTool, String cmdOptId) {
    return _handleUnmappedGnuOptions(null, resInfo, val,
        unmappedGnuVal, newTool, cmdOptId);
  }

  /**
   * When the orphaned GNU text is found in the command value, it is stored in the target command
   * option and cut out of the value, e.g. value '-a -b ' with orphan '-b ' leaves '-a '. Returns
   * the value unchanged when the text is not found, and null when storing fails.
   */
  private String _handleUnmappedGnuOptions(IConfiguration Config,
      IResourceInfo resInfo, String val, String unmappedGnuVal,
      ITool newTool, String cmdOptId) {

    String newVal = val;

    if (newVal.indexOf(unmappedGnuVal) == -1)
      return newVal;

    // No hidden option is passed; the callee reads it only when the target tool id lacks cdt.
    String orphanOptId = null;

    boolean doBuffer = true;

    if (Config != null) {
      doBuffer = addBufferToAdditionalOption(Config, newTool, cmdOptId,
          orphanOptId, unmappedGnuVal);
    } else {
      doBuffer = addBufferToAdditionalOption(resInfo, newTool, cmdOptId,
          orphanOptId, unmappedGnuVal);
    }

    if (doBuffer) {
      newVal = newVal.replace(unmappedGnuVal, "");
    } else {
      return null;
    }

    return newVal;
  }

  /**
   * Appends buf to the extra-flags option cmdOptId of the new tool, e.g. option value '' with
   * buffer '-x ' gives ' -x '. For a tool whose id lacks cdt, the hidden option hiddenId also
   * receives buf alone; a missing option fails with error 27 or 28.
   */
  private boolean addBufferToAdditionalOption(IConfiguration Config,
      ITool newTool, String cmdOptId, String hiddenId, String buf) {

    // The target family is inferred from the tool id: a tool id without cdt is taken as the Intel
    // side.
    boolean isGnu2Intel = (newTool.getId().indexOf("cdt") == -1);
    IOption newOption = ManagedBuildManager.getExtensionOption(cmdOptId);
    if (newOption == null) {
      setError(27);
      return false;
    }
    IOption newOption2 = null;

    try {
      String str = newOption.getStringValue();

      Config.setOption(newTool, newOption, str + " " + buf);

      if (!isGnu2Intel)
        return true;

      newOption2 = ManagedBuildManager.getExtensionOption(hiddenId);
      if (newOption2 != null) {
        Config.setOption(newTool, newOption2, buf);
        return true;
      } else {
        setError(28);
        return false;
      }
    } catch (BuildException e) {
      setError(-25, e);
      return false;
    }
  }

  /**
   * Resource-level form; on the Intel side it writes both options when the hidden one exists, and
   * stores an empty buffer in the hidden option as a single space.
   */
  private boolean addBufferToAdditionalOption(IResourceInfo resInfo,
      ITool newTool, String cmdOptId, String hiddenId, String buf) {
    boolean isGnu2Intel = (newTool.getId().indexOf("cdt") == -1);
    IOption newOption = ManagedBuildManager.getExtensionOption(cmdOptId);
    if (newOption == null) {
      setError(30);
      return false;
    }
    IOption newOption2 = null;

    try {
      String str = newOption.getStringValue();

      // For Intel-to-GNU only the command option takes the buffer, as in the configuration
      // variant; an empty buffer gives the resource no value of its own.
      if (!isGnu2Intel) {
        if (buf.trim().length() != 0)
          resInfo.setOption(newTool, newOption, str + " " + buf);
        return true;
      }

      newOption2 = ManagedBuildManager.getExtensionOption(hiddenId);
      if (newOption2 != null) {
        resInfo.setOption(newTool, newOption, str + " " + buf);
        // An empty buffer is stored as ' '.
        if (buf.length() == 0) {
          resInfo.setOption(newTool, newOption2, " ");
        } else {
          resInfo.setOption(newTool, newOption2, buf);
        }
        return true;
      } else {
        setError(31);
        return false;
      }
    } catch (BuildException e) {
      setError(-26, e);
      return false;
    }
  }

  /**
   * Returns the option's command text plus a space, or an empty string, and logs where it went;
   * the log text differs for an Intel target, a GNU compiler target and a GNU linker target,
   * chosen from the target id.
   */
  private String addOptToBuffer(IOption oldOption, String cmdOptId, String cmd) {
    String str = appendCmdOption(oldOption);
    if (str != null && str.length() > 0) {
      if (cmdOptId.indexOf("gnu") == -1) {
        logStr = logStr + "      "
            + Messages.getString("ProjectConverter.log.6a") + " " + cmd
            + " " + Messages.getString("ProjectConverter.log.6b");
      } else if (cmdOptId.indexOf("link") == -1) {
        logStr = logStr + "      "
            + Messages.getString("ProjectConverter.log.6a") + " " + cmd
            + " " + Messages.getString("ProjectConverter.log.6c");
      } else {
        logStr = logStr + "      "
            + Messages.getString("ProjectConverter.log.6a") + " " + cmd
            + " " + Messages.getString("ProjectConverter.log.6d");
      }
      return str + ' ';
    }
    return "";
  }

  /**
   * Produces the text the option puts on the command line, without its name; a null value gives an
   * empty string, and an error leaves the text built so far.
   */
  private String appendCmdOption(IOption opt) {
    int valueType;

    String cmd = "";
    Object val;
    try {
      valueType = opt.getValueType();

      val = opt.getValue();

      if (val == null)
        return cmd;

      switch (valueType) {
      case IOption.BOOLEAN:
        cmd = opt.getBooleanValue() ? opt.getCommand() : opt
            .getCommandFalse();
        break;
      case IOption.ENUMERATED:
        cmd = opt.getEnumCommand(opt.getSelectedEnum());
        break;
      case IOption.STRING:
        // String options with soname, implname or defname in the id get the linker prefix, e.g.
        // implname libx.a gives -Wl,-out-implib=libx.a; other strings are used as they are.
        if (opt.getId().indexOf("link.option.soname") != -1)
          cmd = "-Wl,-soname=";
        else if (opt.getId().indexOf("link.option.implname") != -1)
          cmd = "-Wl,-out-implib=";
        else if (opt.getId().indexOf("link.option.defname") != -1)
          cmd = "-Wl,-output-def=";
        cmd = cmd + opt.getStringValue();
        break;
      default:
        // Other value types: error 32 and empty text.
        setError(32);
      }
    } catch (BuildException e) {
      setError(-27, e);
    }
    return cmd;
  }

  /**
   * Logs the text as not mappable unless it belongs to a hidden option.
   */
  private void warnNonmappable(String cmd) {
    if (cmd.indexOf(hiddenOptName) == -1)
      logStr = logStr + "      "
          + Messages.getString("ProjectConverter.log.7a") + " " + cmd + " "
          + Messages.getString("ProjectConverter.log.7b");
  }

  /**
   * Intel linker options, and any option whose id contains a hidden Intel id, can be brought back
   * to GNU; the test is by substring.
   */
  private boolean isIntel2GnuMappable(IOption option) {
    if (option.getId().indexOf("intel.linkstep.loptions") != -1)
      return true;

    for (int i = 0; i < hiddenIntelOptionIds.length; i++) {
      if (option.getId().indexOf(hiddenIntelOptionIds[i]) != -1) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id of the GNU option that holds extra flags: linker flags for a linker, other compiler flags
   * otherwise, each in a C and a C++ form.
   */
  private String getGnuCmdOptId(boolean is_linker, boolean is_cpp) {
    if (is_linker)
      return is_cpp ? "gnu.cpp.link.option.flags"
          : "gnu.c.link.option.ldflags";
    return is_cpp ? "gnu.cpp.compiler.option.other.other"
        : "gnu.c.compiler.option.misc.other";
  }

  /**
   * Intel counterpart: linker options or compiler options.
   */
  private String getIntelCmdOptId(boolean is_linker) {
    return is_linker ? "intel.linkstep.loptions"
        : "intel.compilestep.coptions";
  }

  /**
   * Intel option holding GNU text with no Intel equivalent, for linker or compiler.
   */
  private String getOrphanOptId(boolean is_linker) {
    return is_linker ? "intel.linkstep.gnuloptions.orphan"
        : "intel.compilestep.gnucoptions.orphan";
  }

  /**
   * Intel option holding the GNU extra-flags text, for linker or compiler.
   */
  private String getHiddenOptId(boolean is_linker) {
    return is_linker ? "intel.linkstep.gnuloptions"
        : "intel.compilestep.gnucoptions";
  }

  /**
   * Encodes an option for the IntelOpt macro as superclassId:value;, with booleans as T or F, e.g.
   * a true boolean gives id:T;. retrieveIntelOptMacros reads this format back.
   */
  private String addUnmappableIntelOptToMacroBuf(IOption opt) {
    int valueType;
    String id = null;
    String val = null;

    // Keyed by the superclass id, which names the extension option the restore code looks up.
    id = opt.getSuperClass().getId();

    try {
      valueType = opt.getValueType();

      switch (valueType) {
      case IOption.BOOLEAN:
        val = opt.getBooleanValue() ? "T" : "F";
        break;
      case IOption.ENUMERATED:
        val = opt.getSelectedEnum();
        break;
      case IOption.STRING:
        val = opt.getStringValue();
        break;
      case IOption.STRING_LIST:
        val = opt.getStringListValue().toString();
        break;
      default:
        setError(55);
      }
    } catch (BuildException e) {
      setError(-28, e);
      return "";
    }

    return id + ":" + val + ";";
  }

  private String addUnmappableIntelOptToMacroBuf(String id, String val) {
    return id + ":" + val + ";";
  }

  /**
   * Text after the last '_', e.g. x.y_11.1.0 gives 11.1.0; an id without '_' comes back whole.
   */
  private String getToolVer(String toolId) {
    return toolId.substring(toolId.lastIndexOf('_') + 1);
  }

  /**
   * Writes up to two user macros into the configuration's entry of prjd:
   * IntelOpt<version>#tool#path holding the collected option text when there is any, and
   * IntelCmd#tool#path holding the tool command when saveCmd is set. A null spath stands for
   * config-wide, and the caller stores prjd.
   */
  private boolean addIntelMacrosToConfig(ICProjectDescription prjd,
      IConfiguration config, String val, String spath, ITool tool,
      boolean saveCmd) {

    String toolName = tool.getName();
    ICConfigurationDescription cfgd = prjd.getConfigurationById(config
        .getId());

    // The same context value addGnuMacroToConfig uses for its macros.
    final int CONTEXT = 0x03;

    UserDefinedVariableSupplier fUserSup = CdtVariableManager
        .fUserDefinedMacroSupplier;
    if (val.length() > 0) {
      String toolVer = getToolVer(tool.getId());
      // e.g. tool T with an id ending in _11.1.0 at path /src/a.c gives IntelOpt11.1.0#T#/src/a.c.
      String name = "IntelOpt" + toolVer + "#" + toolName + "#";
      if (spath != null)
        name += spath;
      else
        name += "config-wide";
      ICdtVariable macro = new BuildMacro(name, ICdtVariable.VALUE_TEXT,
          val);
      fUserSup.createMacro(macro, CONTEXT, cfgd);
    }

    if (saveCmd) {
      String name = "IntelCmd#" + toolName + "#";

      if (spath != null)
        name += spath;
      else
        name += "config-wide";

      ICdtVariable macro = new BuildMacro(name, ICdtVariable.VALUE_TEXT,
          ((Tool) tool).getToolCommand());

      fUserSup.createMacro(macro, CONTEXT, cfgd);
    }
    return true;
  }

  /**
   * Compares versions by the part before the last '.', read as a float, e.g. 11.1.0 against 11.0.0
   * compares 11.1 with 11.0 and gives a positive result.
   */
  private int compareVer(String oldVer, String newVer) {
    float oldN;
    float newN;

    oldN = Float.valueOf(oldVer.substring(0, oldVer.lastIndexOf(".")));
    newN = Float.valueOf(newVer.substring(0, newVer.lastIndexOf(".")));

    return Float.compare(oldN, newN);
  }

  /**
   * Picks the first of four name fragments contained in name, then returns the first tool whose
   * name also contains it, e.g. a name containing C++ Linker finds the first C++ Linker tool;
   * names with none of the fragments give null.
   */
  private ITool findTool(String name, ITool[] tools) {
    String[] patterns = new String[] { "C Compiler", "C++ Compiler",
        "C Linker", "C++ Linker" };

    String pattern = null;
    for (int i = 0; i < patterns.length; i++) {
      if (name.contains(patterns[i])) {
        pattern = patterns[i];
        break;
      }
    }
    if (pattern == null) {
      return null;
    } else {
      for (int i = 0; i < tools.length; i++) {
        if (tools[i].getName().contains(pattern)) {
          return tools[i];
        }
      }
    }

    return null;
  }

    // Config-wide option macros are applied to the new configuration; per-file ones are stored for later.
    private boolean retrieveIntelOptMacros(ICdtVariable macro, IConfiguration newConfig, String oldToolVer) {
        // parts[1] is the tool name and parts[2] the path or config-wide.
        String[] parts = macro.getName().split("#");
        String val = null;
        try {
            val = macro.getStringValue();
        } catch (CdtVariableException e) {
            setError(-2, e);
            return false;
        }

        if(parts[2].equals("config-wide")) {    // Project-wide setting
            ITool[] tools = newConfig.getTools();
            ITool newTool = findTool(parts[1], tools);
            if (newTool == null)
                return false;
            String newToolVer = getToolVer(newTool.getId());

            String[] array = val.split(";");    // option string format is "option_name1:value1;option_name2:value2..."
            logStr += "    " + Messages.getString("ProjectConverter.log.23");  //$NON-NLS-1$            
            int isNewer;
            // A macro from a newer tool than the target is still applied, but is logged as
            // unexpected.
            if ((isNewer = compareVer(oldToolVer, newToolVer)) > 0)     // log warning message because it is an unexpected case
                    logStr += " " + Messages.getString("ProjectConverter.log.24") + " " + oldToolVer + "." + " " + Messages.getString("ProjectConverter.log.27");   //$NON-NLS-1$
            logStr += " (" + newTool.getName() + ")" + "\n";

            IOption newOption = null;
            for(int i = 0; i < array.length; i++) {
	        	// Splits at the first ':' only, so a value may contain ':', e.g. a:b:c gives a and
	        	// b:c.
	        	String[] optionParts = array[i].split(":", 2);
	        	// Options from an older tool whose id needs conversion for the new version go
	        	// through ConverterUtils instead of a direct set.
	        	if(isNewer < 0 && ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(optionParts[0], newToolVer)) {
					ConverterUtils.handleIntelUpdateOptionConversion(newConfig, newTool, optionParts);					
	        	}
				else {
					try {
						// The old option id must name an extension option in the new tool chain, as
						// for the per-file settings.
						newOption = ManagedBuildManager.getExtensionOption(optionParts[0]);						
						// The stored id must name an extension option; otherwise error 57.
						if (newOption == null) {
							setError(57);
							return false;
						}
						switch(newOption.getValueType()) {
						case IOption.BOOLEAN:
							// Booleans were stored as T or F.
							newConfig.setOption(newTool, newOption, optionParts[1].equals("T"));
							break;
						case IOption.ENUMERATED:
						case IOption.STRING:
							newConfig.setOption(newTool, newOption, optionParts[1]);
							break;
						case IOption.STRING_LIST:
							// An option value containing ';' was already split above, so each
							// list here holds at most one element.
							String[] values = optionParts[1].split(";");
							newConfig.setOption(newTool, newOption, values);
							break;
						default:
							setError(56);
							return false;
						}
					} catch (BuildException e) {
						setError(-29, e);
						return false;
					}
				}        
            }                   
        }
        else {    // per-file setting
            // The key is toolName#path, the same form the resource-level restore builds from the
            // new tool.
            String keyStr = parts[1] + "#" + parts[2];
        	intelOptMacMap.put(keyStr, val);
        	// The old tool version is stored under the same key for the version check at restore
        	// time.
        	intelOptVerMap.put(keyStr, oldToolVer);
        }

        return true;
    }

    /**
     * Applies the stored per-file IntelOpt values to the new tool of one folder or file after its
     * options were mapped, so they override the mapped values; when nothing is stored for the key,
     * nothing happens.
     */
    private boolean retrieveIntelOptMacros(IResourceInfo newResInfo, ITool newTool) {
        String keyStr = newTool.getName() + "#" + newResInfo.getPath().toString();
    	String val = intelOptMacMap.get(keyStr);
    	String oldToolVer = intelOptVerMap.get(keyStr);
    	String newToolVer = getToolVer(newTool.getId());

        if (val != null) {
            String[] array = val.split(";");    // option string format is "option_name1:value1;option_name2:value2..."
            logStr += "    " + Messages.getString("ProjectConverter.log.23");  //$NON-NLS-1$            
            // Unlike the config-wide path, any version difference is logged here.
            if (!oldToolVer.equals(newToolVer))     // log warning message because it is an unexpected case
                    logStr += " " + Messages.getString("ProjectConverter.log.24") + " " + oldToolVer + "." + " " + Messages.getString("ProjectConverter.log.27");   //$NON-NLS-1$
            logStr += " (" + newTool.getName() + ")" + "\n";

            for (int i = 0; i < array.length; i++) {    // handle all options one by one
                String[] optionParts = array[i].split(":", 2);
                // Each stored id must name an extension option; otherwise error 57 ends the
                // restore.
                IOption newOption = ManagedBuildManager.getExtensionOption(optionParts[0]);
                if (newOption == null) {
                    setError(57);
                    return false;
                }
                // Entries without ':' are skipped with a debug warning instead of failing the
                // whole conversion; the value is all that follows the first ':', even if empty.
                if (optionParts.length == 2) {        
                    try {
                        switch(newOption.getValueType()) {
                        case IOption.BOOLEAN:
                            boolean boolval = optionParts[1].equals("T");
                            boolean oldBoolval = newOption.getBooleanValue();
                            if (oldBoolval == boolval) {
                              IOption newOption2 = newResInfo.setOption(newTool, newOption, !boolval);   // set the opposite value first when the value equals the current one
                              newResInfo.setOption(newTool, newOption2, boolval);
                            }
                            else
                              newResInfo.setOption(newTool, newOption, boolval);
        				    break;
                        case IOption.ENUMERATED:
                            // An enumeration whose command is empty is first set to a throw-away
                            // value and then to the stored one.
                            String cmd = newOption.getEnumCommand(optionParts[1]);
                            if(cmd.equals("")) {
                              IOption newOption2 = newResInfo.setOption(newTool, newOption, "dum");     // set a dummy value first if enumCommand is empty
                              newResInfo.setOption(newTool, newOption2, optionParts[1]);
                            }
                            else
                              newResInfo.setOption(newTool, newOption, optionParts[1]);
        				    break;
                        case IOption.STRING:
                            if (optionParts[1].equals("")) {
                              IOption newOption2 = newResInfo.setOption(newTool, newOption, "dum");     // set a dummy value first for an empty string
                              newResInfo.setOption(newTool, newOption2, "");
                            }
                            else
                              newResInfo.setOption(newTool, newOption, optionParts[1]);
        				    break;
                        case IOption.STRING_LIST:
                            String[] values = optionParts[1].split(";");
                            // An empty list is first set to a one-element throw-away list.
                            if (optionParts[1].equals("")) {
                            	String[] dummy = new String[1]; dummy[0] = "dum";
                                IOption newOption2 = newResInfo.setOption(newTool, newOption, dummy);   
                                newResInfo.setOption(newTool, newOption2, values);
                            }
                            else
              	              newResInfo.setOption(newTool, newOption, values);
        				    break;
        		        default:
        		            setError(58);
        				    break;
                        }
                    } catch (BuildException e) {
                        setError(-30, e);
                        return false;
                    }
                }
                else
                    IntelErrors.issueDebugWarning(3);
            }
            
            // The entry is kept with a null value rather than removed, so a second lookup for the
            // same tool and path finds nothing to apply.
            intelOptMacMap.put(newTool.getName() + "#" + newResInfo.getPath().toString(), null);     // clear the matching entry
        }
        return true;
    }

    private boolean retrieveGnuCmdMacros(ICdtVariable macro, IConfiguration newConfig) {
        return retrieveCmdMacros(macro, newConfig, false);        
    }
    
    private boolean retrieveIntelCmdMacros(ICdtVariable macro, IConfiguration newConfig) {
        return retrieveCmdMacros(macro, newConfig, true);        
    }
    
    /**
     * Config-wide command macros set the tool command of the new tool found by name; per-file ones
     * are kept in intelCmdMacMap or gnuCmdMacMap until that resource is converted.
     */
    private boolean retrieveCmdMacros(ICdtVariable macro, IConfiguration newConfig, boolean isIntel) {
        String[] parts = macro.getName().split("#");
        String val = null;
        try {
            val = macro.getStringValue();
        } catch (CdtVariableException e) {
            setError(-31, e);
            return false;
        }

        if(parts[2].equals("config-wide")) {    // Project-wide setting
        	ITool[] tools = newConfig.getTools();
        	ITool newTool = findTool(parts[1], tools);
        	if (newTool == null)
        		return false;
            newTool.setToolCommand(val);
            logStr += "    " + Messages.getString("ProjectConverter.log.28");  //$NON-NLS-1$
        }
        else {    // per-file setting
        	String keyStr = parts[1] + "#" + parts[2];
            if (isIntel)
              intelCmdMacMap.put(keyStr, val);
            else
              gnuCmdMacMap.put(keyStr, val);
        }
        return true;
    }
    
    private boolean retrieveGnuCmdMacros(IResourceInfo newResInfo, ITool newTool) {
        return retrieveCmdMacros(newResInfo, newTool, false);        
    }
    
    private boolean retrieveIntelCmdMacros(IResourceInfo newResInfo, ITool newTool) {
        return retrieveCmdMacros(newResInfo, newTool, true);        
    }
    
    /**
     * Applies a stored per-file command to the new tool; false only means nothing was stored for
     * this tool and path.
     */
    private boolean retrieveCmdMacros(IResourceInfo newResInfo, ITool newTool, boolean isIntel) {
        String keyStr = newTool.getName() + "#" + newResInfo.getPath().toString();
    	String val;
        if (isIntel)
          val = intelCmdMacMap.get(keyStr);
        else
          val = gnuCmdMacMap.get(keyStr);
        if (val != null) {
          newTool.setToolCommand(val);
          logStr += "    " + Messages.getString("ProjectConverter.log.28");  //$NON-NLS-1$
        }
        else
          return false;

        return true;
    }

    /**
     * Writes GnuCmd#tool#path, or config-wide in place of the path, holding the old GNU tool
     * command, so a later Intel-to-GNU conversion can restore it; the existing comment below notes
     * that a macro of the same name is replaced.
     */
    private boolean addGnuMacroToConfig(ICProjectDescription prjd, IConfiguration config, String spath, ITool tool) {
        String toolName = tool.getName();
        ICConfigurationDescription cfgd = prjd.getConfigurationById(config.getId());
        
        int CONTEXT = 3;	// configuration context
        UserDefinedVariableSupplier fUserSup = CdtVariableManager.fUserDefinedMacroSupplier;

        String name = "GnuCmd" + "#" + toolName + "#";
        if(spath != null)
        	name += spath;
        else
        	name += "config-wide";
       
        ICdtVariable macro = new BuildMacro (name,
                                   ICdtVariable.VALUE_TEXT,
                                   ((Tool)tool).getToolCommand());
        fUserSup.createMacro(macro, CONTEXT, cfgd);     // update existing macro or add new one
 
        return true;
    }

    /**
     * Maps per-configuration option ids to the generic ids used as funcMap keys, e.g. any GNU C id
     * containing option.optimization.level becomes gnu.c.compiler.option.optimization.level, and
     * Intel ids containing general.optimization, including optimization2, become
     * intel.compilestep.general.optimization. Intel2Intel records error 33.
     */
    private String getOldOptionId(IOption oldOption, ProjectData.ConvertKind convertKind) {
        String oldOptionId = (oldOption.isExtensionElement() ? oldOption.getId() : oldOption.getSuperClass().getId());
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
            if (oldOptionId.indexOf("option.optimization.level") != -1)
              if (oldOptionId.indexOf("gnu.cpp") != -1)
                oldOptionId = "gnu.cpp.compiler.option.optimization.level";
              else
                oldOptionId = "gnu.c.compiler.option.optimization.level";
            else
            if (oldOptionId.indexOf("option.debugging.level") != -1)
                if (oldOptionId.indexOf("gnu.cpp") != -1)
                  oldOptionId = "gnu.cpp.compiler.option.debugging.level";
                else
                  oldOptionId = "gnu.c.compiler.option.debugging.level";
        }
        else
          if(convertKind == ProjectData.ConvertKind.Intel2Gnu) {
              if (oldOptionId.indexOf("general.optimization") != -1)
                oldOptionId = "intel.compilestep.general.optimization";
              else {
                  if(oldOptionId.indexOf("general.debug") != -1)
                    oldOptionId = "intel.compilestep.general.debug";
              }
          }
          else
            setError(33);
        return oldOptionId;
    }

    private boolean requireSpecialMapping(String oldOptionId, ProjectData.ConvertKind convertKind) {
        // special options which need to be mapped differently because they don't have one-to-one mapping between Intel and GNU 
        if (convertKind == ProjectData.ConvertKind.Intel2Intel) return false;
    	// Any id containing one of five fragments qualifies, e.g.
    	// gnu.c.compiler.exe.debug.option.optimization.level.
    	if (   (oldOptionId.indexOf("option.debugging.level") == -1)
    		&& (oldOptionId.indexOf("option.optimization.level") == -1)			
    		&& (oldOptionId.indexOf("compilestep.general.debug") == -1)
    		&& (oldOptionId.indexOf("compilestep.general.optimization") == -1) 
    		&& (oldOptionId.indexOf("compilestep.general.warninglevel") == -1))
    		return false;
    	else return true;
    }
        
    /**
     * Computes the target id of a specially mapped option. For Gnu2Intel the GNU id's segments
     * give language, artifact type and build; for Intel2Gnu the warning level picks nowarn or
     * allwarn, and optimization or debug ids are rebuilt from their segments. Returns null,
     * sometimes with an error recorded, when no target applies.
     */
    private String getNewOptionId(String oldOptionId, IOption oldOption, ProjectData.ConvertKind convertKind, String intelVer, boolean isCpp) {
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
            // An optimization id for any version other than 9.1 through 11.0, such as 11.1, goes
            // to optimization2; every other id builds a target id from its segments.
            if (intelVer.equals("9.1") || intelVer.equals("10.0") || intelVer.equals("10.1") || intelVer.equals("11.0") || oldOptionId.indexOf("optimization") == -1) {
                String mapped = oldOptionId.replace('.', ':');
                String[] array = mapped.split(":");
                String platform = "";
        	    if (this.isx86_64) platform = "x86_64.";
        	    else
        	    if (this.isipf) platform = "ipf.";
                // Eight segments, e.g. gnu.c.compiler.exe.debug.option.optimization.level with
                // version 10.1 and no platform, give
                // intel.compilestep.general.optimization.c.exe.dbg_10.1.0; lib becomes a.
                if (array.length == 8) {
                    String kind = (array[6].equals("optimization") ? "optimization" : "debug");
                    String build = (array[4].equals("debug") ? "dbg_" : "rel_");
                    String typeName = (array[3].equals("lib") ? "a" : array[3]);
                    return "intel.compilestep.general." + kind + "." + array[1] + "." + platform + typeName + "." + build + intelVer + ".0";
                }
                else
                if (array.length == 6) {
                    // Six segments, e.g. gnu.c.compiler.option.debugging.level, give the generic
                    // intel.compilestep.general.debug.
                    String kind = (array[4].equals("optimization") ? "optimization" : "debug");
                    return "intel.compilestep.general." + kind;
                }
                else {
                    // Any other shape is error 46.
                    setError(46);
                    return null;
                }
            }
            else { 
                return "intel.compilestep.general.optimization2";
            }
        }
        else
            if(convertKind == ProjectData.ConvertKind.Intel2Gnu) {
                // Warning levels: an enumeration containing errors maps to nowarn and one
                // containing remarks to allwarn; anything else has no target and no error.
                if(oldOptionId.indexOf("warning") != -1) {
                  String enumValue = null;                  
                  try {
                      enumValue = oldOption.getSelectedEnum();
                  } catch (BuildException e) {
                      setError(-31, e);
                      return null;
                  }
                    
                  if(enumValue.indexOf("errors") != -1) return isCpp ? "gnu.cpp.compiler.option.warnings.nowarn" : "gnu.c.compiler.option.warnings.nowarn";    // turn off all compilation warnings
                  if(enumValue.indexOf("remarks") != -1) return isCpp ? "gnu.cpp.compiler.option.warnings.allwarn" : "gnu.c.compiler.option.warnings.allwarn";   // turn on all compilation warnings
                  return null;
                }
                else    // Intel2Gnu optimization
                  if(oldOption.getId().indexOf("optimization2") != -1) {
                      // For optimization2 the id of the holding tool is parsed: index 1 is the
                      // language, index 5 the artifact type (a becomes lib) and index 6 the build,
                      // where dbg gives debug.
                      String mapped = oldOption.getOptionHolder().getId().replace('.', ':');			// getOptionHolder gets the tool                      
                      String[] array = mapped.split(":");
                      String s1 = (array[6].indexOf("dbg") != -1 ? "debug." : "release.");
                      return "gnu." + array[1] + ".compiler" + "." + (array[5].equals("a") ? "lib" : array[5]) + "." + s1 + "option.optimization.level";
                  }
                  else {
		      	  // Other Intel ids: index 3 is the kind and index 4 the language. Ten segments
		      	  // include a platform, e.g.
		      	  // intel.compilestep.general.optimization.c.ia32.exe.dbg_10.1.0 reads type and
		      	  // build from indexes 6 and 7, nine segments from 5 and 6, and both give
		      	  // gnu.c.compiler.exe.debug.option.optimization.level.
		      	  String mapped = oldOptionId.replace('.', ':');
		          String[] array = mapped.split(":");
		          int len = array.length;	              
                  String s0 = (array[3].equals("optimization") ? "optimization.level" : "debugging.level");     
                  String s1 = (array[len == 10 ? 7 : 6].indexOf("dbg") != -1 ? "debug." : "release.");
                  String s2 = (array[len == 10 ? 6 : 5].equals("a") ? "lib" : array[len == 10 ? 6 : 5]);
		          return "gnu." + array[4] + ".compiler" + "." + s2 + "." + s1 + "option." + s0;
                  }
            }
            else
                setError(35);
        return null;
    }

    /**
     * Intel2Intel counts as an update, which also copies a non-default Intel tool command.
     */
    private void copyToolAttributes(ITool oldTool, ITool newTool, ProjectData.ConvertKind convertKind) {
    	copyToolAttributes(oldTool, newTool, convertKind == ProjectData.ConvertKind.Intel2Intel);
    }

    private void copyToolAttributes(ITool oldTool, ITool newTool, boolean isIntelUpdate) {
    	// Only the non-default Intel tool command is copied for the Intel2Intel case.
    	if (isIntelUpdate) {
    		// Only a tool command other than icc or icpc is carried over.
    		if (isNonDefaultCmd(oldTool.getToolCommand(), isCppTool(oldTool), ProjectData.ConvertKind.Intel2Intel))
    	    	newTool.setToolCommand(oldTool.getToolCommand());
    	}
    	
        // Intel compile-step tools are compared against the default pattern with a space after the
        // output flag, all other tools against the one without it; only a customized pattern is
        // copied.
        if (oldTool.getId().indexOf("intel") != -1 && oldTool.getId().indexOf("compilestep") != -1 )
         {  if (!oldTool.getCommandLinePattern().equals("${COMMAND} ${FLAGS} ${OUTPUT_FLAG} ${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}"))
              newTool.setCommandLinePattern(oldTool.getCommandLinePattern());     // copy command line pattern from old tool
        }
        else
         {
            if (!oldTool.getCommandLinePattern().equals("${COMMAND} ${FLAGS} ${OUTPUT_FLAG}${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}"))
              newTool.setCommandLinePattern(oldTool.getCommandLinePattern());
        }
    }

	/**
	 * Maps the modified options of the old tool onto the new tool for a GNU/Intel conversion.
	 * Options without a direct counterpart are collected into the additional options
	 * or saved as macros of the new configuration.
	 */
	private boolean mapToolOption(IProject project, IConfiguration oldConfig, IConfiguration newConfig,
			ITool oldTool, ITool newTool, ProjectConverterWizard wizard) {
		// Maps every modified option of one configuration-level tool to the new tool. Options with
		// a counterpart are set directly or through funcMap. GNU options without one collect in
		// the additional-options text and in the hidden or orphan options; Intel options without
		// one are deferred, buffered or saved as IntelOpt macros. Returns false after recording an
		// error.
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		String selectedIntelVersion = wizard.data.getSelectedIntelVersion();
		// Intel updates use copyToolOptionsIntelUpdate; reaching here with one is error 36.
		if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
			setError(36);
			return false;
		}
		IOption newOption = null;
		IOption [] oldOptions = oldTool.getOptions();
		boolean is_cpp = isCppTool(newTool);
		// Extra-flags option of the target family, where buffered text ends up.
		String targetCmdOptId = (convertKind == ProjectData.ConvertKind.Intel2Gnu) ?
				getGnuCmdOptId(isLinker(newTool), isCppTool(newTool)) : getIntelCmdOptId(isLinker(newTool));
		String additionalOption = "";
		// The hidden-map direction follows the conversion; the keys are the source family's ids.
		String [] hiddenGnuOptionIds = is_cpp ? hiddenGnuCppOptionIds : hiddenGnuCOptionIds;
		SortedMap<String, String> hiddenMap = new TreeMap<String, String>();
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			for (int i = 0; i < hiddenGnuOptionIds.length; i++) {
				hiddenMap.put(hiddenGnuOptionIds[i], hiddenIntelOptionIds[i]);
			}
		} else {
			for (int i = 0; i < hiddenGnuOptionIds.length; i++) {
				hiddenMap.put(hiddenIntelOptionIds[i], hiddenGnuOptionIds[i]);
			}
			// The debug flag defaults to on unless the new configuration id contains release.
			isIntelGSet = !newConfig.getId().contains("release");
		}
		// Extra-flags option of the source family, whose value is captured in the loop; both ids
		// use the new tool's linker and language tests.
		String srcCmdOptId = (convertKind == ProjectData.ConvertKind.Gnu2Intel) ?
				getGnuCmdOptId(isLinker(newTool), isCppTool(newTool)) : getIntelCmdOptId(isLinker(newTool));
		String orphanedGnuOptions = "";
		// Orphan option id, chosen by whether the old tool is a linker.
		String orphanOptId = getOrphanOptId(isLinker(oldTool));
		String orphanVal = null;
		String curIntelVal = "";
		// positions of the old options that map to hidden options, processed after the loop
		int [] indexArray = new int[hiddenMap.size()];
		// Number of positions filled in indexArray.
		int hiddenOptIndex = 0;
		String unmappableIntelOpts = "";
		
		// Log line naming the old and new tool, with versions for Intel tools.
		logStr = logStr + "    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldTool) + " " //$NON-NLS-1$
				+ Messages.getString("ProjectConverter.log.4") + " " + getToolName(newTool) + "\n"; //$NON-NLS-1$
		
		for (int l = 0; l < oldOptions.length; l++) {
			IOption oldOption = oldOptions[l];
			String oldOptionId;
			if (oldOption.isExtensionElement()) {
				oldOptionId = oldOption.getId();
			} else {
				oldOptionId = oldOption.getSuperClass().getId();
			}
			String newOptionId = null;
			boolean isModified = ConverterUtils.isOptionModified(oldOption);
			// isOptionModified reports failures through IntelErrors, which is checked right after.
			if (IntelErrors.getErrorCode() != 0) {
				errCleanUp();
				return false;
			}
			// Only options the user changed are converted; defaults come from the new tool.
			if (!isModified)
				continue;
			
			// The source extra-flags value is captured; for Gnu2Intel linkers it also seeds the
			// additional-options text.
			if (oldOptionId.indexOf(srcCmdOptId) != -1) {
				curIntelVal = (String) oldOption.getValue();
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel && isLinker(newTool)) {
					additionalOption = additionalOption + curIntelVal + " ";
				}
			} else if (oldOptionId.indexOf(orphanOptId) != -1) {
				// An orphan option found here holds GNU text saved by an earlier GNU-to-Intel
				// conversion.
				orphanVal = (String) oldOption.getValue();
			}
			
			// Special options get a computed target id and have their old id normalized to the
			// funcMap key; others are looked up in the C or C++ map, by the language of the new
			// tool.
			if (requireSpecialMapping(oldOptionId, convertKind)) {
				newOptionId = getNewOptionId(oldOptionId, oldOption, convertKind, selectedIntelVersion, isCppTool(newTool));
				if (IntelErrors.getErrorCode() != 0)
					return false;
				oldOptionId = getOldOptionId(oldOption, convertKind);
			} else if (is_cpp && getCppOptIds().containsKey(oldOptionId)) {
				newOptionId = getCppOptIds().get(oldOptionId);
			} else if (!is_cpp && getCOptIds().containsKey(oldOptionId)) {
				newOptionId = getCOptIds().get(oldOptionId);
			}
			
			if (newOptionId != null) {
				// An explicit Intel debug flag overrides the default set above.
				if (oldOptionId.indexOf("intel.compilestep.general.debug") != -1) {
					try {
						isIntelGSet = oldOption.getBooleanValue();
					} catch (BuildException e) {
						setError(-32, e); return false;
					}
				} else if (oldOptionId.indexOf("link.option.paths") != -1 || oldOptionId.indexOf("libpath") != -1) {
					// A mapped library path raises the final warning in convert().
					needLibPathWarning = true;
				}
				newOption = ManagedBuildManager.getExtensionOption(newOptionId);
				if (newOption == null) {
					setError(37);
					return false;
				}
				// Options with a converter go through funcMap, and any returned text joins the
				// IntelOpt buffer.
				if (isOptionRequiresConversion(oldOptionId, convertKind)) {
					String str = handleOptionConversionGnuIntel(newConfig, newTool, oldOption, oldOptionId, newOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					unmappableIntelOpts = unmappableIntelOpts + str;
				} else {
					String cmd = getCmdString(oldOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					// Otherwise the value is copied as it is to the mapped option.
					if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
						return false;
					// The extra-flags option itself is not logged here.
					if (oldOption.getId().indexOf(srcCmdOptId) == -1) {
						logStr = logStr + "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n"; //$NON-NLS-1$
					}
				}
			} else {
				String cmd = getCmdString(oldOption);
				if (IntelErrors.getErrorCode() != 0)
					return false;
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
					// A GNU option without a counterpart: its command text, when there is any,
					// joins the additional options; if it has a hidden Intel option that is set
					// too, otherwise the text also joins the orphan buffer.
					additionalOption = additionalOption + addOptToBuffer(oldOption, targetCmdOptId, cmd);
					if (hiddenMap.containsKey(oldOptionId)) {
						newOptionId = hiddenMap.get(oldOptionId);
						newOption = ManagedBuildManager.getExtensionOption(newOptionId);
						if (newOption == null) {
							setError(38);
							return false;
						}
						if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
							return false;
					} else {
						orphanedGnuOptions = orphanedGnuOptions + addGnuOptToBuffer(oldOption);
						IntelErrors.issueDebugWarning(1);
					}
				} else if (isIntel2GnuMappable(oldOption)) {
					// Intel options that map to a hidden GNU id are deferred by index, so they can
					// be taken out of the captured extra-flags text after the loop; other mappable
					// ones join the additional options.
					if (hiddenMap.containsKey(oldOptionId)) {
						indexArray[hiddenOptIndex++] = l;
					} else {
						additionalOption = additionalOption + addOptToBuffer(oldOption, targetCmdOptId, cmd);
					}
				} else if (oldOptionId.indexOf(srcCmdOptId) == -1) {
					// Unmappable Intel options, except the extra-flags option itself, are saved
					// for an IntelOpt macro.
					unmappableIntelOpts = unmappableIntelOpts + addUnmappableIntelOptToMacroBuf(oldOption);
					warnNonmappable(cmd);
				}
			}
		}
		
		// More than one character is needed, so a lone space is not stored.
		if (additionalOption.length() > 1) {
			String hiddenId = getHiddenOptId(isLinker(newTool));
			if (!addBufferToAdditionalOption(newConfig, newTool, targetCmdOptId, hiddenId, additionalOption))
				return false;
		}
		
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			// Orphan text longer than one character is saved in the orphan option.
			if (orphanedGnuOptions.length() > 1 
					&& !saveOrphanedGnuOptionsInTmpOption(newConfig, newTool, orphanOptId, orphanedGnuOptions))
				return false;
			// A GNU tool command other than gcc or g++ is saved as a config-wide GnuCmd macro.
			boolean saveCmd = isNonDefaultCmd(oldTool.getToolCommand(), is_cpp, convertKind);
			if (saveCmd) {
				ICProjectDescription prjd = null;
				try {
					prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
				} catch (CoreException e) {
					setError(-33, e); return false;
				}
				if (prjd == null)
					prjd = CoreModel.getDefault().getProjectDescription(project, true);
				if (!addGnuMacroToConfig(prjd, newConfig, null, oldTool))
					return false;
				try {
					CoreModel.getDefault().setProjectDescription(project, prjd);
				} catch (CoreException e) {
					setError(-34, e); return false;
				}
			}
		} else {
			// Intel to GNU: the Intel extra-flags text is reduced step by step. Deferred hidden
			// options take their text out, orphan GNU text is moved to the GNU extra flags, and
			// what remains goes to the linker flags or the macro buffer.
			String unprocessedIntelVal = curIntelVal;
			if (hiddenOptIndex > 0) {
				unprocessedIntelVal = retrieveGnuOptions(hiddenMap, oldOptions, indexArray, hiddenOptIndex, newConfig,
						curIntelVal, newTool);
				if (IntelErrors.getErrorCode() != 0)
					return false;
			}
			if (orphanVal != null) {
				unprocessedIntelVal = handleUnmappedGnuOptions(newConfig, unprocessedIntelVal, orphanVal, newTool,
						targetCmdOptId);
				if (IntelErrors.getErrorCode() != 0)
					return false;
			}
			if (unprocessedIntelVal.trim().length() != 0) {
				unmappableIntelOpts = unmappableIntelOpts + handleAdditionalIntelOptions(newConfig, unprocessedIntelVal, newTool);
				if (IntelErrors.getErrorCode() != 0)
					return false;
			}
			boolean saveCmd = isNonDefaultCmd(oldTool.getToolCommand(), is_cpp, convertKind);
			// Macros are written only when there are unmappable options or a non-default Intel
			// command.
			if (unmappableIntelOpts.length() > 0 || saveCmd) {
				ICProjectDescription prjd = null;
				try {
					prjd = BuildSettingsUtil.checkSynchBuildInfo(project);
				} catch (CoreException e) {
					setError(-35, e); return false;
				}
				if (prjd == null)
					prjd = CoreModel.getDefault().getProjectDescription(project, true);
				if (!addIntelMacrosToConfig(prjd, newConfig, unmappableIntelOpts, null, oldTool, saveCmd))
					return false;
				try {
					CoreModel.getDefault().setProjectDescription(project, prjd);
				} catch (CoreException e) {
					setError(-36, e); return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Copies the modified options of an old Intel tool to the new Intel tool
	 * when updating to another Intel version.
	 */
	private boolean copyToolOptionsIntelUpdate(IConfiguration newConfig, ITool oldTool, ITool newTool) {
		// Copies each modified option of an old Intel tool to the new Intel tool, renaming the id
		// through defIds where it is listed. An empty mapped id drops the option with a log line,
		// and options that need version conversion go through ConverterUtils.
		IOption newOption = null;
		logStr = logStr + "    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldTool) + " " //$NON-NLS-1$
				+ Messages.getString("ProjectConverter.log.4") + " " + getToolName(newTool) + "\n"; //$NON-NLS-1$
		IOption [] oldOptions = oldTool.getOptions();
		for (int i = 0; i < oldOptions.length; i++) {
			IOption oldOption = oldOptions[i];
			String oldOptionId;
			if (oldOption.isExtensionElement()) {
				oldOptionId = oldOption.getId();
			} else {
				oldOptionId = oldOption.getSuperClass().getId();
			}
			String newOptionId = null;
			boolean isModified = ConverterUtils.isOptionModified(oldOption);
			if (IntelErrors.getErrorCode() != 0) {
				errCleanUp();
				return false;
			}
			if (!isModified)
				continue;
			
			if (getDefIds().containsKey(oldOptionId)) {
				newOptionId = getDefIds().get(oldOptionId);
			} else {
				// Ids not in defIds are taken to exist unchanged in the new version.
				newOptionId = oldOptionId;
			}
			
			// an empty id means the option is dropped in the new version
			if (newOptionId.equals(EMPTY_STRING)) {
				// Dropped options are only logged.
				String cmd = getCmdString(oldOption);
				if (IntelErrors.getErrorCode() != 0)
					return false;
				logStr = logStr + "      " + Messages.getString("ProjectConverter.log.17") + " " + cmd + "\n"; //$NON-NLS-1$
			} else {
				newOption = ManagedBuildManager.getExtensionOption(newOptionId);
				if (newOption == null) {
					setError(39);
					return false;
				}
				// Whether conversion is needed depends on the old id and the new tool's id, which
				// carries the target version.
				if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldOptionId, newTool.getId())) {
					String cmd = getCmdString(oldOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					logStr = logStr + "      " + Messages.getString("ProjectConverter.log.18") + " " + cmd + "\n"; //$NON-NLS-1$
					ConverterUtils.handleIntelUpdateOptionConversion(newConfig, newTool, oldOption);
				} else {
					String cmd = getCmdString(oldOption);
					if (IntelErrors.getErrorCode() != 0)
						return false;
					// Hidden options are set but not logged.
					if (oldOption.getName().indexOf(hiddenOptName) == -1) {
						logStr = logStr + "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n"; //$NON-NLS-1$
					}
					if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
						return false;
				}
			}
		}
		return true;
	}
	
	/** Creates a new tool in the new tool chain from the old tool, replacing dup if it is given,
	 * and copies the modified options of the old tool to it.
	 */
	private ITool cloneToolGnuIntel(IConfiguration newConfig, IToolChain newToolChain,
			ITool oldTool, ITool dup) {

		// Clones oldTool into the new tool chain and copies its modified options under the same
		// ids, since the clone has the same superclass. Returns null after an error.
		ITool newTool = null;
	
		logStr = logStr + "    " + Messages.getString("ProjectConverter.log.8") + " " + getToolName(oldTool) + "\n";
		
		// add new tool
		if (dup != null) {
			// When the new tool chain already has a matching tool, a Tool built from the old one
			// replaces it in the root folder, and the clone is looked up again in the
			// configuration afterwards.
			newTool = new Tool(newToolChain, oldTool.getSuperClass(), getNewId(oldTool.getSuperClass().getId()), oldTool.getName(), (Tool)oldTool);
			IFolderInfo rootFolder = newConfig.getRootFolderInfo();
			ITool [] removed = new Tool [1];
			ITool [] added = new Tool [1];
			added[0] = newTool;
			removed[0] = dup;

			try {
				rootFolder.modifyToolChain(removed, added);
				newTool = ConverterUtils.findTargetTool(oldTool, newConfig.getTools());
			} catch (BuildException e) {
				setError(-37, e); return null;
			}
		} else {
			// Without a match, a fresh tool is created in the tool chain.
			newTool = newToolChain.createTool(oldTool.getSuperClass(), getNewId(oldTool.getSuperClass().getId()), oldTool.getName(), false);			
		}
		
		// The command line pattern is copied when customized; this path does no update-only
		// command copy.
		copyToolAttributes(oldTool, newTool, false);
		IOption [] oldOptions = oldTool.getOptions();
		for (int i = 0; i < oldOptions.length; i++) {
			IOption newOption = null;
			IOption oldOption = oldOptions[i];
			String oldOptionId;
			if (oldOption.isExtensionElement()) {
				oldOptionId = oldOption.getId(); // option values are stored as property in this case
			} else {
				oldOptionId = oldOption.getSuperClass().getId();
			}
			
			// add option
			boolean isModified = ConverterUtils.isOptionModified(oldOption);
			if (IntelErrors.getErrorCode() != 0) {
				errCleanUp();
				return null;
			} else if (isModified) {
				// The same option id is used because the clone shares the old tool's superclass.
				newOption = ManagedBuildManager.getExtensionOption(oldOptionId);
				if (!ConverterUtils.configSetOption(newConfig, newTool, newOption, oldOption))
					return null;
			}
		}
		return newTool;
	}
	
	/** Archiver options of static library projects are not mapped. */
	private boolean needToMapToolOption (String ext, ProjectData.ConvertKind convertKind, ITool oldTool) {
		// Only static libraries can skip mapping.
		if (!ext.equals("a"))
			return true;
		String name = oldTool.getName();
		// The archiver of the source family in a static library keeps the new tool's default
		// options.
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel && name.equals("GCC Archiver") ) {
			return false;
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu && (name.indexOf("Intel") != -1 && name.indexOf("Archiver") != -1)) {
			return false;
		}
		return true;
	}

	/** Copies the tools of the old configuration's tool chain to the new configuration,
	 * cloning or mapping their options depending on the conversion kind.
	 */
	private boolean copyToolChain (IProject project, IConfiguration oldConfig, IConfiguration newConfig, 
			ProjectConverterWizard wizard) {
		// The artifact extension, e.g. a for a static library, steers the tool decisions below.
		String projectKind = oldConfig.getArtifactExtension();
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		IToolChain oldToolChain = oldConfig.getToolChain();
		ITool [] oldTools = oldToolChain.getTools();
		ITool newTool;
		IToolChain newToolChain = newConfig.getToolChain();
		ITool [] newTools = newToolChain.getTools();
		ITool dup;
		
		for (int i = 0; i < oldTools.length; i++) {
			if (toolNeedCloning(oldTools[i], convertKind, projectKind)) {
				// A matching tool already in the new tool chain is replaced by the clone.
				dup = ConverterUtils.findTargetTool(oldTools[i], newTools);
				newTool = cloneToolGnuIntel(newConfig, newToolChain, oldTools[i], dup);
				if (newTool == null)
					return false;
				// The tool-chain reference is read again after a clone.
				newToolChain = newConfig.getToolChain();
			} else if (convertKind == ProjectData.ConvertKind.Gnu2Intel && gnuToolNeedIgnoring(oldTools[i], projectKind)) {
				// intentionally left blank
			} else {
				// Mapped tools use their match in the new tool chain, or a fresh clone when none
				// exists.
				newTool = ConverterUtils.findTargetTool(oldTools[i], newTools);
				if (newTool == null)
					newTool = cloneToolGnuIntel(newConfig, newToolChain, oldTools[i], null);
				if (newTool == null)
					return false;
				copyToolAttributes(oldTools[i], newTool, convertKind);
				if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
					// Intel updates copy options by id; failures there are recorded in
					// IntelErrors, which convertManagedProject checks afterwards.
					copyToolOptionsIntelUpdate(newConfig, oldTools[i], newTool);
				} else if (needToMapToolOption (projectKind, convertKind, oldTools[i])) {
						// A mapping failure stops the copy at once.
						if (!mapToolOption(project, oldConfig, newConfig, oldTools[i], newTool, wizard))  
							return false;
				} 
			}
		}		

		return true;
	}

	/**
	 * Copies the custom build step tool of a resource configuration, with its
	 * input and output types, to the new resource configuration.
	 *  
	 * @param oldResTool
	 * @param newResConfig
	 */
	private void copyResConfigCustomBuildSteps (ITool oldResTool, IResourceConfiguration newResConfig ) {
		// Ids and names of the resource custom build step tool and of its input and output types.
		String rcbsToolId = "org.eclipse.cdt.managedbuilder.ui.rcbs";
		String rcbsToolName = "Resource Custom Build Step";
		String rcbsToolInputTypeId = "org.eclipse.cdt.managedbuilder.ui.rcbs.inputtype";
		String rcbsToolInputTypeName = "Resource Custom Build Step Input Type";
		String rcbsToolOutputTypeId = "org.eclipse.cdt.managedbuilder.ui.rcbs.outputtype";
		String rcbsToolOutputTypeName = "Resource Custom Build Step Output Type";
		String toolId;
		
		// Now copy the RCBS (resources custom build step) to the new conf
		ITool newResTool = null;
		ITool [] newResTools = newResConfig.getTools();
		// Reuses a custom build step tool already on the new resource, found by rcbs in its id.
		for (int i = 0; i < newResTools.length; i++) {
			String id = newResTools[i].getId();
			if (id.indexOf("rcbs") != -1) {
				newResTool = newResTools[i];
				break;
			}
		}
		if (newResTool == null) {
			// Otherwise creates one with a random id suffix.
			toolId = rcbsToolId + "." + ManagedBuildManager.getRandomNumber();
			newResTool = newResConfig.createTool(null, toolId, rcbsToolName, false);
		}
		
		// Now copy the RCBS (resources custom build step) tool input type to the new conf
		String inputId = rcbsToolInputTypeId + "." + ManagedBuildManager.getRandomNumber(); 
		// A new input type with one additional input; only the old tool's first input type and its
		// first additional input are read, and their paths are joined by ';'.
		IInputType rcbsToolInputType = newResTool.createInputType(null, inputId, rcbsToolInputTypeName, false);
		IAdditionalInput rcbsToolInputTypeAdditionalInput = rcbsToolInputType.createAdditionalInput("");
		rcbsToolInputTypeAdditionalInput.setKind(3);
		rcbsToolInputType.getAdditionalInputs()[0].setPaths(createList(oldResTool.getInputTypes()[0].getAdditionalInputs()[0].getPaths()));
		
		// Now copy the RCBS (resources custom build step) tool output type to the new conf
		String outputId = rcbsToolOutputTypeId + "." + ManagedBuildManager.getRandomNumber();
		// A new output type receives the names of the old tool's first output type, joined by ';'.
		IOutputType outputType = newResTool.createOutputType(null, outputId, rcbsToolOutputTypeName, false);
		outputType.setOutputNames(createList(oldResTool.getOutputTypes()[0].getOutputNames()));
		
		// Lastly, copy over the RCBS tool, command, announcment info
		newResTool.setCustomBuildStep(oldResTool.getCustomBuildStep());
		// The build step, its command and its announcement text are copied last.
		newResTool.setToolCommand(oldResTool.getToolCommand());
		newResTool.setAnnouncement(oldResTool.getAnnouncement());
	}
	
	private void copyAndMapResourceConfig(ICProjectDescription prjd, IResourceConfiguration oldResConfig, 
			IResourceConfiguration newResConfig, ProjectConverterWizard wizard) {
		// Logs the file path, then dispatches by conversion kind.
		logStr = logStr + "\n  " + Messages.getString("ProjectConverter.log.21") + //$NON-NLS-1$ //$NON-NLS-2$
				" " + oldResConfig.getPath().toString() + "\n"; //$NON-NLS-2$
		ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
		if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
			copyAndMapResourceConfigIntelUpdate(oldResConfig, newResConfig, convertKind);
		} else { 
			copyAndMapResourceConfigGnuIntel(prjd, oldResConfig, newResConfig, wizard);
		}
		return;
	}

	/*
	 * This function copies all the options and values of the tools of
	 * "oldResConfig" to the corresponding tools of "newResConfig", mapping
	 * them between GNU and Intel compilers. It returns false on an error.
	 */

	private boolean copyAndMapResourceConfigGnuIntel(
			final ICProjectDescription prjd,
			final IResourceConfiguration oldResConfig,
			final IResourceConfiguration newResConfig,
			final ProjectConverterWizard wizard) {
		// Copies a file's exclusion, custom build step applicability and tools to the new resource
		// configuration, cloning the tools that need it and mapping the options of the others;
		// per-file macros are restored and written as in the folder path. Returns false after an
		// error.
		final ProjectData.ConvertKind convertKind = wizard.data
				.getConvertKind();
		final String projectKind = oldResConfig.getParent()
				.getArtifactExtension();
		// Exclusion and custom build step applicability come first.
		newResConfig.setExclude(oldResConfig.isExcluded());
		newResConfig.setRcbsApplicability(oldResConfig.getRcbsApplicability());

		ITool[] oldResTools = oldResConfig.getTools();
		// The new tools are read once, before any clone is added.
		final ITool[] newResTools = newResConfig.getTools();

		for (int i = 0; i < oldResTools.length; i++) {
			final ITool oldResTool = oldResTools[i];

			if (toolNeedCloning(oldResTool, convertKind, projectKind)) {
				ITool newTool = cloneToolGnuIntel(newResConfig, oldResTool,
						null);
				if (newTool == null)
					return false;

				// After a compiler is cloned, the first other compiler in the earlier tool list is
				// removed, so only the clone handles the file.
				if (isCompiler(oldResTool)) {
					for (int j = 0; j < newResTools.length; j++) {
						if (isCompiler(newResTools[j])) {
							if (!newResTools[j].getId().equals(newTool.getId())) {
								((IFileInfo) newResConfig)
										.removeTool(newResTools[j]);
								break;
							}
						}
					}
				}
			} else if (oldResTool.getSuperClass() != null) {
				// Tools with a superclass are mapped to their match; tools with no match are
				// skipped.
				ITool newResTool = ConverterUtils.findTargetTool(oldResTool,
						newResTools);
				if (newResTool == null) {
					// A tool with no target is skipped; the later tools are still converted.
					continue;
				}

				logStr += "    "+ Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldResTool) + "\n";

				copyToolAttributes(oldResTool, newResTool, convertKind);

				// Unlike the folder path, the pattern is copied here even when it is the default.
				newResTool.setCommandLinePattern(oldResTool
						.getCommandLinePattern());
				boolean is_cpp = isCppTool(newResTool);

				String targetCmdOptId = convertKind == ProjectData.ConvertKind.Intel2Gnu ? getGnuCmdOptId(
						isLinker(newResTool), isCppTool(newResTool))
						: getIntelCmdOptId(isLinker(newResTool));
				String additionalOption = "";
				String[] hiddenGnuOptionIds = is_cpp ? hiddenGnuCppOptionIds
						: hiddenGnuCOptionIds;
				SortedMap<String, String> hiddenMap = new TreeMap<String, String>();
				String orphanOptId, orphanVal;
				if (convertKind == ProjectData.ConvertKind.Gnu2Intel)
					for (int j = 0; j < hiddenGnuOptionIds.length; j++)
						hiddenMap.put(hiddenGnuOptionIds[j],
								hiddenIntelOptionIds[j]);
				else
					// intel to gnu
					for (int j = 0; j < hiddenGnuOptionIds.length; j++)
						hiddenMap.put(hiddenIntelOptionIds[j],
								hiddenGnuOptionIds[j]);

				String srcCmdOptId = convertKind == ProjectData.ConvertKind.Gnu2Intel ? getGnuCmdOptId(
						isLinker(newResTool), isCppTool(newResTool))
						: getIntelCmdOptId(isLinker(newResTool));

				String orphanedGnuOptions = ""; // used only for
															// gnu2intel to save
															// orphaned options
															// in temp var

				orphanOptId = getOrphanOptId(isLinker(oldResTool));
				orphanVal = null;
				boolean isModified;

				int[] indexArray = new int[hiddenMap.size()];
				int hiddenOptIndex = 0;

				String curIntelVal = "";
				String unmappableIntelOpts = "";

				IOption[] oldOptions = oldResTool.getOptions();

				for (int k = 0; k < oldOptions.length; k++) {
					IOption oldOption = oldOptions[k];
					IOption newOption = null;
					String oldOptionId = oldOption.isExtensionElement() ? oldOption
							.getId() : oldOption.getSuperClass().getId();
					String newOptionId = null;
					isModified = ConverterUtils.isOptionModified(oldOption);
					// A second modification test through ConverterUtils uses the tool and option
					// id; either test passing is enough to convert the option.
					boolean isModified2 = ConverterUtils.isOptionModified2(
							oldResTool, oldOption, oldOptionId);

					if (IntelErrors.getErrorCode() != 0) {
						// We return false in this error situation.
						errCleanUp();
						return false;
					}

					if (!isModified && !isModified2)
						continue;
					// An option whose parent is not this tool was changed further up and is
					// handled only for GNU to Intel.
					boolean modifiedUp = !oldOption.getParent().getId()
							.equals(oldResTool.getId());

					if (modifiedUp) {
						// Options modified upstream are only handled for
						// gnu to intel
						if (convertKind != ProjectData.ConvertKind.Gnu2Intel)
							continue;
					}
					String selectedIntelVersion = wizard.data
							.getSelectedIntelVersion();

					if (requireSpecialMapping(oldOptionId, convertKind)) {
						newOptionId = getNewOptionId(oldOptionId, oldOption,
								convertKind, selectedIntelVersion,
								isCppTool(newResTool));

						if (IntelErrors.getErrorCode() != 0) {
							// We return false in this error situation.
							return false;
						}

						oldOptionId = getOldOptionId(oldOption, convertKind);
					} else if (is_cpp && getCppOptIds().containsKey(oldOptionId))
						newOptionId = getCppOptIds().get(oldOptionId);
					else if (!is_cpp && getCOptIds().containsKey(oldOptionId))
						newOptionId = getCOptIds().get(oldOptionId);

					// Here the extra-flags value is captured after the id normalization.
					if (oldOptionId.indexOf(srcCmdOptId) != -1) {
						// Save the command line option value.
						curIntelVal = (String) oldOption.getValue();
						if (convertKind == ProjectData.ConvertKind.Gnu2Intel
								&& isLinker(newResTool)) {
							additionalOption += curIntelVal + " ";
						}
					} else if (oldOptionId.indexOf(orphanOptId) != -1) {
						// could be null or non-zero
						orphanVal = (String) oldOption.getValue();
					}

					// A target id that names no extension option leads to the no-counterpart
					// branch.
					newOption = ManagedBuildManager
							.getExtensionOption(newOptionId);
					if (newOption != null) {
						/*
						 * Now copy all of the option values over to the new
						 * tool for the corresponding option
						 */
						if (!modifiedUp) {
							// Only options of this tool itself are set on the file.
							if (isOptionRequiresConversion(oldOptionId,
									convertKind)) {
								String str = handleOptionConversionGnuIntel(
										newResConfig, newResTool, oldOption,
										oldOptionId, newOption);
								if (IntelErrors.getErrorCode() != 0) {
									// We return false in this error situation.
									return false;
								}
								unmappableIntelOpts += str;
							} else {
								String cmd = getCmdString(oldOption);
								if (IntelErrors.getErrorCode() != 0) {
									// We return false in this error situation.
									return false;
								}

								logStr += "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n";
								if (!ConverterUtils.resInfoSetOption(
										newResConfig, newResTool, newOption,
										oldOption))
									return false;
							}
						}

					} else {
						String cmd = getCmdString(oldOption);
						if (IntelErrors.getErrorCode() != 0) {
							// We return false in this error situation.
							return false;
						}

						if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
							additionalOption += addOptToBuffer(oldOption,
									targetCmdOptId, cmd);
							// Options changed further up only contribute their text.
							if (modifiedUp)
								continue;

							if (hiddenMap.containsKey(oldOptionId)) {
								newOptionId = hiddenMap
										.get(oldOptionId);
								newOption = ManagedBuildManager
										.getExtensionOption(newOptionId);
								if (newOption == null) {
									setError(41);
									return false;
								}

								if (!ConverterUtils.resInfoSetOption(
										newResConfig, newResTool, newOption,
										oldOption))
									return false;
							} else {
								// No hidden counterpart: the text joins the orphan buffer and a
								// warning dialog titled with the option id is shown.
								orphanedGnuOptions += addGnuOptToBuffer(oldOption);
								// Capture the old options that have no
								// equivalent mapping options in the new compiler
								MessageDialog.openWarning(null, oldOptionId,
										oldOptionId);
								IntelErrors
										.issueDebugWarning(2);
							}
						} else {
							if (isIntel2GnuMappable(oldOption)) {
								// Deferred by index for the hidden GNU options.
								if (hiddenMap.containsKey(oldOptionId)) {
									/*
									 * Needing to get this option later in an
									 * attempt to map
									 */
									indexArray[hiddenOptIndex++] = k;
								}

								else
									additionalOption += addOptToBuffer(
											oldOption, targetCmdOptId, cmd);
							} else {
								// skip the command option itself to prevent
								// duplicates
								if (oldOptionId.indexOf(srcCmdOptId) == -1) {
									unmappableIntelOpts += addUnmappableIntelOptToMacroBuf(oldOption);
									warnNonmappable(cmd);
								}
							}
						}
					}
				}

				String hiddenId = getHiddenOptId(isLinker(newResTool));

				// The additional options are stored even when empty.
				if (!addBufferToAdditionalOption(newResConfig, newResTool,
						targetCmdOptId, hiddenId, additionalOption))
					return false;

				if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
					/*
					 * Save the orphaned options in a temporary option.
					 */
					if (orphanedGnuOptions.length() > 1) {
						if (!saveOrphanedGnuOptionsInTmpOption(newResConfig,
								newResTool, orphanOptId, orphanedGnuOptions))
							return false;
					}

					// Per-file IntelOpt and IntelCmd macros are applied after mapping, so their
					// values win.
					retrieveIntelOptMacros(newResConfig, newResTool);
					retrieveIntelCmdMacros(newResConfig, newResTool);

					boolean saveCmd;
					saveCmd = isNonDefaultCmd(oldResTool.getToolCommand(),
							is_cpp, convertKind);

					// A non-default GNU command is saved as a per-file GnuCmd macro in prjd, which
					// createNewConfiguration stores afterwards.
					if (saveCmd) {
						if (!addGnuMacroToConfig(prjd,
								newResConfig.getParent(), newResConfig
										.getPath().toString(), oldResTool)) {
							return false;
						}
					}

				} else // ICC->gcc
				{
					// Intel-to-GNU reduction of the extra-flags text, as in mapToolOption.
					String unprocessedIntelVal = curIntelVal;

					if (hiddenOptIndex > 0) {
						unprocessedIntelVal = retrieveGnuOptions(hiddenMap,
								oldOptions, indexArray, hiddenOptIndex,
								newResConfig, curIntelVal, newResTool);
						if (IntelErrors.getErrorCode() != 0) {
							/*
							 * We return false in this error situation.
							 */
							return false;
						}
					}

					if (orphanVal != null) {
						unprocessedIntelVal = handleUnmappedGnuOptions(
								newResConfig, unprocessedIntelVal, orphanVal,
								newResTool, targetCmdOptId);
						if (IntelErrors.getErrorCode() != 0) {
							/*
							 * We return false in this error situation.
							 */
							return false;
						}
					}

					if (unprocessedIntelVal.trim().length() != 0)
						unmappableIntelOpts += handleAdditionalIntelOptions(
								newResConfig, unprocessedIntelVal, newResTool);

					// A stored GnuCmd for this file restores its GNU command.
					retrieveGnuCmdMacros(newResConfig, newResTool);

					boolean saveCmd = isNonDefaultCmd(
							oldResTool.getToolCommand(), is_cpp, convertKind);

					if (unmappableIntelOpts.length() > 0 || saveCmd) {
						// Per-file IntelOpt and IntelCmd macros are keyed by the file path.
						if (!addIntelMacrosToConfig(prjd,
								newResConfig.getParent(), unmappableIntelOpts,
								newResConfig.getPath().toString(), oldResTool,
								saveCmd))
							return false;
					}
				}
			} else
				/*
				 * A tool without a superclass only carries custom build
				 * steps; copy them.
				 */
				copyResConfigCustomBuildSteps(oldResTool, newResConfig);
		}

		return true;
	}

	/*
	 * This function copies all the options and values of the tools of
	 * "oldResConfig" to the corresponding tools of "newResConfig" when updating
	 * between Intel compiler versions. It returns true if successful and false
	 * otherwise.
	 */
	private boolean copyAndMapResourceConfigIntelUpdate(
			final IResourceConfiguration oldResConfig,
			final IResourceConfiguration newResConfig,
			final ProjectData.ConvertKind convertKind) {
		// Copies a file's tools for an Intel update, pairing old and new tools by position and
		// renaming option ids through defIds; returns false after an error.
		newResConfig.setExclude(oldResConfig.isExcluded());
		newResConfig.setRcbsApplicability(oldResConfig.getRcbsApplicability());
		ITool[] oldResTools = oldResConfig.getTools();
		ITool[] newResTools = newResConfig.getTools();

		for (int k = 0; k < oldResTools.length; k++) {
			ITool oldResTool = oldResTools[k];
			if (oldResTool.getSuperClass() != null) {
				ITool newResTool = null;
				// Tools pair by position, so the new resource needs at least as many tools;
				// otherwise error 59.
				if (k < newResTools.length)
					newResTool = newResTools[k];
				else {
					setError(59);
					return false;
				}

				// Only a tool command other than icc or icpc is copied.
				if (isNonDefaultCmd(oldResTool.getToolCommand(),
						isCppTool(oldResTool),
						ProjectData.ConvertKind.Intel2Intel))
					newResTool.setToolCommand(oldResTool.getToolCommand());

				IOption[] oldOptions = oldResTool.getOptions();

				for (int index = 0; index < oldOptions.length; index++) {
					IOption oldOption = oldOptions[index];
					IOption newOption = null;
					String oldOptionId = oldOption.isExtensionElement() ? oldOption
							.getId() : oldOption.getSuperClass().getId();
					String newOptionId = null;
					boolean isModified = ConverterUtils
							.isOptionModified(oldOption);
					boolean isModified2 = ConverterUtils.isOptionModified2(
							oldResTool, oldOption, oldOptionId);

					if (IntelErrors.getErrorCode() != 0) {
						// We return false in this error situation.
						errCleanUp();
						return false;
					}

					if (!isModified && !isModified2)
						continue;

					// Options changed further up are skipped.
					if (!oldOption.getParent().getId()
							.equals(oldResTool.getId()))
						continue; // modifiedUp

					if (getDefIds().containsKey(oldOptionId))
						newOptionId = getDefIds().get(oldOptionId);
					else
						newOptionId = oldOptionId;

					// An empty mapped id drops the option silently here.
					if (newOptionId.equals(EMPTY_STRING))
						continue;

					newOption = ManagedBuildManager
							.getExtensionOption(newOptionId);
					if (newOption == null) {
						setError(47);
						return false;
					}

					// The conversion test here uses the mapped id.
					if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(
							newOptionId, newResTool.getId())) {
						ConverterUtils.handleIntelUpdateOptionConversion(
								newResConfig, newResTool, oldOption);
					} else {
						String cmd = getCmdString(oldOption);
						if (IntelErrors.getErrorCode() != 0) {
							// We return false in this error situation.
							return false;
						}

						// if it's hidden option we don't want to issue any
						// messages for it.
						if (oldOption.getName().indexOf(hiddenOptName) == -1)
							logStr += "      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n";

						if (!ConverterUtils.resInfoSetOption(newResConfig,
								newResTool, newOption, oldOption))
							return false;
					}

				}
			} else
				/*
				 * A tool without a superclass only carries custom build
				 * steps; copy them.
				 */
				copyResConfigCustomBuildSteps(oldResTool, newResConfig);
		}

		// Discovery settings are mapped at the end.
		return mapDiscoveryOptions(oldResConfig, newResConfig);
	}

	private boolean checkId(String oldId, String newId) {

		// Any id that is not an Intel id matches.
		if (oldId.indexOf("intel") == -1 || newId.indexOf("intel") == -1)
			return true;

		// Two Intel ids match only when both contain the same version text, e.g. an id ending in
		// _10.1.0 against one ending in _11.1.0 does not.
		if ((oldId.indexOf("9.1") != -1 && newId.indexOf("9.1") != -1)
				|| (oldId.indexOf("10.0") != -1 && newId.indexOf("10.0") != -1)
				|| (oldId.indexOf("10.1") != -1 && newId.indexOf("10.1") != -1)
				|| (oldId.indexOf("11.0") != -1 && newId.indexOf("11.0") != -1)
				|| (oldId.indexOf("11.1") != -1 && newId.indexOf("11.1") != -1))
			return true;

		return false;
	}

	/*
	 * This function creates a new tool of the same information as the old tool
	 * if one does not already exist, and copies the modified options to it.
	 */
	private ITool cloneToolGnuIntel(final IResourceInfo newResInfo,
			final ITool oldResTool, ITool dup) {
		// Finds or creates the tool for oldResTool in a folder or file entry and copies its own
		// modified options under the same ids; returns null after an error.
		logStr += "    " + Messages.getString("ProjectConverter.log.8") + " " + getToolName(oldResTool) + "\n";

		ITool newResTool = null;
		// Create a new tool in folderInfo if one does not already exist.
		/*
		 * Since rcbs tool is an oddball that does not have an superClass, let
		 * us handle it differently than the other tools.
		 */
		ITool[] newResTools = newResInfo.getTools();
		String oldId = oldResTool.getId();
		String newId = null;
		// Reuses a tool with the same name whose id passes checkId.
		for (int i = 0; i < newResTools.length; i++) {
			newId = newResTools[i].getId();
			if (oldResTool.getName().equals(newResTools[i].getName())
					&& checkId(oldId, newId)) {
				newResTool = newResTools[i];
				break;
			}
		}

		if (newResTool == null) {
			if (newResInfo instanceof IFolderInfo) {
				IToolChain newToolChain = ((IFolderInfo) newResInfo)
						.getToolChain();
				// In a folder, a given duplicate is replaced by a Tool built from the old one, as
				// in the configuration-level clone; otherwise a new tool is created in the
				// folder's tool chain.
				if (dup != null) {
					newResTool = new Tool(newToolChain,
							oldResTool.getSuperClass(), getNewId(oldResTool
									.getSuperClass().getId()),
							oldResTool.getName(), (Tool) oldResTool);

					ITool[] removed = new Tool[1];
					removed[0] = dup;
					ITool[] added = new Tool[1];
					added[0] = newResTool;

					try {
						((IFolderInfo) newResInfo).modifyToolChain(removed,
								added);
					} catch (BuildException e) {
						setError(-38, e);
						return null;
					}

					newResTool = ConverterUtils.findTargetTool(oldResTool,
							newResInfo.getTools());
				} else
					newResTool = newToolChain.createTool(oldResTool
							.getSuperClass(), getNewId(oldResTool
							.getSuperClass().getId()), oldResTool.getName(),
							false);
			} else if (newResInfo instanceof IFileInfo) {
				// In a file entry only custom build steps may lack a superclass; other tools
				// without one fail with error 42.
				ITool superClass = oldResTool.getSuperClass();
				if (superClass == null
						&& oldResTool.getId().indexOf("rcbs") == -1) {
					setError(42);
					return null;
				}
				String id;
				// A custom build step gets a random id under the rcbs prefix.
				if (superClass != null)
					id = getNewId(superClass.getId());
				else
					id = new StringBuilder(
							"org.eclipse.cdt.managedbuilder.ui.rcbs.")
							.append(ManagedBuildManager.getRandomNumber())
							.toString();
				newResTool = ((IResourceConfiguration) newResInfo)
						.createTool(superClass, id, oldResTool.getName(), false);

				// Custom build step tools also get their input, output and command copied.
				if (oldResTool.getId().indexOf("rcbs") != -1)
					copyResConfigCustomBuildSteps(oldResTool,
							(IResourceConfiguration) newResInfo);
			}

		}

		/*
		 * Copy all appropriate tool information from the old tool to the new
		 * tool
		 */
		copyToolAttributes(oldResTool, newResTool, false);

		IOption[] oldOptions = oldResTool.getOptions();

		/*
		 * Now copy all of the option values over to the new tool for the
		 * corresponding option.
		 */
		for (int i = 0; i < oldOptions.length; i++) {
			IOption oldOption = oldOptions[i];
			IOption newOption = null;
			String oldOptionId = oldOption.isExtensionElement() ? oldOption
					.getId() : oldOption.getSuperClass().getId();

			boolean isModified = ConverterUtils.isOptionModified(oldOption);

			if (IntelErrors.getErrorCode() != 0) {
				// We return null in this error situation.
				errCleanUp();
				return null;
			}
			if (isModified) {
				// We skip up-stream options that have been modified.
				if (!oldOption.getParent().getId().equals(oldResTool.getId())) {
					// Options changed further up are skipped.
					continue;
				}
				newOption = ManagedBuildManager.getExtensionOption(oldOptionId);
				if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool,
						newOption, oldOption))
					return null;
			}

		}

		return newResTool;
	}

	/*
	 * This function copies all of the resource configuration information of an
	 * IFolderInfo to the target IFolderInfo. It copies ToolChain/ITool header
	 * information as well as options that were modified from their parent.
	 */
	private boolean copyResourceInfo(final IResourceInfo oldResInfo,
			final IResourceInfo newResInfo, final ProjectData.ConvertKind convertKind
	) {
		// Gives the new folder its own tool chain, based on the old folder's tool-chain
		// superclass, replaces its tools with clones of the old ones, then copies each tool's own
		// modified options and the discovery settings. Returns false after an error.
		newResInfo.setExclude(oldResInfo.isExcluded());

		// Grab the target tool chain id and clone to create a new one based on
		// it.
		try {
			// Create a new tool chain and set it in the new folder information
			// object
			((IFolderInfo) newResInfo).changeToolChain(((IFolderInfo) oldResInfo)
					.getToolChain().getSuperClass(), getNewId(((IFolderInfo) oldResInfo)
					.getId()), oldResInfo.getName());
			ITool[] toadd = oldResInfo.getTools();

			ITool[] added = new ITool[oldResInfo.getTools().length];

			for (int i = 0; i < added.length; i++) {

				// Each clone gets a new unique id derived from its superclass id.
				added[i] = new Tool(((IFolderInfo) newResInfo).getToolChain(),
						toadd[i].getSuperClass(), getNewId(toadd[i]
								.getSuperClass().getId()), toadd[i].getName(),
						(Tool) toadd[i]);
			}

			// The tools currently in the new folder are swapped for the clones.
			ITool[] removed = newResInfo.getTools();

			// replace the current tools with the clones of the old ones
			((IFolderInfo) newResInfo).modifyToolChain(removed, added);
		} catch (BuildException e) {
			setError(-39, e);
			return false;
		}

		IOption newOption = null;
		ITool[] oldTools = oldResInfo.getTools();
		ITool[] newTools = newResInfo.getTools();
		// Options go to the new tool at the same position k as the old one.
		for (int k = 0; k < oldTools.length; k++) {
			IOption[] oldOptions = oldTools[k].getOptions();
			for (int j = 0; j < oldOptions.length; j++) {
				String oldOptionId = oldOptions[j].isExtensionElement() ? oldOptions[j]
						.getId() : oldOptions[j].getSuperClass().getId();
				boolean isModified = ConverterUtils
						.isOptionModified(oldOptions[j]);
				if (IntelErrors.getErrorCode() != 0) {
					// We return false in this error situation.
					errCleanUp();
					return false;
				}
				if (isModified) {
					// We skip up-stream options that have been modified.
					if (!oldOptions[j].getParent().getId()
							.equals(oldTools[k].getId())) {
						continue;
					}
					newOption = ManagedBuildManager
							.getExtensionOption(oldOptionId);

					if (!ConverterUtils.resInfoSetOption(newResInfo,
							newTools[k], newOption, oldOptions[j]))
						return false;

				}
			}
		}

		// Discovery settings are copied together with the selected profile and the provider
		// command.
		if (!copyDiscoveryOptions(oldResInfo, newResInfo))
			return false;

		return true;
	}

	/*
	 * This function copies all of the resource configuration information of an
	 * IFolderInfo or IFileInfo file to the target IFolderInfo or IFileInfo. It
	 * clones the tools that need cloning and maps the options of the others.
	 */

	private boolean copyAndMapResourceInfo(final IProject project,
			final ICProjectDescription prjd, final IResourceInfo oldResInfo,
			final IResourceInfo newResInfo, final ProjectConverterWizard wizard) {
		// Handles a folder that shares the configuration's tool chain: each tool is cloned or
		// mapped, then discovery settings are mapped; returns false after an error.
		final ProjectData.ConvertKind convertKind = wizard.data
				.getConvertKind();
		final String projectKind = oldResInfo.getParent().getArtifactExtension();

		newResInfo.setExclude(oldResInfo.isExcluded());
		ITool[] oldResTools = oldResInfo.getTools();

		for (int k = 0; k < oldResTools.length; k++) {
			ITool oldResTool = oldResTools[k];
			if (toolNeedCloning(oldResTool, convertKind, projectKind)) {
				ITool dup = ConverterUtils.findTargetTool(oldResTool, newResInfo
						.getTools());
				// A failed clone has recorded its error and ends the conversion of this resource.
				if (cloneToolGnuIntel(newResInfo, oldResTool, dup) == null)
					return false;
			} else if (!mapResToolOptions(project, prjd, oldResTool,
					oldResInfo, newResInfo, wizard, convertKind))
				return false;
		}

		// Discovery options
		if (!mapDiscoveryOptions(oldResInfo, newResInfo))
			return false;

		return true;
	}

  private boolean mapResToolOptions(IProject project, ICProjectDescription prjd, 
      ITool oldResTool, IResourceInfo oldResInfo, 
      IResourceInfo newResInfo, ProjectConverterWizard wizard, 
      ProjectData.ConvertKind convertKind) {
    // Intel updates copy by id; the other kinds map between families.
    if (convertKind == ProjectData.ConvertKind.Intel2Intel) {
      return mapResToolOptionsIntelUpdate(project, 
          oldResTool, oldResInfo, newResInfo, wizard);
    } else {
      return mapResToolOptionsGnuIntel(project, prjd, 
          oldResTool, oldResInfo, newResInfo, wizard);
    }
  }

  private boolean mapResToolOptionsIntelUpdate(IProject project, ITool oldResTool, 
      IResourceInfo oldResInfo,
      IResourceInfo newResInfo, ProjectConverterWizard wizard) {
    // Copies a folder tool's own modified options for an Intel update, renaming ids through
    // defIds; a tool without a superclass is error 43, and a missing match error 44.
    if (oldResTool.getSuperClass() == null) {
      setError(43);
      return false;
    }

    /*
     * Copy the tool attributes(tool command, outputFlag etc.)
     */   
    logStr += ("    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldResTool) + "\n");
    // Find this tool's equivalent in the new configuration's Tool tree
    ITool newResTools[] = newResInfo.getTools();
    ITool newResTool = ConverterUtils.findTargetTool(oldResTool, newResTools);
    if (newResTool == null) {
      setError(44);
      return false;
    }
    
    // Update form of copyToolAttributes, which also copies a non-default Intel command.
    copyToolAttributes(oldResTool, newResTool, true);

    IOption oldOptions[] = oldResTool.getOptions();

    for (int i = 0; i < oldOptions.length; i++) {
      IOption oldOption = oldOptions[i];

      String oldOptionId = (oldOption.isExtensionElement()) 
      ? oldOption.getId()
          : oldOption.getSuperClass().getId();


      boolean isModified = ConverterUtils.isOptionModified(oldOption);
      boolean isModified2 = ConverterUtils.isOptionModified2(oldResTool, oldOption ,oldOptionId);
      if (IntelErrors.getErrorCode() != 0) {
        errCleanUp();
        return false;
      }

      if (!(isModified || isModified2)) {
        continue;
      }

      boolean modifiedUp =  !oldOption.getParent().getId().equals(oldResTool.getId());
      // Options changed further up are skipped.
      if (modifiedUp) {
        continue;
      }
      IOption newOption = null;
      String newOptionId=null;

      if (getDefIds().containsKey(oldOptionId))
        newOptionId = getDefIds().get(oldOptionId);
      else
        newOptionId = oldOptionId;

      // An empty mapped id drops the option.
      if (!newOptionId.equals(EMPTY_STRING)) {
        newOption = ManagedBuildManager.getExtensionOption(newOptionId);
        if (newOption == null) {
          setError(34);
          return false;
        }

        // Special case handling for a few options that
        // require on-the-fly transition involving
        // multiple options
        if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldOptionId, newResTool.getId())) {
          // Options that need conversion for the new tool's version go through ConverterUtils.
          ConverterUtils.handleIntelUpdateOptionConversion(newResInfo, newResTool, oldOption);
        } else { 
          String cmd = getCmdString(oldOption);
          if (IntelErrors.getErrorCode() != 0)
            return false;
          // Hidden options are set but not logged.
          if (oldOption.getName().indexOf(hiddenOptName) == -1)
            logStr += ("      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n");
          if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool, newOption, oldOption)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * A command is non-default unless it is exactly gcc or g++ for Gnu2Intel, or icc or icpc
   * otherwise, by language, e.g. /usr/bin/gcc for a C tool counts as non-default.
   */
  private boolean isNonDefaultCmd(String cmd, boolean is_cpp, ProjectData.ConvertKind convertKind) {
    if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
      if (!((is_cpp && cmd.equals("g++")) || (!is_cpp && cmd.equals("gcc"))))  {
        return true;
      }
      return false;
    } else {
      if (!((is_cpp && cmd.equals("icpc")) || (!is_cpp && cmd.equals("icc"))))  {
        return true;
      }
      return false;
    }
  }

  /**
   * Maps one folder tool's modified options between GNU and Intel, like mapToolOption but on the
   * folder entry, and writes per-folder macros into prjd; a tool without a superclass is error 19,
   * and a missing match error 29.
   */
  private boolean mapResToolOptionsGnuIntel(IProject project, 
      ICProjectDescription prjd, 
      ITool oldResTool, IResourceInfo oldResInfo,
      IResourceInfo newResInfo, ProjectConverterWizard wizard) {
    ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
    if (oldResTool.getSuperClass() == null) {
      setError(19);
      return false;
    }

    /*
     * Copy the tool attributes(tool command, outputFlag etc.)
     */   
    logStr += ("    " + Messages.getString("ProjectConverter.log.19") + " " + getToolName(oldResTool) + "\n");
    // Find this tool's equivalent in the new configuration's Tool tree
    ITool newResTools[] = newResInfo.getTools();
    ITool newResTool = ConverterUtils.findTargetTool(oldResTool, newResTools);
    if (newResTool == null) {
      setError(29);
      return false;
    }
    
    copyToolAttributes(oldResTool, newResTool, convertKind);

    // The language of the new tool picks the hidden id table and the option map.
    boolean is_cpp = isCppTool(newResTool);
    String targetCmdOptId = (convertKind == ProjectData.ConvertKind.Intel2Gnu) ? 
        getGnuCmdOptId(isLinker(newResTool), isCppTool(newResTool)) :
          getIntelCmdOptId(isLinker(newResTool));

    IOption oldOptions[] = oldResTool.getOptions();

    // move Gnu arguments from old tool to new tool via macros
    String additionalOption = "";
    String unmappableIntelOpts = "";
    String[] hiddenGnuOptionIds = (is_cpp) ?
        hiddenGnuCppOptionIds : hiddenGnuCOptionIds;

    // Create a Map of key values (key: 'from' values, 
    //    value: 'to' values ) for hidden Gnu/Intel options
    SortedMap<String,String> hiddenMap = new TreeMap<String,String>();

    if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
      for (int i=0; i<hiddenGnuOptionIds.length; i++) 
        hiddenMap.put(hiddenGnuOptionIds[i], hiddenIntelOptionIds[i]);
    } else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
      for (int i=0; i<hiddenGnuOptionIds.length; i++) 
        hiddenMap.put(hiddenIntelOptionIds[i], hiddenGnuOptionIds[i]);
    }

    String srcCmdOptId = (convertKind == ProjectData.ConvertKind.Gnu2Intel) ? 
        getGnuCmdOptId(isLinker(newResTool), isCppTool(newResTool)) :
        getIntelCmdOptId(isLinker(newResTool));

    String orphanedGnuOptions = "";
    String orphanOptId = getOrphanOptId(isLinker(oldResTool));
    String orphanVal = null;
    String curIntelVal = "";

    int indexArray[] = new int[hiddenMap.size()];
    int hiddenOptIndex=0;

    for (int i = 0; i < oldOptions.length; i++) {
      IOption oldOption = oldOptions[i];
      IOption newOption = null;

      String oldOptionId = (oldOption.isExtensionElement()) 
      ? oldOption.getId()
          : oldOption.getSuperClass().getId();

      String newOptionId = null;

      boolean isModified = ConverterUtils.isOptionModified(oldOption);
      boolean isModified2 = ConverterUtils.isOptionModified2(oldResTool, oldOption ,oldOptionId);
      if (IntelErrors.getErrorCode() != 0) {
        errCleanUp();
        return false;
      }

      if (!(isModified || isModified2)) {
        continue;
      }

      // skip options set on a parent tool, except when converting Gnu to Intel
      boolean modifiedUp =  !oldOption.getParent().getId().equals(oldResTool.getId());
      // Options changed further up are handled only for GNU to Intel, and then only their text is
      // buffered.
      if (modifiedUp 
          && convertKind != ProjectData.ConvertKind.Gnu2Intel) {
        continue;
      }
      String selectedIntelVersion = wizard.data.getSelectedIntelVersion();

      if (requireSpecialMapping(oldOptionId, convertKind)) {
        newOptionId = getNewOptionId(oldOptionId, oldOption, convertKind, selectedIntelVersion, isCppTool(newResTool));
        if (IntelErrors.getErrorCode() != 0)
          return false;
        oldOptionId = getOldOptionId (oldOption, convertKind);
      }
      else {
        if ( is_cpp && getCppOptIds().containsKey(oldOptionId)) {
          newOptionId =getCppOptIds().get(oldOptionId);
        } else if (!is_cpp && getCOptIds().containsKey(oldOptionId)) {
          newOptionId = getCOptIds().get(oldOptionId); 
        }
      }

      // Captures the source extra-flags value; for Gnu2Intel linkers it also seeds the additional
      // options.
      if (oldOptionId.indexOf(srcCmdOptId) != -1) {
        curIntelVal = (String)oldOption.getValue();
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel
            && isLinker(newResTool)) {
          additionalOption += (curIntelVal + " ");
        }
      } else if (oldOptionId.indexOf(orphanOptId) != -1) {
        orphanVal = (String) oldOption.getValue();
      }

      newOption =
        ManagedBuildManager.getExtensionOption(newOptionId);

      if (newOption != null) {
        // Only options of this tool itself are set on the folder.
        if (!modifiedUp) {
          // Special case handling for a few options that
          // require on-the-fly transition involving
          // multiple options
          if (isOptionRequiresConversion(oldOptionId, convertKind)) {
            String str = handleOptionConversionGnuIntel(newResInfo, newResTool, oldOption, oldOptionId, newOption);
            if (IntelErrors.getErrorCode() != 0)
              return false;
            unmappableIntelOpts += str;  
          } else { 
            String cmd = getCmdString(oldOption);
            if (IntelErrors.getErrorCode() != 0)
              return false;
            logStr += ("      " + Messages.getString("ProjectConverter.log.5") + " " + cmd + "\n");
            if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool, newOption, oldOption)) {
              return false;
            }
          }
        }
      } else {
        // The target tool has no matching option
        String cmd = getCmdString(oldOption);
        if (IntelErrors.getErrorCode() != 0)
          return false;
        if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
          additionalOption += addOptToBuffer(oldOption, targetCmdOptId, cmd);
          // Options changed further up only contribute their text.
          if (!modifiedUp) {
            if (hiddenMap.containsKey(oldOptionId)) {
              newOptionId = hiddenMap.get(oldOptionId);
              newOption = ManagedBuildManager.getExtensionOption(newOptionId); 
              if (newOption == null) {
                setError(45);
                return false;
              }
              if (!ConverterUtils.resInfoSetOption(newResInfo, newResTool, newOption, oldOption))
                return false;
            } else {
              // No hidden counterpart: the text joins the orphan buffer and a warning dialog
              // titled with the option id is shown.
              orphanedGnuOptions  += addGnuOptToBuffer(oldOption);
              MessageDialog.openWarning(null, oldOptionId, oldOptionId);
              IntelErrors.issueDebugWarning(3);
            }
          }
        } else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
          // If oldOption is mappable, remember hidden options
          // for later and put the rest in the additional
          // options buffer

          if (isIntel2GnuMappable(oldOption)) {
            if (hiddenMap.containsKey(oldOptionId)) {
              // Deferred by index for the hidden GNU options.
              indexArray[hiddenOptIndex++] = i;
            } else {
              additionalOption += addOptToBuffer(oldOption, targetCmdOptId, cmd);
            }
          } else {
            // Unmappable options other than the command option
            // go to the macro buffer
            if (oldOptionId.indexOf(srcCmdOptId) == -1) {
              unmappableIntelOpts += addUnmappableIntelOptToMacroBuf(oldOption);
              warnNonmappable(cmd);
            }
          }
        }
      }
    }
    if (convertKind != ProjectData.ConvertKind.Intel2Intel) {
      // Store the collected options in the additional options field
      String hiddenId = getHiddenOptId(isLinker(newResTool));
      // Stored even when empty; the resource form of addBufferToAdditionalOption decides what an
      // empty buffer writes.
      if (!addBufferToAdditionalOption(newResInfo, newResTool, targetCmdOptId, hiddenId, additionalOption))
        return false;
    }
    if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
      // Keep the unprocessed orphaned Gnu options
      // in a temporary option
      if (orphanedGnuOptions.length() > 1) {
        if (!saveOrphanedGnuOptionsInTmpOption(newResInfo, newResTool, orphanOptId, orphanedGnuOptions))
          return false;
      }

      // Stored per-folder macros are applied after mapping, so their values win.
      retrieveIntelOptMacros (newResInfo, newResTool);
      retrieveIntelCmdMacros (newResInfo, newResTool);
      boolean saveCmd = isNonDefaultCmd(oldResTool.getToolCommand(), is_cpp, convertKind);
      if (saveCmd) {
        if (!addGnuMacroToConfig(prjd, newResInfo.getParent(), newResInfo.getPath().toString(), oldResTool))
          return false;
      }
    } else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
      // A stored GnuCmd for this folder restores its command first.
      retrieveGnuCmdMacros (newResInfo, newResTool);
      String unprocessedIntelVal = curIntelVal;
      // Process hidden Gnu options
      if (hiddenOptIndex > 0) {
        unprocessedIntelVal = retrieveGnuOptions(hiddenMap, oldOptions, indexArray, 
            hiddenOptIndex, newResInfo, curIntelVal, newResTool);
        if (IntelErrors.getErrorCode() != 0)
          return false;
      }
      boolean saveCmd = isNonDefaultCmd(oldResTool.getToolCommand(), is_cpp, convertKind);

      // Process the newly combined Gnu macro option

      if (orphanVal != null) {
        unprocessedIntelVal = handleUnmappedGnuOptions (newResInfo, unprocessedIntelVal, orphanVal, newResTool, targetCmdOptId);
        if (IntelErrors.getErrorCode() != 0)
          return false;
      }
      if (unprocessedIntelVal.trim().length() != 0) {
        unmappableIntelOpts += (handleAdditionalIntelOptions(newResInfo, unprocessedIntelVal, newResTool));
      }
      // Per-folder macros are keyed by the folder path.
      if ((unmappableIntelOpts.length() > 0) || saveCmd) {
        if (!addIntelMacrosToConfig(prjd, newResInfo.getParent(), 
            unmappableIntelOpts, newResInfo.getPath().toString(), oldResTool, saveCmd))
          return false;
      }
    }
    return true;
  }

  /**
   * Two contexts match when both tool ids contain cpp or neither does.
   */
  private boolean toolMatch(CfgInfoContext icold, CfgInfoContext ic) {
    String CPP = "cpp";
    if ( ((icold.getTool().getId().indexOf(CPP) != -1) &&
        (ic.getTool().getId().indexOf(CPP) != -1))
        || ((icold.getTool().getId().indexOf(CPP) == -1) &&
            (ic.getTool().getId().indexOf(CPP) == -1)) ) {
      return true;
    }
    return false;
  }

  /**
   * Copies discovery switches from bi1 to bi2 and saves bi2. The selected profile and the
   * specsFile provider's command, file path and arguments are copied only with copyFlag, so
   * mapping calls keep bi2's own profile and command.
   */
  private boolean propagateDiscoveryFields(IScannerConfigBuilderInfo2 bi1, 
      IScannerConfigBuilderInfo2  bi2, boolean copyFlag) {
    bi2.setAutoDiscoveryEnabled(bi1.isAutoDiscoveryEnabled());
    bi2.setProblemReportingEnabled(bi1.isProblemReportingEnabled());
    if (copyFlag) {
      bi2.setSelectedProfileId(bi1.getSelectedProfileId());
    }
    bi2.setBuildOutputParserEnabled(bi1.isBuildOutputParserEnabled());
    bi2.setBuildOutputFileActionEnabled(bi1.isBuildOutputFileActionEnabled());
    bi2.setBuildOutputFilePath(bi1.getBuildOutputFilePath());
    if (copyFlag) {
      bi2.setProviderRunCommand("specsFile", bi1.getProviderRunCommand("specsFile"));
      bi2.setProviderOpenFilePath("specsFile", bi1.getProviderOpenFilePath("specsFile"));
      bi2.setProviderRunArguments("specsFile", bi1.getProviderRunArguments("specsFile"));
    }
    bi2.setProviderOutputParserEnabled("specsFile", bi1.isProviderOutputParserEnabled("specsFile"));
    try {
      bi2.save();
      return true;
    } catch (CoreException e) {
      setError(-30,e);
      return false;
    }
  }

  /**
   * Pairs the new configuration's context that has no resource info with the old one, and
   * root-folder contexts with old ones of the same path and language, copying switches without
   * profile or command.
   */
  private boolean mapDiscoveryOptions(IConfiguration oldConfig, IConfiguration newConfig) {
    ICfgScannerConfigBuilderInfo2Set cbi1 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(oldConfig);
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m1 = cbi1.getInfoMap();

    ICfgScannerConfigBuilderInfo2Set cbi2 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(newConfig);
    // Per-resource-type discovery follows the old configuration.
    cbi2.setPerRcTypeDiscovery(cbi1.isPerRcTypeDiscovery());
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m2 = cbi2.getInfoMap();

    IScannerConfigBuilderInfo2 bi1 = null;
    IScannerConfigBuilderInfo2 bi2 = null;
    int setCount=0;

    for (CfgInfoContext ic: m2.keySet()) {
      if (ic.getResourceInfo() == null) {
        for (CfgInfoContext icold: m1.keySet()) {
          if (icold.getResourceInfo() == null) {
            bi1 = m1.get(icold);
            bi2 = m2.get(ic);
            setCount++;
            break;
          }
        }
      } else if (ic.getResourceInfo().getPath().segmentCount() == 0) {
        for (CfgInfoContext icold: m1.keySet()) {
          if (icold.getResourceInfo() == null)
            continue;
          if ((ic.getResourceInfo().getPath().equals(icold.getResourceInfo().getPath()))
              && (toolMatch(icold, ic))) {
            bi1 = m1.get(icold);
            bi2 = m2.get(ic);
            setCount++;
            break;
          }
        }
      }
      if ((bi1 != null) && (bi2 != null)) {
        propagateDiscoveryFields(bi1, bi2, false);
        try {
          cbi2.applyInfo(ic, bi2);
        } catch (CoreException e) {
          setError(-40,e);
          return false;
        }
      }
      // The loop ends once two pairs have been counted.
      if (setCount >= 2)
        break;
    }
    return true;
  }

  private boolean copyDiscoveryOptions(IResourceInfo oldResInfo, IResourceInfo newResInfo) {
    // Copy form: also takes the profile and the provider command.
    return propagateDiscoveryOptions(oldResInfo, newResInfo, true);
  }

  private boolean mapDiscoveryOptions(IResourceInfo oldResInfo, IResourceInfo newResInfo) {
    // Map form: keeps the new profile and command.
    return propagateDiscoveryOptions(oldResInfo, newResInfo, false);
  }


  /**
   * Handles only contexts at the new resource's path, pairing each with old contexts at the same
   * path and language.
   */
  private boolean propagateDiscoveryOptions(IResourceInfo oldResInfo, 
      IResourceInfo newResInfo, boolean copyFlag) {
    ICfgScannerConfigBuilderInfo2Set cbi1 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(oldResInfo.getParent());
    ICfgScannerConfigBuilderInfo2Set cbi2 = CfgScannerConfigProfileManager.getCfgScannerConfigBuildInfo(newResInfo.getParent());
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m1 = cbi1.getInfoMap();
    Map<CfgInfoContext,IScannerConfigBuilderInfo2> m2 = cbi2.getInfoMap();

    cbi2.setPerRcTypeDiscovery(cbi1.isPerRcTypeDiscovery());

    for (CfgInfoContext ic: m2.keySet()) {
      if (ic.getResourceInfo() == null)
        continue;

      // only contexts of the target resource
      if (ic.getResourceInfo().getPath().equals(newResInfo.getPath())) {
        for (CfgInfoContext icold: m1.keySet()) {
          if (icold.getResourceInfo() == null)
            continue;
          if ((ic.getResourceInfo().getPath().equals(icold.getResourceInfo().getPath()))) {
            if ((toolMatch(icold, ic))) {
              IScannerConfigBuilderInfo2 bi1 = m1.get(icold);
              IScannerConfigBuilderInfo2 bi2 = m2.get(ic);

              if ((bi1 != null) && (bi2 != null)) {
                propagateDiscoveryFields(bi1, bi2, copyFlag);
              }

              try {
                cbi2.applyInfo(ic, bi2);
              } catch (CoreException e) {
                setError(-41,e);
                return false;    
              }
            }
          }
        }
      }
    }
    return true;
  }


  /**
   * Language by tool name: C++ in the name.
   */
  private boolean isCppTool(ITool tool) {
    if (tool.getName().indexOf("C++") != -1)
      return true;
    else
      return false;
  }


  @SuppressWarnings("unused")
  private boolean isCompiler(ITool tool) {
    // Compiler by the name fragment Compiler.
    if (tool.getName().indexOf("Compiler") != -1)
      return true;
    else
      return false;
  }

  /**
   * Linker by the name fragment Linker.
   */
  private boolean isLinker(ITool tool) {
    if (tool.getName().indexOf("Linker") != -1)
      return true;
    else
      return false;
  }

  private boolean isGnuOptionRequiresConversiontoIntel(String optionId) {

    // GNU options need conversion when registered in funcMap, or when the id contains
    // option.debugging.level, which covers per-configuration debugging ids before normalization.
    if (funcMap.containsKey(optionId))
      return true;

    if (optionId.indexOf("option.debugging.level") != -1)
      return true;

    return false;
  }

  private boolean isIntelOptionRequiresConversiontoGnu(String optionId) {
    // Intel options need conversion only when registered.
    if (funcMap.containsKey(optionId))
      return true;

    return false;
  }

	private boolean isOptionRequiresConversion(String optionId,
			ProjectData.ConvertKind convertKind) {
		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
			return isGnuOptionRequiresConversiontoIntel(optionId);
		} else if (convertKind == ProjectData.ConvertKind.Intel2Gnu) {
			return isIntelOptionRequiresConversiontoGnu(optionId);
		}
		// Intel updates have no funcMap entries: error 99.
		setError(99);
		return false;
	}

	// Wrappers around setOption that report a BuildException as a debug warning
	protected static void setNewOpt(IConfiguration Config, ITool newTool,
			IOption newOption, boolean boolVal) {
		// A failed set is only a debug warning with its own code, and the conversion continues.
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

	/**
	 * Returns the option the resource now holds, so callers can set it a second time, or null when
	 * the set failed.
	 */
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

	/**
	 * Maps the GNU debugging-level enumeration to the Intel boolean debug option: any level other
	 * than none turns it on. At configuration level the GNU value also goes to the hidden Intel
	 * debugging-level option, which a reverse conversion maps back.
	 */
	class gnuDebuggingLevel implements Function {

		private boolean getboolVal(IOption oldOption) {
			String oldValue = (String) oldOption.getValue();
			// A value containing none means off; for other values a log line names the command, or
			// notes the default level.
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
			boolean boolVal = getboolVal(oldOption);
			setNewOpt(Config, newTool, newOption, boolVal);
			if (boolVal) {
				// Hidden Intel option that keeps the GNU level; its absence is error 14.
				String newOptionId = "intel.compilestep.gnu.debugging.level";
				IOption hiddenOption = null;
				hiddenOption = ManagedBuildManager
						.getExtensionOption(newOptionId);
				if (hiddenOption == null) {
					setError(14);
					return "";
				} else {
					// The old GNU value is copied into the hidden option through ConverterUtils.
					if (!ConverterUtils.configSetOption(Config, newTool,
							hiddenOption, oldOption))
						return "";
				}
			}
			return "";
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			boolean boolVal = getboolVal(oldOption);
			// set the opposite value first, then the actual one
			if (boolVal) {
				// At resource level the opposite value is set first, then the wanted one.
				IOption newOpt = setNewOpt(ResInfo, newTool, newOption, false);
				setNewOpt(ResInfo, newTool, newOpt, boolVal);
			} else {
				IOption newOpt = setNewOpt(ResInfo, newTool, newOption, true);
				setNewOpt(ResInfo, newTool, newOpt, boolVal);
			}
			return "";
		}
	}

	/**
	 * Maps the Intel boolean debug option to the GNU level: on gives the max level and off the
	 * none level, in the C or C++ form by whether the old option id contains cpp.
	 */
	class intelDebuggingLevel implements Function {
		private String getStrVal(IOption oldOption) {
			boolean oldValue = false;
			String strVal;
			boolean isCpp = oldOption.getId().indexOf("cpp") != -1;
			try {
				oldValue = oldOption.getBooleanValue();
			} catch (BuildException e) {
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

	/**
	 * Maps GNU optimization levels to Intel ones by position: none, optimize, more and most become
	 * none, size, speed and speedHLO, e.g. a value containing level.more gives general.opt.speed;
	 * an empty value gives general.opt.default.
	 */
	class gnuOptimizationLevel implements Function {
		private String getStrVal(IOption oldOption) {
			String oldValue = (String) oldOption.getValue();
			String[] src = { "level.none", "level.optimize", "level.more",
					"level.most" };
			String[] target = { "general.opt.none", "general.opt.size",
					"general.opt.speed", "general.opt.speedHLO" };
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
			for (int i = 0; i < src.length; i++) {
				if (oldValue.indexOf(src[i]) != -1) {
					return target[i];
				}
			}
			// No known level: error 50.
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

	/**
	 * Reverse of gnuOptimizationLevel: Intel none, size, speed and speedHLO become GNU none,
	 * optimize, more and most, in the C++ id form when the holding tool id contains .cpp.
	 */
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

			// The default level has no GNU counterpart and maps to an empty value.
			if (oldValue.indexOf("general.opt.default") != -1) {
				return "";
			}

			// from the end: "general.opt.speedHLO" also contains "general.opt.speed"
			for (int i = src.length - 1; i >= 0; i--) {
				if (oldValue.indexOf(src[i]) != -1) {
					// e.g. general.opt.speedHLO on a C++ tool gives
					// gnu.cpp.compiler.optimization.level.most.
					boolean isCpp = oldOption.getOptionHolder().getId()
							.indexOf(".cpp.") != -1;
					if (isCpp) {
						return "gnu.cpp.compiler.optimization." + target[i];
					} else {
						return "gnu.c.optimization." + target[i];
					}
				}
			}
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

		/**
		 * Turns GNU ANSI on: an Intel ansi_conformance enumeration gets entry .2, and a boolean
		 * target gets true; when the option is off, the configuration is left alone.
		 */
		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			try {
				if (oldOption.getBooleanValue()) {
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
					// At resource level, off sets .2 then .1 for the enumeration, or true then
					// false for the boolean.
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

		/**
		 * Maps Intel ANSI to GNU: the enumeration's .2 entry turns the GNU option on and other
		 * entries go to the macro buffer; the boolean form copies its value.
		 */
		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String macroBuf = "";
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
				// The boolean form takes the old value; the log line is added on every path.
				try {
					setNewOpt(Config, newTool, newOption, oldOption.getBooleanValue());
				} catch (BuildException e) {
					IntelErrors.issueDebugWarning(-810, e);
				}
			}
			logStr = logStr + "      "
					+ Messages.getString("ProjectConverter.log.12");
			return macroBuf;
		}

		public String runFunction(IOption oldOption, IOption newOption,
				IResourceInfo ResInfo, ITool newTool) {
			String macroBuf = "";
			try {
				if (oldOption.getId().indexOf("ansi_conformance") != -1) {
					// At resource level, entry .1 sets true then false, and other entries except
					// .2 go to the macro buffer.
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

		/**
		 * GNU no-warnings on sets the Intel warning level to errors; when it is off, the
		 * configuration is left alone.
		 */
		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			try {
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
					// Off at resource level sets the warnings level.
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

		/**
		 * GNU all-warnings on sets the Intel warning level to remarks.
		 */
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
					// Off at resource level sets the warnings level.
					setNewOpt(ResInfo, newTool, newOption,
							"general.warninglevel.warnings");
				}

			} catch (BuildException e) {
				IntelErrors.issueDebugWarning(-815, e);
			}
			logStr = logStr + "      "
					+ Messages.getString("ProjectConverter.log.14");
			return "";

		}

	}

	class intelWarn implements Function {

		/**
		 * The GNU target was picked by getNewOptionId from the level, errors giving nowarn and
		 * remarks giving allwarn, so setting it true is the whole mapping; remarks also go to the
		 * macro buffer.
		 */
		public String runFunction(IOption oldOption, IOption newOption,
				IConfiguration Config, ITool newTool) {
			String macroBuf = "";
			try {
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
				// At resource level the warnings level sets true then false, and errors or remarks
				// set true.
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
	 * Registers converters for one direction, keyed by the generic ids getOldOptionId produces;
	 * Intel updates are error 52.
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
		// Dispatches to the converter for the normalized id; a missing one is error 53. Returns
		// null when the converter recorded an error, otherwise its macro text.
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

	/**
	 * Resource form; a missing converter is error 54.
	 */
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
}
