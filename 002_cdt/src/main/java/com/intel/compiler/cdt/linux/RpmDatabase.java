/*
 * Builds DbRecords from the system rpm database. open lists every installed package as
 * name-version-release.arch. For each line starting with one of the given ids, addPackageWithId
 * lists that package's files and takes one listed path as its install location.
 */
package com.intel.compiler.cdt.linux;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RpmDatabase implements ProductDatabase {
	private LinkedList<DbRecord> records = new LinkedList<DbRecord>();
	
	@Override
	public Collection<DbRecord> getRecords()
	{
		return records;
	}
	
	private RpmDatabase() {}

	/**
	 * The process is started without waiting for it, its error output discarded and its input
	 * closed, so only its standard output stays open; callers read it and close it.
	 */
	private static InputStream runRpm(String[] args) throws IOException {
		// The command is rpm followed by the given arguments, started directly without a shell.
		String[] cmd = new String[args.length + 1];
		cmd[0] = "rpm";
		for (int i = 0; i < args.length; i++) {
			cmd[i + 1] = args[i];
		}
		Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		p.getOutputStream().close();
		return p.getInputStream();
	}

	private void addPackageWithId(String id) throws IOException {

		ArrayList<String> query = new ArrayList<String>();
		// Stays 0 when the id does not match idRegex, which selects the first listed file as the
		// location.
		double versionNumber = 0;
		Pattern p = Pattern.compile(DbRecord.idRegex);
		Matcher m = p.matcher(id);
		if (m.find())
		{
			if (m.group(3) != null)
			{
				versionNumber = Double.parseDouble(m.group(3));
			}
		}
		query.add("-ql");
		query.add(id);
		InputStream inq = runRpm(query.toArray(new String[query
				.size()]));

		BufferedReader brq = new BufferedReader(new InputStreamReader(
				inq));
		try {
			String location = brq.readLine();
			if (versionNumber >= 16) // from version 16 on, the location is taken from the third listed line
			{
				location = brq.readLine();
				location = brq.readLine();
			}
			// A package that lists fewer lines than needed gives null and adds no record.
			if (location != null) {
				records.add(new DbRecord(id, location));
			}
		} finally {
			brq.close();
		}
	}

	/**
	 * An IOException from starting rpm or from any package query reaches the caller; the database
	 * is returned only after every line is read.
	 */
	public static RpmDatabase open(String[] ids) throws IOException {
		RpmDatabase database = new RpmDatabase();

		String[] args = { "-qa",
				"--queryformat=%{NAME}-%{VERSION}-%{RELEASE}.%{ARCH}\n" };
		InputStream in = runRpm(args);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				for (int i=0; i<ids.length; i++)
				{
					// The break keeps a package that matches several ids from being added twice.
					if (line.startsWith(ids[i]))
					{
						database.addPackageWithId(line);
						break;
					}
				}
			}

			return database;
		} finally {
			br.close();
		}
	}

}
