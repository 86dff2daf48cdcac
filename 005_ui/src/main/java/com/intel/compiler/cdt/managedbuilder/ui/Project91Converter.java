/*
 * Upgrades Intel compiler managed-build objects from 9.1-era definitions to newer ones, and adds
 * configurations for later compiler versions. convert fills two id maps from parallel string
 * tables, then acts on the kind of object it was given. A whole project is converted in place:
 * project type, configurations, tool chains, tools and options are moved onto newer extension
 * definitions and given fresh ids, copies are made for each later version, and a background job
 * saves and refreshes the project. A single tool chain or tool instead yields a newly built object
 * into which modified option values are copied. The two maps are instance state shared by every
 * helper, so each helper sees whatever pairing was loaded last, and failures set numbered error
 * codes through IntelErrors.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import java.io.File;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IAdditionalInput;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.BuildObject;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.managedbuilder.internal.core.ResourceConfiguration;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.eclipse.cdt.managedbuilder.projectconverter.UpdateManagedProjectManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Converts Intel 9.1 managed build projects, tool chains and tools to the
 * newer Intel compiler build definitions.
 */
public class Project91Converter implements IConvertManagedBuildObject {

	public final static int KIND_DISABLE_RCBS_TOOL = 4;
	/**
	 * Localized title of the background job that saves and refreshes a converted project.
	 */
	public static final String CONVERTER_MESSAGE = Messages.getString("Project91Converter.0"); //$NON-NLS-1$
	
	/**
	 * Version suffixes that are matched with String.endsWith against configuration ids. VERSION_91
	 * selects which configurations createAdditionalConfigurations copies, and the later versions
	 * select the suffix that copyConfigurationAttributes appends to a copy's name.
	 */
	public static final String VERSION_91 = "9.1.0"; //$NON-NLS-1$
	public static final String VERSION_100 = "10.0.0"; //$NON-NLS-1$
	public static final String VERSION_101 = "10.1.0"; //$NON-NLS-1$
	public static final String VERSION_110 = "11.0.0"; //$NON-NLS-1$
	
	/**
	 * Also the fallback suffix: copyConfigurationAttributes appends it to any copy whose id ends
	 * in none of 10.0.0, 10.1.0 or 11.0.0.
	 */
	public static final String VERSION_111 = "11.1.0"; //$NON-NLS-1$
	
	/**
	 * Separator that createList places between path or output-name entries when it joins them into
	 * one string.
	 */
	private static final String PATH_SEPERATOR = ";"; //$NON-NLS-1$

	/**
	 * A mapped option id equal to this value makes copyToolOptions and copyResourceConfiguration
	 * skip the option without any lookup or write.
	 */
	private static final String EMPTY_STRING = "";

	
	
	/**
	 * Maps each id in oldIds to the id at the same index in newIds. getDefIds creates it lazily
	 * and convert fills it. It is read whenever a project type, configuration parent, tool chain,
	 * tool or option super class is exchanged for its newer counterpart.
	 */
	SortedMap<String, String> defIds;
	/**
	 * Maps configuration and option ids of one compiler version to the matching ids of another,
	 * built index by index from two CONFIG_*_IDS tables. convert loads the fromId/toId pairing.
	 * convertManagedProject reloads it once for each extra version, then leaves it on the 9.1.0 to
	 * 10.0.0 pairing.
	 */
	SortedMap<String, String> defConfigConvertIds;
	
