/*
 * Describes one located icx installation and derives from its install directory the bin, library,
 * runtime-library and include directories, plus selected environment values used by the build.
 * Many paths switch layout on CompilerFeatureMapper.Is2024 (and Is2023 for includes), where a
 * non-negative result selects the first branch. Library and include lists start with
 * performance-library paths that compiler tool options in the given configuration enable, found
 * through getTool and enablePerflibPaths. getPrfLibRoot reads the same DAL option to produce a
 * single root directory.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.icx;

import com.intel.compiler.cdt.core.CompilerFeatureMapper;
import com.intel.compiler.cdt.core.Version;
import com.intel.compiler.cdt.managedbuilder.oneapi.linux.OneAPILinuxCompiler;
import com.intel.oneapi.core.PerflibPathUtils;
import com.intel.oneapi.core.PerflibPathUtils.LibProduct;
import com.intel.oneapi.core.PerflibPathUtils.PathType;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * Qualifies, stores and provides access to the information
 * about particular Intel oneAPI compiler for Linux installed on the system.
 */
public class IcxLinuxCompiler extends OneAPILinuxCompiler {
	
	/**
	 * Returned by getCompatibleToolchain; no method here changes it.
	 */
	private	String toolchain = "intel.toolchain.oneapi.icx.base";

	//Environment variables
	public final static String AOCL_BOARD_PACKAGE_ROOT = "AOCL_BOARD_PACKAGE_ROOT";
	public final static String OCL_ICD_FILENAMES = "OCL_ICD_FILENAMES";
	public final static String INTELFPGAOCLSDKROOT = "INTELFPGAOCLSDKROOT";	
	/**
	 * Names that EnvironmentSupplier asks getVariableValue for; AOCL_BOARD_PACKAGE_ROOT is instead
	 * read from the process environment.
	 */
	public final static String[] VARIABLE_NAMES = new String[] {OCL_ICD_FILENAMES, INTELFPGAOCLSDKROOT};
	
	/**
	 * Returns human readable name of the compiler
	 * @return String
	 */
	@Override
	public String getName() {
		return "Intel(R) C++ Compiler "+getVisibleVersion();
	}

	public String getCompatibleToolchain() {
		return toolchain;
	}

	@Override
	public String[] getBinDirectories() {
		// Paths are built by plain concatenation, with no check that the directories exist.
		String FPGARoot = getFPGARoot();
		return new String[] {
				getInstallDirectory() + "/bin/intel64",
				getInstallDirectory() + "/bin",
				FPGARoot + "/bin",
				FPGARoot + "/llvm/aocl-bin",
				getInstallDirectory() + "/ioc/bin"
				};
	}

	
	@Override
	public String[] getLibDirectories(IConfiguration config) {

		LinkedList<String> libDirs = new LinkedList<String>();
		
		libDirs.addAll(enablePerflibPaths(config, PathType.LIBRARY));
		
		// TBB sits one parent step closer when Is2024 is non-negative: with install directory
		// /o/compiler/latest the string is /o/compiler/latest/../../tbb/latest/, which points at
		// /o/tbb/latest/.
		if (CompilerFeatureMapper.Is2024(this) >= 0) {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../tbb/latest/", PerflibPathUtils.LibProduct.TBB, PathType.LIBRARY));
		} else {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../../tbb/latest/", PerflibPathUtils.LibProduct.TBB, PathType.LIBRARY));
		}
		
		return libDirs.toArray(new String[libDirs.size()]);
	}
	
	@Override
	public String[] getLdLibDirectories(IConfiguration config) {
		String FPGARoot = getFPGARoot();

		LinkedList<String> libDirs = new LinkedList<String>();

		libDirs.addAll(enablePerflibPaths(config, PathType.LIBRARY));

		libDirs.add(getInstallDirectory() + "/lib");
		libDirs.add(getAoclBoardPackageRootLibPath());
		libDirs.add(FPGARoot + "/host/linux64/lib");
		libDirs.add(FPGARoot + "/linux64/lib");

		if (CompilerFeatureMapper.Is2024(this) >= 0) {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../tbb/latest/", PerflibPathUtils.LibProduct.TBB, PathType.LIBRARY));
			libDirs.add(getInstallDirectory() + "/lib32");
			libDirs.add(getInstallDirectory() + "/opt/compiler/lib");
		} else {
			libDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../../tbb/latest/", PerflibPathUtils.LibProduct.TBB, PathType.LIBRARY));
			libDirs.add(getInstallDirectory() + "/lib/x64");
			libDirs.add(getInstallDirectory() + "/compiler/lib/intel64_lin");
			libDirs.add(getInstallDirectory() + "/compiler/lib");
		}
		
		return libDirs.toArray(new String[libDirs.size()]);
	}

