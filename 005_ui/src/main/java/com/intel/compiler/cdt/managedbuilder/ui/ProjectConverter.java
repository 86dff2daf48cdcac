package com.intel.compiler.cdt.managedbuilder.ui;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.dialogs.MessageDialog;

@SuppressWarnings("restriction")
public class ProjectConverter implements IConvertManagedBuildObject {

	// Converts an option value, either at configuration level or at resource level
	interface Function {
		/**
		 * Converts a value for an option set at configuration level and returns the new value as a
		 * string.
		 */
		String runFunction(IOption oldOption, IOption newOption, IConfiguration config, ITool tool);

		/**
		 * Converts a value for an option set at resource level, for example a per-file setting.
		 */
		String runFunction(IOption oldOption, IOption newOption, IResourceInfo resInfo, ITool tool);
	}

	/**
	 * Used as the name of the workspace job that saves and refreshes the converted project.
	 */
	public static final String CONVERTER_MESSAGE = new String(Messages.getString("ProjectConverter.0"));  //$NON-NLS-1$
	
	private static final String GNU = "gnu";  //$NON-NLS-1$
	private static final String INTEL = "intel";  //$NON-NLS-1$
	private static final String VER_91 = "9.1";  //$NON-NLS-1$
	private static final String VER_10 = "10.0";  //$NON-NLS-1$
	private static final String VER_101 = "10.1";  //$NON-NLS-1$
	private static final String VER_110 = "11.0";  //$NON-NLS-1$
	private static final String VER_111 = "11.1";  //$NON-NLS-1$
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
	private static final String IMPLIB = "-Wl,-out-implib=";  //$NON-NLS-1$
	private static final String DEFNAME = "-Wl,-output-def=";  //$NON-NLS-1$

	/* gnu COMMAND_LINE */
	private static final String gnuDefCmdPattern = "${COMMAND} ${FLAGS} ${OUTPUT_FLAG}${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}";  //$NON-NLS-1$

	/* intel COMMAND_LINE */
	private static final String intelDefCmdPattern = "${COMMAND} ${FLAGS} ${OUTPUT_FLAG} ${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}";  //$NON-NLS-1$

	private static final String SpecsFile = "specsFile";																//$NON-NLS-1$
	private static final String intelOptMacName	   = "IntelOpt";   //$NON-NLS-1$
	private static final String intelCmdMacName    = "IntelCmd";   //$NON-NLS-1$
	private static final String gnuCmdMacName	   = "GnuCmd";   //$NON-NLS-1$
	private static final String macTopName = "config-wide";									//$NON-NLS-1$
	private static final String macHeaderSeparator = "#";										//$NON-NLS-1$
	private static final String macPairSeparator = ";";											//$NON-NLS-1$
	private static final String macValSeparator = ":";											//$NON-NLS-1$
	private static final String hiddenOptName = Messages.getString("option.name.hidden");		//$NON-NLS-1$
	private static final String SPACE = " ";													//$NON-NLS-1$
	private static final String EMPTY = "";														//$NON-NLS-1$
	private static final String EOL = "\n";
	private static final String PATH_SEPERATOR = ";";
	private static final String EMPTY_STRING = new String();

	/**
	 * Indent levels of 2, 4 and 6 spaces.
	 */
	private static final String L1INDENT = "  ";		//$NON-NLS-1$
	private static final String L2INDENT = L1INDENT + L1INDENT;		//$NON-NLS-1$
	private static final String L3INDENT = L2INDENT + L1INDENT;		//$NON-NLS-1$

	/**
	 * The timestamp is taken once per instance, so the log name and the backup name always match.
	 */
	private String timeStr = ProjectConverter.getTimeStamp();
	private BufferedWriter logFile = null;
	private String logStr = new String();

	/**
	 * These fields are static, so they are shared by every converter instance. Only one conversion
	 * can be tracked for cleanup at a time.
	 */
	private static IConfiguration configInProcess = null; // current configuration
	private static IManagedProject projectInProcess = null; // current project