	/**
	 * Old extension ids, paired by index with newIds, so oldIds[i] is rewritten to newIds[i]. Both
	 * arrays must keep the same length and order, and convert checks the length before using them.
	 * Many old ids share one new id: the C and C++ link step ids, and the ia32 and ipf ones, all
	 * collapse onto intel.linkstep. The map is therefore only usable in the old-to-new direction.
	 * Keys are matched as exact strings, so an entry must equal the stored id character for
	 * character.
	 */
	static String[] oldIds = {
		//release linuxexe
		//compile step
			"intel.linux.c.compilestep",					
			"intel.linux.c.compilestep.input",				
			"intel.linux.c.compilestep.output",				
			"intel.linux.c.compilestep.category.general",
			"intel.linux.c.compilestep.general.banner",	
			"intel.linux.c.compilestep.general.debug",	
			"intel.linux.c.compilestep.general.optimization",	
			"intel.linux.c.compilestep.general.warninglevel",	
			"intel.linux.c.compilestep.category.optimization",	
			"intel.linux.c.compilestep.optimization.fp",	
			"intel.linux.c.compilestep.optimization.prefetch",	
			"intel.linux.c.compilestep.optimization.ip",	
			"intel.linux.c.compilestep.optimization.no.intrin.inline",	
			"intel.linux.c.compilestep.optimization.inline.expand",	
			"intel.linux.c.compilestep.optimization.forintelprocessor",	
			"intel.linux.c.compilestep.optimization.unrollcnt ",	
			"intel.linux.c.compilestep.optimization.parallel",	
			"intel.linux.c.compilestep.optimization.parthreshold ",	
			"intel.linux.c.compilestep.category.pch",
			"intel.linux.c.compilestep.category.pch.pch",
			"intel.linux.c.compilestep.pch.pch_dir",
			"intel.linux.c.compilestep.pch.create_pch",
			"intel.linux.c.compilestep.pch.use_pch",
			"intel.linux.c.compilestep.category.preprocessor",	
			"intel.linux.c.compilestep.preprocessor.gcc_compatibility",	
			"intel.linux.c.compilestep.preprocessor.gcc-name",	
			"intel.linux.c.compilestep.preprocessor.includedirectories",	
			"intel.linux.c.compilestep.preprocesser.ignoreinclude",	
			"intel.linux.c.compilestep.preprocessor.defsym",	
			"intel.linux.c.compilestep.preprocesser.no-gcc",	
			"intel.linux.c.compilestep.preprocessor.undefsym",	
			"intel.linux.c.compilestep.preprocesser.undefineall",	
			"intel.linux.c.compilestep.category.language",	
			"intel.linux.c.compilestep.language.ansi_alias",	
			"intel.linux.c.compilestep.language.ansi",	
			"intel.linux.c.compilestep.language.strict_ansi",
			"intel.linux.c.compilestep.language.c99",	
			"intel.linux.c.compilestep.language.restrict",	
			"intel.linux.c.compilestep.language.multibyte",
			"intel.linux.c.compilestep.data.OpenMP",	
			"intel.linux.c.compilestep.category.diagnostics",
			"intel.linux.c.compilestep.diagnostics.warnaserror",	
			"intel.linux.c.compilestep.diagnostics.usage",	
			"intel.linux.c.compilestep.diagnostics.errorlimit",	
			"intel.linux.c.compilestep.diagnostics.OpenMP",	
			"intel.linux.c.compilestep.diagnostics.autoparallelizer",	
			"intel.linux.c.compilestep.diagnostics.vectorizer",	
			"intel.linux.c.compilestep.category.data",	
			"intel.linux.c.compilestep.data.alias_args",	
			"intel.linux.c.compilestep.data.fno-alias",	
			"intel.linux.c.compilestep.data.fno-common",	
			"intel.linux.c.compilestep.data.fshort-enums",	
			"intel.linux.c.compilestep.data.funsigned-bitfields",	
			"intel.linux.c.compilestep.data.funsigned-char",	
			"intel.linux.c.compilestep.data.nobss_init",	
			"intel.linux.c.compilestep.data.fvisibility",	
			"intel.linux.c.compilestep.data.structalign",	
			"intel.linux.c.compilestep.category.float",	
			"intel.linux.c.compilestep.float.consistency",	
			"intel.linux.c.compilestep.float.round",	
			"intel.linux.c.compilestep.float.limited",	
			"intel.linux.c.compilestep.float.stack",	
			"intel.linux.c.compilestep.float.fpexcept",	
			"intel.linux.c.compilestep.float.fpmodel",	
			"intel.linux.c.compilestep.category.output",
			"intel.linux.c.compilestep.output.asmsrc",	
			"intel.linux.c.compilestep.category.cg",	
			"intel.linux.c.compilestep.cg.fpic",	
			"intel.linux.c.compilestep.cg.ftrapuv",	
			"intel.linux.c.compilestep.cg.useintelextensions",	
			"intel.linux.c.compilestep.cg.reqintelextensions",	
			"intel.linux.c.compilestep.category.rtime",
			"intel.linux.c.compilestep.rtime.traceback",	
			"intel.linux.c.compilestep.category.comline",	
			"intel.linux.c.compilestep.coptions",	
			"intel.linux.cpp.compilestep",
			"intel.linux.cpp.compilestep.input",	
			"intel.linux.cpp.compilestep.output",	
			"intel.linux.cpp.compilestep.category.general",	
			"intel.linux.cpp.compilestep.general.banner",	
			"intel.linux.cpp.compilestep.general.debug",	
			"intel.linux.cpp.compilestep.general.optimization",	
			"intel.linux.cpp.compilestep.general.warninglevel",	
			"intel.linux.cpp.compilestep.category.optimization",	
			"intel.linux.cpp.compilestep.optimization.fp",	
			"intel.linux.cpp.compilestep.optimization.prefetch",	
			"intel.linux.cpp.compilestep.optimization.ip",	
			"intel.linux.cpp.compilestep.optimization.no.intrin.inline",	
			"intel.linux.cpp.compilestep.optimization.inline.expand",	
			"intel.linux.cpp.compilestep.optimization.forintelprocessor",	
			"intel.linux.cpp.compilestep.optimization.unrollcnt ",	
			"intel.linux.cpp.compilestep.optimization.parallel",	
			"intel.linux.cpp.compilestep.optimization.parthreshold ",	
			"intel.linux.cpp.compilestep.category.pch",	
			"intel.linux.cpp.compilestep.category.pch.pch",
			"intel.linux.cpp.compilestep.pch.pch_dir",
			"intel.linux.cpp.compilestep.pch.create_pch",
			"intel.linux.cpp.compilestep.pch.use_pch",
			"intel.linux.cpp.compilestep.category.preprocessor",	
			"intel.linux.cpp.compilestep.preprocessor.gcc_compatibility",	
			"intel.linux.cpp.compilestep.preprocessor.gcc-name",	
			"intel.linux.cpp.compilestep.preprocessor.includedirectories",	
			"intel.linux.cpp.compilestep.preprocesser.ignoreinclude",	
			"intel.linux.cpp.compilestep.preprocessor.defsym",	
			"intel.linux.cpp.compilestep.preprocesser.no-gcc",	
			"intel.linux.cpp.compilestep.preprocessor.undefsym",	
			"intel.linux.cpp.compilestep.preprocesser.undefineall",	
			"intel.linux.cpp.compilestep.category.language",	
			"intel.linux.cpp.compilestep.language.ansi_alias",	
			"intel.linux.cpp.compilestep.language.ansi",	
			"intel.linux.cpp.compilestep.language.strict_ansi",
			"intel.linux.cpp.compilestep.language.c99",
			"intel.linux.cpp.compilestep.language.restrict",	
			"intel.linux.cpp.compilestep.language.multibyte",	
			"intel.linux.cpp.compilestep.data.OpenMP",	
			"intel.linux.cpp.compilestep.category.diagnostics",	
			"intel.linux.cpp.compilestep.diagnostics.warnaserror",	
			"intel.linux.cpp.compilestep.diagnostics.usage",	
			"intel.linux.cpp.compilestep.diagnostics.errorlimit",	
			"intel.linux.cpp.compilestep.diagnostics.OpenMP",	
			"intel.linux.cpp.compilestep.diagnostics.autoparallelizer",	
			"intel.linux.cpp.compilestep.diagnostics.vectorizer",	
			"intel.linux.cpp.compilestep.category.data",	
			"intel.linux.cpp.compilestep.data.alias_args",	
			"intel.linux.cpp.compilestep.data.fno-alias",	
			"intel.linux.cpp.compilestep.data.fno-common",	
			"intel.linux.cpp.compilestep.data.fshort-enums",	
			"intel.linux.cpp.compilestep.data.funsigned-bitfields",	
			"intel.linux.cpp.compilestep.data.funsigned-char",	
			"intel.linux.cpp.compilestep.data.nobss_init",	
			"intel.linux.cpp.compilestep.data.fvisibility",	
			"intel.linux.cpp.compilestep.data.structalign",	
			"intel.linux.cpp.compilestep.category.float",	
			"intel.linux.cpp.compilestep.float.consistency",	
			"intel.linux.cpp.compilestep.float.round",	
			"intel.linux.cpp.compilestep.float.limited",	
			"intel.linux.cpp.compilestep.float.stack",	
			"intel.linux.cpp.compilestep.float.fpexcept",	
			"intel.linux.cpp.compilestep.float.fpmodel",	
			"intel.linux.cpp.compilestep.category.output",
			"intel.linux.cpp.compilestep.output.asmsrc",	
			"intel.linux.cpp.compilestep.category.cg",	
			"intel.linux.cpp.compilestep.cg.fpic",	
			"intel.linux.cpp.compilestep.cg.ftrapuv",	
			"intel.linux.cpp.compilestep.cg.useintelextensions",	
			"intel.linux.cpp.compilestep.cg.reqintelextensions",	
			"intel.linux.cpp.compilestep.category.rtime",	
			"intel.linux.cpp.compilestep.rtime.traceback",	
			"intel.linux.cpp.compilestep.category.comline",	
			"intel.linux.cpp.compilestep.coptions",	
			// ld step
			"intel.linux.c.linkstep",	
			"intel.linux.c.linkstep.input",	
			"intel.linux.c.linkstep.output",	
			"intel.linux.c.linkstep.category.options",	
			"intel.linux.c.linkstep.options.ip",	
			"intel.linux.c.linkstep.options.static",	
			"intel.linux.c.linkstep.options.static-libcxa",	
			"intel.linux.c.linkstep.options.i_dynamic",	
			"intel.linux.c.linkstep.options.nocpprt",	
			"intel.linux.c.linkstep.options.nodefaultlibs",	
			"intel.linux.c.linkstep.options.gcc_compatibility",	
			"intel.linux.c.linkstep.gcc-name",	
			"intel.linux.c.linkstep.options.OpenMP",	
			"intel.linux.c.linkstep.options.useintelextensions",	
			"intel.linux.c.linkstep.options.reqintelextensions",	
			"intel.linux.c.linkstep.libname",	
			"intel.linux.c.linkstep.libpath",	
			"intel.linux.c.linkstep.category.comline",	
			"intel.linux.c.linkstep.loptions",	
			"intel.linux.cpp.linkstep",	
			"intel.linux.cpp.linkstep.input",	
			"intel.linux.cpp.linkstep.output",	
			"intel.linux.cpp.linkstep.category.options",	
			"intel.linux.cpp.linkstep.category.options.ip",	
			"intel.linux.cpp.linkstep.category.options.static",	
			"intel.linux.cpp.linkstep.options.static-libcxa",	
			"intel.linux.cpp.linkstep.category.options.i_dynamic",	
			"intel.linux.cpp.linkstep.category.options.nocpprt",	
			"intel.linux.cpp.linkstep.category.options.nodefaultlibs",	
			"intel.linux.cpp.linkstep.options.gcc_compatibility",	
			"intel.linux.cpp.linkstep.gcc-name",	
			"intel.linux.cpp.linkstep.options.OpenMP",	
			"intel.linux.cpp.linkstep.options.useintelextensions",	
			"intel.linux.cpp.linkstep.options.reqintelextensions",	
			"intel.linux.cpp.linkstep.libname",	
			"intel.linux.cpp.linkstep.libpath",	
			"intel.linux.cpp.linkstep.category.comline",	
			"intel.linux.cpp.linkstep.loptions",	
			// ar step
			"intel.linux.arstep",
			"intel.linux.arstep.input",	
			"intel.linux.arstep.output",	
			"intel.linux.arstep.category.comline",	
			"intel.linux.arstep.category.comline.options",	
		//ipf
			//compile step
			"intel.linux.ipf.c.compilestep",
			"intel.linux.ipf.c.compilestep.input",	
			"intel.linux.ipf.c.compilestep.output",	
			"intel.linux.ipf.c.compilestep.category.general",	
			"intel.linux.ipf.c.compilestep.general.banner",	
			"intel.linux.ipf.c.compilestep.general.debug",	
			"intel.linux.ipf.c.compilestep.general.optimization",	
			"intel.linux.ipf.c.compilestep.general.warninglevel",	
			"intel.linux.ipf.c.compilestep.category.optimization",	
			"intel.linux.ipf.c.compilestep.optimization.ip",	
			"intel.linux.ipf.c.compilestep.optimization.no.intrin.inline",	
			"intel.linux.ipf.c.compilestep.optimization.inline.expand",	
			"intel.linux.ipf.c.compilestep.optimization.forintelprocessor",	
			"intel.linux.ipf.c.compilestep.optimization.unrollcnt ",	
			"intel.linux.ipf.c.compilestep.optimization.parallel",	
			"intel.linux.ipf.c.compilestep.optimization.parthreshold ",	
			"intel.linux.ipf.c.compilestep.optimization.ivdep",	
			"intel.linux.ipf.c.compilestep.category.pch",	
			"intel.linux.ipf.c.compilestep.category.pch.pch",
			"intel.linux.ipf.c.compilestep.pch.pch_dir",
			"intel.linux.ipf.c.compilestep.pch.create_pch",
			"intel.linux.ipf.c.compilestep.pch.use_pch",
			"intel.linux.ipf.c.compilestep.category.preprocessor",	
			"intel.linux.ipf.c.compilestep.preprocessor.gcc_compatibility",	
			"intel.linux.ipf.c.compilestep.preprocessor.gcc-name",	
			"intel.linux.ipf.c.compilestep.preprocessor.includedirectories",	
			"intel.linux.ipf.c.compilestep.preprocesser.ignoreinclude",	
			"intel.linux.ipf.c.compilestep.preprocessor.defsym",	
			"intel.linux.ipf.c.compilestep.preprocesser.no-gcc",	
			"intel.linux.ipf.c.compilestep.preprocessor.undefsym",	
			"intel.linux.ipf.c.compilestep.preprocesser.undefineall",	
			"intel.linux.ipf.c.compilestep.category.language",	
			"intel.linux.ipf.c.compilestep.language.ansi_alias",	
			"intel.linux.ipf.c.compilestep.language.ansi",	
			"intel.linux.ipf.c.compilestep.language.strict_ansi",	
			"intel.linux.ipf.c.compilestep.language.c99",
			"intel.linux.ipf.c.compilestep.language.restrict",	
			"intel.linux.ipf.c.compilestep.language.multibyte",	
			"intel.linux.ipf.c.compilestep.data.OpenMP",	
			"intel.linux.ipf.c.compilestep.category.diagnostics",	
			"intel.linux.ipf.c.compilestep.diagnostics.warnaserror",	
			"intel.linux.ipf.c.compilestep.diagnostics.usage",	
			"intel.linux.ipf.c.compilestep.diagnostics.errorlimit",	
			"intel.linux.ipf.c.compilestep.diagnostics.OpenMP",	
			"intel.linux.ipf.c.compilestep.diagnostics.autoparallelizer",	
			"intel.linux.ipf.c.compilestep.category.data",
			"intel.linux.ipf.c.compilestep.data.alias_args",	
			"intel.linux.ipf.c.compilestep.data.fno-alias",	
			"intel.linux.ipf.c.compilestep.data.fno-common",	
			"intel.linux.ipf.c.compilestep.data.fshort-enums",	
			"intel.linux.ipf.c.compilestep.data.funsigned-bitfields",	
			"intel.linux.ipf.c.compilestep.data.funsigned-char",	
			"intel.linux.ipf.c.compilestep.data.nobss_init",	
			"intel.linux.ipf.c.compilestep.data.fvisibility",	
			"intel.linux.ipf.c.compilestep.data.structalign",	
			"intel.linux.ipf.c.compilestep.category.float",	
			"intel.linux.ipf.c.compilestep.float.consistency",	
			"intel.linux.ipf.c.compilestep.float.limited",	
			"intel.linux.ipf.c.compilestep.float.disablehigh",	
			"intel.linux.ipf.c.compilestep.float.contract",	
			"intel.linux.ipf.c.compilestep.float.speculation",	
			"intel.linux.ipf.c.compilestep.float.fpexcept",	
			"intel.linux.ipf.c.compilestep.float.fpmodel",	
			"intel.linux.ipf.c.compilestep.category.output",	
			"intel.linux.ipf.c.compilestep.output.asmsrc",	
			"intel.linux.ipf.c.compilestep.category.cg",	
			"intel.linux.ipf.c.compilestep.cg.fpic",	
			"intel.linux.ipf.c.compilestep.cg.ftrapuv",	
			"intel.linux.ipf.c.compilestep.category.rtime",	
			"intel.linux.ipf.c.compilestep.rtime.traceback",	
			"intel.linux.ipf.c.compilestep.category.comline",	
			"intel.linux.ipf.c.compilestep.coptions",	
			"intel.linux.ipf.cpp.compilestep",
			"intel.linux.ipf.cpp.compilestep.input",	
			"intel.linux.ipf.cpp.compilestep.output",	
			"intel.linux.ipf.cpp.compilestep.category.general",	
			"intel.linux.ipf.cpp.compilestep.general.banner",	
			"intel.linux.ipf.cpp.compilestep.general.debug",	
			"intel.linux.ipf.cpp.compilestep.general.optimization",	
			"intel.linux.ipf.cpp.compilestep.general.warninglevel",	
			"intel.linux.ipf.cpp.compilestep.category.optimization",	
			"intel.linux.ipf.cpp.compilestep.optimization.ip",	
			"intel.linux.ipf.cpp.compilestep.optimization.no.intrin.inline",	
			"intel.linux.ipf.cpp.compilestep.optimization.inline.expand",	
			"intel.linux.ipf.cpp.compilestep.optimization.forintelprocessor",	
			"intel.linux.ipf.cpp.compilestep.optimization.unrollcnt ",	
			"intel.linux.ipf.cpp.compilestep.optimization.parallel",	
			"intel.linux.ipf.cpp.compilestep.optimization.parthreshold ",	
			"intel.linux.ipf.cpp.compilestep.optimization.ivdep",	
			"intel.linux.ipf.cpp.compilestep.category.pch",	
			"intel.linux.ipf.cpp.compilestep.category.pch.pch",
			"intel.linux.ipf.cpp.compilestep.pch.pch_dir",
			"intel.linux.ipf.cpp.compilestep.pch.create_pch",
			"intel.linux.ipf.cpp.compilestep.pch.use_pch",
			"intel.linux.ipf.cpp.compilestep.category.preprocessor",	
			"intel.linux.ipf.cpp.compilestep.preprocessor.gcc_compatibility",	
			"intel.linux.ipf.cpp.compilestep.preprocessor.gcc-name",	
			"intel.linux.ipf.cpp.compilestep.preprocessor.includedirectories",	
			"intel.linux.ipf.cpp.compilestep.preprocesser.ignoreinclude",	
			"intel.linux.ipf.cpp.compilestep.preprocessor.defsym",	
			"intel.linux.ipf.cpp.compilestep.preprocesser.no-gcc",	
			"intel.linux.ipf.cpp.compilestep.preprocessor.undefsym",	
			"intel.linux.ipf.cpp.compilestep.preprocesser.undefineall",	
			"intel.linux.ipf.cpp.compilestep.category.language",	
			"intel.linux.ipf.cpp.compilestep.language.ansi_alias",	
			"intel.linux.ipf.cpp.compilestep.language.ansi",	
			"intel.linux.ipf.cpp.compilestep.language.strict_ansi",
			"intel.linux.ipf.cpp.compilestep.language.c99",
			"intel.linux.ipf.cpp.compilestep.language.restrict",	
			"intel.linux.ipf.cpp.compilestep.language.multibyte",	
			"intel.linux.ipf.cpp.compilestep.data.OpenMP",	
			"intel.linux.ipf.cpp.compilestep.category.diagnostics",	
			"intel.linux.ipf.cpp.compilestep.diagnostics.warnaserror",	
			"intel.linux.ipf.cpp.compilestep.diagnostics.usage",	
			"intel.linux.ipf.cpp.compilestep.diagnostics.errorlimit",	
			"intel.linux.ipf.cpp.compilestep.diagnostics.OpenMP",	
			"intel.linux.ipf.cpp.compilestep.diagnostics.autoparallelizer",	
			"intel.linux.ipf.cpp.compilestep.category.data",
			"intel.linux.ipf.cpp.compilestep.data.alias_args",	
			"intel.linux.ipf.cpp.compilestep.data.fno-alias",	
			"intel.linux.ipf.cpp.compilestep.data.fno-common",	
			"intel.linux.ipf.cpp.compilestep.data.fshort-enums",	
			"intel.linux.ipf.cpp.compilestep.data.funsigned-bitfields",	
			"intel.linux.ipf.cpp.compilestep.data.funsigned-char",	
			"intel.linux.ipf.cpp.compilestep.data.nobss_init",	
			"intel.linux.ipf.cpp.compilestep.data.fvisibility",	
			"intel.linux.ipf.cpp.compilestep.data.structalign",	
			"intel.linux.ipf.cpp.compilestep.category.float",	
			"intel.linux.ipf.cpp.compilestep.float.consistency",	
			"intel.linux.ipf.cpp.compilestep.float.limited",	
			"intel.linux.ipf.cpp.compilestep.float.disablehigh",	
			"intel.linux.ipf.cpp.compilestep.float.contract",	
			"intel.linux.ipf.cpp.compilestep.float.speculation",	
			"intel.linux.ipf.cpp.compilestep.float.fpexcept",	
			"intel.linux.ipf.cpp.compilestep.float.fpmodel",	
			"intel.linux.ipf.cpp.compilestep.category.output",	
			"intel.linux.ipf.cpp.compilestep.output.asmsrc",	
			"intel.linux.ipf.cpp.compilestep.category.cg",	
			"intel.linux.ipf.cpp.compilestep.cg.fpic",	
			"intel.linux.ipf.cpp.compilestep.cg.ftrapuv",	
			"intel.linux.ipf.cpp.compilestep.category.rtime",	
			"intel.linux.ipf.cpp.compilestep.rtime.traceback",	
			"intel.linux.ipf.cpp.compilestep.category.comline",	
			"intel.linux.ipf.cpp.compilestep.coptions",
			// ld step
			"intel.linux.ipf.c.linkstep",	
			"intel.linux.ipf.c.linkstep.input",	
			"intel.linux.ipf.c.linkstep.output",	
			"intel.linux.ipf.c.linkstep.category.options",	
			"intel.linux.ipf.c.linkstep.options.ip",	
			"intel.linux.ipf.c.linkstep.options.static",	
			"intel.linux.ipf.c.linkstep.options.static-libcxa",	
			"intel.linux.ipf.c.linkstep.options.i_dynamic",	
			"intel.linux.ipf.c.linkstep.options.nocpprt",	
			"intel.linux.ipf.c.linkstep.options.nodefaultlibs",	
			"intel.linux.ipf.c.linkstep.options.gcc_compatibility",	
			"intel.linux.ipf.c.linkstep.gcc-name",	
			"intel.linux.ipf.c.linkstep.options.OpenMP",	
			"intel.linux.ipf.c.linkstep.libname",	
			"intel.linux.ipf.c.linkstep.libpath",	
			"intel.linux.ipf.c.linkstep.category.comline",	
			"intel.linux.ipf.c.linkstep.loptions",	
			"intel.linux.ipf.cpp.linkstep",	
			"intel.linux.ipf.cpp.linkstep.input",	
			"intel.linux.ipf.cpp.linkstep.output",	
			"intel.linux.ipf.cpp.linkstep.category.options",	
			"intel.linux.ipf.cpp.linkstep.options.ip",	
			"intel.linux.ipf.cpp.linkstep.options.static",	
			"intel.linux.ipf.cpp.linkstep.options.static-libcxa",	
			"intel.linux.ipf.cpp.linkstep.options.i_dynamic",	
			"intel.linux.ipf.cpp.linkstep.options.nocpprt",	
			"intel.linux.ipf.cpp.linkstep.options.nodefaultlibs",	
			"intel.linux.ipf.cpp.linkstep.options.gcc_compatibility",	
			"intel.linux.ipf.cpp.linkstep.gcc-name",	
			"intel.linux.ipf.cpp.linkstep.options.OpenMP",	
			"intel.linux.ipf.cpp.linkstep.libname",	
			"intel.linux.ipf.cpp.linkstep.libpath",	
			"intel.linux.ipf.cpp.linkstep.category.comline",	
			"intel.linux.ipf.cpp.linkstep.loptions",	
			// ar step
			"intel.linux.ipf.arstep",
			"intel.linux.ipf.arstep.input",	
			"intel.linux.ipf.arstep.output",	
			"intel.linux.ipf.arstep.category.comline",	
			"intel.linux.ipf.arstep.category.comline.options",						
		//build types release linux.e
		"intel.linux.executable",
		"intel.linux.executable.release",	//configuration
		"intel.linux.toolchain.executable.release",	//toolchain
		"intel.linux.platform.executable.release",	//platform
		"intel.linux.builder.executable.release",	//builder
		"intel.linux.cpp.compilestep.executable.release",
		"intel.linux.cpp.compilestep.general.optimization.executable.release",
		"intel.linux.cpp.compilestep.general.debug.executable.release",
		"intel.linux.cpp.compilestep.pch.create_pch.executable.release",
		"intel.linux.cpp.compilestep.pch.use_pch.executable.release",
		"intel.linux.c.compilestep.executable.release",
		"intel.linux.c.compilestep.general.optimization.executable.release",
		"intel.linux.c.compilestep.general.debug.executable.release",
		"intel.linux.c.compilestep.pch.create_pch.executable.release",
		"intel.linux.c.compilestep.pch.use_pch.executable.release",
		"intel.linux.c.linkstep.executable.release",
		"intel.linux.c.linkstep.options.ip.executable.release",
		"intel.linux.c.linkstep.options.static.executable.release",
		"intel.linux.c.linkstep.options.static-libcxa.executable.release",
		"intel.linux.c.linkstep.options.i_dynamic.executable.release",
		"intel.linux.c.linkstep.options.nocpprt.executable.release",
		"intel.linux.c.linkstep.options.nodefaultlibs.executable.release",
		"intel.linux.c.linkstep.options.gcc_compatibility.executable.release",
		"intel.linux.c.linkstep.gcc-name.executable.release",
		"intel.linux.c.linkstep.options.OpenMP.executable.release",
		"intel.linux.c.linkstep.libname.executable.release",
		"intel.linux.c.linkstep.libpath.executable.release",
		"intel.linux.c.linkstep.loptions.executable.release",
		
		"intel.linux.cpp.linkstep.executable.release",
		"intel.linux.cpp.linkstep.category.options.ip.executable.release",
		"intel.linux.cpp.linkstep.category.options.static.executable.release",
		"intel.linux.cpp.linkstep.options.static-libcxa.executable.release",
		"intel.linux.cpp.linkstep.category.options.i_dynamic.executable.release",
		"intel.linux.cpp.linkstep.category.options.nocpprt.executable.release",
		"intel.linux.cpp.linkstep.category.options.nodefaultlibs.executable.release",
		"intel.linux.cpp.linkstep.options.gcc_compatibility.executable.release",
		"intel.linux.cpp.linkstep.gcc-name.executable.release",
		"intel.linux.cpp.linkstep.options.OpenMP.executable.release",
		"intel.linux.cpp.linkstep.libname.executable.release",
		"intel.linux.cpp.linkstep.libpath.executable.release",
		"intel.linux.cpp.linkstep.loptions.executable.release",
		
		//debug 
		"intel.linux.executable.debug",
		"intel.linux.toolchain.executable.debug",	
		"intel.linux.platform.executable.debug",	
		"intel.linux.builder.executable.debug",	
		"intel.linux.cpp.compilestep.executable.debug",
		"intel.linux.cpp.compilestep.general.optimization.executable.debug",
		"intel.linux.cpp.compilestep.general.debug.executable.debug",
		"intel.linux.cpp.compilestep.pch.create_pch.executable.debug",
		"intel.linux.cpp.compilestep.pch.use_pch.executable.debug",
		"intel.linux.c.compilestep.executable.debug",
		"intel.linux.c.compilestep.general.optimization.executable.debug",
		"intel.linux.c.compilestep.general.debug.executable.debug",
		"intel.linux.c.compilestep.pch.create_pch.executable.debug",
		"intel.linux.c.compilestep.pch.use_pch.executable.debug",
		"intel.linux.c.linkstep.executable.debug",
		"intel.linux.c.linkstep.options.ip.executable.debug",
		"intel.linux.c.linkstep.options.static.executable.debug",
		"intel.linux.c.linkstep.options.static-libcxa.executable.debug",
		"intel.linux.c.linkstep.options.i_dynamic.executable.debug",
		"intel.linux.c.linkstep.options.nocpprt.executable.debug",
		"intel.linux.c.linkstep.options.nodefaultlibs.executable.debug",
		"intel.linux.c.linkstep.options.gcc_compatibility.executable.debug",
		"intel.linux.c.linkstep.gcc-name.executable.debug",
		"intel.linux.c.linkstep.options.OpenMP.executable.debug",
		"intel.linux.c.linkstep.libname.executable.debug",
		"intel.linux.c.linkstep.libpath.executable.debug",
		"intel.linux.c.linkstep.loptions.executable.debug",
		
		"intel.linux.cpp.linkstep.executable.debug",
		"intel.linux.cpp.linkstep.category.options.ip.executable.debug",
		"intel.linux.cpp.linkstep.category.options.static.executable.debug",
		"intel.linux.cpp.linkstep.options.static-libcxa.executable.debug",
		"intel.linux.cpp.linkstep.category.options.i_dynamic.executable.debug",
		"intel.linux.cpp.linkstep.category.options.nocpprt.executable.debug",
		"intel.linux.cpp.linkstep.category.options.nodefaultlibs.executable.debug",
		"intel.linux.cpp.linkstep.options.gcc_compatibility.executable.debug",
		"intel.linux.cpp.linkstep.gcc-name.executable.debug",
		"intel.linux.cpp.linkstep.options.OpenMP.executable.debug",
		"intel.linux.cpp.linkstep.libname.executable.debug",
		"intel.linux.cpp.linkstep.libpath.executable.debug",
		"intel.linux.cpp.linkstep.loptions.executable.debug",
		
		//release ipf.e
		"intel.linux.ipf.executable.release",
		"intel.linux.ipf.toolchain.executable.release",	//toolchain
		"intel.linux.ipf.platform.executable.release",	//platform
		"intel.linux.ipf.builder.executable.release",	//builder
		"intel.linux.ipf.cpp.compilestep.executable.release",
		"intel.linux.ipf.cpp.compilestep.general.optimization.executable.release",
		"intel.linux.ipf.cpp.compilestep.general.debug.executable.release",
		"intel.linux.ipf.cpp.compilestep.pch.create_pch.executable.release",
		"intel.linux.ipf.cpp.compilestep.pch.use_pch.executable.release",
		"intel.linux.ipf.c.compilestep.executable.release",
		"intel.linux.ipf.c.compilestep.general.optimization.executable.release",
		"intel.linux.ipf.c.compilestep.general.debug.executable.release",
		"intel.linux.ipf.c.compilestep.pch.create_pch.executable.release",
		"intel.linux.ipf.c.compilestep.pch.use_pch.executable.release",
		"intel.linux.ipf.c.linkstep.executable.release",
		"intel.linux.ipf.c.linkstep.options.ip.executable.release",
		"intel.linux.ipf.c.linkstep.options.static.executable.release",
		"intel.linux.ipf.c.linkstep.options.static-libcxa.executable.release",
		"intel.linux.ipf.c.linkstep.options.i_dynamic.executable.release",
		"intel.linux.ipf.c.linkstep.options.nocpprt.executable.release",
		"intel.linux.ipf.c.linkstep.options.nodefaultlibs.executable.release",
		"intel.linux.ipf.c.linkstep.options.gcc_compatibility.executable.release",
		"intel.linux.ipf.c.linkstep.gcc-name.executable.release",
		"intel.linux.ipf.c.linkstep.options.OpenMP.executable.release",
		"intel.linux.ipf.c.linkstep.libname.executable.release",
		"intel.linux.ipf.c.linkstep.libpath.executable.release",
		"intel.linux.ipf.c.linkstep.loptions.executable.release",
		
		"intel.linux.ipf.cpp.linkstep.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.ip.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.static.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.static-libcxa.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.i_dynamic.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.nocpprt.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.nodefaultlibs.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.gcc_compatibility.executable.release",
		"intel.linux.ipf.cpp.linkstep.gcc-name.executable.release",
		"intel.linux.ipf.cpp.linkstep.options.OpenMP.executable.release",
		"intel.linux.ipf.cpp.linkstep.libname.executable.release",
		"intel.linux.ipf.cpp.linkstep.libpath.executable.release",
		"intel.linux.ipf.cpp.linkstep.loptions.executable.release",
		
		//debug 
		"intel.linux.ipf.executable.debug",
		"intel.linux.ipf.toolchain.executable.debug",	
		"intel.linux.ipf.platform.executable.debug",	
		"intel.linux.ipf.builder.executable.debug",	
		"intel.linux.ipf.cpp.compilestep.executable.debug",
		"intel.linux.ipf.cpp.compilestep.general.optimization.executable.debug",
		"intel.linux.ipf.cpp.compilestep.general.debug.executable.debug",
		"intel.linux.ipf.cpp.compilestep.pch.create_pch.executable.debug",
		"intel.linux.ipf.cpp.compilestep.pch.use_pch.executable.debug",
		"intel.linux.ipf.c.compilestep.executable.debug",
		"intel.linux.ipf.c.compilestep.general.optimization.executable.debug",
		"intel.linux.ipf.c.compilestep.general.debug.executable.debug",
		"intel.linux.ipf.c.compilestep.pch.create_pch.executable.debug",
		"intel.linux.ipf.c.compilestep.pch.use_pch.executable.debug",
		"intel.linux.ipf.c.linkstep.executable.debug",
		"intel.linux.ipf.c.linkstep.options.ip.executable.debug",
		"intel.linux.ipf.c.linkstep.options.static.executable.debug",
		"intel.linux.ipf.c.linkstep.options.static-libcxa.executable.debug",
		"intel.linux.ipf.c.linkstep.options.i_dynamic.executable.debug",
		"intel.linux.ipf.c.linkstep.options.nocpprt.executable.debug",
		"intel.linux.ipf.c.linkstep.options.nodefaultlibs.executable.debug",
		"intel.linux.ipf.c.linkstep.options.gcc_compatibility.executable.debug",
		"intel.linux.ipf.c.linkstep.gcc-name.executable.debug",
		"intel.linux.ipf.c.linkstep.options.OpenMP.executable.debug",
		"intel.linux.ipf.c.linkstep.libname.executable.debug",
		"intel.linux.ipf.c.linkstep.libpath.executable.debug",
		"intel.linux.ipf.c.linkstep.loptions.executable.debug",
		
		"intel.linux.ipf.cpp.linkstep.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.ip.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.static.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.static-libcxa.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.i_dynamic.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.nocpprt.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.nodefaultlibs.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.gcc_compatibility.executable.debug",
		"intel.linux.ipf.cpp.linkstep.gcc-name.executable.debug",
		"intel.linux.ipf.cpp.linkstep.options.OpenMP.executable.debug",
		"intel.linux.ipf.cpp.linkstep.libname.executable.debug",
		"intel.linux.ipf.cpp.linkstep.libpath.executable.debug",
		"intel.linux.ipf.cpp.linkstep.loptions.executable.debug",
		
		
			//build types release linux.so
		"intel.linux.so",
		"intel.linux.so.release",	//configuration
		"intel.linux.toolchain.so.release",	//toolchain
		"intel.linux.platform.so.release",	//platform
		"intel.linux.builder.so.release",	//builder
		"intel.linux.cpp.compilestep.so.release",
		"intel.linux.cpp.compilestep.general.optimization.so.release",
		"intel.linux.cpp.compilestep.general.debug.so.release",
		"intel.linux.cpp.compilestep.pch.create_pch.so.release",
		"intel.linux.cpp.compilestep.pch.use_pch.so.release",
		"intel.linux.c.compilestep.so.release",
		"intel.linux.c.compilestep.general.optimization.so.release",
		"intel.linux.c.compilestep.general.debug.so.release",
		"intel.linux.c.compilestep.pch.create_pch.so.release",
		"intel.linux.c.compilestep.pch.use_pch.so.release",
		"intel.linux.c.linkstep.so.release",
		"intel.linux.c.linkstep.options.ip.so.release",
		"intel.linux.c.linkstep.options.static.so.release",
		"intel.linux.c.linkstep.options.static-libcxa.so.release",
		"intel.linux.c.linkstep.options.i_dynamic.so.release",
		"intel.linux.c.linkstep.options.nocpprt.so.release",
		"intel.linux.c.linkstep.options.nodefaultlibs.so.release",
		"intel.linux.c.linkstep.options.gcc_compatibility.so.release",
		"intel.linux.c.linkstep.gcc-name.so.release",
		"intel.linux.c.linkstep.options.OpenMP.so.release",
		"intel.linux.c.linkstep.libname.so.release",
		"intel.linux.c.linkstep.libpath.so.release",
		"intel.linux.c.linkstep.loptions.so.release",

		"intel.linux.cpp.linkstep.so.release",
		"intel.linux.cpp.linkstep.category.options.ip.so.release",
		"intel.linux.cpp.linkstep.category.options.static.so.release",
		"intel.linux.cpp.linkstep.options.static-libcxa.so.release",
		"intel.linux.cpp.linkstep.category.options.i_dynamic.so.release",
		"intel.linux.cpp.linkstep.category.options.nocpprt.so.release",
		"intel.linux.cpp.linkstep.category.options.nodefaultlibs.so.release",
		"intel.linux.cpp.linkstep.options.gcc_compatibility.so.release",
		"intel.linux.cpp.linkstep.gcc-name.so.release",
		"intel.linux.cpp.linkstep.options.OpenMP.so.release",
		"intel.linux.cpp.linkstep.libname.so.release",
		"intel.linux.cpp.linkstep.libpath.so.release",
		"intel.linux.cpp.linkstep.loptions.so.release",
		
		//debug 
		"intel.linux.so.debug",
		"intel.linux.toolchain.so.debug",	
		"intel.linux.platform.so.debug",	
		"intel.linux.builder.so.debug",	
		"intel.linux.cpp.compilestep.so.debug",
		"intel.linux.cpp.compilestep.general.optimization.so.debug",
		"intel.linux.cpp.compilestep.general.debug.so.debug",
		"intel.linux.cpp.compilestep.pch.create_pch.so.debug",
		"intel.linux.cpp.compilestep.pch.use_pch.so.debug",
		"intel.linux.c.compilestep.so.debug",
		"intel.linux.c.compilestep.general.optimization.so.debug",
		"intel.linux.c.compilestep.general.debug.so.debug",
		"intel.linux.c.compilestep.pch.create_pch.so.debug",
		"intel.linux.c.compilestep.pch.use_pch.so.debug",
		"intel.linux.c.linkstep.so.debug",
		"intel.linux.c.linkstep.options.ip.so.debug",
		"intel.linux.c.linkstep.options.static.so.debug",
		"intel.linux.c.linkstep.options.static-libcxa.so.debug",
		"intel.linux.c.linkstep.options.i_dynamic.so.debug",
		"intel.linux.c.linkstep.options.nocpprt.so.debug",
		"intel.linux.c.linkstep.options.nodefaultlibs.so.debug",
		"intel.linux.c.linkstep.options.gcc_compatibility.so.debug",
		"intel.linux.c.linkstep.gcc-name.so.debug",
		"intel.linux.c.linkstep.options.OpenMP.so.debug",
		"intel.linux.c.linkstep.libname.so.debug",
		"intel.linux.c.linkstep.libpath.so.debug",
		"intel.linux.c.linkstep.loptions.so.debug",

		"intel.linux.cpp.linkstep.so.debug",
		"intel.linux.cpp.linkstep.category.options.ip.so.debug",
		"intel.linux.cpp.linkstep.category.options.static.so.debug",
		"intel.linux.cpp.linkstep.options.static-libcxa.so.debug",
		"intel.linux.cpp.linkstep.category.options.i_dynamic.so.debug",
		"intel.linux.cpp.linkstep.category.options.nocpprt.so.debug",
		"intel.linux.cpp.linkstep.category.options.nodefaultlibs.so.debug",
		"intel.linux.cpp.linkstep.options.gcc_compatibility.so.debug",
		"intel.linux.cpp.linkstep.gcc-name.so.debug",
		"intel.linux.cpp.linkstep.options.OpenMP.so.debug",
		"intel.linux.cpp.linkstep.libname.so.debug",
		"intel.linux.cpp.linkstep.libpath.so.debug",
		"intel.linux.cpp.linkstep.loptions.so.debug",
		
		
		//release ipf.so
		"intel.linux.ipf.so.release",
		"intel.linux.ipf.toolchain.so.release",	//toolchain
		"intel.linux.ipf.platform.so.release",	//platform
		"intel.linux.ipf.builder.so.release",	//builder
		"intel.linux.ipf.cpp.compilestep.so.release",
		"intel.linux.ipf.cpp.compilestep.general.optimization.so.release",
		"intel.linux.ipf.cpp.compilestep.general.debug.so.release",
		"intel.linux.ipf.cpp.compilestep.pch.create_pch.so.release",
		"intel.linux.ipf.cpp.compilestep.pch.use_pch.so.release",
		"intel.linux.ipf.c.compilestep.so.release",
		"intel.linux.ipf.c.compilestep.general.optimization.so.release",
		"intel.linux.ipf.c.compilestep.general.debug.so.release",
		"intel.linux.ipf.c.compilestep.pch.create_pch.so.release",
		"intel.linux.ipf.c.compilestep.pch.use_pch.so.release",
		"intel.linux.ipf.c.linkstep.so.release",
		"intel.linux.ipf.c.linkstep.options.ip.so.release",
		"intel.linux.ipf.c.linkstep.options.static.so.release",
		"intel.linux.ipf.c.linkstep.options.static-libcxa.so.release",
		"intel.linux.ipf.c.linkstep.options.i_dynamic.so.release",
		"intel.linux.ipf.c.linkstep.options.nocpprt.so.release",
		"intel.linux.ipf.c.linkstep.options.nodefaultlibs.so.release",
		"intel.linux.ipf.c.linkstep.options.gcc_compatibility.so.release",
		"intel.linux.ipf.c.linkstep.gcc-name.so.release",
		"intel.linux.ipf.c.linkstep.options.OpenMP.so.release",
		"intel.linux.ipf.c.linkstep.libname.so.release",
		"intel.linux.ipf.c.linkstep.libpath.so.release",
		"intel.linux.ipf.c.linkstep.loptions.so.release",
		
		"intel.linux.ipf.cpp.linkstep.so.release",
		"intel.linux.ipf.cpp.linkstep.options.ip.so.release",
		"intel.linux.ipf.cpp.linkstep.options.static.so.release",
		"intel.linux.ipf.cpp.linkstep.options.static-libcxa.so.release",
		"intel.linux.ipf.cpp.linkstep.options.i_dynamic.so.release",
		"intel.linux.ipf.cpp.linkstep.options.nocpprt.so.release",
		"intel.linux.ipf.cpp.linkstep.options.nodefaultlibs.so.release",
		"intel.linux.ipf.cpp.linkstep.options.gcc_compatibility.so.release",
		"intel.linux.ipf.cpp.linkstep.gcc-name.so.release",
		"intel.linux.ipf.cpp.linkstep.options.OpenMP.so.release",
		"intel.linux.ipf.cpp.linkstep.libname.so.release",
		"intel.linux.ipf.cpp.linkstep.libpath.so.release",
		"intel.linux.ipf.cpp.linkstep.loptions.so.release",
		
		//debug 
		"intel.linux.ipf.so.debug",
		"intel.linux.ipf.toolchain.so.debug",	
		"intel.linux.ipf.platform.so.debug",	
		"intel.linux.ipf.builder.so.debug",	
		"intel.linux.ipf.cpp.compilestep.so.debug",
		"intel.linux.ipf.cpp.compilestep.general.optimization.so.debug",
		"intel.linux.ipf.cpp.compilestep.general.debug.so.debug",
		"intel.linux.ipf.cpp.compilestep.pch.create_pch.so.debug",
		"intel.linux.ipf.cpp.compilestep.pch.use_pch.so.debug",
		"intel.linux.ipf.c.compilestep.so.debug",
		"intel.linux.ipf.c.compilestep.general.optimization.so.debug",
		"intel.linux.ipf.c.compilestep.general.debug.so.debug",
		"intel.linux.ipf.c.compilestep.pch.create_pch.so.debug",
		"intel.linux.ipf.c.compilestep.pch.use_pch.so.debug",
		"intel.linux.ipf.c.linkstep.so.debug",
		"intel.linux.ipf.c.linkstep.options.ip.so.debug",
		"intel.linux.ipf.c.linkstep.options.static.so.debug",
		"intel.linux.ipf.c.linkstep.options.static-libcxa.so.debug",
		"intel.linux.ipf.c.linkstep.options.i_dynamic.so.debug",
		"intel.linux.ipf.c.linkstep.options.nocpprt.so.debug",
		"intel.linux.ipf.c.linkstep.options.nodefaultlibs.so.debug",
		"intel.linux.ipf.c.linkstep.options.gcc_compatibility.so.debug",
		"intel.linux.ipf.c.linkstep.gcc-name.so.debug",
		"intel.linux.ipf.c.linkstep.options.OpenMP.so.debug",
		"intel.linux.ipf.c.linkstep.libname.so.debug",
		"intel.linux.ipf.c.linkstep.libpath.so.debug",
		"intel.linux.ipf.c.linkstep.loptions.so.debug",

		"intel.linux.ipf.cpp.linkstep.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.ip.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.static.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.static-libcxa.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.i_dynamic.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.nocpprt.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.nodefaultlibs.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.gcc_compatibility.so.debug",
		"intel.linux.ipf.cpp.linkstep.gcc-name.so.debug",
		"intel.linux.ipf.cpp.linkstep.options.OpenMP.so.debug",
		"intel.linux.ipf.cpp.linkstep.libname.so.debug",
		"intel.linux.ipf.cpp.linkstep.libpath.so.debug",
		"intel.linux.ipf.cpp.linkstep.loptions.so.debug",
		
		
			//build types release linux.a
		"intel.linux.a",
		"intel.linux.a.release",	//configuration
		"intel.linux.toolchain.a.release",	//toolchain
		"intel.linux.platform.a.release",	//platform
		"intel.linux.builder.a.release",	//builder
		"intel.linux.cpp.compilestep.a.release",
		"intel.linux.cpp.compilestep.general.optimization.a.release",
		"intel.linux.cpp.compilestep.general.debug.a.release",
		"intel.linux.cpp.compilestep.pch.create_pch.a.release",
		"intel.linux.cpp.compilestep.pch.use_pch.a.release",
		"intel.linux.c.compilestep.a.release",
		"intel.linux.c.compilestep.general.optimization.a.release",
		"intel.linux.c.compilestep.general.debug.a.release",
		"intel.linux.c.compilestep.pch.create_pch.a.release",
		"intel.linux.c.compilestep.pch.use_pch.a.release",
		"intel.linux.arstep.a.release",
		
		//debug 
		"intel.linux.a.debug",
		"intel.linux.toolchain.a.debug",	
		"intel.linux.platform.a.debug",	
		"intel.linux.builder.a.debug",	
		"intel.linux.cpp.compilestep.a.debug",
		"intel.linux.cpp.compilestep.general.optimization.a.debug",
		"intel.linux.cpp.compilestep.general.debug.a.debug",
		"intel.linux.cpp.compilestep.pch.create_pch.a.debug",
		"intel.linux.cpp.compilestep.pch.use_pch.a.debug",
		"intel.linux.c.compilestep.a.debug",
		"intel.linux.c.compilestep.general.optimization.a.debug",
		"intel.linux.c.compilestep.general.debug.a.debug",
		"intel.linux.c.compilestep.pch.create_pch.a.debug",
		"intel.linux.c.compilestep.pch.use_pch.a.debug",
		"intel.linux.arstep.a.debug",
		
		
		//release ipf.a
		"intel.linux.ipf.a.release",
		"intel.linux.ipf.toolchain.a.release",	//toolchain
		"intel.linux.ipf.platform.a.release",	//platform
		"intel.linux.ipf.builder.a.release",	//builder
		"intel.linux.ipf.cpp.compilestep.a.release",
		"intel.linux.ipf.cpp.compilestep.general.optimization.a.release",
		"intel.linux.ipf.cpp.compilestep.general.debug.a.release",
		"intel.linux.ipf.cpp.compilestep.pch.create_pch.a.release",
		"intel.linux.ipf.cpp.compilestep.pch.use_pch.a.release",
		"intel.linux.ipf.c.compilestep.a.release",
		"intel.linux.ipf.c.compilestep.general.optimization.a.release",
		"intel.linux.ipf.c.compilestep.general.debug.a.release",
		"intel.linux.ipf.c.compilestep.pch.create_pch.a.release",
		"intel.linux.ipf.c.compilestep.pch.use_pch.a.release",
		"intel.linux.ipf.arstep.a.release",
		
		//debug 
		"intel.linux.ipf.a.debug",
		"intel.linux.ipf.toolchain.a.debug",	
		"intel.linux.ipf.platform.a.debug",	
		"intel.linux.ipf.builder.a.debug",	
		"intel.linux.ipf.cpp.compilestep.a.debug",
		"intel.linux.ipf.cpp.compilestep.general.optimization.a.debug",
		"intel.linux.ipf.cpp.compilestep.general.debug.a.debug",
		"intel.linux.ipf.cpp.compilestep.pch.create_pch.a.debug",
		"intel.linux.ipf.cpp.compilestep.pch.use_pch.a.debug",
		"intel.linux.ipf.c.compilestep.a.debug",
		"intel.linux.ipf.c.compilestep.general.optimization.a.debug",
		"intel.linux.ipf.c.compilestep.general.debug.a.debug",
		"intel.linux.ipf.c.compilestep.pch.create_pch.a.debug",
		"intel.linux.ipf.c.compilestep.pch.use_pch.a.debug",
		"intel.linux.ipf.arstep.a.debug"
		
		};

