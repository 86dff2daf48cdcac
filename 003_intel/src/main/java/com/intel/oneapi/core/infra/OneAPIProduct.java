package com.intel.oneapi.core.infra;

import java.io.File;

public interface OneAPIProduct {
	public String getVersion();
	public String[] getExecutables();

	/**
	 * Validate product by provided relative pathes to executable files and a set of binary folders
	 * 
	 * @param executables A set of String contain executable file name
	 * @param binDirs A  set of String contain path to bin folder where possibly location executable files
	 * 
	 * @return True - don't find any unexisting executable files, false - there is unexisting executable file
	 */
	public static boolean validate(String[] binDirs, String[] executables) {
		// An empty or null executable list passes; binDirs must then be non-null, as it is
		// iterated without a check.
		if (executables == null || executables.length == 0)
			return true;
		boolean validated = true;
		for (String executable : executables) {
			boolean exeExist = false;
			for (String binDir : binDirs) {
				File exeFile = new File(binDir, executable);
				if (exeFile.exists()) {
					exeExist = true;
					break;
				}
			}
			// Every executable must be found in at least one bin folder; one missing name makes
			// the whole result false.
			validated &= exeExist;
		}

		return validated;
	}

}
