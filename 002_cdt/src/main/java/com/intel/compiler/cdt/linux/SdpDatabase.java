/*
 * Builds DbRecords from an SDP product database text file. Each line matching a four-field
 * pattern, delimited with <: :> or, on win32, <| |>, gives a product id, a product root and an
 * install log path. The third line of that log becomes the install location, resolved against the
 * root and the database folder when needed.
 */
package com.intel.compiler.cdt.linux;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Platform;

public class SdpDatabase implements ProductDatabase {
	private LinkedList<DbRecord> records = new LinkedList<DbRecord>();
	private Pattern pattern;
	private Boolean SDPMutable;
	/**
	 * Static and set by each open call before parsing, so parseRecord resolves paths against the
	 * folder of the database opened most recently.
	 */
	private static String DatabasePath;
	
	@Override
	public Collection<DbRecord> getRecords()
	{
		return records;
	}
	
	private SdpDatabase(Boolean SDPmutable) {
		this.SDPMutable = SDPmutable;
		if (Platform.getOS().equals("win32")) {
			pattern = Pattern.compile("<\\|(.*)\\|(.*)\\|(.*)\\|(.*)\\|>");
		} else {
			pattern = Pattern.compile("<:(.*):(.*):(.*):(.*):>");
		}
	}

	private void parseRecord(String[] filters, String line) {
		Matcher m = pattern.matcher(line);
		if (m.find()) {
			String id = m.group(2);
			String location = m.group(3); // in mutable mode - folder with product .db file, in MI mode - path to installed product
			String productRoot  = location;
			String installLogPath = m.group(4);
			File installLog;
			// The install log path is taken relative to the database folder in mutable mode, or
			// when it does not exist as given.
			if (SDPMutable || !new File(installLogPath).exists()) {
				installLog = new File(DatabasePath, installLogPath);
			} 
			else {
				installLog = new File(installLogPath);
			}
			FileReader fReader = null;
			try {
				fReader = new FileReader(installLog);
				BufferedReader br = new BufferedReader(fReader);
				location = br.readLine();
				location = br.readLine();
				location = br.readLine();
				br.close();
			} catch (IOException e) {
				// A missing or unreadable install log skips the line without adding a record.
				return;
			}finally
			{
				if (fReader != null)
				{
					try {
						fReader.close();
					} catch (IOException e) 
					{
					}
				}
			}
			if (location == null) { // the install log has no third line
				return;
			}
			for (String filter : filters) {
				if (id.startsWith(filter)) {
					// The root and location are joined as plain strings, so root a/ and location b
					// give a/b. That path is resolved against the database folder when the root is
					// relative.
					if (SDPMutable || !new File(location).exists()) {
						if (! new File(productRoot).isAbsolute()) {
							location = (new File(DatabasePath, productRoot + location)).getAbsolutePath();
						}
						else {
							location = (new File(productRoot + location)).getAbsolutePath();
						}
					} 
					records.add(new DbRecord(id, location));
					return;
				}
			}
		}
	}

	public static SdpDatabase open(String[] ids, String databasePath, Boolean SDPMutable) throws IOException {
		SdpDatabase dataBase = new SdpDatabase(SDPMutable);

		DatabasePath = (new File(databasePath)).getParent(); // Here we store the db folder: /.../.pset/db/ or /.../.pset/mutable/
		BufferedReader br = new BufferedReader(new FileReader(databasePath));
		try {
			String line = null;
			while ((line = br.readLine()) != null) {
				dataBase.parseRecord(ids, line);
			}

			return dataBase;
		} finally {
			br.close();
		}
	}
}