	/**
	 * Target ids at the same indices as oldIds, grouped in the same order. First come the compile,
	 * link and archive steps for the two platforms, then project types, configurations, tool
	 * chains, platforms, builders and the tools and options of each build type. Inserting or
	 * removing an entry here without the matching change in oldIds shifts every later pairing by
	 * one, or makes convert stop at its length check.
	 */
	static String[] newIds = {
	//ia32// compile step
			"intel.c.compilestep.linux_9.1.0",					
			"intel.compilestep.input",				
			"intel.compilestep.output",				
			"intel.compilestep.category.general",
			"intel.compilestep.general.banner",	
			"intel.compilestep.general.debug",	
			"intel.compilestep.general.optimization",	
			"intel.compilestep.general.warninglevel",	
			"intel.compilestep.category.optimization",	
			"intel.compilestep.optimization.fp",	
			"intel.compilestep.optimization.prefetch",	
			"intel.compilestep.optimization.ip",	
			"intel.compilestep.optimization.no.intrin.inline",	
			"intel.compilestep.optimization.inline.expand",	
			"intel.compilestep.optimization.forintelprocessor",	
			"intel.compilestep.optimization.unrollcnt",	
			"intel.compilestep.optimization.parallel",	
			"intel.compilestep.optimization.parthreshold",	
			"intel.compilestep.category.pch",
			"intel.compilestep.category.pch.pch",
			"intel.compilestep.pch.pch_dir",
			"intel.compilestep.pch.create_pch",
			"intel.compilestep.pch.use_pch",
			"intel.compilestep.category.preprocessor",	
			"intel.compilestep.preprocessor.gcc_compatibility",	
			"intel.compilestep.preprocessor.gcc-name",	
			"intel.compilestep.preprocessor.includedirectories",	
			"intel.compilestep.preprocesser.ignoreinclude",	
			"intel.compilestep.preprocessor.defsym",	
			"intel.compilestep.preprocesser.no-gcc",	
			"intel.compilestep.preprocessor.undefsym",	
			"intel.compilestep.preprocesser.undefineall",	
			"intel.compilestep.category.language",	
			"intel.compilestep.language.ansi_alias",	
			"intel.compilestep.language.ansi",	
			"intel.compilestep.language.strict_ansi",
			"intel.compilestep.language.c99",	
			"intel.compilestep.language.restrict",	
			"intel.compilestep.language.multibyte",
			"intel.compilestep.data.OpenMP",	
			"intel.compilestep.category.diagnostics",
			"intel.compilestep.diagnostics.warnaserror",	
			"intel.compilestep.diagnostics.usage",	
			"intel.compilestep.diagnostics.errorlimit",	
			"intel.compilestep.diagnostics.OpenMP",	
			"intel.compilestep.diagnostics.autoparallelizer",	
			"intel.compilestep.diagnostics.vectorizer",	
			"intel.compilestep.category.data",	
			"intel.compilestep.data.alias_args",	
			"intel.compilestep.data.fno-alias",	
			"intel.compilestep.data.fno-common",	
			"intel.compilestep.data.fshort-enums",	
			"intel.compilestep.data.funsigned-bitfields",	
			"intel.compilestep.data.funsigned-char",	
			"intel.compilestep.data.nobss_init",	
			"intel.compilestep.data.fvisibility",	
			"intel.compilestep.data.structalign",	
			"intel.compilestep.category.float",	
			"intel.compilestep.float.consistency",	
			"intel.compilestep.float.round",	
			"intel.compilestep.float.limited",	
			"intel.compilestep.float.stack",	
			"intel.compilestep.float.fpexcept",	
			"intel.compilestep.float.fpmodel",	
			"intel.compilestep.category.output",
			"intel.compilestep.output.asmsrc",	
			"intel.compilestep.category.cg",	
			"intel.compilestep.cg.fpic",	
			"intel.compilestep.cg.ftrapuv",	
			"intel.compilestep.cg.useintelextensions",	
			"intel.compilestep.cg.reqintelextensions",	
			"intel.compilestep.category.rtime",
			"intel.compilestep.rtime.traceback",	
			"intel.compilestep.category.comline",	
			"intel.compilestep.coptions",	
			"intel.cpp.compilestep.linux_9.1.0",
			"intel.compilestep.input",	
			"intel.compilestep.output",	
			"intel.compilestep.category.general",	
			"intel.compilestep.general.banner",	
			"intel.compilestep.general.debug",	
			"intel.compilestep.general.optimization",	
			"intel.compilestep.general.warninglevel",	
			"intel.compilestep.category.optimization",	
			"intel.compilestep.optimization.fp",	
			"intel.compilestep.optimization.prefetch",	
			"intel.compilestep.optimization.ip",	
			"intel.compilestep.optimization.no.intrin.inline",	
			"intel.compilestep.optimization.inline.expand",	
			"intel.compilestep.optimization.forintelprocessor",	
			"intel.compilestep.optimization.unrollcnt",	
			"intel.compilestep.optimization.parallel",	
			"intel.compilestep.optimization.parthreshold",	
			"intel.compilestep.category.pch",	
			"intel.compilestep.category.pch.pch",
			"intel.compilestep.pch.pch_dir",
			"intel.compilestep.pch.create_pch",
			"intel.compilestep.pch.use_pch",
			"intel.compilestep.category.preprocessor",	
			"intel.compilestep.preprocessor.gcc_compatibility",	
			"intel.compilestep.preprocessor.gcc-name",	
			"intel.compilestep.preprocessor.includedirectories",	
			"intel.compilestep.preprocesser.ignoreinclude",	
			"intel.compilestep.preprocessor.defsym",	
			"intel.compilestep.preprocesser.no-gcc",	
			"intel.compilestep.preprocessor.undefsym",	
			"intel.compilestep.preprocesser.undefineall",	
			"intel.compilestep.category.language",	
			"intel.compilestep.language.ansi_alias",	
			"intel.compilestep.language.ansi",	
			"intel.compilestep.language.strict_ansi",
			"intel.compilestep.language.c99",
			"intel.compilestep.language.restrict",	
			"intel.compilestep.language.multibyte",	
			"intel.compilestep.data.OpenMP",	
			"intel.compilestep.category.diagnostics",	
			"intel.compilestep.diagnostics.warnaserror",	
			"intel.compilestep.diagnostics.usage",	
			"intel.compilestep.diagnostics.errorlimit",	
			"intel.compilestep.diagnostics.OpenMP",	
			"intel.compilestep.diagnostics.autoparallelizer",	
			"intel.compilestep.diagnostics.vectorizer",	
			"intel.compilestep.category.data",	
			"intel.compilestep.data.alias_args",	
			"intel.compilestep.data.fno-alias",	
			"intel.compilestep.data.fno-common",	
			"intel.compilestep.data.fshort-enums",	
			"intel.compilestep.data.funsigned-bitfields",	
			"intel.compilestep.data.funsigned-char",	
			"intel.compilestep.data.nobss_init",	
			"intel.compilestep.data.fvisibility",	
			"intel.compilestep.data.structalign",	
			"intel.compilestep.category.float",	
			"intel.compilestep.float.consistency",	
			"intel.compilestep.float.round",	
			"intel.compilestep.float.limited",	
			"intel.compilestep.float.stack",	
			"intel.compilestep.float.fpexcept",	
			"intel.compilestep.float.fpmodel",	
			"intel.compilestep.category.output",
			"intel.compilestep.output.asmsrc",	
			"intel.compilestep.category.cg",	
			"intel.compilestep.cg.fpic",	
			"intel.compilestep.cg.ftrapuv",	
			"intel.compilestep.cg.useintelextensions",	
			"intel.compilestep.cg.reqintelextensions",	
			"intel.compilestep.category.rtime",	
			"intel.compilestep.rtime.traceback",	
			"intel.compilestep.category.comline",	
			"intel.compilestep.coptions",	
			// ld step
			"intel.linkstep",	
			"intel.linkstep.input",	
			"intel.linkstep.output",	
			"intel.linkstep.category.options",	
			"intel.linkstep.options.ip",	
			"intel.linkstep.options.static",	
			"intel.linkstep.options.static-libcxa",	
			"intel.linkstep.options.i_dynamic",	
			"intel.linkstep.options.nocpprt",	
			"intel.linkstep.options.nodefaultlibs",	
			"intel.linkstep.options.gcc_compatibility",	
			"intel.linkstep.gcc-name",	
			"intel.linkstep.options.OpenMP",	
			"intel.linkstep.options.useintelextensions",	
			"intel.linkstep.options.reqintelextensions",	
			"intel.linkstep.libname",	
			"intel.linkstep.libpath",	
			"intel.linkstep.category.comline",	
			"intel.linkstep.loptions",	
			"intel.linkstep",	
			"intel.linkstep.input",	
			"intel.linkstep.output",	
			"intel.linkstep.category.options",	
			"intel.linkstep.options.ip",	
			"intel.linkstep.options.static",	
			"intel.linkstep.options.static-libcxa",	
			"intel.linkstep.options.i_dynamic",	
			"intel.linkstep.options.nocpprt",	
			"intel.linkstep.options.nodefaultlibs",	
			"intel.linkstep.options.gcc_compatibility",	
			"intel.linkstep.gcc-name",	
			"intel.linkstep.options.OpenMP",	
			"intel.linkstep.options.useintelextensions",	
			"intel.linkstep.options.reqintelextensions",	
			"intel.linkstep.libname",	
			"intel.linkstep.libpath",	
			"intel.linkstep.category.comline",	
			"intel.linkstep.loptions",	
			// ar step
			"intel.arstep.linux",
			"intel.arstep.linux.input",	
			"intel.arstep.linux.output",	
			"intel.arstep.linux.category.comline",	
			"intel.arstep.linux.category.comline.options",	
		//ipf//compile step 
			"intel.c.compilestep.linux_9.1.0",
			"intel.compilestep.input",	
			"intel.compilestep.output",	
			"intel.compilestep.category.general",	
			"intel.compilestep.general.banner",	
			"intel.compilestep.general.debug",	
			"intel.compilestep.general.optimization",	
			"intel.compilestep.general.warninglevel",	
			"intel.compilestep.category.optimization",	
			"intel.compilestep.optimization.ip",	
			"intel.compilestep.optimization.no.intrin.inline",	
			"intel.compilestep.optimization.inline.expand",	
			"intel.compilestep.optimization.forintelprocessor.ipf",	
			"intel.compilestep.optimization.unrollcnt",	
			"intel.compilestep.optimization.parallel",	
			"intel.compilestep.optimization.parthreshold",	
			"intel.compilestep.optimization.ivdep",	
			"intel.compilestep.category.pch",	
			"intel.compilestep.category.pch.pch",
			"intel.compilestep.pch.pch_dir",
			"intel.compilestep.pch.create_pch",
			"intel.compilestep.pch.use_pch",
			"intel.compilestep.category.preprocessor",	
			"intel.compilestep.preprocessor.gcc_compatibility",	
			"intel.compilestep.preprocessor.gcc-name",	
			"intel.compilestep.preprocessor.includedirectories",	
			"intel.compilestep.preprocesser.ignoreinclude",	
			"intel.compilestep.preprocessor.defsym",	
			"intel.compilestep.preprocesser.no-gcc",	
			"intel.compilestep.preprocessor.undefsym",	
			"intel.compilestep.preprocesser.undefineall",	
			"intel.compilestep.category.language",	
			"intel.compilestep.language.ansi_alias",	
			"intel.compilestep.language.ansi",	
			"intel.compilestep.language.strict_ansi",	
			"intel.compilestep.language.c99",
			"intel.compilestep.language.restrict",	
			"intel.compilestep.language.multibyte",	
			"intel.compilestep.data.OpenMP",	
			"intel.compilestep.category.diagnostics",	
			"intel.compilestep.diagnostics.warnaserror",	
			"intel.compilestep.diagnostics.usage",	
			"intel.compilestep.diagnostics.errorlimit",	
			"intel.compilestep.diagnostics.OpenMP",	
			"intel.compilestep.diagnostics.autoparallelizer",	
			"intel.compilestep.category.data",
			"intel.compilestep.data.alias_args",	
			"intel.compilestep.data.fno-alias",	
			"intel.compilestep.data.fno-common",	
			"intel.compilestep.data.fshort-enums",	
			"intel.compilestep.data.funsigned-bitfields",	
			"intel.compilestep.data.funsigned-char",	
			"intel.compilestep.data.nobss_init",	
			"intel.compilestep.data.fvisibility",	
			"intel.compilestep.data.structalign",	
			"intel.compilestep.category.float",	
			"intel.compilestep.float.consistency",	
			"intel.compilestep.float.limited",	
			"intel.compilestep.float.disablehigh.ipf",	
			"intel.compilestep.float.contract.ipf",	
			"intel.compilestep.float.speculation.ipf",	
			"intel.compilestep.float.fpexcept",	
			"intel.compilestep.float.fpmodel",	
			"intel.compilestep.category.output",	
			"intel.compilestep.output.asmsrc",	
			"intel.compilestep.category.cg",	
			"intel.compilestep.cg.fpic",	
			"intel.compilestep.cg.ftrapuv",	
			"intel.compilestep.category.rtime",	
			"intel.compilestep.rtime.traceback",	
			"intel.compilestep.category.comline",	
			"intel.compilestep.coptions",	
			"intel.cpp.compilestep.linux_9.1.0",
			"intel.compilestep.input",	
			"intel.compilestep.output",	
			"intel.compilestep.category.general",	
			"intel.compilestep.general.banner",	
			"intel.compilestep.general.debug",	
			"intel.compilestep.general.optimization",	
			"intel.compilestep.general.warninglevel",	
			"intel.compilestep.category.optimization",	
			"intel.compilestep.optimization.ip",	
			"intel.compilestep.optimization.no.intrin.inline",	
			"intel.compilestep.optimization.inline.expand",	
			"intel.compilestep.optimization.forintelprocessor.ipf",	
			"intel.compilestep.optimization.unrollcnt",	
			"intel.compilestep.optimization.parallel",	
			"intel.compilestep.optimization.parthreshold",	
			"intel.compilestep.optimization.ivdep",	
			"intel.compilestep.category.pch",	
			"intel.compilestep.category.pch.pch",
			"intel.compilestep.pch.pch_dir",
			"intel.compilestep.pch.create_pch",
			"intel.compilestep.pch.use_pch",
			"intel.compilestep.category.preprocessor",	
			"intel.compilestep.preprocessor.gcc_compatibility",	
			"intel.compilestep.preprocessor.gcc-name",	
			"intel.compilestep.preprocessor.includedirectories",	
			"intel.compilestep.preprocesser.ignoreinclude",	
			"intel.compilestep.preprocessor.defsym",	
			"intel.compilestep.preprocesser.no-gcc",	
			"intel.compilestep.preprocessor.undefsym",	
			"intel.compilestep.preprocesser.undefineall",	
			"intel.compilestep.category.language",	
			"intel.compilestep.language.ansi_alias",	
			"intel.compilestep.language.ansi",	
			"intel.compilestep.language.strict_ansi",
			"intel.compilestep.language.c99",
			"intel.compilestep.language.restrict",	
			"intel.compilestep.language.multibyte",	
			"intel.compilestep.data.OpenMP",	
			"intel.compilestep.category.diagnostics",	
			"intel.compilestep.diagnostics.warnaserror",	
			"intel.compilestep.diagnostics.usage",	
			"intel.compilestep.diagnostics.errorlimit",	
			"intel.compilestep.diagnostics.OpenMP",	
			"intel.compilestep.diagnostics.autoparallelizer",	
			"intel.compilestep.category.data",
			"intel.compilestep.data.alias_args",	
			"intel.compilestep.data.fno-alias",	
			"intel.compilestep.data.fno-common",	
			"intel.compilestep.data.fshort-enums",	
			"intel.compilestep.data.funsigned-bitfields",	
			"intel.compilestep.data.funsigned-char",	
			"intel.compilestep.data.nobss_init",	
			"intel.compilestep.data.fvisibility",	
			"intel.compilestep.data.structalign",	
			"intel.compilestep.category.float",	
			"intel.compilestep.float.consistency",	
			"intel.compilestep.float.limited",	
			"intel.compilestep.float.disablehigh.ipf",	
			"intel.compilestep.float.contract.ipf",	
			"intel.compilestep.float.speculation.ipf",	
			"intel.compilestep.float.fpexcept",	
			"intel.compilestep.float.fpmodel",	
			"intel.compilestep.category.output",	
			"intel.compilestep.output.asmsrc",	
			"intel.compilestep.category.cg",	
			"intel.compilestep.cg.fpic",	
			"intel.compilestep.cg.ftrapuv",	
			"intel.compilestep.category.rtime",	
			"intel.compilestep.rtime.traceback",	
			"intel.compilestep.category.comline",	
			"intel.compilestep.coptions",
			// ld step
			"intel.linkstep",	
			"intel.linkstep.input",	
			"intel.linkstep.output",	
			"intel.linkstep.category.options",	
			"intel.linkstep.options.ip",	
			"intel.linkstep.options.static",	
			"intel.linkstep.options.static-libcxa",	
			"intel.linkstep.options.i_dynamic",	
			"intel.linkstep.options.nocpprt",	
			"intel.linkstep.options.nodefaultlibs",	
			"intel.linkstep.options.gcc_compatibility",	
			"intel.linkstep.gcc-name",	
			"intel.linkstep.options.OpenMP",	
			"intel.linkstep.libname",	
			"intel.linkstep.libpath",	
			"intel.linkstep.category.comline",	
			"intel.linkstep.loptions",	
			"intel.linkstep",	
			"intel.linkstep.input",	
			"intel.linkstep.output",	
			"intel.linkstep.category.options",	
			"intel.linkstep.options.ip",	
			"intel.linkstep.options.static",	
			"intel.linkstep.options.static-libcxa",	
			"intel.linkstep.options.i_dynamic",	
			"intel.linkstep.options.nocpprt",	
			"intel.linkstep.options.nodefaultlibs",	
			"intel.linkstep.options.gcc_compatibility",	
			"intel.linkstep.gcc-name",	
			"intel.linkstep.options.OpenMP",	
			"intel.linkstep.libname",	
			"intel.linkstep.libpath",	
			"intel.linkstep.category.comline",	
			"intel.linkstep.loptions",	
			// ar step
			"intel.arstep.linux",
			"intel.arstep.linux.input",	
			"intel.arstep.linux.output",	
			"intel.arstep.linux.category.comline",	
			"intel.arstep.linux.category.comline.options",
		//build types
		//ia32//release.e
		"intel.linux.executable.2",
		"intel.linux.ia32.exe.rel_9.1.0",	//configuration
		"intel.toolchain.linux.ia32.exe.rel_9.1.0",	//toolchain
		"intel.platform.linux.ia32.exe.rel_9.1.0",	//platform
		"intel.builder.linux.ia32.exe.rel_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ia32.exe.rel_9.1.0",
		"intel.compilestep.general.optimization.cpp.exe.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.exe.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ia32.exe.rel_9.1.0",
		"intel.compilestep.general.optimization.c.exe.rel_9.1.0",
		"intel.compilestep.general.debug.c.exe.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.linux.ia32.exe.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.linux.ia32.exe.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		//debug 
		"intel.linux.ia32.exe.dbg_9.1.0",
		"intel.toolchain.linux.ia32.exe.dbg_9.1.0",	//toolchain
		"intel.platform.linux.ia32.exe.dbg_9.1.0",	//platform
		"intel.builder.linux.ia32.exe.dbg_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ia32.exe.dbg_9.1.0",
		"intel.compilestep.general.optimization.cpp.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.exe.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ia32.exe.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.c.exe.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.linux.ia32.exe.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.linux.ia32.exe.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		
		//ipf.e//release
		"intel.linux.ipf.exe.rel_9.1.0",
		"intel.toolchain.linux.ipf.exe.rel_9.1.0",	//toolchain
		"intel.platform.linux.ipf.exe.rel_9.1.0",	//platform
		"intel.builder.linux.ipf.exe.rel_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.optimization.cpp.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.linux.ipf.exe.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.linux.ipf.exe.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		//debug 
		"intel.linux.ipf.exe.dbg_9.1.0",
		"intel.toolchain.linux.ipf.exe.dbg_9.1.0",	//toolchain
		"intel.platform.linux.ipf.exe.dbg_9.1.0",	//platform
		"intel.builder.linux.ipf.exe.dbg_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.optimization.cpp.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.linux.ipf.exe.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.linux.ipf.exe.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		//build types
		//ia32//release.so
		"intel.linux.so.2",
		"intel.linux.ia32.so.rel_9.1.0",	//configuration
		"intel.toolchain.linux.ia32.so.rel_9.1.0",	//toolchain
		"intel.platform.linux.ia32.so.rel_9.1.0",	//platform
		"intel.builder.linux.ia32.so.rel_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ia32.so.rel_9.1.0",
		"intel.compilestep.general.optimization.cpp.so.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.so.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ia32.so.rel_9.1.0",
		"intel.compilestep.general.optimization.c.so.rel_9.1.0",
		"intel.compilestep.general.debug.c.so.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.so.linux.ia32.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.so.linux.ia32.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		//debug 
		"intel.linux.ia32.so.dbg_9.1.0",
		"intel.toolchain.linux.ia32.so.dbg_9.1.0",	//toolchain
		"intel.platform.linux.ia32.so.dbg_9.1.0",	//platform
		"intel.builder.linux.ia32.so.dbg_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ia32.so.dbg_9.1.0",
		"intel.compilestep.general.optimization.cpp.so.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.so.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ia32.so.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.so.dbg_9.1.0",
		"intel.compilestep.general.debug.c.so.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.so.linux.ia32.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.so.linux.ia32.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		
		//ipf.so//release
		"intel.linux.ipf.so.rel_9.1.0",
		"intel.toolchain.linux.ipf.so.rel_9.1.0",	//toolchain
		"intel.platform.linux.ipf.so.rel_9.1.0",	//platform
		"intel.builder.linux.ipf.so.rel_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ipf.so.rel_9.1.0",
		"intel.compilestep.general.optimization.cpp.ipf.so.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ipf.so.rel_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.rel_9.1.0",
		"intel.compilestep.general.debug.c.ipf.so.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.so.linux.ipf.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.so.linux.ipf.rel_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		//debug 
		"intel.linux.ipf.so.dbg_9.1.0",
		"intel.toolchain.linux.ipf.so.dbg_9.1.0",	//toolchain
		"intel.platform.linux.ipf.so.dbg_9.1.0",	//platform
		"intel.builder.linux.ipf.so.dbg_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.optimization.cpp.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.debug.c.ipf.so.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.linkstep.so.linux.ipf.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		"intel.cpp.linkstep.so.linux.ipf.dbg_9.1.0",
		"intel.linkstep.options.ip",
		"intel.linkstep.options.static",
		"intel.linkstep.options.static-libcxa",
		"intel.linkstep.options.i_dynamic",
		"intel.linkstep.options.nocpprt",
		"intel.linkstep.options.nodefaultlibs",
		"intel.linkstep.options.gcc_compatibility",
		"intel.linkstep.gcc-name",
		"intel.linkstep.options.OpenMP",
		"intel.linkstep.libname",
		"intel.linkstep.libpath",
		"intel.linkstep.loptions",
		
		
		//build types
		//ia32//release.a
		"intel.linux.a.2",
		"intel.linux.ia32.a.rel_9.1.0",	//configuration
		"intel.toolchain.linux.ia32.a.rel_9.1.0",	//toolchain
		"intel.platform.linux.ia32.a.rel_9.1.0",	//platform
		"intel.builder.linux.ia32.a.rel_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ia32.a.rel_9.1.0",
		"intel.compilestep.general.optimization.cpp.a.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.a.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ia32.a.rel_9.1.0",
		"intel.compilestep.general.optimization.c.a.rel_9.1.0",
		"intel.compilestep.general.debug.c.a.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.arstep.linux.ia32.a.rel_9.1.0",
		
		
		//debug 
		"intel.linux.ia32.a.dbg_9.1.0",
		"intel.toolchain.linux.ia32.a.dbg_9.1.0",	//toolchain
		"intel.platform.linux.ia32.a.dbg_9.1.0",	//platform
		"intel.builder.linux.ia32.a.dbg_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ia32.a.dbg_9.1.0",
		"intel.compilestep.general.optimization.cpp.a.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.a.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ia32.a.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.a.dbg_9.1.0",
		"intel.compilestep.general.debug.c.a.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.arstep.linux.ia32.a.dbg_9.1.0",
		
		
		//ipf.a//release
		"intel.linux.ipf.a.rel_9.1.0",
		"intel.toolchain.linux.ipf.a.rel_9.1.0",	//toolchain
		"intel.platform.linux.ipf.a.rel_9.1.0",	//platform
		"intel.builder.linux.ipf.a.rel_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ipf.a.rel_9.1.0",
		"intel.compilestep.general.optimization.cpp.ipf.a.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ipf.a.rel_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.rel_9.1.0",
		"intel.compilestep.general.debug.c.ipf.a.rel_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.arstep.linux.ipf.a.rel_9.1.0",
		
		//debug 
		"intel.linux.ipf.a.dbg_9.1.0",
		"intel.toolchain.linux.ipf.a.dbg_9.1.0",	//toolchain
		"intel.platform.linux.ipf.a.dbg_9.1.0",	//platform
		"intel.builder.linux.ipf.a.dbg_9.1.0",	//builder
		"intel.cpp.compilestep.linux.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.optimization.cpp.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.c.compilestep.linux.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.debug.c.ipf.a.dbg_9.1.0",
		"intel.compilestep.pch.create_pch",
		"intel.compilestep.pch.use_pch",
		"intel.arstep.linux.ipf.a.dbg_9.1.0"
		};
	
	
	/**
	 * Ids of the 9.1.0 configurations and options, aligned by index with the four later CONFIG
	 * tables. The first eighteen slots are configurations in exe, so and a order, each with an
	 * ia32 pair, an ipf pair and a third pair that is blank here. The next eight are option ids
	 * renamed between versions. The rest are the optimization and debug options of each
	 * configuration. For example, index 0 pairs intel.linux.ia32.exe.rel_9.1.0 with
	 * intel.linux.ia32.exe.rel_10.0.0.
	 */
	static String[] CONFIG_91_IDS = {
		"intel.linux.ia32.exe.rel_9.1.0",
		"intel.linux.ia32.exe.dbg_9.1.0",
		"intel.linux.ipf.exe.rel_9.1.0",
		"intel.linux.ipf.exe.dbg_9.1.0",
		" ",
		" ",
		"intel.linux.ia32.so.rel_9.1.0",
		"intel.linux.ia32.so.dbg_9.1.0",
		"intel.linux.ipf.so.rel_9.1.0",
		"intel.linux.ipf.so.dbg_9.1.0",
		" ",
		" ",
		"intel.linux.ia32.a.rel_9.1.0",
		"intel.linux.ia32.a.dbg_9.1.0",
		"intel.linux.ipf.a.rel_9.1.0",
		"intel.linux.ipf.a.dbg_9.1.0",
		" ",
		" ",
		"intel.compilestep.language.ansi",
		"intel.compilestep.language.strict_ansi",
		"intel.compilestep.language.c99",
		"intel.compilestep.optimization.inline.expand",
		"intel.compilestep.preprocesser.no-gcc",
		"intel.compilestep.optimization.forintelprocessor",
		"intel.compilestep.optimization.forintelprocessor.ipf",
		"intel.compilestep.float.speculation.ipf",
		
		"intel.compilestep.general.optimization.cpp.exe.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.exe.rel_9.1.0",
		"intel.compilestep.general.optimization.c.exe.rel_9.1.0",
		"intel.compilestep.general.debug.c.exe.rel_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.exe.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.c.exe.dbg_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.rel_9.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.rel_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.dbg_9.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.dbg_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.so.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.so.rel_9.1.0",
		"intel.compilestep.general.optimization.c.so.rel_9.1.0",
		"intel.compilestep.general.debug.c.so.rel_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.so.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.so.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.so.dbg_9.1.0",
		"intel.compilestep.general.debug.c.so.dbg_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.rel_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.rel_9.1.0",
		"intel.compilestep.general.debug.c.ipf.so.rel_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.dbg_9.1.0",
		"intel.compilestep.general.debug.c.ipf.so.dbg_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.a.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.a.rel_9.1.0",
		"intel.compilestep.general.optimization.c.a.rel_9.1.0",
		"intel.compilestep.general.debug.c.a.rel_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.a.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.a.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.a.dbg_9.1.0",
		"intel.compilestep.general.debug.c.a.dbg_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.rel_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.rel_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.rel_9.1.0",
		"intel.compilestep.general.debug.c.ipf.a.rel_9.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.dbg_9.1.0",
		"intel.compilestep.general.debug.c.ipf.a.dbg_9.1.0"
		};	

