/*
 * Build macro supplier that exposes the effective compiler's version, its target architecture list
 * and its first bin directory, plus one CFM_ macro per CompilerFeatureMapper method whose name
 * starts with Is. The constructor collects those method names by reflection once. getMacro later
 * strips the CFM_ prefix, invokes the matching static method with the compiler and turns its
 * result into text. getMacros asks getMacro for every fixed name and then every feature name, in
 * that order.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import com.intel.compiler.cdt.core.CompilerFeatureMapper;
import com.intel.compiler.cdt.core.IntelCompiler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;

public class IntelMacroSupplier implements IConfigurationBuildMacroSupplier {
	
	/**
	 * Simple macro holder; the list form is produced on first request by splitting the text value
	 * on commas, and is then cached in values.
	 */
	public static class BuildMacro implements IBuildMacro {
		private String name;
		private int valueType = IBuildMacro.VALUE_TEXT;
		private String value;
		private String [] values = null;
		
		public BuildMacro(String name, String value, int valueType) {
			this.name = name;
			this.value = value;
			this.valueType = valueType;			
		}

		public String getName() {
			return name;
		}

		public int getValueType() {
			return valueType;
		}

		public int getMacroValueType() {
			return valueType;
		}

		public String getStringValue() throws BuildMacroException {
			return value;
		}

		public String[] getStringListValue() throws BuildMacroException {
			if (values == null) {
				values = value.split(","); //$NON-NLS-1$
			}
			return values;
		}		
	}

	private static final String ICC_VERSION = "IccVersion"; //$NON-NLS-1$
	private static final String ICC_TARGETARCHLIST = "IccTargetArchList";	 //$NON-NLS-1$
	private static final String ICC_PATH = "IccPath"; //$NON-NLS-1$
	private static final String [] macroNames = new String [] { ICC_VERSION, ICC_TARGETARCHLIST, ICC_PATH };
	
	private String[] macrosFeatureMapper;
	
	public IntelMacroSupplier() {

		ArrayList<String> mapperMethodNames = new ArrayList<String>();
		// getDeclaredMethods returns methods in no particular order, so the order of the CFM_
		// macros in getMacros follows whatever reflection returns.
		for (Method m : CompilerFeatureMapper.class.getDeclaredMethods()) {
			if (m.getName().startsWith("Is")) { //$NON-NLS-1$
				mapperMethodNames.add("CFM_" + m.getName());  //$NON-NLS-1$
			}
		}
		macrosFeatureMapper = mapperMethodNames.toArray(new String[mapperMethodNames.size()]);
	}

	@Override
	public IBuildMacro getMacro(String macroName, IConfiguration configuration, IBuildMacroProvider provider) {
		String value = null;
		if (configuration == null) {
			return null;
		}
		if (ICC_VERSION.equalsIgnoreCase(macroName)) {
			IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(configuration);
		 
			value = compilerInfo.getCompilerVersion().toString();
		} else if (ICC_TARGETARCHLIST.equalsIgnoreCase(macroName)) {
			StringBuilder sb = new StringBuilder();
			
			IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(configuration);
			
	        IntelCompiler.ArchType [] types = compilerInfo.getTargetArchitectures();
	        
	        // Architectures are joined with commas and no spaces, e.g. two types A and B give A,B,
	        // which getStringListValue later splits back into two entries.
	        for (int i = 0; i < types.length; ++i) {
	        	sb.append(types[i]);
	        	
	        	if (i != types.length - 1) {
	        		sb.append(',');
	        	}
	        }
	        
	        value = sb.toString();
		} else if (ICC_PATH.equalsIgnoreCase(macroName)) {
			IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(configuration);

			// Only the first bin directory is exposed; with none, value stays null and no macro is
			// returned.
			if (compilerInfo.getBinDirectories().length != 0) {
				value = compilerInfo.getBinDirectories()[0];
			}
		} else if (macroName.startsWith("CFM_")) { //$NON-NLS-1$
			String methodName = macroName.substring(4);
			
			IntelCompiler compilerInfo = IntelConfigurationUtils.getEffectiveIntelCompiler(configuration);
			
			try {
				// The lookup needs a public method that takes exactly one IntelCompiler, e.g.
				// CFM_IsMicSupported invokes IsMicSupported and yields the text true or false. Any
				// reflection failure is swallowed and leaves value null.
				Method m = CompilerFeatureMapper.class.getMethod(methodName, IntelCompiler.class);
				Object r = m.invoke(null, compilerInfo);
				value = r.toString();
			} catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			}
		}
		if (value == null) {
			return null;
		}
		
		// Every macro is typed as a text list, including the single-valued version and path
		// macros.
		return new BuildMacro(macroName, value, IBuildMacro.VALUE_TEXT_LIST);
	}

	@Override
	public IBuildMacro[] getMacros(IConfiguration configuration, IBuildMacroProvider provider) {
		// Fixed macros fill the first slots and feature macros follow at offset i, which equals
		// macroNames.length after the first loop; slots where getMacro returns null stay null in
		// the array.
		IBuildMacro[] macros = new IBuildMacro[macroNames.length + macrosFeatureMapper.length];
		
		int i = 0;
		
		for (i = 0; i < macroNames.length; ++i) {
			macros[i] = getMacro(macroNames[i], configuration, provider);
		}

		for ( int j = 0; j < macrosFeatureMapper.length; ++j) {
			macros[i + j] = getMacro(macrosFeatureMapper[j], configuration, provider);
		}
		
		return macros;
	}
}
