/*
 * Adapts a Linux compiler described by a oneAPI component record so that users see the oneAPI
 * product version while the base class sees the internal compiler version. setRecord parses the
 * record id in mapRecord, keeps the product version, patch and suffix in fields, and passes on a
 * DbRecord whose id carries the internal version. getVisibleVersion rebuilds the user-facing
 * version from those fields, and getVersion and getName both report it.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi.linux;

import com.intel.compiler.cdt.core.IOneAPI;
import com.intel.compiler.cdt.core.Version;
import com.intel.compiler.cdt.linux.DbRecord;
import com.intel.compiler.cdt.linux.LinuxCompiler;
import com.intel.oneapi.core.Utils;
import com.intel.oneapi.core.infra.OneAPIProduct;
import com.intel.oneapi.core.locators.ComponentRecord;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("restriction")
public class OneAPILinuxCompiler extends LinuxCompiler implements OneAPIProduct, IOneAPI{
	
	private String toolchain = "intel.toolchain.oneapi.base";
	
	private String oneAPIProductVersion;
	private String versionSubffix;
    private String patchVersion;
	
	public String getName() {
		return "Intel(R) C++ Compiler Classic " + getVisibleVersion();
	}

	public String getDescription() {
		return "";
	}	
	
	public String getCompatibleToolchain(){
		return toolchain;
	}
	
	/*
	 * Reports the version visible to the user.
	 */
	@Override
	public String getVersion() {
		return getVisibleVersion();
	}
	
	@Override
	public void updateData() {
		super.updateData();
		// The &= keeps validated false if the base update already failed, so it stays true only
		// when the oneAPI check of the icpc and icc executables in the bin directories also
		// passes.
		validated &= OneAPIProduct.validate(getBinDirectories(),
				                            getExecutables());
    }
	@Override
	public String[] getExecutables() {
		return new String[] {"icpc", "icc"};
	}
	
	
	public void setRecord(ComponentRecord record) {
		setDbRecord( mapRecord(record));
	}
	
	private DbRecord mapRecord(ComponentRecord componentRecord) {
		String s = componentRecord.id;
		final String pattern =
		         "(^.+)"   +  //GroupId
		         "-"       +  //Separator
		         "(\\d+"  +  //ProductMajorVersion
		         "\\."    +  //Separator
		         "\\d+)"   ;  //ProductMinorVersion    
		
		// The pattern reads group id, dash, major.minor, an optional dot with a one-digit patch, a
		// dash and package number, an optional suffix, then a final dot part. For example
		// "grp-2022.1.0-100.el" gives "grp", "2022.1", "0", "-100", no suffix and ".el", because
		// the optional suffix needs two characters and would leave nothing for the last group.
		Matcher matcher = Pattern.compile(pattern + 
				                          "\\.?(\\d?)" +  //ProductPatch
		                                  "(-\\d+)"    +  //Package 
				                          "(\\..+)?" +    //Suffix1
				                          "(\\..+$)").    //Suffix2
		                          matcher(s);
		
		String id; 
		
		if(matcher.find()){
						  
			String groupId               = matcher.group(1);
			oneAPIProductVersion         = matcher.group(2);
			patchVersion                 = matcher.group(3);
			String packagePart           = matcher.group(4);
			versionSubffix               = matcher.group(5);
			String id_subffix            = matcher.group(6);
			
			// Since isOneAPIXmain returns false here, "2022.1" becomes "2021.6", and the example
			// id becomes "grp-" plus the text of v19_2 plus ".0-100.el".
			if( !isOneAPIXmain() )
			   oneAPIProductVersion = mapOneAPIVersion(oneAPIProductVersion); 
			
			id = groupId + 
			     "-" +
			     mapToInternalVersion(oneAPIProductVersion, versionSubffix)+
				 ( Utils.isEmptyText(patchVersion) ? "" :  "." + patchVersion) +				 
				 packagePart + 
				 (versionSubffix == null ? "" : versionSubffix ) +
			     id_subffix;
			return new DbRecord(id, componentRecord.location);
		}	
		// Ids that do not fit the pattern pass through unchanged, and the version fields keep
		// whatever they held before.
		return new DbRecord(componentRecord.id, componentRecord.location);
	}

	protected String getVisibleVersion() {
		String visibleVersion;
		
		if(oneAPIProductVersion!=null) {
			visibleVersion = oneAPIProductVersion;
		}
		else {
			visibleVersion = mapToOneAPIVersion();
		}
		// Example: product version "2021.6", patch "0" and suffix ".beta06" yield
		// "2021.6.0-beta06", because only the first dot of the suffix becomes a dash.
		visibleVersion += (Utils.isEmptyText(patchVersion)) ? 
                          "" : "." + patchVersion;
		visibleVersion += (versionSubffix == null) ? 
						  "" : versionSubffix.replaceFirst("\\.", "-");
		return visibleVersion;
	}
	
	 /*
     * Maps the ComponentRecord.id version to 
	 * the oneAPI product version.
	 */
	private String mapOneAPIVersion( String visibleVersion ) {
		switch (visibleVersion) {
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
		return visibleVersion;
	}

	public boolean isOneAPIXmain() {
		return false;
	}

	
	public boolean isSupportedVersion() {
		if(getCompilerVersion().compareTo(Version.SupportedICC) == 0){
			return true;
		} 
		return false;		
	}
	
	 /*
	  * Maps a oneAPI product version to the internal compiler version
	  */
	 private String mapToInternalVersion(String productVer, 
			                             String subffix) {		 
		// Suffixes compare as plain strings, so ".beta05" and ".beta06" keep the 2021 product
		// version as the internal one, while ".beta07" or no suffix maps to v19_2.
		if ( productVer.startsWith("2021.")) {
			if( subffix == null || 
			    subffix.length() == 0 ||  
			    subffix.compareTo(".beta06") > 0 ){
				return Version.v19_2.toString();
			} else {
				return productVer;
			}
		}
		else if ( productVer.startsWith("2022.")) 
			return Version.v22_0.toString();
		else if ( productVer.startsWith("2023.")) 
			return Version.v23_0.toString();
		else if ( productVer.startsWith("2024.")) 
			return Version.v24_0.toString();
		else	
			return productVer;		
	}
	
	private String mapToOneAPIVersion() {
		Version version = getCompilerVersion();
		if( version.equals(Version.v19_2) ) {
				   return "2021";
		} else
		if( version.equals(Version.v22_0) ) {
           return "2022";
		} else
		if( version.equals(Version.v23_0) ) {
            return "2023";
		} else		
		if( version.equals(Version.v24_0) ) {
           return "2024";
		} else
	    return version.toString();
	}	  
}