	/**
	 * 10.0.0 counterparts of CONFIG_91_IDS by index. Slots 18 to 20 all hold ansi_conformance, so
	 * the three separate 9.1 options ansi, strict_ansi and c99 converge on one option. When a 9.1
	 * and a 10.x table are paired, the blank placeholders map onto themselves.
	 */
	static String[] CONFIG_10_IDS = {
		"intel.linux.ia32.exe.rel_10.0.0",
		"intel.linux.ia32.exe.dbg_10.0.0",
		"intel.linux.ipf.exe.rel_10.0.0",
		"intel.linux.ipf.exe.dbg_10.0.0",
		" ",
		" ",
		"intel.linux.ia32.so.rel_10.0.0",
		"intel.linux.ia32.so.dbg_10.0.0",
		"intel.linux.ipf.so.rel_10.0.0",
		"intel.linux.ipf.so.dbg_10.0.0",
		" ",
		" ",
		"intel.linux.ia32.a.rel_10.0.0",
		"intel.linux.ia32.a.dbg_10.0.0",
		"intel.linux.ipf.a.rel_10.0.0",
		"intel.linux.ipf.a.dbg_10.0.0",
		" ",
		" ",
		
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.optimization.inline.expand1",
		"intel.compilestep.preprocessor.gcc_predefined_macro",
		"intel.compilestep.optimization.forintelprocessor2",
		"intel.compilestep.optimization.forintelprocessor2.ipf",
		"intel.compilestep.float.speculation",
		
		"intel.compilestep.general.optimization.cpp.exe.rel_10.0.0",
		"intel.compilestep.general.debug.cpp.exe.rel_10.0.0",
		"intel.compilestep.general.optimization.c.exe.rel_10.0.0",
		"intel.compilestep.general.debug.c.exe.rel_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.exe.dbg_10.0.0",
		"intel.compilestep.general.debug.cpp.exe.dbg_10.0.0",
		"intel.compilestep.general.optimization.c.exe.dbg_10.0.0",
		"intel.compilestep.general.debug.c.exe.dbg_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.rel_10.0.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.rel_10.0.0",
		"intel.compilestep.general.optimization.c.ipf.exe.rel_10.0.0",
		"intel.compilestep.general.debug.c.ipf.exe.rel_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.dbg_10.0.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.dbg_10.0.0",
		"intel.compilestep.general.optimization.c.ipf.exe.dbg_10.0.0",
		"intel.compilestep.general.debug.c.ipf.exe.dbg_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.so.rel_10.0.0",
		"intel.compilestep.general.debug.cpp.so.rel_10.0.0",
		"intel.compilestep.general.optimization.c.so.rel_10.0.0",
		"intel.compilestep.general.debug.c.so.rel_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.so.dbg_10.0.0",
		"intel.compilestep.general.debug.cpp.so.dbg_10.0.0",
		"intel.compilestep.general.optimization.c.so.dbg_10.0.0",
		"intel.compilestep.general.debug.c.so.dbg_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.rel_10.0.0",
		"intel.compilestep.general.debug.cpp.ipf.so.rel_10.0.0",
		"intel.compilestep.general.optimization.c.ipf.so.rel_10.0.0",
		"intel.compilestep.general.debug.c.ipf.so.rel_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.dbg_10.0.0",
		"intel.compilestep.general.debug.cpp.ipf.so.dbg_10.0.0",
		"intel.compilestep.general.optimization.c.ipf.so.dbg_10.0.0",
		"intel.compilestep.general.debug.c.ipf.so.dbg_10.0.0",
		
		
		"intel.compilestep.general.optimization.cpp.a.rel_10.0.0",
		"intel.compilestep.general.debug.cpp.a.rel_10.0.0",
		"intel.compilestep.general.optimization.c.a.rel_10.0.0",
		"intel.compilestep.general.debug.c.a.rel_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.a.dbg_10.0.0",
		"intel.compilestep.general.debug.cpp.a.dbg_10.0.0",
		"intel.compilestep.general.optimization.c.a.dbg_10.0.0",
		"intel.compilestep.general.debug.c.a.dbg_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.rel_10.0.0",
		"intel.compilestep.general.debug.cpp.ipf.a.rel_10.0.0",
		"intel.compilestep.general.optimization.c.ipf.a.rel_10.0.0",
		"intel.compilestep.general.debug.c.ipf.a.rel_10.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.dbg_10.0.0",
		"intel.compilestep.general.debug.cpp.ipf.a.dbg_10.0.0",
		"intel.compilestep.general.optimization.c.ipf.a.dbg_10.0.0",
		"intel.compilestep.general.debug.c.ipf.a.dbg_10.0.0"
		};
	
	
	/**
	 * 10.1.0 counterparts by index. The eight option slots are the same as in CONFIG_10_IDS, so
	 * only configuration ids and per-configuration option ids differ between the two tables.
	 */
	static String[] CONFIG_101_IDS = {
		"intel.linux.ia32.exe.rel_10.1.0",
		"intel.linux.ia32.exe.dbg_10.1.0",
		"intel.linux.ipf.exe.rel_10.1.0",
		"intel.linux.ipf.exe.dbg_10.1.0",
		" ",
		" ",
		"intel.linux.ia32.so.rel_10.1.0",
		"intel.linux.ia32.so.dbg_10.1.0",
		"intel.linux.ipf.so.rel_10.1.0",
		"intel.linux.ipf.so.dbg_10.1.0",
		" ",
		" ",
		"intel.linux.ia32.a.rel_10.1.0",
		"intel.linux.ia32.a.dbg_10.1.0",
		"intel.linux.ipf.a.rel_10.1.0",
		"intel.linux.ipf.a.dbg_10.1.0",
		" ",
		" ",
		
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.optimization.inline.expand1",
		"intel.compilestep.preprocessor.gcc_predefined_macro",
		"intel.compilestep.optimization.forintelprocessor2",
		"intel.compilestep.optimization.forintelprocessor2.ipf",
		"intel.compilestep.float.speculation",
		
		"intel.compilestep.general.optimization.cpp.exe.rel_10.1.0",
		"intel.compilestep.general.debug.cpp.exe.rel_10.1.0",
		"intel.compilestep.general.optimization.c.exe.rel_10.1.0",
		"intel.compilestep.general.debug.c.exe.rel_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.exe.dbg_10.1.0",
		"intel.compilestep.general.debug.cpp.exe.dbg_10.1.0",
		"intel.compilestep.general.optimization.c.exe.dbg_10.1.0",
		"intel.compilestep.general.debug.c.exe.dbg_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.rel_10.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.rel_10.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.rel_10.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.rel_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.dbg_10.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.dbg_10.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.dbg_10.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.dbg_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.so.rel_10.1.0",
		"intel.compilestep.general.debug.cpp.so.rel_10.1.0",
		"intel.compilestep.general.optimization.c.so.rel_10.1.0",
		"intel.compilestep.general.debug.c.so.rel_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.so.dbg_10.1.0",
		"intel.compilestep.general.debug.cpp.so.dbg_10.1.0",
		"intel.compilestep.general.optimization.c.so.dbg_10.1.0",
		"intel.compilestep.general.debug.c.so.dbg_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.rel_10.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.rel_10.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.rel_10.1.0",
		"intel.compilestep.general.debug.c.ipf.so.rel_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.dbg_10.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.dbg_10.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.dbg_10.1.0",
		"intel.compilestep.general.debug.c.ipf.so.dbg_10.1.0",
		
		
		"intel.compilestep.general.optimization.cpp.a.rel_10.1.0",
		"intel.compilestep.general.debug.cpp.a.rel_10.1.0",
		"intel.compilestep.general.optimization.c.a.rel_10.1.0",
		"intel.compilestep.general.debug.c.a.rel_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.a.dbg_10.1.0",
		"intel.compilestep.general.debug.cpp.a.dbg_10.1.0",
		"intel.compilestep.general.optimization.c.a.dbg_10.1.0",
		"intel.compilestep.general.debug.c.a.dbg_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.rel_10.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.rel_10.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.rel_10.1.0",
		"intel.compilestep.general.debug.c.ipf.a.rel_10.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.dbg_10.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.dbg_10.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.dbg_10.1.0",
		"intel.compilestep.general.debug.c.ipf.a.dbg_10.1.0"
		};
	
