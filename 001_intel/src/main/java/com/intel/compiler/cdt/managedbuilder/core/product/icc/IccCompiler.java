/*
 * Describes one installed classic C++ compiler product and translates between its package-record
 * version and the version shown to users. When a component record is set, a regex parses its id.
 * The release version, patch digit and suffix are kept in fields, and the id is rebuilt around an
 * internal Version string before it reaches the base class. getVisibleVersion and getName read
 * those fields back. They fall back to a year derived from getProductVersion when no id was
 * parsed. The remaining methods supply fixed executables, directories and the compatible toolchain
 * id.
 */
package com.intel.compiler.cdt.managedbuilder.core.product.icc;

import com.intel.oneapi.core.PerflibPathUtils;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.locators.ComponentRecord;
import com.intel.oneapi.core.product.CompilerProduct;
import com.intel.oneapi.core.product.Version;

import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

public class IccCompiler extends CompilerProduct {
	/**
	 * Release version taken from the record id after mapOneAPIVersion, e.g. "2021.10"; null until
	 * a matching id is set.
	 */
	private String nOneAPIProductVersion;
	/**
	 * Optional single patch digit after the release version; may be empty.
	 */
	private String  nPatchVer;
	/**
	 * Optional dotted part between the package number and the final dotted part, e.g. ".beta06";
	 * null when absent.
	 */
	private String nVerSubffix;

    protected String getRelativeBinDir() {
    	return "bin/intel64";
    }

	public IccCompiler() {
		super();
	}

	public String getName() {
		return "Intel(R) C++ Compiler Classic " + getVisibleVersion(); //$NON-NLS-1$
	}

	public String getVersion() {
	    return getVisibleVersion();
	}

	@Override
	public void setComponentRecord(ComponentRecord record) {
		// Rewrites the record first, so the base class receives the id carrying the internal
		// version.
		super.setComponentRecord(mapRecord(record));
	}
	
	private ComponentRecord mapRecord (ComponentRecord OrigRecord) {
		String NewVer = "";
		// Groups: prefix, release version, optional patch digit, dash plus package number,
		// optional suffix, final dotted part. Trace: "comp-2023.2.0-49495.x86_64" gives "comp",
		// "2023.2", "0", "-49495", null and ".x86_64".
		Pattern p = Pattern.compile("(^.+)-(\\d+\\.\\d+)\\.?(\\d?)(-\\d+)(\\..+)?(\\..+$)");		
		Matcher m = p.matcher(OrigRecord.id);
		String id_prefix = null;
		String packet_num = null;
		String id_subffix = null;
		if (m.find()) {
			id_prefix = m.group(1);
			nOneAPIProductVersion = m.group(2);
			nPatchVer = m.group(3);
			packet_num = m.group(4);
			nVerSubffix = m.group(5);
			id_subffix = m.group(6);
		} else {
			// An id that does not match is copied unchanged, and the version fields keep whatever
			// values they held before.
			return new ComponentRecord(OrigRecord.id, OrigRecord.location);
		}
		nOneAPIProductVersion = mapOneAPIVersion (nOneAPIProductVersion);
		// Continuing the trace, "2023.2" becomes "2021.10", then, with no suffix, the V19_2
		// string. The rebuilt id is "comp-" plus that string plus ".0-49495.x86_64".
		NewVer = mapToInternalVersion (nOneAPIProductVersion, nVerSubffix); 
		
        String id = id_prefix + "-" + NewVer + (Utils.isEmptyText(nPatchVer)?  "" : ("." + nPatchVer))+ packet_num + (nVerSubffix == null? "": nVerSubffix) + id_subffix;		
		return new ComponentRecord(id, OrigRecord.location);		
	}
	
