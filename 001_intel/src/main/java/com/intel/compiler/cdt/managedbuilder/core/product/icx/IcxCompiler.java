/*
 * Describes one installed C++ compiler to the CDT managed build: its executables, its bin,
 * library, runtime-library and include directories, and its environment variable values, all built
 * as strings from getInstallDirectory(). The layout depends on the version. Where Is2024 returns 0
 * or more, sibling components sit two levels above the install directory and the FPGA files sit
 * under opt/oclfpga; otherwise the components are one level further up and the FPGA files are
 * under lib/oclfpga. The directory getters start with enablePerflibPaths, which reads the
 * performance-library options of the configuration's compiler tool through getTool, and then
 * append fixed product paths.
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icx;

import com.intel.oneapi.core.PerflibPathUtils;
import com.intel.oneapi.core.PerflibPathUtils.LibProduct;
import com.intel.oneapi.core.PerflibPathUtils.PathType;
import com.intel.oneapi.core.product.CompilerProduct;
import com.intel.oneapi.core.product.IntelProductFeatureMapper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IcxCompiler extends CompilerProduct {
	public static final String AOCL_BOARD_PACKAGE_ROOT = "AOCL_BOARD_PACKAGE_ROOT";
	public static final String OCL_ICD_FILENAMES = "OCL_ICD_FILENAMES";
	public static final String INTELFPGAOCLSDKROOT = "INTELFPGAOCLSDKROOT";
	/**
	 * These are the names getVariableValue resolves; AOCL_BOARD_PACKAGE_ROOT is not among them
	 * because it is only read from the process environment by getAoclBoardPackageRootLibPath.
	 */
	public static final String[] VARIABLE_NAMES = new String[]{OCL_ICD_FILENAMES, INTELFPGAOCLSDKROOT};

	@Override
	public String getName() {
		return "Intel(R) C++ Compiler " +getVersion();
	}

	@Override
	public String getCompatibleToolchain() {
		return "intel.toolchain.oneapi.icx.base";
	}

	@Override
	public String[] getBinDirectories() {
		// The FPGA root is computed once, so both FPGA bin entries share the same
		// version-dependent base.
		String fpgaRoot = getFPGARoot();
		return new String[]{getInstallDirectory()+"/bin/intel64",
		getInstallDirectory()+"/bin",
		fpgaRoot+"/bin",
		fpgaRoot+"/llvm/aocl-bin",
		getInstallDirectory()+"/ioc/bin"
		};
	}

	@Override
	public String[] getLibDirectories(IConfiguration config) {
		LinkedList<String> libDirs = new LinkedList<String>();
		libDirs.addAll(enablePerflibPaths(config, PathType.LIBRARY));
		// The TBB root is appended whatever the tbb option says, so TBB directories can appear
		// twice when that option is also on; pre-2024 installs sit one level deeper and need
		// ../../../ to reach the same parent that ../../ reaches for 2024 and newer.
		if (IntelProductFeatureMapper.Is2024(this) >= 0) {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+"/../../tbb/latest/", LibProduct.TBB, PathType.LIBRARY));
		} else {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+"/../../../tbb/latest/", LibProduct.TBB, PathType.LIBRARY));
		}
		return libDirs.toArray(new String[libDirs.size()]);
	}

	@Override
	public String[] getLdLibDirectories(IConfiguration config) {
		String fpgaRoot = getFPGARoot();
		LinkedList<String> libDirs = new LinkedList<String>();
		// Option-driven perflib paths come first, ahead of the compiler's own lib directories; the
		// AOCL entry is an empty string when AOCL_BOARD_PACKAGE_ROOT is unset.
		libDirs.addAll(enablePerflibPaths(config, PathType.LIBRARY));
		libDirs.add(getInstallDirectory()+"/lib");
		libDirs.add(getAoclBoardPackageRootLibPath());
		libDirs.add(fpgaRoot+"/host/linux64/lib");
		libDirs.add(fpgaRoot+"/linux64/lib");
		if (IntelProductFeatureMapper.Is2024(this) >= 0) {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+"/../../tbb/latest/", LibProduct.TBB, PathType.LIBRARY));
			libDirs.add(getInstallDirectory()+"/lib32");
			libDirs.add(getInstallDirectory()+"/opt/compiler/lib");
			// Is2025 is checked only inside the 2024 branch, so the umf lib directory is added
			// only when both checks return 0 or more.
			if (IntelProductFeatureMapper.Is2025(this) >= 0) {
				libDirs.add(getInstallDirectory()+"/../../umf/latest/lib");
			}
		} else {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+"/../../../tbb/latest/", LibProduct.TBB, PathType.LIBRARY));
			libDirs.add(getInstallDirectory()+"/lib/x64");
			libDirs.add(getInstallDirectory()+"/compiler/lib/intel64_lin");
			libDirs.add(getInstallDirectory()+"/compiler/lib");
		}
		return libDirs.toArray(new String[libDirs.size()]);
	}

	@Override
	public String[] getIncDirectories(IConfiguration config) {
		String fpgaRoot = getFPGARoot();
		LinkedList<String> incDirs = new LinkedList<String>();
		incDirs.addAll(enablePerflibPaths(config, PathType.INCLUDE));
		String dplPath = "";
		if (IntelProductFeatureMapper.Is2024(this) >= 0) {
			dplPath = getInstallDirectory()+"/../../dpl/latest/";
		} else {
			dplPath = getInstallDirectory()+"/../../../dpl/latest/";
		}
		// DPL include paths are added regardless of any option, after the option-driven ones.
		incDirs.addAll(PerflibPathUtils.getPerflibPath(dplPath, LibProduct.DPL, PathType.INCLUDE));
		incDirs.add(fpgaRoot+"/include");
		if (IntelProductFeatureMapper.Is2025(this) >= 0) {
			incDirs.add(getInstallDirectory()+"/../../umf/latest/include");
		}
		return incDirs.toArray(new String[incDirs.size()]);
	}

	@Override
	public String[] getExecutables() {
		// These are both driver names; icpx is also the command the manager's locators search for.
		return new String[]{"icpx", "icx"};
	}

	/**
	 * Returns the value of the given environment variable, or an empty string for unknown names
	 */
	public String getVariableValue(String variableName) {
		String fpgaRoot = getFPGARoot();
		switch(variableName) {
		case OCL_ICD_FILENAMES:
			StringBuilder oclFileNames = new StringBuilder();
			// Entries are joined by File.pathSeparatorChar, which on Linux gives
			// libintelocl_emu.so:libalteracl.so:<install>/lib/libintelocl.so, where only the last
			// entry is an absolute path.
			oclFileNames.append("libintelocl_emu.so"+File.pathSeparatorChar);
			oclFileNames.append("libalteracl.so"+File.pathSeparatorChar);
			if (IntelProductFeatureMapper.Is2024(this) >= 0) {
				oclFileNames.append(getInstallDirectory()+"/lib/libintelocl.so");
			} else {
				oclFileNames.append(getInstallDirectory()+"/lib/x64/libintelocl.so");
			}
			return oclFileNames.toString();
		case INTELFPGAOCLSDKROOT:
			return fpgaRoot;
		default:
			return "";
		}
	}

	/**
	 * This is the base directory shared by getBinDirectories, getLdLibDirectories,
	 * getIncDirectories and the INTELFPGAOCLSDKROOT value.
	 */
	private String getFPGARoot() {
		if (IntelProductFeatureMapper.Is2024(this) >= 0) {
			return getInstallDirectory()+"/opt/oclfpga";
		} else {
			return getInstallDirectory()+"/lib/oclfpga";
		}
	}

	/* only resolved for 2024 and newer */
	@Override
	public String getPrfLibRoot(IConfiguration config, LibProduct perflib) {
		// Every failure path, including a missing config or tool and any perflib other than DAL,
		// yields an empty string rather than null.
		if (IntelProductFeatureMapper.Is2024(this) < 0) {
			return "";
		}
		if (config == null) {
			return "";
		}
		ITool compilerTool = getTool(config, "intel.tool.cpp.compiler.oneapi.icx.base");
		if (compilerTool == null) {
			return "";
		}
		if (perflib == LibProduct.DAL) {
			IOption dalOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qdaal.2023xmain");
			try {
				if (dalOption == null || dalOption.getSelectedEnum().equals("perflibs.daal.none")) {
					return "";
				}
				// getCanonicalPath collapses the ../.. steps and resolves links, so
				// /r/compiler/2024.0/../../dal/latest/ becomes a real path under /r; an
				// IOException from that lookup also yields an empty string.
				return new File(getInstallDirectory()+"/../../dal/latest/").getCanonicalPath();
			} catch (BuildException | IOException e) {
				return "";
			}
		}
		return "";
	}

	private String getAoclBoardPackageRootLibPath() {
		// This reads the process environment, not the project's build environment.
		String aoclBoardPackageRoot = System.getenv(AOCL_BOARD_PACKAGE_ROOT);
		if (aoclBoardPackageRoot == null) {
			return "";
		}
		return aoclBoardPackageRoot+"/linux64/lib";
	}

	/**
	 * Collects library or include paths, chosen by type, for each performance library the
	 * configuration enables, in the order TBB, IPP or IPPCP, MKL, DAL; it returns an empty list
	 * for a null config or when no matching tool exists.
	 */
	private LinkedList<String> enablePerflibPaths(IConfiguration config, PathType type) {
		LinkedList<String> perflibPaths = new LinkedList<>();
		if (config == null) {
			return perflibPaths;
		}
		ITool compilerTool = getTool(config, "intel.tool.cpp.compiler.oneapi.icx.base");
		if (compilerTool == null) {
			return perflibPaths;
		}
		String externalPrefixForV1 = ""; //pre-2024 layouts keep external libraries one level higher
		if (IntelProductFeatureMapper.Is2024(this) >= 0) {
			externalPrefixForV1 = "";
		} else {
			externalPrefixForV1 = "/..";
		}
		IOption tbbOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qtbb");
		// Each option is read in its own try block, so a BuildException from one option skips only
		// that library.
		try {
			if (tbbOption != null && tbbOption.getBooleanValue()) {
				// Prefix example: for 2024 and newer the prefix is empty, giving
				// <install>/../../tbb/latest/; before 2024 it is /.., giving
				// <install>/../../../tbb/latest/, which matches the paths built in
				// getLibDirectories.
				perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../tbb/latest/", LibProduct.TBB, type));
			}
		} catch (BuildException e) {
			//NOP
		}
		IOption ippOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qipp");
		try {
			if (ippOption != null){
				String ippSelected = ippOption.getSelectedEnum();
				if (!ippSelected.equals("perflibs.ipp.none")) {
					// Only the crypto choice switches to IPPCP; any other value except none
					// selects IPP.
					if (ippSelected.equals("qperflibs.qipp.crypto")){
						perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../ippcp/latest/", LibProduct.IPPCP, type));
					} else {
						perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../ipp/latest/", LibProduct.IPP, type));
					}
				}
			}
		} catch (BuildException e) {
			//NOP
		}
		//MKL
		IOption mklOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qmkl_non_ilp64");
		IOption mklilp64Option = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qmkl_ilp64");
		IOption mklilp64Bool = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qmkl_ilp64_bool");
		try {
			// All three MKL options must exist; the ilp64 boolean decides which enum option is
			// consulted, and either non-none choice adds the same mkl root.
			if (mklilp64Bool != null && mklilp64Option != null && mklOption != null) {
				if (mklilp64Bool.getBooleanValue()) {
					if (!mklilp64Option.getSelectedEnum().equals("perflibs.qmkl.none")) {
						perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../mkl/latest/", LibProduct.MKL, type));
					}
				} else {
					if (!mklOption.getSelectedEnum().equals("perflibs.qmkl.none")) {
						perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../mkl/latest/", LibProduct.MKL, type));
					}
				}
			}
		} catch (BuildException e) {
			//NOP
		}
		IOption dalOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qdaal.2023xmain");
		try {
			if (dalOption != null && !dalOption.getSelectedEnum().equals("perflibs.daal.none")) {
				perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../dal/latest/", LibProduct.DAL, type));
			}
		} catch (BuildException e) {
			//NOP
		}
		return perflibPaths;
	}

	/**
	 * Returns the first filtered tool whose id contains toolId as a substring, so ids that extend
	 * the base id with a suffix also match; returns null if none does.
	 */
	private static ITool getTool(IConfiguration config, String toolId) {
		if (config == null || toolId == null) {
			return null;
		}
		for(ITool tool : config.getFilteredTools()) {
			if (tool.getId().indexOf(toolId) != -1) {
				return tool;
			}
		}
		return null;
	}
}