	private boolean isx86_64 = false;
	private boolean isipf = false;
	private boolean needLibPathWarning = false;
	private boolean isIntelGSet = false;
	/**
	 * Maps a key to the Function used to convert that option's value.
	 */
	private HashMap<String, ProjectConverter.Function> funcMap = new HashMap<String, ProjectConverter.Function>();
	private SortedMap<String, String> intelOptMacMap = new TreeMap<String, String>();
	private SortedMap<String, String> intelOptMacMap2 = new TreeMap<String, String>();
	private SortedMap<String, String> intelCmdMacMap = new TreeMap<String, String>();
	private SortedMap<String, String> gnuCmdMacMap   = new TreeMap<String, String>();
	/**
	 * These maps are created lazily by the getters below, so they should be reached through those
	 * getters rather than the fields.
	 */
	private SortedMap<String, String> defIds; // key: gnu default id, value: intel default id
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
	 * Each Intel id array has six entries in the same order as gnuIds: exe, so and a, each as
	 * debug then release. This lets a gnu id's index pick the matching Intel id.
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
	 * The three hidden-option arrays are matched by index and each has 21 entries. Index i here
	 * pairs with index i in hiddenGnuCppOptionIds and hiddenIntelOptionIds.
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
	 * The Intel side shared by both the C and the C++ hidden arrays. It must stay the same length
	 * and order as those arrays.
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
	 * Entries are matched by index with intel_option_Ids for 0 to 13. Indexes 14 and 15 come from
	 * the version-specific intel_*_option_Ids arrays. Reordering either side breaks the mapping.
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
	 * This array keeps the same indexes as gnuCOptionIds. Entry 15 is empty because the C++ tool
	 * has no counterpart of the C ansi option at that index.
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
	 * These hold only indexes 14 and 15 and are appended after intel_option_Ids. In this version
	 * index 14 maps to a different optimization option id than in the earlier versions.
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

	/**
	 * In this version index 15 maps to a different ansi option id than in the later versions.
	 */
	private static final String[] intel_91_option_Ids = {
		"intel.compilestep.general.optimization",          // 14 //$NON-NLS-1$
		"intel.compilestep.language.ansi",      // 15 //$NON-NLS-1$
	};

	/**
	 * The base added to every error code this class reports.
	 */
	private static final int fileId = 800;
	
