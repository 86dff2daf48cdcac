package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.managedbuilder.core.product.icx.IcxCompiler;
import com.intel.oneapi.core.product.CompilerProduct;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;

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
	    		// This cast assumes the parent is an IConfiguration, and a ClassCastException
	    		// follows otherwise.
	    		config = (IConfiguration)resCfg.getParent();
	    	}else if( configuration instanceof IResourceInfo){
	    		IResourceInfo resCfg = (IResourceInfo)configuration;
	    		config = (IConfiguration)resCfg.getParent();
	    	}
	    	return config;
	}
}