	protected String  getVisibleVersion()
	{
		String ver;
		if (nOneAPIProductVersion != null) {
			ver = nOneAPIProductVersion;
		} else {
			ver = mapToOneAPIVersion();
		}
		
		ver += (Utils.isEmptyText(nPatchVer)? "": ("."+nPatchVer));
		// The suffix's first dot becomes a dash. The trace shows "2021.10.0", and a ".beta06"
		// suffix would add "-beta06".
		ver += (nVerSubffix == null ? "" : nVerSubffix.replaceFirst("\\.", "-"));
		
		return ver;
	}

    /**
     * Newer release numbers map back onto the 2021 series, e.g. "2022.1" gives "2021.6"; any other
     * value passes through unchanged.
     */
    private String mapOneAPIVersion(String oneApiVer) {
    	switch (oneApiVer) {
    		case "2023.2":
    			return "2021.10";
    		case "2023.1":
    			return "2021.9";
    		case "2023.0":
    			return "2021.8";
    		case "2022.2":
    			return "2021.7";
    		case "2022.1":
    			return "2021.6";
    		case "2022.0":
    			return "2021.5";
    	}
    	return oneApiVer;
    }
    
    public boolean isSupportedVersion() {
		// True only when the product version equals the minimum supported version exactly; higher
		// versions give false.
		if (getProductVersion().compareTo(Version.MIN_SUPPORTED_ICC) == 0) {
			return true;
		}
		return false;
    }
    
	private String mapToInternalVersion(String baseversion, String vsubffix) {
		// In the 2021 series, a suffix that sorts at or before ".beta06" as a string keeps the
		// release version; no suffix or a later one gives V19_2.
		if(baseversion.startsWith("2021.")) {
			if (vsubffix == null || vsubffix.length() == 0) {
				return Version.V19_2.toString();
			} else {
				if (vsubffix.compareTo(".beta06") <= 0) {
					return baseversion;
				} else {
					return (Version.V19_2.toString());
				}
			}
		} else if (baseversion.startsWith("2022.")) {
			return Version.V2022_0.toString();
		} else if (baseversion.startsWith("2023.")) {
			return Version.V2023_0.toString();
		} else if (baseversion.startsWith("2024.")) {
			return Version.V2024_0.toString();
		} else if (baseversion.startsWith("2025.")) {
			return Version.V2025_0.toString();
		} else if (baseversion.startsWith("2026.")) {
			return Version.V2026_0.toString();
		} 
		
		return baseversion;
	}


	
    /**
     * Known versions give only a year, e.g. V2022_0 gives "2022"; any other version gives its own
     * string.
     */
    private String mapToOneAPIVersion() {
    	Version ver = getProductVersion();
    	
		if(ver.equals(Version.V19_2)) {
			return "2021";
		}  else if (ver.equals(Version.V2022_0)) {
			return "2022";
		} else if (ver.equals(Version.V2023_0)) {
			return "2023";
		} else if (ver.equals(Version.V2024_0)) {
			return "2024";
		} else if (ver.equals(Version.V2025_0)) {
			return "2025";
		} else if (ver.equals(Version.V2026_0)) {
			return "2026";
		}
		
		return ver.toString();
	}

	@Override
	public String[] getExecutables() {
		return new String[] { "icpc", "icc" };
	}

	@Override
	public String[] getIncDirectories(IConfiguration config) {
		return null;
	}

	@Override
	public String[] getLibDirectories(IConfiguration config) {
		return null;
	}

	@Override
	public String[] getLdLibDirectories(IConfiguration config) {
		// Only the runtime library path is derived, as compiler/lib/intel64 under the install
		// directory.
		return new String[] { Paths.get(getInstallDirectory(), "compiler", "lib", "intel64").toString() }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getPrfLibRoot(IConfiguration config, PerflibPathUtils.LibProduct perflib) {
		return null;
	}

	@Override
	public String[] getBinDirectories() {
	    return new String[] {
                Paths.get(getInstallDirectory(), getRelativeBinDir()).toString()
	    };
	}

	@Override
	public String getCompatibleToolchain() {
	    return "intel.toolchain.oneapi.base";
	}
}
