/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IOptionCategory;
import org.eclipse.cdt.managedbuilder.core.IOptionCommandGenerator;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;
import org.eclipse.core.runtime.IConfigurationElement;

public class Option extends BuildObject implements IOption {
	private static final String[] TYPES = { "boolean", "enumerated", "string", "stringList", "includePath", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"definedSymbols", "libs", "userObjs", "includeFiles", "libPaths", "libFiles", "symbolFiles", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"undefIncludePath", "undefDefinedSymbols", "undefIncludeFiles", "undefLibPaths", "undefLibFiles", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"undefSymbolFiles", "tree" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final int[] CODES = { BOOLEAN, ENUMERATED, STRING, STRING_LIST, INCLUDE_PATH, PREPROCESSOR_SYMBOLS,
			LIBRARIES, OBJECTS, INCLUDE_FILES, LIBRARY_PATHS, LIBRARY_FILES, MACRO_FILES, UNDEF_INCLUDE_PATH,
			UNDEF_PREPROCESSOR_SYMBOLS, UNDEF_INCLUDE_FILES, UNDEF_LIBRARY_PATHS, UNDEF_LIBRARY_FILES, UNDEF_MACRO_FILES, 12 };

	private IHoldsOptions holder;
	private Object value;
	/** id, name, command, isDefault of each enumeratedOptionValue. */
	private List<String[]> enums = new ArrayList<>();
	private List<String> listValues;

	public Option(HoldsOptions holder, IConfigurationElement e) {
		super(e);
		this.holder = holder;
		for (IConfigurationElement c : e.getChildren("enumeratedOptionValue")) //$NON-NLS-1$
			enums.add(new String[] { c.getAttribute("id"), c.getAttribute("name"), c.getAttribute("command"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					c.getAttribute("isDefault") }); //$NON-NLS-1$
		for (IConfigurationElement c : e.getChildren("listOptionValue")) { //$NON-NLS-1$
			if (listValues == null)
				listValues = new ArrayList<>();
			// List values marked builtIn are dropped here, whereas CDT's Option keeps them apart
			// and returns them from getBuiltIns.
			if (!"true".equals(c.getAttribute("builtIn"))) //$NON-NLS-1$ //$NON-NLS-2$
				listValues.add(c.getAttribute("value")); //$NON-NLS-1$
		}
	}

	/** A new option of a holder that takes values for its superClass. */
	public Option(HoldsOptions holder, Option superClass, String id) {
		super(id, null, superClass);
		this.holder = holder;
	}

	/** A copy of a non-extension option for another holder. */
	public Option(HoldsOptions holder, Option clone) {
		super(ManagedBuildManager.calculateChildId(clone.superClass != null ? clone.superClass.getId() : clone.getId(), null),
				null, clone.superClass);
		this.holder = holder;
		attrs.putAll(clone.attrs);
		value = clone.value instanceof List ? new ArrayList<>((List<?>) clone.value) : clone.value;
	}

	boolean derivesFrom(IOption o) {
		for (BuildObject b = this; b != null; b = b.superClass)
			if (b == o)
				return true;
		return false;
	}

	@Override
	public IBuildObject getParent() {
		return holder;
	}

	@Override
	public IHoldsOptions getOptionHolder() {
		return holder;
	}

	@Override
	public IOption getSuperClass() {
		return (IOption) superClass;
	}

	public void setSuperClass(IOption superClass) {
		this.superClass = (BuildObject) superClass;
	}

	@Override
	public IOptionCategory getCategory() {
		return (IOptionCategory) ExtensionModel.get("optionCategory", attr("category")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public IOptionApplicability getApplicabilityCalculator() {
		return (IOptionApplicability) ext("applicabilityCalculator"); //$NON-NLS-1$
	}

	public IManagedOptionValueHandler getValueHandler() {
		Object h = ext("valueHandler"); //$NON-NLS-1$
		return h != null ? (IManagedOptionValueHandler) h : new ManagedOptionValueHandler();
	}

	public String getValueHandlerExtraArgument() {
		return attr("valueHandlerExtraArgument"); //$NON-NLS-1$
	}

	public IOptionCommandGenerator getCommandGenerator() {
		return (IOptionCommandGenerator) ext("commandGenerator"); //$NON-NLS-1$
	}

	@Override
	public int getValueType() throws BuildException {
		String t = attr("valueType"); //$NON-NLS-1$
		int i = Arrays.asList(TYPES).indexOf(t == null ? "string" : t); //$NON-NLS-1$
		if (i < 0)
			throw new BuildException("bad value type " + t); //$NON-NLS-1$
		return CODES[i];
	}

	private int type() {
		try {
			return getValueType();
		} catch (BuildException e) {
			return STRING;
		}
	}

	private boolean isList() {
		int t = type();
		return t != BOOLEAN && t != ENUMERATED && t != STRING && t != 12;
	}

	@Override
	public Object getValue() {
		if (value != null)
			return value;
		return isExtension || superClass == null ? getDefaultValue() : ((IOption) superClass).getValue();
	}

	@Override
	public Object getDefaultValue() {
		String d = attr("defaultValue"); //$NON-NLS-1$
		int t = type();
		if (t == BOOLEAN)
			return Boolean.valueOf(d);
		if (isList()) {
			for (BuildObject b = this; b != null; b = b.superClass)
				if (((Option) b).listValues != null)
					return new ArrayList<>(((Option) b).listValues);
			return new ArrayList<String>();
		}
		if (d == null && t == ENUMERATED) {
			for (String[] e : enums())
				if ("true".equals(e[3])) //$NON-NLS-1$
					return e[0];
			return null; // no value until one is set
		}
		return d == null ? "" : d; //$NON-NLS-1$
	}

	/** Sets the value: a Boolean, a String, or a String[] for the list types. */
	public void setValue(Object v) {
		value = v instanceof String[] ? new ArrayList<>(Arrays.asList((String[]) v)) : v;
	}

	@Override
	public void setValue(String v) throws BuildException {
		// The value is stored with no type check, whereas CDT's Option throws BuildException when
		// the option is not a string, enumerated or tree option.
		value = v;
	}

	@Override
	public String getCommand() {
		String c = attr("command"); //$NON-NLS-1$
		return c == null ? "" : c; //$NON-NLS-1$
	}

	@Override
	public String getCommandFalse() {
		String c = attr("commandFalse"); //$NON-NLS-1$
		return c == null ? "" : c; //$NON-NLS-1$
	}

	private void check(boolean ok) throws BuildException {
		if (!ok)
			throw new BuildException("bad value type for option " + id); //$NON-NLS-1$
	}

	@Override
	public boolean getBooleanValue() throws BuildException {
		check(getValueType() == BOOLEAN);
		Object v = getValue();
		return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
	}

	@Override
	public String getStringValue() throws BuildException {
		int t = getValueType();
		check(t == STRING || t == ENUMERATED || t == 12);
		return String.valueOf(getValue());
	}

	@Override
	public String getSelectedEnum() throws BuildException {
		check(getValueType() == ENUMERATED);
		return String.valueOf(getValue());
	}

	private List<String[]> enums() {
		for (BuildObject b = this; b != null; b = b.superClass)
			if (!((Option) b).enums.isEmpty())
				return ((Option) b).enums;
		return enums;
	}

	private String[] findEnum(int field, String key) throws BuildException {
		check(getValueType() == ENUMERATED || type() == 12);
		for (String[] e : enums())
			if (e[field] != null && e[field].equals(key))
				return e;
		return null;
	}

	@Override
	public String getEnumCommand(String id) throws BuildException {
		String[] e = findEnum(0, id);
		return e == null || e[2] == null ? "" : e[2]; //$NON-NLS-1$
	}

	@Override
	public String getEnumeratedId(String name) throws BuildException {
		String[] e = findEnum(1, name);
		return e == null ? null : e[0];
	}

	/** The names of the enumerated values the value handler finds appropriate. */
	@Override
	public String[] getApplicableValues() {
		IManagedOptionValueHandler h = getValueHandler();
		IBuildObject cfg = holder instanceof ITool ? ((Tool) holder).getConfigurationObject()
				: holder instanceof IToolChain ? ((IToolChain) holder).getParent() : null;
		List<String> r = new ArrayList<>();
		for (String[] e : enums())
			if (h.isEnumValueAppropriate(cfg, holder, this, getValueHandlerExtraArgument(), e[1]))
				r.add(e[1]);
		return r.toArray(new String[r.size()]);
	}

	@SuppressWarnings("unchecked")
	private String[] list(boolean ok) throws BuildException {
		check(ok);
		List<String> l = (List<String>) getValue();
		return l.toArray(new String[l.size()]);
	}

	@Override
	public String[] getStringListValue() throws BuildException {
		return list(getValueType() == STRING_LIST);
	}

	@Override
	public String[] getBasicStringListValue() throws BuildException {
		return list(isList());
	}

	@Override
	public String[] getIncludePaths() throws BuildException {
		return list(getValueType() == INCLUDE_PATH);
	}

	@Override
	public String[] getDefinedSymbols() throws BuildException {
		return list(getValueType() == PREPROCESSOR_SYMBOLS);
	}

	@Override
	public String[] getLibraries() throws BuildException {
		return list(getValueType() == LIBRARIES);
	}

	@Override
	public String[] getUserObjects() throws BuildException {
		return list(getValueType() == OBJECTS);
	}

	/** The flags this option puts on a command line, as CDT's tool does. */
	public List<String> getCommandFlags() throws BuildException {
		List<String> r = new ArrayList<>();
		IOptionCommandGenerator g = getCommandGenerator();
		if (g != null) {
			add(r, g.generateCommand(this, null));
			return r;
		}
		String cmd = getCommand() == null ? "" : getCommand(); //$NON-NLS-1$
		int t = getValueType();
		if (t == BOOLEAN)
			add(r, getBooleanValue() ? getCommand() : getCommandFalse());
		else if (t == ENUMERATED)
			add(r, getEnumCommand(getSelectedEnum()));
		else if (t == STRING) {
			String v = getStringValue();
			if (!v.isEmpty())
				add(r, cmd.contains("${value}") ? cmd.replace("${value}", v) : cmd + v); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (isList())
			for (String v : getBasicStringListValue())
				if (!v.isEmpty())
					add(r, cmd.contains("${value}") ? cmd.replace("${value}", v) : cmd + v); //$NON-NLS-1$ //$NON-NLS-2$
		return r;
	}

	private static void add(List<String> r, String s) {
		if (s != null && !s.trim().isEmpty())
			r.add(s.trim());
	}
}
