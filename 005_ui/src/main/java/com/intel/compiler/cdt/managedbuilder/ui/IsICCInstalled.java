package com.intel.compiler.cdt.managedbuilder.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.runtime.Platform;

/**
 * Finds which Intel compilers are installed, using the rpm database and then the product database
 * files. All results are cached in static fields for the life of the class.
 */
public class IsICCInstalled {
	// Map relates RPM IDs and compiler names
	static SortedMap<String, String> availableCompilers = null;
	// Intel compiler package versions
	private static final String VER_91 = IntelConstants.VER_91;
	private static final String VER_100 = IntelConstants.VER_10;
	private static final String VER_101 = IntelConstants.VER_101;
	private static final String VER_110 = IntelConstants.VER_110;
	private static final String VER_111 = IntelConstants.VER_111;
	// Intel compiler full versions
	private static final String VERSION_91 = IntelConstants.VERSION_91;
	private static final String VERSION_100 = IntelConstants.VERSION_100;
	private static final String VERSION_101 = IntelConstants.VERSION_101;
	private static final String VERSION_110 = IntelConstants.VERSION_110;
	private static final String VERSION_111 = IntelConstants.VERSION_111;

	// Intel compiler package names in rpm.
	private static final String PKG_110 = IntelConstants.PKG_110;
	private static final String PKG_111 = IntelConstants.PKG_111;

	private static final String[] verIds = IntelConstants.availableVersions;
	private static final String[] pkgIds = IntelConstants.availablePkgIds;
	private static final String[] productNames = IntelConstants.productNames;

	// Package naming
	private static final String new_prefix = IntelConstants.new_prefix;
	private static final String old_prefix = IntelConstants.old_prefix;

	// Architecture
	private static final String intel64Arch = IntelConstants.intel64Arch;
	/**
	 * Read once when the class loads; isSystemMatch reads the architecture again on each call.
	 */
	private static final String systemArch = Platform.getOSArch();
	private static final String EMPTY_STRING = IntelConstants.EMPTY;

	private static HashMap<String, ArrayList<String>> rpmLists = null;
	private static BufferedReader rootDb = null;
	private static BufferedReader usrDb = null;
	/**
	 * These flags make a failed lookup permanent: once false, the rpm list or database is never
	 * tried again.
	 */
	private static boolean rpmListexist = true;
	private static boolean rootDbexist = true;
	private static boolean usrDbexist = true;
	private static final int fileId = IntelErrors.IsICCInstalledId;


	// Returns the rpm list for a given compiler version,
	// populating the lists on first use
	protected static ArrayList<String> getRpmLists(String version) {
		// Can return null both when rpm found no Intel compilers and when the version has no list.
		if (rpmListexist == false)
			return null;
		if (rpmLists == null)
		{
			populateRpmLists();
			// Nothing found: don't query the rpm manager again
			if (rpmLists == null)
			{
				rpmListexist = false;
				return null;
			}
		}
		return rpmLists.get(version);
	}

	// Getter for rootDb file in case it was opened elsewhere
	// rootDb.reset() allows reusing the already opened reader
	// Supposed for use with getUsrDb()
	protected static BufferedReader getRootDb() {
		if (rootDbexist == false) {
			return null;
		}
		try {
			if ( rootDb == null )
			{
				File tmpFile = new File("/opt/intel/intel_sdp_products.db");
				// length() is 0 for a missing file as well, so both cases end here. The cast to
				// int assumes the file is under 2 GB.
				int fileLen = (int)tmpFile.length();
				if ( fileLen == 0 )
				{
					// Missing or empty file
					rootDbexist = false;
					return null;
				}
				rootDb =new BufferedReader(new FileReader(tmpFile));
				// The mark limit is larger than the file, so reset() can rewind to the start after
				// the whole file has been read.
				rootDb.mark(fileLen + 10);
			} else {
				// Rewind to the start of the file for another pass
				rootDb.reset();
			}
		}
		catch (IOException e)
		{
			IntelErrors.issueDebugWarning(-(fileId + 1), e);
		}
		return rootDb;
	}

	// Getter for usrDb file in case it was opened elsewhere
	// usrDb.reset() allows reusing the already opened reader
	// Supposed for use with getRootDb()
	protected static BufferedReader getUsrDb() {
		if (usrDbexist == false) {
			return null;
		}
		try {
			if ( usrDb == null )
			{
				String usrDir = System.getProperty("user.home");
				File tmpFile = new File(usrDir + "/intel/intel_sdp_products.db");
				int fileLen = (int)tmpFile.length();
				if ( fileLen == 0 )
				{
					// Missing or empty file
					usrDbexist = false;
					return null;
				}
				usrDb =new BufferedReader(new FileReader(tmpFile));
				usrDb.mark(fileLen + 10);
			} else {
				// Rewind to the start of the file for another pass
				usrDb.reset();
			}
		}
		catch (IOException e)
		{
			IntelErrors.issueDebugWarning(-(fileId + 2), e);
		}
		return usrDb;
	}