	@Override
	public String[] getIncDirectories(IConfiguration config) {

		String FPGARoot = getFPGARoot();
		
		LinkedList<String> incDirs = new LinkedList<String>();

		incDirs.addAll(enablePerflibPaths(config, PathType.INCLUDE));
		
		// There are three layouts. A non-negative Is2024 uses the shorter relative DPL path plus
		// the FPGA include directory. A non-negative Is2023 uses the longer path plus the FPGA
		// include directory. Otherwise only the longer DPL path is used.
		if (CompilerFeatureMapper.Is2024(this) >= 0) {
			incDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../dpl/latest/", PerflibPathUtils.LibProduct.DPL, PathType.INCLUDE));
			incDirs.add(FPGARoot + "/include");
		} else if (CompilerFeatureMapper.Is2023(this) >= 0) {
			incDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../../dpl/latest/", PerflibPathUtils.LibProduct.DPL, PathType.INCLUDE));
			incDirs.add(FPGARoot + "/include");
		} else {
			incDirs.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory() + "/../../../dpl/latest/", PerflibPathUtils.LibProduct.DPL, PathType.INCLUDE));
		}

		return incDirs.toArray(new String[incDirs.size()]);
	}
	
	
	/**
	 * Returns list of executables provided by corresponding products.
	 */
	public String[] getExecutables() {
		return new String[] { "icpx", "icx" };
	}
	@Override
	public boolean isOneAPIXmain() {
		return true;
	}
	
	@Override
	public boolean isSupportedVersion() {
		// Both bounds are inclusive: versions equal to MinSupportedICX or Version.Latest pass.
		if (getCompilerVersion().compareTo(Version.MinSupportedICX) >= 0 &&
			getCompilerVersion().compareTo(Version.Latest) <= 0) {
			return true;
		}
		else
			return false;
	}
	
	public String getVariableValue(String variableName) {
		String FPGARoot = getFPGARoot();
		switch (variableName) {
		// On Linux with Is2024 non-negative this builds e.g.
		// "libintelocl_emu.so:libalteracl.so:/o/compiler/latest/lib/libintelocl.so"; the first two
		// entries are bare file names, the last a full path.
		case OCL_ICD_FILENAMES : {
			StringBuilder oclFileNames = new StringBuilder();
			oclFileNames.append("libintelocl_emu.so" + File.pathSeparatorChar);
			oclFileNames.append("libalteracl.so" + File.pathSeparatorChar);
			if (CompilerFeatureMapper.Is2024(this) >= 0) {
				oclFileNames.append(getInstallDirectory()+"/lib/libintelocl.so");
			} else {
				oclFileNames.append(getInstallDirectory()+"/lib/x64/libintelocl.so");
			}

			return oclFileNames.toString();
		}
		case INTELFPGAOCLSDKROOT: {
			return FPGARoot;
		}
		// Unknown names yield an empty string rather than null.
		default : {
			return "";
		}
		}
	}

	
	private String getFPGARoot() {
	    if (CompilerFeatureMapper.Is2024(this) >= 0) {
	        return getInstallDirectory() + "/opt/oclfpga";
	    } else {
	        return getInstallDirectory() + "/lib/oclfpga";
	    }
	}
	
	public String getPrfLibRoot(IConfiguration config, LibProduct perflib) {
		
		// Returns an empty string, never null, when the layout check fails, the configuration or
		// compiler tool is missing, DAL is not selected or path resolution fails; only
		// LibProduct.DAL is handled.
		if (CompilerFeatureMapper.Is2024(this) < 0) return "";
		if (config == null) return "";
		
		final ITool compilerTool = getTool(config, "intel.tool.cpp.compiler.oneapi.icx.base");		
		if(compilerTool == null) return "";
		
		if (perflib == LibProduct.DAL) {
			IOption dalOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qdaal.2023xmain");		
			File path;
			try {
				if (dalOption == null || dalOption.getSelectedEnum().equals("perflibs.daal.none"))
					return "";
				
				// getCanonicalPath normalizes the relative segments and resolves symbolic links,
				// e.g. /o/compiler/latest/../../dal/latest/ becomes /o/dal/latest when no links
				// are involved.
				path = new File(getInstallDirectory() + "/../../dal/latest/");
				return path.getCanonicalPath();
			} catch (BuildException | IOException e) {
				return "";
			}			
		}
		
		return "";
	}
	
	/**
	 * Returns an empty string when the variable is unset, so getLdLibDirectories then adds an
	 * empty entry to its list.
	 */
	private String getAoclBoardPackageRootLibPath() {
		String aoclBoardPackageRoot = System.getenv(AOCL_BOARD_PACKAGE_ROOT);
		return aoclBoardPackageRoot == null ? "" : aoclBoardPackageRoot + "/linux64/lib";
	}

	
	/**
	 * Each performance library is added independently, and a BuildException while reading one
	 * option skips only that library. externalPrefixForV1 adds one extra parent step for the older
	 * layout, so the base is /../.. or /../../.. above the install directory.
	 */
	private LinkedList<String> enablePerflibPaths(IConfiguration config, PathType type) {

		LinkedList<String> perflibPaths = new LinkedList<String>();
		
		if (config == null) return perflibPaths;
		
		final ITool compilerTool = getTool(config, "intel.tool.cpp.compiler.oneapi.icx.base");
		
		if(compilerTool == null) return perflibPaths;
		
		String externalPrefixForV1 = CompilerFeatureMapper.Is2024(this) >= 0 ? "" : "/..";
		
		IOption tbbOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qtbb");
		try {
			if(tbbOption != null && tbbOption.getBooleanValue()) {
				perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../tbb/latest/",
						PerflibPathUtils.LibProduct.TBB, type));
			}
		} catch (BuildException e) {
			
		}
		
		IOption ippOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qipp");
		
		try {
			if(ippOption != null) {
				String ippSelected = ippOption.getSelectedEnum();
				if(!ippSelected.equals("perflibs.ipp.none")) {
					// The crypto value selects the IPPCP path; any other selection that is not
					// none uses the IPP path.
					if(ippSelected.equals("qperflibs.qipp.crypto")) {
						perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../ippcp/latest/", PerflibPathUtils.LibProduct.IPPCP, type));
					} else {
						perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../ipp/latest/", PerflibPathUtils.LibProduct.IPP, type));
					}
				}
			}
		} catch (BuildException e) {
			
		}
		
		IOption mklOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qmkl_non_ilp64");
		IOption mklilp64Option = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qmkl_ilp64");
		IOption mklilp64Bool = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qmkl_ilp64_bool");
		
		try {
			// MKL paths need all three options present. The boolean option picks which enum is
			// checked: true checks the ILP64 enum, false the non-ILP64 enum, and MKL is added when
			// the checked enum is not none.
			if(mklilp64Bool != null && mklilp64Option != null && mklOption != null) {
				if(mklilp64Bool.getBooleanValue() && !mklilp64Option.getSelectedEnum().equals("perflibs.qmkl.none")
						||(!mklilp64Bool.getBooleanValue() && !mklOption.getSelectedEnum().equals("perflibs.qmkl.none")))
					perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../mkl/latest/",
							PerflibPathUtils.LibProduct.MKL, type));
			}
		} catch (BuildException e) {
			
		}
		
		IOption dalOption = compilerTool.getOptionBySuperClassId("intel.compilestep.oneapi.qperflibs.qdaal.2023xmain");
	
		try {
			if(dalOption != null && !dalOption.getSelectedEnum().equals("perflibs.daal.none"))
				perflibPaths.addAll(PerflibPathUtils.getPerflibPath(getInstallDirectory()+externalPrefixForV1+"/../../dal/latest/",
						PerflibPathUtils.LibProduct.DAL, type));
		} catch (BuildException e) {
			
		}

			
		return perflibPaths;
	}
	
	/**
	 * Matches by substring and returns the first filtered tool whose id contains toolId, so tool
	 * ids with extra prefixes or suffixes also match.
	 */
	private static ITool getTool(IConfiguration config, String toolId) {
		
		if(config == null || toolId == null) return null;
		ITool[] tools = config.getFilteredTools();
		for (ITool tool : tools) {
			if (tool.getId().indexOf(toolId) != -1)
				return tool;
		}
		
		return null;
	}
}