	/**
	 * 11.0.0 counterparts by index. Where the 9.1 and 10.x tables hold blank placeholders, this
	 * table holds x86_64 configurations. A blank key can keep only one value, so pairing an
	 * earlier table with this one leaves the blank mapped to the value at its last slot,
	 * intel.linux.x86_64.a.dbg_11.0.0. The per-configuration option section has no x86_64 entries.
	 */
	static String[] CONFIG_110_IDS = {
		"intel.linux.ia32.exe.rel_11.0.0",
		"intel.linux.ia32.exe.dbg_11.0.0",
		"intel.linux.ipf.exe.rel_11.0.0",
		"intel.linux.ipf.exe.dbg_11.0.0",
		"intel.linux.x86_64.exe.rel_11.0.0",
		"intel.linux.x86_64.exe.dbg_11.0.0",
		"intel.linux.ia32.so.rel_11.0.0",
		"intel.linux.ia32.so.dbg_11.0.0",
		"intel.linux.ipf.so.rel_11.0.0",
		"intel.linux.ipf.so.dbg_11.0.0",
		"intel.linux.x86_64.so.rel_11.0.0",
		"intel.linux.x86_64.so.dbg_11.0.0",
		"intel.linux.ia32.a.rel_11.0.0",
		"intel.linux.ia32.a.dbg_11.0.0",
		"intel.linux.ipf.a.rel_11.0.0",
		"intel.linux.ipf.a.dbg_11.0.0",
		"intel.linux.x86_64.a.rel_11.0.0",
		"intel.linux.x86_64.a.dbg_11.0.0",
		
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.optimization.inline.expand1",
		"intel.compilestep.preprocessor.gcc_predefined_macro",
		"intel.compilestep.optimization.forintelprocessor2",
		"intel.compilestep.optimization.forintelprocessor2.ipf",
		"intel.compilestep.float.speculation",
		
		"intel.compilestep.general.optimization.cpp.exe.rel_11.0.0",
		"intel.compilestep.general.debug.cpp.exe.rel_11.0.0",
		"intel.compilestep.general.optimization.c.exe.rel_11.0.0",
		"intel.compilestep.general.debug.c.exe.rel_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.exe.dbg_11.0.0",
		"intel.compilestep.general.debug.cpp.exe.dbg_11.0.0",
		"intel.compilestep.general.optimization.c.exe.dbg_11.0.0",
		"intel.compilestep.general.debug.c.exe.dbg_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.rel_11.0.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.rel_11.0.0",
		"intel.compilestep.general.optimization.c.ipf.exe.rel_11.0.0",
		"intel.compilestep.general.debug.c.ipf.exe.rel_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.dbg_11.0.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.dbg_11.0.0",
		"intel.compilestep.general.optimization.c.ipf.exe.dbg_11.0.0",
		"intel.compilestep.general.debug.c.ipf.exe.dbg_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.so.rel_11.0.0",
		"intel.compilestep.general.debug.cpp.so.rel_11.0.0",
		"intel.compilestep.general.optimization.c.so.rel_11.0.0",
		"intel.compilestep.general.debug.c.so.rel_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.so.dbg_11.0.0",
		"intel.compilestep.general.debug.cpp.so.dbg_11.0.0",
		"intel.compilestep.general.optimization.c.so.dbg_11.0.0",
		"intel.compilestep.general.debug.c.so.dbg_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.rel_11.0.0",
		"intel.compilestep.general.debug.cpp.ipf.so.rel_11.0.0",
		"intel.compilestep.general.optimization.c.ipf.so.rel_11.0.0",
		"intel.compilestep.general.debug.c.ipf.so.rel_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.dbg_11.0.0",
		"intel.compilestep.general.debug.cpp.ipf.so.dbg_11.0.0",
		"intel.compilestep.general.optimization.c.ipf.so.dbg_11.0.0",
		"intel.compilestep.general.debug.c.ipf.so.dbg_11.0.0",
		
		
		"intel.compilestep.general.optimization.cpp.a.rel_11.0.0",
		"intel.compilestep.general.debug.cpp.a.rel_11.0.0",
		"intel.compilestep.general.optimization.c.a.rel_11.0.0",
		"intel.compilestep.general.debug.c.a.rel_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.a.dbg_11.0.0",
		"intel.compilestep.general.debug.cpp.a.dbg_11.0.0",
		"intel.compilestep.general.optimization.c.a.dbg_11.0.0",
		"intel.compilestep.general.debug.c.a.dbg_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.rel_11.0.0",
		"intel.compilestep.general.debug.cpp.ipf.a.rel_11.0.0",
		"intel.compilestep.general.optimization.c.ipf.a.rel_11.0.0",
		"intel.compilestep.general.debug.c.ipf.a.rel_11.0.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.dbg_11.0.0",
		"intel.compilestep.general.debug.cpp.ipf.a.dbg_11.0.0",
		"intel.compilestep.general.optimization.c.ipf.a.dbg_11.0.0",
		"intel.compilestep.general.debug.c.ipf.a.dbg_11.0.0"
		};
	
	
	/**
	 * 11.1.0 counterparts by index, laid out exactly like CONFIG_110_IDS.
	 */
	static String[] CONFIG_111_IDS = {
		"intel.linux.ia32.exe.rel_11.1.0",
		"intel.linux.ia32.exe.dbg_11.1.0",
		"intel.linux.ipf.exe.rel_11.1.0",
		"intel.linux.ipf.exe.dbg_11.1.0",
		"intel.linux.x86_64.exe.rel_11.1.0",
		"intel.linux.x86_64.exe.dbg_11.1.0",
		"intel.linux.ia32.so.rel_11.1.0",
		"intel.linux.ia32.so.dbg_11.1.0",
		"intel.linux.ipf.so.rel_11.1.0",
		"intel.linux.ipf.so.dbg_11.1.0",
		"intel.linux.x86_64.so.rel_11.1.0",
		"intel.linux.x86_64.so.dbg_11.1.0",
		"intel.linux.ia32.a.rel_11.1.0",
		"intel.linux.ia32.a.dbg_11.1.0",
		"intel.linux.ipf.a.rel_11.1.0",
		"intel.linux.ipf.a.dbg_11.1.0",
		"intel.linux.x86_64.a.rel_11.1.0",
		"intel.linux.x86_64.a.dbg_11.1.0",
		
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.language.ansi_conformance",
		"intel.compilestep.optimization.inline.expand1",
		"intel.compilestep.preprocessor.gcc_predefined_macro",
		"intel.compilestep.optimization.forintelprocessor2",
		"intel.compilestep.optimization.forintelprocessor2.ipf",
		"intel.compilestep.float.speculation",
		
		"intel.compilestep.general.optimization.cpp.exe.rel_11.1.0",
		"intel.compilestep.general.debug.cpp.exe.rel_11.1.0",
		"intel.compilestep.general.optimization.c.exe.rel_11.1.0",
		"intel.compilestep.general.debug.c.exe.rel_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.exe.dbg_11.1.0",
		"intel.compilestep.general.debug.cpp.exe.dbg_11.1.0",
		"intel.compilestep.general.optimization.c.exe.dbg_11.1.0",
		"intel.compilestep.general.debug.c.exe.dbg_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.rel_11.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.rel_11.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.rel_11.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.rel_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.exe.dbg_11.1.0",
		"intel.compilestep.general.debug.cpp.ipf.exe.dbg_11.1.0",
		"intel.compilestep.general.optimization.c.ipf.exe.dbg_11.1.0",
		"intel.compilestep.general.debug.c.ipf.exe.dbg_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.so.rel_11.1.0",
		"intel.compilestep.general.debug.cpp.so.rel_11.1.0",
		"intel.compilestep.general.optimization.c.so.rel_11.1.0",
		"intel.compilestep.general.debug.c.so.rel_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.so.dbg_11.1.0",
		"intel.compilestep.general.debug.cpp.so.dbg_11.1.0",
		"intel.compilestep.general.optimization.c.so.dbg_11.1.0",
		"intel.compilestep.general.debug.c.so.dbg_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.rel_11.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.rel_11.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.rel_11.1.0",
		"intel.compilestep.general.debug.c.ipf.so.rel_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.so.dbg_11.1.0",
		"intel.compilestep.general.debug.cpp.ipf.so.dbg_11.1.0",
		"intel.compilestep.general.optimization.c.ipf.so.dbg_11.1.0",
		"intel.compilestep.general.debug.c.ipf.so.dbg_11.1.0",
		
		
		"intel.compilestep.general.optimization.cpp.a.rel_11.1.0",
		"intel.compilestep.general.debug.cpp.a.rel_11.1.0",
		"intel.compilestep.general.optimization.c.a.rel_11.1.0",
		"intel.compilestep.general.debug.c.a.rel_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.a.dbg_11.1.0",
		"intel.compilestep.general.debug.cpp.a.dbg_11.1.0",
		"intel.compilestep.general.optimization.c.a.dbg_11.1.0",
		"intel.compilestep.general.debug.c.a.dbg_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.rel_11.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.rel_11.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.rel_11.1.0",
		"intel.compilestep.general.debug.c.ipf.a.rel_11.1.0",
		
		"intel.compilestep.general.optimization.cpp.ipf.a.dbg_11.1.0",
		"intel.compilestep.general.debug.cpp.ipf.a.dbg_11.1.0",
		"intel.compilestep.general.optimization.c.ipf.a.dbg_11.1.0",
		"intel.compilestep.general.debug.c.ipf.a.dbg_11.1.0"
		};
	