	// Calls internal checker to check how many compilers are installed
	protected static int numInstalledCompilers() {
		// Once any compiler is found the cached map is reused; if none are found, every call
		// checks the packages again.
		if ( getAvailableCompilers().size() > 0 ) {
			return getAvailableCompilers().size();
		}
		for ( int i = 0; i < pkgIds.length; ++i ) {
			if ( isCompilerInstalled (verIds[i], pkgIds[i]) ) {
				getAvailableCompilers().put(pkgIds[i], productNames[i]);
			}
		}
		return getAvailableCompilers().size();
	}

	// Product names of the installed compilers, from latest to oldest
	protected static String[] InstalledCompilerNames() {
		// The result is sized from the map, and filled in pkgIds order so it runs from latest to
		// oldest.
		String[] name = new String[getAvailableCompilers().size()];
		int j = 0;
		for ( int i = 0; i < pkgIds.length; ++i ) {
			if (getAvailableCompilers().containsKey(pkgIds[i])) {
				name[j++] = getAvailableCompilers().get(pkgIds[i]);
			}
		}
		return name;
	}

	protected static boolean isSystemMatch(String inputStr) {
		String arch = Platform.getOSArch();

		// Uses the non-short-circuit | to combine the three suffix tests; indexOf must be greater
		// than 0, so a match at position 0 is not counted.
		if (arch.equals("x86") && ((inputStr.indexOf("i386.rpm") > 0) | (inputStr.indexOf("i686.rpm") > 0) | (inputStr.indexOf("i486.rpm") > 0))) {
			return true;
		}

		else if(arch.equals("ia64") && (inputStr.indexOf("ia64.rpm") > 0)){
			return true;
		}
		else if((arch.equals("x86_64") && (inputStr.indexOf("x86_64.rpm") > 0) | (inputStr.indexOf("em64t.rpm") > 0))){
			// An 11.0 entry must also hold a 12-character second field ending in "e" in its third
			// colon-separated field; this needs at least three ':' and two '-' there, or an index
			// exception is thrown (caught by the caller).
			if(inputStr.indexOf("11.0") == -1)						// if version not 11.0 
				return true;
			String[] temp = inputStr.split(":");
			String[] temp1 = temp[2].split("-");
			if(temp1[1].length() == 12 && temp1[1].endsWith("e"))
				return true;
		}

		return false;
	}

	protected static boolean isLocal(String inputStr) {
		// The fourth colon-separated field is taken as the compiler root; with fewer fields this
		// throws ArrayIndexOutOfBoundsException.
		String[] temp = inputStr.split(":");
		String cmplrRoot = temp[3];
		File tmpFile = new File(cmplrRoot);
		return tmpFile.exists();
	}

	// Converts version string "intel-icc()-x.y.z.bbb.eps" to "x.y.z"
	// Depending on a required ver it is converted as long or short.
	protected static String convertToVer(String inList, String short_ver) {
		String temp[] = inList.split("-");
		String ver = EMPTY_STRING;
		// For 11.0 on x86_64 the last character of the second dash field is dropped, so a name
		// ending "e" gives "11.0.<build>". Unknown versions give null.
		if ( short_ver.equals(VERSION_91) || short_ver.equals(VERSION_100) || short_ver.equals(VERSION_101) ) {
			ver = temp[2];
		}
		else if ( short_ver.equals(VERSION_110) ) {
			String temp1 = temp[1];
			temp1 = temp1.replace("cproc11","");
			if( systemArch.equals(intel64Arch) ) {
				temp1 = temp1.substring(0,temp1.length()-1);
			}
			ver = "11.0" + "." + temp1;
		}
		else if ( short_ver.equals(VERSION_111) ) {
			String temp1 = temp[1];
			temp1 = temp1.replace("cproc","");
			ver = "11.1" + "." + temp1;
		}
		else
		{
			IntelErrors.issueDebugWarning(fileId + 1);
			ver = null;
		}
		return ver;
	}


