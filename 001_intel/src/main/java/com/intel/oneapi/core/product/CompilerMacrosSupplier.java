package com.intel.oneapi.core.product;

import com.intel.compiler.cdt.managedbuilder.core.IntelMacroSupplier;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;

/**
 * Every public static method of the feature mapper whose name starts with
 * IntelProductFeatureMapper.macroNamePrefix becomes a macro of the same name (e.g. Is2024), valued
 * with its result for the effective compiler; other names are left to the subclass.
 */
public abstract class CompilerMacrosSupplier implements IConfigurationBuildMacroSupplier {

	/**
	 * The old line's macro holder, under the name the suppliers use.
	 */
	protected static class BuildMacro extends IntelMacroSupplier.BuildMacro {
		public BuildMacro(String name, String value, int valueType) {
			super(name, value, valueType);
		}
	}

	protected abstract Class<? extends IntelProductFeatureMapper> getFeatureMapper();

	protected abstract IBuildMacro getMacroFromSupplier(String name, IConfiguration config, IBuildMacroProvider provider);

	protected abstract CompilerProduct getEffectiveCompiler(IConfiguration config);

	/**
	 * Returns a new set each call, so subclasses may add their own names.
	 */
	protected HashSet<String> getMacrosFromSupplier() {
		HashSet<String> macros = new HashSet<String>();
		// getMethods lists public methods only, inherited ones included; instance methods are
		// skipped.
		for (Method m : getFeatureMapper().getMethods()) {
			if (m.getName().startsWith(IntelProductFeatureMapper.macroNamePrefix) && Modifier.isStatic(m.getModifiers())) {
				macros.add(m.getName());
			}
		}
		return macros;
	}

	@Override
	public IBuildMacro getMacro(String macroName, IConfiguration configuration, IBuildMacroProvider provider) {
		// A null configuration gives null, even for names the subclass would answer.
		if (configuration == null) {
			return null;
		}
		if (macroName.startsWith(IntelProductFeatureMapper.macroNamePrefix)) {
			try {
				// The method must take exactly one IntelProduct; a prefixed name with another
				// signature falls through to the subclass.
				Method m = getFeatureMapper().getMethod(macroName, IntelProduct.class);
				// The compiler is looked up only once the method is known to exist.
				CompilerProduct compiler = getEffectiveCompiler(configuration);
				// Single values are plain text macros (type 1); no compiler gives no macro.
				return compiler == null ? null : new BuildMacro(macroName, m.invoke(null, compiler).toString(), IBuildMacro.VALUE_TEXT);
			} catch (NoSuchMethodException e) {
				// not a feature mapper name
			} catch (ReflectiveOperationException | IllegalArgumentException e) {
				// A failed call, including an exception the method throws, gives no macro and is
				// not passed to the subclass.
				return null;
			}
		}
		return getMacroFromSupplier(macroName, configuration, provider);
	}

	@Override
	public IBuildMacro[] getMacros(IConfiguration configuration, IBuildMacroProvider provider) {
		ArrayList<IBuildMacro> macros = new ArrayList<IBuildMacro>();
		// Only names from getMacrosFromSupplier are listed; subclass-only names are answered by
		// getMacro but not listed unless added there.
		for (String name : getMacrosFromSupplier()) {
			IBuildMacro macro = getMacro(name, configuration, provider);
			if (macro != null) {
				macros.add(macro);
			}
		}
		return macros.toArray(new IBuildMacro[macros.size()]);
	}
}