	/**
	 * Base of the error codes passed to IntelErrors. Each failure path adds its own offset between
	 * 1 and 18, so the reported code tells which check failed. Offset 1 is used both by the table
	 * length check in convert and by the debug warning in copyToolOptions.
	 */
	private int fileId = IntelErrors.Project91ConverterId;
	
	/**
	 * Entry point for one conversion request. It rebuilds both id maps, then branches on the
	 * runtime type of buildObj. A managed project is converted in place and returned after a save
	 * job has been scheduled. A tool chain or a tool yields a newly built object, or the original
	 * when conversion is refused or fails. Any other kind of object gives null. A table length
	 * mismatch or a failed project conversion returns buildObj.
	 */
	public IBuildObject convert(IBuildObject buildObj,
			                                 String fromId, 
			                                 String toId, 
			                                 boolean isConfirmed)
	{		
		//Make sure all the array lists are the same length
		if(oldIds.length != newIds.length)
		{
			// Parallel tables of unequal length would misalign every later pairing, so offset 1 is
			// recorded and the object is returned as given before any map is filled.
			IntelErrors.setErrorTS(fileId+1);
			return buildObj;
		}
		
		// Each old id becomes the key for the new id at the same index. A key that repeats keeps
		// the value from its last position. Refilling from the same static tables on every call
		// gives the same content each time.
		for(int i = 0; i < oldIds.length; i++)
		{
			getDefIds().put(oldIds[i], newIds[i]);	
		}
		
		// Defaults to a 9.1.0 source and a 10.0.0 target. Only the version suffix at the end of
		// fromId and toId decides which table is used.
		String[] old_str = CONFIG_91_IDS;
		String[] new_str = CONFIG_10_IDS;
		
		// Chosen from the suffix of fromId: an id ending in 11.0.0 selects CONFIG_110_IDS, and an
		// id ending in none of the four listed suffixes keeps CONFIG_91_IDS.
		if(fromId.endsWith("10.0.0")){
			old_str = CONFIG_10_IDS;
		}else if(fromId.endsWith("10.1.0")){
			old_str = CONFIG_101_IDS;
		}else if(fromId.endsWith("11.0.0")){
			old_str = CONFIG_110_IDS;
		}else if(fromId.endsWith("11.1.0")){
			old_str = CONFIG_111_IDS;
		}
		
		// The same choice for the target. A toId ending in none of the four listed suffixes keeps
		// the 10.0.0 table. For example, a fromId ending in 9.1.0 and a toId ending in 10.1.0 pair
		// CONFIG_91_IDS with CONFIG_101_IDS.
		if(toId.endsWith("9.1.0")){
			new_str = CONFIG_91_IDS;
		}else if(toId.endsWith("10.1.0")){
			new_str = CONFIG_101_IDS;
		}else if(toId.endsWith("11.0.0")){
			new_str = CONFIG_110_IDS; 
		}else if(toId.endsWith("11.1.0")){
			new_str = CONFIG_111_IDS; 
		}
		
		// The configuration tables are paired by index, so a length mismatch stops the conversion
		// with offset 2 before the configuration map is filled.
		if(old_str.length != new_str.length)
		{
			IntelErrors.setErrorTS(fileId+2);
			return buildObj;
			
		} 
		
		// Loads the renaming used by createNewConfiguration, copyToolOptions and
		// copyResourceConfiguration. The blank placeholders and the repeated ansi_conformance
		// entries collide as keys, and the last index wins. The tool chain and tool branches below
		// rely only on this map, through copyToolOptions.
		for(int i = 0; i < old_str.length; i++)
		{
			getDefConfigConvertIds().put(old_str[i], new_str[i]);
		}
		
		
		// Stays null for tool chains and tools; only the project branch assigns and reads it.
		IResource owner = null;
		
		// Project branch: everything is converted in place first, and saving and refreshing are
		// left to a separate workspace job.
		if (buildObj instanceof IManagedProject) 
		{				
			if (!convertManagedProject((IManagedProject) buildObj))
			{
				// Changes made before the failing step remain on the object. No save job is
				// scheduled in this case.
				return buildObj; // error
			}
								
			owner = ((IManagedProject) buildObj).getOwner();
			
			// The owner of a managed project is cast to IProject, which the save and refresh in
			// the job below require.
			IProject project = (IProject)owner;
			
			IWorkspace workspace = project.getWorkspace();
			
			// The job needs both the rule for creating the project and the rule for refreshing it.
			// MultiRule.combine builds one rule covering both, so the job waits while another job
			// holds a conflicting rule.
			ISchedulingRule rule1 = workspace.getRuleFactory().createRule(project);
			
			ISchedulingRule rule2 = workspace.getRuleFactory().refreshRule(project);
			
			ISchedulingRule rule = MultiRule.combine(rule1, rule2);
			
			// save the converted build info and refresh the project outside the conversion call
			WorkspaceJob job = new WorkspaceJob(CONVERTER_MESSAGE)
			{
	            // Runs after convert has returned. It first persists the converted build
	            // information of the project, then refreshes the whole project tree so the
	            // workspace sees the files that were written. A failure during refresh is
	            // swallowed and the job still reports OK_STATUS.
	            public IStatus runInWorkspace(IProgressMonitor monitor)
	                throws CoreException
	            {
	                ManagedBuildManager.saveBuildInfo( project, false );
	                try
	                {
	                    // DEPTH_INFINITE refreshes every member below the project. The null
	                    // monitor means no progress is reported.
	                    project.refreshLocal(IResource.DEPTH_INFINITE, null);
	                }
	                catch(CoreException coreexception) { }
	                return Status.OK_STATUS;
	            }
			};
					            
			// Scheduling instead of running inline means the save and refresh happen under the
			// combined rule, outside this call. The converted project object is returned at once,
			// before the job has run.
			job.setRule(rule);
			job.schedule();
			
			return buildObj;
		}
		else if (buildObj instanceof IToolChain) 
		{
			// Requests from a newer version suffix to an older one are refused with a warning, and
			// the chain is returned unchanged. Only the listed pairs are refused. Any request
			// starting from 9.1.0, any request between equal versions, and 10.0.0 to 10.1.0 all go
			// ahead.
			if( (fromId.endsWith("10.0.0") && toId.endsWith("9.1.0") )||
					(fromId.endsWith("10.1.0") && toId.endsWith("9.1.0") )||
					(fromId.endsWith("10.1.0") && toId.endsWith("10.0.0") )||
					(fromId.endsWith("11.0.0") && toId.endsWith("9.1.0") )||
					(fromId.endsWith("11.0.0") && toId.endsWith("10.0.0") )||
					(fromId.endsWith("11.0.0") && toId.endsWith("10.1.0") )||
					(fromId.endsWith("11.1.0") && toId.endsWith("9.1.0") )||
					(fromId.endsWith("11.1.0") && toId.endsWith("10.0.0") )||
					(fromId.endsWith("11.1.0") && toId.endsWith("10.1.0") )||
					(fromId.endsWith("11.1.0") && toId.endsWith("11.0.0") )
					)
			{
				MessageDialog.openWarning(null, "Unsupported Conversion", //$NON-NLS-1$
                		"A backward toolchain conversion is not supported."); //$NON-NLS-1$
				// The original chain is handed back, so the caller keeps using the unconverted
				// object.
				return buildObj;
			}
            
            // The configuration is needed for the project-level option copy. The parent folder
            // info decides whether this chain sits on a folder below the project root.
            IConfiguration configuration = ((IToolChain)buildObj).getParent();
            IFolderInfo parentFolder = ((IToolChain)buildObj).getParentFolderInfo();
            
            //Test if this is a magic rule (tool chain on a folder below the project root)
            boolean is_folder = (parentFolder.getPath().segmentCount() == 0)? false: true;
            // is_folder is true when the folder path has at least one segment, meaning the chain
            // belongs to a folder below the project root. is_direct starts true and is cleared
            // below only when the enclosing folder's chain already derives from the target id.
            boolean is_direct = true;
            if(is_folder)
            {
            	// Looks one level up: it takes the tool chain of the folder's parent, then that
            	// chain's super class id. If both that id and toId are
            	// intel.toolchain.linux.ia32.exe.rel_9.1.0, compareTo gives zero and the folder
            	// conversion may proceed.
            	String parenttc = parentFolder.getParent().getToolChain().getSuperClass().getId();
            	if(parenttc.compareTo(toId) == 0)
            	{
            		is_direct = false;
            	}
            }
            
			// is_folder and is_direct together decide in convertToolChain whether a folder-level
			// chain may be replaced or is refused.
			return convertToolChain((IToolChain) buildObj,configuration, fromId, toId, is_folder, is_direct);
		}
		else if (buildObj instanceof ITool)
		{
			// A single tool is replaced by a new tool derived directly from the extension tool
			// named by toId. Its modified option values are copied over at file level.
			return convertTool((ITool)buildObj, toId);
		}
		
		// Objects of any other kind are not handled and yield null.
		return null;
	}

