package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.core.DummyCompiler;
import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icc.IccCompilerProvider;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompiler;
import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompilerProvider;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.product.CompilerProduct;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

public final class IntelConfigurationUtils{
	private IntelConfigurationUtils(){
		
	}
	private static int fileId = IntelErrors.IntelConfigurationUtils;
	
	
    /**
     * This is true only when the effective compiler for the resolved configuration is an
     * IcxCompiler. A null or unrecognized build object gives false.
     */
    public static boolean	IsIntelOneAPIXmainCompiler(IBuildObject configuration){
    	IConfiguration cfg = getConfigurationObject(configuration);
    	if(cfg != null) {
    		CompilerProduct compiler = CppCompilerProvider.getEffectiveIntelCompiler(cfg);
    		return compiler instanceof IcxCompiler;
    	}
    	
    	return false;
	}
	
	 /**
	  * Resolves a configuration, a resource configuration or a resource info to its owning
	  * IConfiguration. Any other type, including null, gives null.
	  */
	 public static IConfiguration getConfigurationObject(IBuildObject configuration){
	    	
	    	IConfiguration config = null;
	    	if(configuration instanceof IConfiguration){
	    		config = (IConfiguration)configuration;
	    	} else if( configuration instanceof IResourceConfiguration){
	    		IResourceConfiguration resCfg = (IResourceConfiguration)configuration;
	    		config = resCfg.getParent();
	    	}else if( configuration instanceof IResourceInfo){
	    		IResourceInfo resCfg = (IResourceInfo)configuration;
	    		config = resCfg.getParent();
	    	}
	    	return config;
	}

	/**
	 * Returns the compiler whose machine-unique id is stored in the configuration, else the last
	 * available one, or DummyCompiler.dummy_compiler when none is available. The selection tab
	 * stores the id of the new line's compiler: the one in the same install directory with the same
	 * version is taken for it.
	 */
	public static IntelCompiler getEffectiveIntelCompiler(IConfiguration configuration) {
		String selectedId = getCurrentIntelCompilerId(configuration);
		CompilerProduct selected = CppCompilerProvider.getEffectiveIntelCompiler(configuration);
		boolean isSelected = selected != null && selected.getMachineUniqueId().equals(selectedId);
		IntelCompiler mostCompatible = DummyCompiler.dummy_compiler;
		for (IntelCompiler compiler : IntelToolchainUtils.getAvailableCompilers(configuration.getToolChain())) {
			mostCompatible = compiler;
			if (compiler.getMachineUniqueId().equals(selectedId) || isSelected
					&& compiler.getInstallDirectory().equals(selected.getInstallDirectory())
					&& compiler.getVersion().equals(selected.getVersion()))
				break;
		}
		return mostCompatible;
	}

	// The chosen compiler is kept in the icx option on icx based tool chains, else in the icc one.
	private static String getCompilerOptName(IConfiguration configuration) {
		return IntelToolchainUtils.isBasedOnToolchainId(configuration.getToolChain(), IntelToolchainUtils.ICX_BASE_TOOLCHAIN_ID)
				? IcxCompilerProvider.ICX_COMPILER_OPTNAME : IccCompilerProvider.ICC_COMPILER_OPTNAME;
	}

	public static String getCurrentIntelCompilerId(IConfiguration configuration) {
		return Utils.getCurrentIntelCompilerId(configuration, getCompilerOptName(configuration));
	}

	/**
	 * A null id clears the stored choice.
	 */
	public static void setCurrentIntelCompilerId(IConfiguration configuration, String id) {
		Utils.setCurrentIntelCompilerId(configuration, getCompilerOptName(configuration), id);
	}

	public static Boolean isIntelBased(IConfiguration configuration) {
		return IntelToolchainUtils.isBasedOnToolchainId(configuration.getToolChain(), IntelToolchainUtils.intelBaseToolchainId);
	}

	/**
	 * The project's default build configuration, or null when it has no managed build info.
	 */
	public static IConfiguration getDefaultConfiguration(IProject project) {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		return info == null ? null : info.getDefaultConfiguration();
	}
}
