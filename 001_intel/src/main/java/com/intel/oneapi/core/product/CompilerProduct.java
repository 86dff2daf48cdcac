package com.intel.oneapi.core.product;

import com.intel.compiler.cdt.core.IntelProductBase;
import com.intel.oneapi.core.PerflibPathUtils;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.infra.IntelDPCppProduct;
import com.intel.oneapi.core.infra.OneAPIProduct;
import com.intel.oneapi.core.locators.ComponentRecord;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

/**
 * Compiler installed at the location of a located component record. The versions are parsed
 * from the record id: "<prefix>2024-0-0-2024.0.0-000.x86_64" gives product version 2024.0 and
 * version "2024.0.0"; a ".beta07" part shows as "-beta07". The machine-unique id and the text
 * shown in lists (the name) come from IntelProductBase.
 */
public abstract class CompilerProduct extends IntelProductBase implements IntelProduct, OneAPIProduct, IntelDPCppProduct {
	private ComponentRecord record;
	private Version productVersion;
	private String version;
	/**
	 * False until updateData or update runs.
	 */
	private boolean validated = false;

	public CompilerProduct() {
	}

	public void setComponentRecord(ComponentRecord record) {
		this.record = record;
		// find, not matches, so the pattern may match inside the id; an id it does not match
		// leaves both versions null.
		Matcher m = Pattern.compile(ComponentRecord.ID_REGEX).matcher(record.id);
		if (m.find()) {
			productVersion = new Version(m.group(2));
			// An empty group 3 adds no third part; only the first dot of group 5 turns into a
			// hyphen.
			version = m.group(2) + (Utils.isEmptyText(m.group(3)) ? "" : "." + m.group(3))
					+ (m.group(5) == null ? "" : m.group(5).replaceFirst("\\.", "-"));
		}
	}

	@Override
	public ComponentRecord getComponentRecord() {
		return record;
	}

	@Override
	public Version getProductVersion() {
		return productVersion;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public String getInstallDirectory() {
		// setComponentRecord must run first; record is null until then.
		return record.location;
	}

	@Override
	public String getProductId() {
		return record.id;
	}

	@Override
	public String getDescription() {
		// Always empty; the name shown in lists comes from IntelProductBase.
		return "";
	}

	/**
	 * Valid only when every executable is found in one of the bin directories.
	 */
	@Override
	public void updateData() {
		// Only validation is redone here; the versions were set with the record.
		validated = OneAPIProduct.validate(getBinDirectories(), getExecutables());
	}

	/**
	 * A cached product of the same record was already checked; everything else is derived from
	 * the record.
	 */
	@Override
	public void update(IntelDPCppProduct cached) {
		// Copies the flag without checking the executables again.
		validated = cached.isValidated();
	}

	@Override
	public boolean isValidated() {
		return validated;
	}

	public abstract String[] getBinDirectories();

	public abstract String[] getIncDirectories(IConfiguration config);

	public abstract String[] getLibDirectories(IConfiguration config);

	public abstract String[] getLdLibDirectories(IConfiguration config);

	/**
	 * Root folder of the given performance library, or null or "" when none is used.
	 */
	public abstract String getPrfLibRoot(IConfiguration config, PerflibPathUtils.LibProduct perflib);
}