	/**
	 * Converts the whole project in place. It backs up the settings file, points the project at
	 * the mapped newer project type with a fresh id and name, and converts every configuration. It
	 * then adds copies of the converted 9.1.0 configurations for each later version. It returns
	 * false at the first failing step, with earlier steps already applied. Before a successful
	 * return it resets the configuration map to the 9.1.0 to 10.0.0 pairing.
	 */
	private boolean convertManagedProject(IManagedProject oldManagedProject) {
		// The backup happens before any conversion step, so the settings file is copied in its
		// unconverted form.
		backupSettingsFile(oldManagedProject);
		
		// The project type id is translated through defIds. For example, a project of type
		// intel.linux.executable is moved to intel.linux.executable.2.
		IProjectType oldProjectType = oldManagedProject.getProjectType();
		String newProjectTypeId = getDefIds().get(oldProjectType.getId());
		IProjectType newProjectType = ManagedBuildManager.getExtensionProjectType(newProjectTypeId);
		// Offset 3: no project type extension is registered under the mapped id. Apart from the
		// backup, nothing has been changed yet.
		if (newProjectType == null)
		{
			IntelErrors.setErrorTS(fileId+3);
			return false;
		}
		
		// The new project id joins the owner name and the new type id, then getNewId appends a
		// random number. For example, owner demo and type intel.linux.executable.2 give
		// demo.intel.linux.executable.2.<random>.
		String newId = getNewId(oldManagedProject.getOwner().getName() + "." + newProjectType.getId());
		((ManagedProject) oldManagedProject).setId(newId);
		((ManagedProject) oldManagedProject).setProjectType(newProjectType);
		((ManagedProject) oldManagedProject).setName(newProjectType.getName());
		
		IConfiguration[] configs = oldManagedProject.getConfigurations();
		
		// Each configuration is converted in place. The loop stops at the first configuration that
		// cannot be converted and reports false without touching the rest.
		for (int i = 0; i < configs.length; i++) 
		{
			IConfiguration configuration = configs[i];
			if (!convertConfiguration(configuration))
			{
				return false;
			}
		}
		
		// The first round of copies uses the pairing that convert built from fromId and toId. For
		// a 9.1.0 to 10.0.0 request, this adds a 10.0.0 copy of every configuration whose id now
		// ends in 9.1.0.
		createAdditionalConfigurations(oldManagedProject);
		// Each further round reloads the map as 9.1.0 ids paired with one later table. Every
		// converted configuration therefore also gets a 10.1.0, an 11.0.0 and an 11.1.0 copy. The
		// copies carry ids ending in the later version, so later rounds never copy them again.
		String [][] IDarray = {CONFIG_101_IDS,CONFIG_110_IDS,CONFIG_111_IDS};
		
		for(int n =0; n <IDarray.length; n++){
			// Cleared so only the pairing for the current target version is present. CONFIG_91_IDS
			// supplies the keys because the configurations being copied have just been moved onto
			// 9.1.0 parents.
			getDefConfigConvertIds().clear();
			for(int j = 0; j < CONFIG_91_IDS.length; j++)
			{
				getDefConfigConvertIds().put(CONFIG_91_IDS[j], IDarray[n][j]);
			}
			createAdditionalConfigurations(oldManagedProject);
		}
				
		// Leaves the map on the 9.1.0 to 10.0.0 pairing for later use on this instance, whatever
		// pairing convert had loaded.
		getDefConfigConvertIds().clear();
		for(int j = 0; j < CONFIG_91_IDS.length; j++)
		{
			getDefConfigConvertIds().put(CONFIG_91_IDS[j], CONFIG_10_IDS[j]);
		}
		
		return true;
	}
	
	/**
	 * Copies the project's .cdtbuild settings file under a backup suffix before anything is
	 * changed. It does nothing when that file does not exist on disk. The monitor only carries a
	 * task label; the copy itself is done by UpdateManagedProjectManager.backupSettingsFile.
	 */
	private void backupSettingsFile(IManagedProject oldManagedProject) 
	{
		NullProgressMonitor monitor = new NullProgressMonitor();
		
		IResource project = oldManagedProject.getOwner();
		String projectName[] = {project.getName()}; 
		
		//TODO: is this hardcoded string the correct thing to do here?
		IFile file = ((IProject)project).getFile(".cdtbuild");		
		// The workspace file is resolved to its location in the local file system, so its
		// existence can be checked with java.io.File instead of the workspace model.
		File settingsFile = file.getLocation().toFile();
		if (!settingsFile.exists())
			return;
		
		// The task is declared with one unit of work and a label naming the project.
		monitor.beginTask("Backing up the settings file for " + projectName[0], 1);
		// _intel91backup is the suffix under which the backup copy is written. The project is
		// passed along with the file.
		UpdateManagedProjectManager.backupSettingsFile(file, "_intel91backup", monitor, (IProject) project);
		return;
	}


	/**
	 * Moves one configuration onto the newer extension configuration mapped from its current
	 * parent, then converts its tool chain and every resource configuration. The configuration
	 * keeps its settings but gets a new random id, and is registered in the project again under
	 * that id. Returns false with an error code at the first failed step.
	 */
	private boolean convertConfiguration(IConfiguration configuration) 
	{
		String oldId = configuration.getId(); 
		
		// The parent is an extension configuration, such as one with a 9.1-era id listed in
		// oldIds, and defIds maps it to its counterpart in newIds.
		String oldParentId = configuration.getParent().getId();
		String newParentId = getDefIds().get(oldParentId);
		// Offset 4 when the parent id has no entry in defIds.
		if (newParentId == null) 
		{
			IntelErrors.setErrorTS(fileId+4);
			return false;
		}
		
		// For a parent mapped to intel.linux.ia32.exe.rel_9.1.0, the id becomes
		// intel.linux.ia32.exe.rel.<random>_9.1.0. The converted configuration therefore still
		// ends in 9.1.0, which createAdditionalConfigurations uses to select it for copying.
		String newConfigId = getNewId(newParentId);
		((BuildObject) configuration).setId(newConfigId);
				
		IConfiguration newParent = ManagedBuildManager.getExtensionConfiguration(newParentId);
		// Offset 5 when no extension configuration is registered under the mapped id. The id set
		// just above remains on the configuration.
		if (newParent == null) 
		{
			IntelErrors.setErrorTS(fileId+5);
			return false;
		}
				
		((Configuration) configuration).setParent(newParent);
		
		// The configuration's own tool chain is moved onto its new super class in place. A failure
		// there stops before any resource configuration is touched.
		IToolChain oldToolChain = configuration.getToolChain();
		if (!updateToolChain(oldToolChain))
			return false;
		
		// Resource configurations take their ids from the parent configuration, which already
		// carries its new id at this point.
		IResourceConfiguration[] oldResourceConfigs = configuration.getResourceConfigurations();
		for (int i = 0; i < oldResourceConfigs.length; i++) 
		{
			IResourceConfiguration resConfig = oldResourceConfigs[i];
			if (!convertResourceConfiguration(resConfig))
			{
				return false;
			}
		}
		
		
		// Removing under the id saved at the start and adding the same object again files it in
		// the project under the id set above.
		IManagedProject managedProject = configuration.getManagedProject();
		((ManagedProject)managedProject).removeConfiguration(oldId);
		// what happens if the configuration with the same id already exists in the project?
		((ManagedProject)managedProject).addConfiguration((Configuration)configuration);
		
		return true;
	}


	/**
	 * Renames a resource configuration and its tools to ids built from the parent configuration's
	 * id and the resource path, and converts the options defined on those tools. Tools without a
	 * super class are left as they are. The tools keep their existing super class; only ids,
	 * versions and option super classes change. Returns false when an option cannot be converted.
	 */
	private boolean convertResourceConfiguration(IResourceConfiguration resConfig) 
	{
		String configId = resConfig.getParent().getId();
		String resourcePath = resConfig.getResourcePath();
		// With a parent id of intel.linux.ia32.exe.rel.<random>_9.1.0 and a resource path of
		// /demo/src/a.c, the result is intel.linux.ia32.exe.rel.<random>./demo/src/a.c_9.1.0.
		String newResConfigId = getNewResConfigId(configId, resourcePath);
		((BuildObject)resConfig).setId(newResConfigId);

		
		ITool[] resTools = resConfig.getTools();
		for (int i = 0; i < resTools.length; i++) 
		{
			ITool tool = resTools[i];
			// Only tools derived from an extension tool are renamed. A tool with no super class is
			// skipped along with its options.
			if (tool.getSuperClass() != null)
			{
				String newResToolId = null;
				String superClassId = tool.getSuperClass().getId();
				// The tool id follows the same pattern as the resource configuration id, but is
				// built from the super class id: base id, a dot, the resource path, then an
				// underscore and the version when the super class id has one.
				String baseToolId = ManagedBuildManager.getIdFromIdAndVersion(superClassId);
				String toolVersion = ManagedBuildManager.getVersionFromIdAndVersion(superClassId);
				if (toolVersion != null) 
				{
					newResToolId = baseToolId + "." + resourcePath + "_" + toolVersion;
				}
				else 
				{
					newResToolId = baseToolId + "." + resourcePath;
				}

				((BuildObject)tool).setId(newResToolId);
				((BuildObject)tool).setVersion(tool.getSuperClass().getVersion());
			
				IOption[] resToolOptions = tool.getOptions();
				for (int j = 0; j < resToolOptions.length; j++) 
				{
					IOption option = resToolOptions[j];
					// only options defined directly on this tool are converted
					if(option.getParent().getId().equals(tool.getId()))
					if (!convertOption(option)) 
					{
						// The first option that fails stops the whole resource configuration, and
						// the remaining tools and options are not visited.
						return false;
					}	
				}
			}
		}
		return true;
	}


	/**
	 * Moves a configuration's tool chain onto the extension chain mapped from its current super
	 * class. It gives the chain a fresh id, converts each of its tools, then switches the super
	 * class and name. The super class and name change only after every tool has succeeded, so a
	 * false return leaves the chain on its old super class.
	 */
	private boolean updateToolChain(IToolChain oldToolChain) 
	{
		IToolChain oldSuperClass = oldToolChain.getSuperClass();
		
		String newSuperClassId = getDefIds().get(oldSuperClass.getId());
		// Offsets 7 and 8 cover an unmapped super class id and a mapped id with no registered
		// extension chain.
		if (newSuperClassId == null)
		{
			IntelErrors.setErrorTS(fileId+7);
			return false;
		}
		
		IToolChain newSuperClass = ManagedBuildManager.getExtensionToolChain(newSuperClassId);
		if (newSuperClass == null) 
		{
			IntelErrors.setErrorTS(fileId+8);
			return false;
		}
		
		
        // For example, a mapped id of intel.toolchain.linux.ia32.exe.rel_9.1.0 yields
        // intel.toolchain.linux.ia32.exe.rel.<random>_9.1.0.
        String newId = getNewId(newSuperClassId);
		
		((BuildObject)oldToolChain).setId(newId); // the tool chain inherits the main part of the id of its super class
		
		// The tools are fetched and converted while the chain still has its old super class. The
		// first tool that fails ends the chain conversion.
		ITool[] oldTools = oldToolChain.getTools();
		for (int i = 0; i < oldTools.length; i++) 
		{
 			ITool tool = oldTools[i];
			if (!updateTool(tool)) 
			{
				return false;
			}
		}
		
		((ToolChain)oldToolChain).setSuperClass(newSuperClass);
		((ToolChain)oldToolChain).setName(newSuperClass.getName());
		
		
		// Success means the chain, every tool and every option on them have been switched.
		return true;
	}


	/**
	 * Moves one tool onto the extension tool mapped from its current super class and gives it a
	 * fresh id. It then converts its options against their own super classes, and finally adopts
	 * the new super class and its version. Returns false with offset 9 or 10 when the mapping or
	 * the extension tool is missing, or when an option fails.
	 */
	private boolean updateTool(ITool tool) {

		// now switch the super class
		ITool oldSuperClass = tool.getSuperClass();
		// For example, a tool derived from intel.linux.c.linkstep is moved to intel.linkstep. So
		// is one derived from intel.linux.cpp.linkstep, because both old ids map to the same new
		// one.
		String newSuperClassId = getDefIds().get(oldSuperClass.getId());
		if (newSuperClassId == null)
		{
			IntelErrors.setErrorTS(fileId+9);
			return false;
		}
		
		ITool newSuperClass = ManagedBuildManager.getExtensionTool(newSuperClassId);
		if (newSuperClass == null) 
		{
			IntelErrors.setErrorTS(fileId+10);
			return false;
		}
		  
		
		
		// A mapped id such as intel.c.compilestep.linux_9.1.0 gives
		// intel.c.compilestep.linux.<random>_9.1.0.
		String newId = getNewId(newSuperClassId);
		((BuildObject)tool).setId(newId);

		// adjust the <option ... superClass=...> IDs
		IOption[] oldOptions = tool.getOptions();
		for (int i = 0; i < oldOptions.length; i++) 
		{
			IOption option = oldOptions[i];
			// Null entries in the option array are skipped rather than converted.
			if(option != null) {
				if (!convertOption(option)) 
				{
					return false;
				}
			}	
		}

		
		((Tool)tool).setSuperClass(newSuperClass);
        // The version is taken from the new super class, so the tool reports the version of the
        // definition it now derives from.
        PluginVersionIdentifier newToolVersion = newSuperClass.getVersion();
        ((Tool)tool).setVersion(newToolVersion);
		
		
        return true;
	}