	/*******************************************************************************************************************
	 * This is the convert() function defined in the IConvertManagedBuildObject interface. It is called to convert a 
	 * project from gnu to intel or from intel to gnu.
	 *******************************************************************************************************************/ 
	public IBuildObject convert(IBuildObject buildObj, String fromId, String toId, boolean isConfirmed) {
	    // Only a managed project is converted. Tool-chain and tool objects are returned unchanged,
	    // and any other build object type gets null.
	    if (buildObj instanceof IManagedProject) {

            // We get the owner project of buildObj by getOwner().
	    	ProjectConverterWizard wizard = ProjectConverterHandler.wizard;
	    	// The wizard comes from a static field on the handler. If it is not set, a warning is
	    	// shown and the project is returned untouched, with no log written and no message
	    	// added.
	    	if (wizard == null) {
  	    		MessageDialog.openWarning(null, Messages.getString("ProjectConverter.wt.2"), Messages.getString("ProjectConverter.wb.2"));  //$NON-NLS-1$  //$NON-NLS-2$
	    		return buildObj;  
	    	}
	    	
        	boolean init_success = true;
        	boolean convert_success = false;
        	// Gnu2Intel builds its maps for the Intel version chosen in the wizard. Intel2Gnu
        	// fills the option map the other way. Any other kind leaves init_success true, but no
        	// mapping is set up.
        	ProjectData.ConvertKind convertKind = wizard.data.getConvertKind();
        	
        	// check version and initialize the option maps
    		if (convertKind == ProjectData.ConvertKind.Gnu2Intel) {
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

            	// This cast assumes the owner of a managed project is always an IProject.
            	IProject project = (IProject) owner;
            	convert_success = convertManagedProject((IManagedProject) buildObj, wizard, project);

            	if (convert_success) {
            		IWorkspace workspace = project.getWorkspace();
	    			// The job needs both the create rule and the refresh rule on the project.
	    			// Combining them lets the save and the refresh run as one scheduled unit.
	    			ISchedulingRule rule1 = workspace.getRuleFactory().createRule(project);
	    			ISchedulingRule rule2 = workspace.getRuleFactory().refreshRule(project);
	    			ISchedulingRule rule = MultiRule.combine(rule1, rule2);
	    			WorkspaceJob job = new WorkspaceJob(CONVERTER_MESSAGE){
	    				public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
	    					// The build info is saved before the refresh, so the refresh picks up
	    					// the newly written files.
	    					ManagedBuildManager.saveBuildInfo(project, false);
	               
			    			try { 
			    				project.refreshLocal(IResource.DEPTH_INFINITE, null);
	    					} catch (CoreException e) {
	    						// A refresh failure is recorded with code -(800 + -1) = -799. The
	    						// job still returns OK, because the conversion itself has already
	    						// finished.
	    						ProjectConverter.setError(-1, e);
	    					}
			    			return Status.OK_STATUS;
			    	    }
	    			};

	    			job.setRule(rule);
	    			job.schedule();
            	}
        	}
        	
        	// The wizard is disposed whether or not the conversion succeeded. Its data is still
        	// read below, for the project name.
        	wizard.dispose();
        	
		    // save the conversion messages to warnings
        	String msg = Messages.getString("ProjectName") + " " + wizard.data.getProjectName() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		    if (convert_success)
		    {
		    	// The log file and the backup share one timestamp. For stamp T the user is told of
		    	// ".cproject_T.log" and ".cproject_T".
		    	msg += (Messages.getString("ProjectConverter.wb.0a") + " .cproject_" + timeStr + ".log" + Messages.getString("ProjectConverter.wb.0b") + " .cproject_" + timeStr); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
		    	if (needLibPathWarning) {
		    		msg += (Messages.getString("ProjectConverter.wb.0c"));  //$NON-NLS-1$
		    	}
		    }
		    else 
		    	msg += (Messages.getString("ProjectConverter.wb.1"));  //$NON-NLS-1$
		    
		    msg += "\n\n";  //$NON-NLS-1$
		    // Messages go into a buffer shared through the handler, so several projects can add to
		    // one report. Each entry ends with a blank line to separate it from the next.
		    ProjectConverterHandler.msgStr.appendStr(msg);
		    
		    // write the log file
		    try {
		        if (convert_success) {
		            logStr += Messages.getString("ProjectConverter.wb.0b") + " .cproject_" + timeStr; //$NON-NLS-1$ //$NON-NLS-2$
		            // The statics are cleared on success so that a later errCleanUp, triggered by
		            // setError, cannot remove the configuration that was just converted.
		            configInProcess = null;
		            projectInProcess = null;
		        } 
		        else {
		        	// This reads the code most recently stored through setError.
		        	int errorCode = IntelErrors.getErrorCode();
		            logStr += Messages.getString("ProjectConverter.wb.1") + " " + "(" + Messages.getString("ErrCode") + " " + errorCode + ")";  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		        }
                // The log file must already have been opened during convertManagedProject. A write
                // or close failure only produces a warning, and the conversion result stands.
                logFile.write(logStr);
                logFile.close();
		    } 
		    catch (IOException e1) {
		    	MessageDialog.openWarning(null, Messages.getString("Warning"), Messages.getString("ProjectConverter.wb.3"));  //$NON-NLS-1$  //$NON-NLS-2$
		    }
		    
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
	 * Undoes a partial conversion by removing the configuration that was being built from its
	 * project, then drops both references.
	 */
	private static void errCleanUp() {
		if (configInProcess != null) {
			projectInProcess.removeConfiguration(configInProcess.getId());
			configInProcess = null;
		}
		projectInProcess = null;
	}

	/**
	 * Codes are offset by fileId. For example, code 5 is stored as 805.
	 */
	private static void setError(int code) {
		IntelErrors.setError(fileId + code);
		errCleanUp();
	}

	/**
	 * When there is an exception the offset code is negated. For example, code -1 becomes -799 and
	 * code 3 becomes -803.
	 */
	private static void setError(int code, Exception e) {
		IntelErrors.setError(-(fileId + code), e);
		errCleanUp();
	}

	/**
	 * Lazily creates the map on first use. It never returns null.
	 */
	private Map<String, String> getDefIds() {
		if (defIds == null)
			defIds = new TreeMap<String,String>();
		
		return defIds;
	}

	/**
	 * Lazily creates the map on first use. It never returns null.
	 */
	private Map<String, String> getCOptIds() {
		if (optCIds == null)
			optCIds = new TreeMap<String,String>();
		
		return optCIds;
	}

	/**
	 * Lazily creates the map on first use. It never returns null.
	 */
	private Map<String, String> getCppOptIds() {
		if (optCppIds == null)
			optCppIds = new TreeMap<String,String>();
		
		return optCppIds;
	}
	
}