	/**
	 * Leaves rpmLists null when rpm cannot run or finds no Intel 9.1 to 11.1 packages, so
	 * getRpmLists records that the lists do not exist.
	 */
	private static void populateRpmLists() {
		Process proc = null;
		try {
			String command[] = {"rpm", "-qa"};
			// The error output is discarded, so it can't fill up and block the reads below.
			proc = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		}
		// IOException can happen if RPM manager does not exist
		catch (IOException e)
		{
			return;
		}

		try
		{
			InputStream istr = proc.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(istr));
			String temp_str;
			ArrayList<String> v91 = new ArrayList<String>();
			ArrayList<String> v100 = new ArrayList<String>();
			ArrayList<String> v101 = new ArrayList<String>();
			ArrayList<String> v110 = new ArrayList<String>();
			ArrayList<String> v111 = new ArrayList<String>();
			while ( (temp_str = br.readLine()) != null ) {
				if (!temp_str.startsWith("intel-")) {
					continue;
				}
				// Cutting the string into parts delimited by dash
				String[] tokens = temp_str.split("-");

				if ( temp_str.startsWith(old_prefix) ) {
					// Package field lengths separate versions: "icc91X" style names are 8
					// characters for 9.1 and 9 characters for 10.x.
					if ( (tokens[1].length() == 8) && tokens[2].startsWith("9.1.") ) {
						v91.add(temp_str); 
					}
					else if ( (tokens[1].length() == 9) && tokens[2].startsWith("10.0.") ) {
						v100.add(temp_str); 
					}
					else if ( (tokens[1].length() == 9) && tokens[2].startsWith("10.1.") ) {
						v101.add(temp_str);
					}
				}
				else if ( temp_str.startsWith(new_prefix) ) {
					if ( temp_str.startsWith(PKG_110) ) {
						if ( systemArch.equals(intel64Arch) ) {
							if ( (tokens[1].length() == 12) && tokens[1].endsWith("e") ) {
								v110.add(temp_str);
							}
						}
						else {
							if ( tokens[1].length() == 11 ) {
								v110.add(temp_str);
							}
						}
					}
					else if ( (tokens[1].length() == 8) && tokens[2].equals("11.1") ) {
						if ( systemArch.equals(intel64Arch) ) {
							// Only the Intel(R) 64 package counts here
							String[] cmd = {"rpm", "-qi", temp_str};
							Process pheader = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
							InputStream istr1 = pheader.getInputStream();
							InputStreamReader istreamReader = new InputStreamReader(istr1);
							BufferedReader iBufferedReader = new BufferedReader(istreamReader);
							String pline = null;
							while((pline = iBufferedReader.readLine()) != null) {
								if( pline.contains("Intel(R) 64")) {
									v111.add(temp_str);
								}
							}
							pheader.destroy();
						}   
						else {
							v111.add(temp_str);
						}
					}
				}
			}
			// v110 is not checked here, so a system with only 11.0 packages ends with no rpm
			// lists.
			if (  v91.size()<=0  &&  v100.size()<=0  &&  v101.size()<=0  &&  v111.size()<=0 ) {
				return;
			}
			rpmLists = new HashMap<String, ArrayList<String>>();
			rpmLists.put(VERSION_91, v91);
			rpmLists.put(VERSION_100, v100);
			rpmLists.put(VERSION_101, v101);
			rpmLists.put(VERSION_110, v110);
			rpmLists.put(VERSION_111, v111);
		}
		catch (IOException e)
		{
			IntelErrors.issueDebugWarning(-(fileId + 3), e);
		}
		finally
		{
			proc.destroy(); // closes the streams and ends the child
		}
	}


	// Checks whether the compiler of the given version and package ID is installed,
	// looking at the rpm lists first and then at the root and user product databases
	public static boolean isCompilerInstalled( String ver, String cmplrId )
	{
		boolean new_style = false;
		String short_ver = "";
		// PKG_110 uses the new prefix but is matched by its full id like the old-style names; only
		// PKG_111 uses the prefix plus version match.
		if ( cmplrId.startsWith("intel-icc") || (cmplrId.equals(PKG_110)) ) {
			// Old-style package names
		} else {
			new_style = true;
			if ( cmplrId.equals(PKG_111) ) {
				short_ver = VER_111;
			} else {
				IntelErrors.issueDebugWarning(fileId + 2);
				return false;
			}
		}
		String inString;
		// Look in memory
		ArrayList<String> rpmList = getRpmLists(ver);
		// Any rpm entry for the version counts as installed, without the architecture and path
		// checks used for the user database.
		if ((rpmList != null) && (rpmList.size() > 0)) {
			return true;
		}

		// try opening root database and look in there
		try {
			getRootDb();
			// Reads on from where the reader stopped; getRootDb rewinds it only if it was already
			// open.
			if ( rootDb != null ) {
				while ( (inString = rootDb.readLine()) != null ) {
					if ( new_style ) {
						if ( (inString.indexOf(new_prefix) == -1)  ||  (inString.indexOf(short_ver) == -1) ) {
							continue;
						}
					} 
					else {
						if ( inString.indexOf(cmplrId) == -1 ) {
							continue;
						}
					}
					//This is valid cmplrId here. 
					return true;
				}
			}
		}
		catch (IOException e)
		{
			IntelErrors.issueDebugWarning(-(fileId + 4), e);
		}

		// try opening the user's local database
		try{
			getUsrDb();
			if ( usrDb != null ) {
				while ( (inString = usrDb.readLine()) != null ) {
					if ( new_style ) {
						if ( (inString.indexOf(new_prefix) == -1)  ||  (inString.indexOf(short_ver) == -1) ) {
							continue;
						}
					} 
					else {
						if ( inString.indexOf(cmplrId) == -1 ) {
							continue;
						}
					}
					// Here's ok again
					if ( isSystemMatch(inString) == true && isLocal(inString) == true ) {
						return true;
					}
				}
			}
		}  
		catch(Exception e) {
			IntelErrors.issueDebugWarning(-(fileId + 5), e);
		}
		return false;
	}


	// Map relates RPM IDs and product names
	// Make it query only once
	private static SortedMap<String, String> getAvailableCompilers() {
		if ( availableCompilers == null ) {
			availableCompilers = new TreeMap<String, String>();
		}
		return availableCompilers;
	}
}