	/**
	 * Moves an option that ConverterUtils reports as modified onto the extension option mapped
	 * from its old super class, and gives it a fresh id. Options not reported as modified, and
	 * options with no super class, are left alone and count as success. For one ipf C option, two
	 * stored values are also renamed. Returns false with offset 11 or 12 when the mapping or the
	 * new extension option is missing.
	 */
	private boolean convertOption(IOption option) 
	{
        if (ConverterUtils.isOptionModified(option))
		{	
			IOption oldSuperClass = option.getSuperClass();
			if(oldSuperClass == null)//option is not an extension so it will not have new super class and is already correctly defined
				return true;
			// Example: an option whose super class is intel.linux.c.compilestep.general.debug maps
			// to intel.compilestep.general.debug. Offset 11 follows when there is no entry.
			String newSuperClassId = getDefIds().get(oldSuperClass.getId());
			if (newSuperClassId == null)
			{
				IntelErrors.setErrorTS(fileId+11);
				return false;
			}
			
	        // The option receives its new id before the lookup below, and keeps that id if the
	        // lookup fails with offset 12.
	        String newId = getNewId(newSuperClassId);
	        ((BuildObject)option).setId(newId);
	        
	        
			IOption newSuperClass = ManagedBuildManager.getExtensionOption(newSuperClassId);
			if (newSuperClass == null) 
			{
				IntelErrors.setErrorTS(fileId+12);
				return false;
			}
			
			
			((Option)option).setSuperClass(newSuperClass);
			
			// Values of this one option are stored as strings that differ between the old and new
			// definitions. intelproc.opt.tpp1 becomes intel.opt.tpp1, intelproc.opt.tpp2 becomes
			// intel.opt.tpp2, and any other value is kept. The test uses oldSuperClass, which was
			// saved before the switch above.
			if (oldSuperClass.getId().equals("intel.linux.ipf.c.compilestep.optimization.forintelprocessor"))
			{
				String optionVal = (String)option.getValue();
				
				if (optionVal.equals("intelproc.opt.tpp1"))
				{
					try
					{
						// A BuildException from setValue is printed and the option keeps its old
						// value. The conversion still reports success.
						option.setValue("intel.opt.tpp1");
					}
					catch (BuildException e)
					{
						e.printStackTrace();
					}
				}
				else if (optionVal.equals("intelproc.opt.tpp2"))
				{
					try
					{
						option.setValue("intel.opt.tpp2");
					}
					catch (BuildException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return true;
	}
    
	/**
	 * Created on first use and kept for the life of this converter, so every helper reads the same
	 * map that convert filled.
	 */
	private Map<String, String> getDefIds() {
		if (defIds == null) {
			defIds = new TreeMap<String, String>();
		}
		return defIds;
	}

	/**
	 * Makes an instance id from an extension id by inserting a random number before any version
	 * suffix. With a version, intel.linux.ia32.exe.rel_9.1.0 becomes
	 * intel.linux.ia32.exe.rel.<random>_9.1.0. Without one, intel.linkstep becomes
	 * intel.linkstep.<random>. Keeping the version at the end lets the endsWith checks on
	 * configuration ids still find it.
	 */
	private String getNewId(String id)
	{
		String newId = null;
		int randomNumber = ManagedBuildManager.getRandomNumber();
		String version = ManagedBuildManager.getVersionFromIdAndVersion(id);
		if(version != null)
			newId = ManagedBuildManager.getIdFromIdAndVersion(id) + "." + randomNumber + "_" + version;
		else
			newId = id + "." + randomNumber;
		
		return newId;
	}
	
	/**
	 * Builds a resource configuration id with no random part: the base of the configuration id, a
	 * dot, the resource path, then an underscore and the version if there is one. A configuration
	 * id without a version gives base plus path only. The same inputs always produce the same id.
	 */
	private String getNewResConfigId(String configId, String resourcePath)
	{
		String newResConfigId = null;
		String baseId = ManagedBuildManager.getIdFromIdAndVersion(configId);
		String version = ManagedBuildManager.getVersionFromIdAndVersion(configId);
		if (version != null) 
		{
			newResConfigId = baseId + "." + resourcePath + "_" + version;
		}
		else 
		{
			newResConfigId = baseId + "." + resourcePath;
		}
		return newResConfigId;
	}
	
	/**
	 * Adds one new configuration, built from the current configuration map, for each configuration
	 * whose id ends in 9.1.0. A null result from createNewConfiguration is not reported here, and
	 * the loop goes on with the next configuration.
	 */
	private void createAdditionalConfigurations(IManagedProject managedProject) {
		
		//add new configurations
		IConfiguration configs[] = managedProject.getConfigurations(); 
		for(int i = 0; i < configs.length; i++)
		{
			IConfiguration oldConfig = configs[i];
			// Copies made by earlier rounds end in a later version and are skipped, so repeated
			// calls with different maps never copy a copy.
			if (oldConfig.getId().endsWith(Project91Converter.VERSION_91))
				createNewConfiguration(oldConfig);

		}
		
	}

	//creates a new configuration based on the given configuration
	private IConfiguration createNewConfiguration(IConfiguration oldConfig)
	{
		// Creates the copy under the extension configuration that the configuration map pairs with
		// the old one's parent. It then copies attributes, tool options and resource
		// configurations. Returns null with offset 13 when the parent has no mapping, and null
		// when a resource configuration cannot be copied.
		IConfiguration newConfig = null;
		IManagedProject managedProject = oldConfig.getManagedProject();
		String parentId = oldConfig.getParent().getId();
		// After convertConfiguration, the old parent is a 9.1.0 extension configuration such as
		// intel.linux.ia32.exe.rel_9.1.0. With the 10.1.0 pairing it maps to
		// intel.linux.ia32.exe.rel_10.1.0.
		String newParentId = getDefConfigConvertIds().get(parentId);
		if (newParentId == null)
		{
			IntelErrors.setErrorTS(fileId+13);
			return null;
		}
	
		IConfiguration newParent = ManagedBuildManager.getExtensionConfiguration(newParentId);

		String newId =	getNewId(newParentId);
		// The new configuration is created in the project before anything is copied into it.
		// Attributes come first, then the tool chain options, then the resource configurations.
		newConfig = managedProject.createConfiguration(newParent, newId);
		
		//copy attributes from old config to new config
		this.copyConfigurationAttributes(oldConfig, newConfig);
		
		//copy the tool changes to the new configuration
		this.copyToolChain(oldConfig, newConfig);

		
		IResourceConfiguration[] oldResourceConfigs = oldConfig.getResourceConfigurations();
		for (int j = 0; j < oldResourceConfigs.length; j++) 
		{
			IResourceConfiguration oldResConfig = oldResourceConfigs[j];
			
			//resolve the project relative path of the resource
			IProject project = (IProject)managedProject.getOwner();
			// Resource paths begin with the project's full path, which is cut off to get a path
			// relative to the project. /demo and /demo/src/a.c give /src/a.c, which getFile
			// resolves inside the project.
			String projectPath = project.getFullPath().toString();
			String resourcePath = oldResConfig.getResourcePath();
			String resourceRelativePath = resourcePath.substring(projectPath.length());
			IFile file = project.getFile(resourceRelativePath);

			//deal with the resource configs
			IResourceConfiguration newResConfig = newConfig.createResourceConfiguration(file);
			// The first resource configuration that cannot be copied stops this copy and returns
			// null. The configuration created above stays in the project.
			if(!this.copyResourceConfiguration(oldResConfig, newResConfig))
				return null;
		}
		
		return newConfig;
	}

	/**
	 * Names the copy after the old configuration plus the version its id ends with. It copies
	 * description, artifact name and extension, error parsers, clean command, and the pre- and
	 * post-build steps and announcements. Attributes that are null on the old configuration are
	 * not written, so the copy keeps what it got from its new parent.
	 */
	private void copyConfigurationAttributes(IConfiguration oldConfig, IConfiguration newConfig) {

		String newConfigName;
		// For a copy whose id ends in 10.1.0, Release becomes Release_10.1.0. An id ending in none
		// of 10.0.0, 10.1.0 or 11.0.0 gets _11.1.0.
		if (newConfig.getId().endsWith(Project91Converter.VERSION_100))
			newConfigName = oldConfig.getName() + "_" + Project91Converter.VERSION_100; //$NON-NLS-1$
		else if (newConfig.getId().endsWith(Project91Converter.VERSION_101))
			newConfigName = oldConfig.getName() + "_" + Project91Converter.VERSION_101; //$NON-NLS-1$	
		else if (newConfig.getId().endsWith(Project91Converter.VERSION_110))
			newConfigName = oldConfig.getName() + "_" + Project91Converter.VERSION_110; //$NON-NLS-1$
		else
			newConfigName = oldConfig.getName() + "_" + Project91Converter.VERSION_111; //$NON-NLS-1$
		
		newConfig.setName(newConfigName);
		if (oldConfig.getDescription() != null)
			newConfig.setDescription(oldConfig.getDescription());
		if (oldConfig.getArtifactName() != null)
			newConfig.setArtifactName(oldConfig.getArtifactName());
		if (oldConfig.getErrorParserIds() != null)
			newConfig.setErrorParserIds(oldConfig.getErrorParserIds());
		if (oldConfig.getArtifactExtension() != null)
			newConfig.setArtifactExtension(oldConfig.getArtifactExtension());
		if (oldConfig.getCleanCommand() != null)
			newConfig.setCleanCommand(oldConfig.getCleanCommand());
		if (oldConfig.getPrebuildStep() != null)
			newConfig.setPrebuildStep(oldConfig.getPrebuildStep());
		if (oldConfig.getPreannouncebuildStep() != null)
			newConfig.setPreannouncebuildStep(oldConfig.getPreannouncebuildStep());
		if (oldConfig.getPostbuildStep() != null)
			newConfig.setPostbuildStep(oldConfig.getPostbuildStep());
		if (oldConfig.getPostannouncebuildStep() != null)
			newConfig.setPostannouncebuildStep(oldConfig.getPostannouncebuildStep());
		
	}
	/*
	 * At most one of Config, Folder and File can be passed as a non-null value
	 */
	private void copyToolOptions(IConfiguration Config,IFolderInfo Folder,IFileInfo File, ITool[] oldTools, ITool[] newTools) 
	{
		// Copies the values of modified options from each old tool to the matching new tool,
		// writing them to whichever of configuration, folder or file holder is given. Two non-null
		// holders abort with debug warning offset 1 before any option is touched.
		if( (Config != null && Folder != null) || (Config != null && File != null) || (Folder != null && File != null) )
		{	
			IntelErrors.issueDebugWarning(fileId+1);
			return;
		}
		
		for (int k = 0; k < oldTools.length; k++) 
		{
			ITool oldTool = oldTools[k];
			// Pairs each old tool with its counterpart among newTools. An old tool with no
			// counterpart is skipped with all its options.
			ITool newTool = ConverterUtils.findTargetTool(oldTool, newTools);

			if(newTool == null) continue;
			
			IOption newOption = null;
			
			IOption[] oldOptions = oldTool.getOptions();
			for (int l = 0; l < oldOptions.length; l++) 
			{
				IOption oldOption = oldOptions[l];
				String oldOptionId = null;
				String newOptionId = null;
			
				
				// Only options that ConverterUtils reports as modified are copied. The others keep
				// whatever the new tool inherits from its definition.
				if (ConverterUtils.isOptionModified(oldOption))
				{
					// The lookup key is the option's own id when it is an extension definition,
					// and otherwise its super class id. A user-level option instance therefore
					// resolves to the extension option it derives from.
					if(oldOption.isExtensionElement())
					{
						oldOptionId = oldOption.getId();
					}
					else
					{
						oldOptionId = oldOption.getSuperClass().getId();
					}
					// options without a mapping keep their id
					if(this.getDefConfigConvertIds().containsKey(oldOptionId)){
						newOptionId = this.getDefConfigConvertIds().get(oldOptionId);
					}else {
						newOptionId = oldOptionId;
					}
					// With the 9.1.0 to 10.0.0 pairing, intel.compilestep.preprocesser.no-gcc maps
					// to intel.compilestep.preprocessor.gcc_predefined_macro.
					// intel.compilestep.optimization.ip is not in the tables and keeps its id.
					if (newOptionId.equals(EMPTY_STRING) == false)
					{
						newOption = ManagedBuildManager.getExtensionOption(newOptionId);
						// ConverterUtils decides from the old option id and the new tool id
						// whether the value needs a version-specific conversion. If it does, the
						// helper converts it; otherwise the value is written through newOption on
						// the holder.
						if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldOptionId, newTool.getId()))
						{
							if (Config != null) 
							{
								ConverterUtils.handleIntelUpdateOptionConversion(Config, newTool, oldOption);
							}
							else if (Folder != null)
							{ 
								ConverterUtils.handleIntelUpdateOptionConversion(Folder, newTool, oldOption);
							}
							else
							{
								ConverterUtils.handleIntelUpdateOptionConversion(File, newTool, oldOption);
							}
						}
						else 
						{
							// configSetOption writes at configuration level, and resInfoSetOption
							// writes at folder or file level. The holder checks run in the order
							// Config, Folder, File.
							if (Config != null) 
							{
								ConverterUtils.configSetOption(Config, newTool, newOption, oldOption);
							}
							else if (Folder != null)
							{ 
								ConverterUtils.resInfoSetOption(Folder, newTool, newOption, oldOption);
							}
							else
							{
								ConverterUtils.resInfoSetOption(File, newTool, newOption, oldOption);
							}
						}
					}				
				}
			}
		}
			
		return;
	}
	
	/**
	 * Copies modified option values from the old configuration's tools to the new configuration's
	 * tools, writing them at configuration level. Tools are paired by
	 * ConverterUtils.findTargetTool inside copyToolOptions.
	 */
	private void copyToolChain(IConfiguration oldConfig, IConfiguration newConfig)
	{
		IToolChain oldToolChain = oldConfig.getToolChain();
		ITool[] oldTools  = oldToolChain.getTools();
		IToolChain newToolChain = newConfig.getToolChain();
		ITool[] newTools  = newToolChain.getTools();
		
		//copy tool options
		this.copyToolOptions(newConfig, null, null, oldTools, newTools);
	}
	
	/**
	 * Builds a new tool whose super class is the extension tool toId, under the old tool's parent
	 * resource configuration. It then copies the old tool's modified option values into the new
	 * tool at file level. Returns null with offset 14 when toId names no extension tool.
	 */
	private ITool convertTool(ITool oldTool, String toId)
	{
		ITool newSuperClass = ManagedBuildManager.getExtensionTool(toId);
		ITool newTool = null;
		// The parent is cast to the internal ResourceConfiguration class, which the Tool
		// constructor below takes.
		ResourceConfiguration parent = (ResourceConfiguration)oldTool.getParent();
	
		if (newSuperClass == null) 
		{
			IntelErrors.setErrorTS(fileId+14);
			return null;
		}
			
	        // The id comes from toId plus a random number, keeping any version suffix at the end.
	        String newId = getNewId(toId);
		
			newTool = new Tool(parent, newSuperClass, newId, newSuperClass.getName(), false);
		
			// One-element arrays let copyToolOptions pair the old tool with the new one.
			ITool[] oldToolArray = new ITool[1];
			ITool[] newToolArray = new ITool[1];
			oldToolArray[0] = oldTool;
			newToolArray[0] = newTool;
			
			// The old tool's parent resource info is passed as the file holder, so option values
			// are written at file level.
			this.copyToolOptions(null, null, (IFileInfo)oldTool.getParentResourceInfo(), oldToolArray, newToolArray);
			
		return newTool;
	}

	/**
	 * Builds a new tool chain derived from the extension chain toId, on the old chain's folder
	 * info, and copies modified option values from the old tools to the new ones. At project level
	 * the values go to the configuration. For a folder they go to the folder info whose chain is
	 * the old one. A folder chain whose parent folder is not already on the target is refused with
	 * an error dialog. Failures return the original chain.
	 */
	private IToolChain convertToolChain(IToolChain toolChain, IConfiguration Config, String fromId, String toId, boolean is_folder, boolean is_direct)
	{
		
		// A folder-level chain whose parent folder does not derive from toId is refused here; see
		// is_direct in convert.
		if(is_folder && is_direct) //magic rule case.
		{
			MessageDialog.openError(null, "ToolChain Converter Error", //$NON-NLS-1$
			"Conversion of Intel ToolChains is only supported at the project level."); //$NON-NLS-1$
			return toolChain;
		}

		ITool[] oldTools  = toolChain.getTools();
		IToolChain newSuperClass = ManagedBuildManager.getExtensionToolChain(toId);

		// Offset 15 when toId names no extension tool chain; the original chain is returned.
		if (newSuperClass == null) 
		{
			IntelErrors.setErrorTS(fileId+15);
			return toolChain;
		}
		
        String newId = getNewId(toId);
	
		// The new chain is built on the same folder info as the old one, with a fresh id derived
		// from toId and the name of its super class.
		ToolChain newToolChain = new ToolChain(toolChain.getParentFolderInfo(), newSuperClass, newId, newSuperClass.getName(), false);
		
		if (newToolChain == null)
		{
			IntelErrors.setErrorTS(fileId+16);
			return toolChain;
		}
		
		ITool[] newTools  = newToolChain.getTools();
	
		if (is_folder)
		{
			// Searches the configuration's resource infos for the folder whose tool chain is the
			// old one, copies the options there, and returns. Only the first match is used.
			IResourceInfo riarray[] = Config.getResourceInfos();
			for(int i = 0; i < riarray.length; i++)
			{
				if(riarray[i] instanceof IFolderInfo)
				{
					IToolChain tc2 = ((IFolderInfo)riarray[i]).getToolChain();
					if(toolChain.equals(tc2))
					{
						this.copyToolOptions(null, (IFolderInfo) riarray[i], null, oldTools, newTools);
						return newToolChain;
					}
				}
			}
		}
		else
		{ //copy tool options
			// Project-level chain: options are written on the configuration itself.
			this.copyToolOptions(Config, null, null, oldTools, newTools);
			return newToolChain;
		}
		
		// Reached only for a folder chain with no matching folder info. The new chain is returned
		// without any option copied.
		return newToolChain;
	}
	
	
	//set the attribute of the new resource config to be the same for the old resource config
	private boolean copyResourceConfiguration(IResourceConfiguration oldResConfig, IResourceConfiguration newResConfig)
	{			
		// Copies the exclusion flag and the custom build step applicability, then walks the old
		// tools by index. A tool with a super class has its modified options copied to the new
		// tool at the same index. A tool without one is recreated as a custom build step tool.
		// Returns false with offset 17 or 18 when the new configuration has too few tools or a
		// mapped option is not registered.
		newResConfig.setExclude(oldResConfig.isExcluded());
		newResConfig.setRcbsApplicability(oldResConfig.getRcbsApplicability());
		
		//check if need to copy tools
			ITool[] oldResTools = oldResConfig.getTools();
			ITool[] newResTools = newResConfig.getTools();
			
			for (int k = 0; k < oldResTools.length; k++) 
			{
				ITool oldResTool = oldResTools[k];	
				// Tools with a super class are paired purely by position with the new resource
				// configuration's tools, so both lists must be in the same order.
				if (oldResTool.getSuperClass() != null)				
				{
					ITool newResTool = null;
					
					//the resource config may not have all the tools
					if(k >= newResTools.length)
					{
						// Offset 17 when the old index has no counterpart in the new tool list.
						IntelErrors.setErrorTS(fileId+17);
						return false;
					}
					
					newResTool = newResTools[k];
					
					IOption[] oldOptions = oldResTool.getOptions();
					for (int l = 0; l < oldOptions.length; l++) 
					{
						IOption oldOption = oldOptions[l];
						IOption newOption = null;
						String oldOptionId = null;
						String newOptionId = null;
					
						// An option is copied when either ConverterUtils check reports it as
						// modified.
						if (ConverterUtils.isOptionModified(oldOption)||ConverterUtils.isOptionModified2(oldResTool, oldOption, oldOptionId))
						{
							// Only options whose parent is this old tool are copied. The key is
							// built by the same rule as in copyToolOptions.
							if(oldOption.getParent().getId().equals(oldResTool.getId()))
							{
								if(oldOption.isExtensionElement())
								{
									oldOptionId = oldOption.getId();
								}
								else
								{
									oldOptionId = oldOption.getSuperClass().getId();
								}
							if(this.getDefConfigConvertIds().containsKey(oldOptionId)){
								newOptionId = this.getDefConfigConvertIds().get(oldOptionId);
							}else {
								newOptionId = oldOptionId;
							}
							if (newOptionId.equals(EMPTY_STRING) == false)
							{
								newOption = ManagedBuildManager.getExtensionOption(newOptionId);
								// Unlike copyToolOptions, a missing extension option here stops
								// the copy with offset 18.
								if (newOption == null) 
								{
									IntelErrors.setErrorTS(fileId+18);
									return false;
								}
								
								// The same choice as in copyToolOptions: a version-specific
								// conversion when ConverterUtils asks for one, otherwise a direct
								// set on the new resource configuration.
								if (ConverterUtils.isIntelUpdateOptionRequiresConversionbyVer(oldOptionId, newResTool.getId()))
								{
										ConverterUtils.handleIntelUpdateOptionConversion(newResConfig, newResTool, oldOption);
								}
								else
								{
									ConverterUtils.resInfoSetOption(newResConfig, newResTool, newOption, oldOption);	
								}
							}
								}
						}
					}
				}
				else  //custom build step
				{
					// Custom build step branch. The tool, input type and output type are created
					// with these fixed prefixes and names, and each id gets a dot and a random
					// number appended.
					String rcbsToolId = "org.eclipse.cdt.managedbuilder.ui.rcbs";
					String rcbsToolName = "Resource Custom Build Step";
					String rcbsToolInputTypeId = "org.eclipse.cdt.managedbuilder.ui.rcbs.inputtype";
					String rcbsToolInputTypeName = "Resource Custom Build Step Input Type";
					String rcbsToolOutputTypeId = "org.eclipse.cdt.managedbuilder.ui.rcbs.outputtype";
					String rcbsToolOutputTypeName = "Resource Custom Build Step Output Type";
					
					//create the Tool
					String toolId = rcbsToolId + "." + ManagedBuildManager.getRandomNumber();
					// Passing null as the super class creates a tool with no super class, like the
					// old custom build step tool.
					ITool newResTool = newResConfig.createTool(null, toolId, rcbsToolName, false );
					
					//create the input type
					String inputId = rcbsToolInputTypeId + "." + ManagedBuildManager.getRandomNumber();
					IInputType rcbsToolInputType = newResTool.createInputType( null, inputId, rcbsToolInputTypeName, false );
					// An additional input is created with an empty path string and kind 3. Its
					// paths are filled in on the next line.
					IAdditionalInput rcbsToolInputTypeAdditionalInput = rcbsToolInputType.createAdditionalInput( "" );
					rcbsToolInputTypeAdditionalInput.setKind(3);
					
					// The paths come from the first additional input of the old tool's first input
					// type, joined with semicolons by createList.
					rcbsToolInputType.getAdditionalInputs()[0].setPaths(createList(oldResTool.getInputTypes()[0].getAdditionalInputs()[0].getPaths()));				
					
					//create the output type
					String outputId = rcbsToolOutputTypeId + "." + ManagedBuildManager.getRandomNumber();
					IOutputType outputType = newResTool.createOutputType( null, outputId, rcbsToolOutputTypeName, false );
					// Output names from the old tool's first output type are joined the same way.
					outputType.setOutputNames(createList(oldResTool.getOutputTypes()[0].getOutputNames()));
					
					//copy all the other stuff
					newResTool.setCustomBuildStep(oldResTool.getCustomBuildStep());
					newResTool.setToolCommand(oldResTool.getToolCommand());
					newResTool.setAnnouncement(oldResTool.getAnnouncement());
					
				}
			}
			
			return true;
	}
	
    /**
     * Joins items with PATH_SEPERATOR and no trailing separator. null gives an empty string, and
     * so does an empty array. For example, {"a.h", "b.h"} gives a.h;b.h.
     */
    private String createList(String[] items) {
        if (items == null)
            return ""; 
        
        StringBuffer path = new StringBuffer(""); //$NON-NLS-1$
        for (int i = 0; i < items.length; i++) {
            path.append(items[i]); 
            if (i < items.length - 1) 
                path.append(PATH_SEPERATOR); 
        }
        return path.toString();
    }
    
	/**
	 * Lazily created like getDefIds. convert and convertManagedProject refill or clear it, so its
	 * contents depend on whichever of them ran last.
	 */
	private Map<String, String> getDefConfigConvertIds() {
		if (defConfigConvertIds == null) {
			defConfigConvertIds = new TreeMap<String, String>();
		}
		return defConfigConvertIds;
	}
	
    
}
