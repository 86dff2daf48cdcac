/*
 * Checks whether a compiler supports a feature. It runs the executable from the first bin
 * directory with one option and scans the merged output for failure text. The OpenMP and pointer
 * checker answers are cached in static fields, keyed by the last compiler object asked.
 */
package com.intel.compiler.cdt.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseHandler {
	private static IntelCompiler CurCmplrOpenmp;
	private static IntelCompiler CurCmplrCheclPointer;
	private static boolean IsOpenMPSupported = false;
	private static boolean IsPointerCheckerSupported = false;	
	static private boolean IsFeatureSupported (IntelCompiler compiler, String option) {
		// Do not enable/disable the feature for 2024
		if (compiler != null && compiler.getCompilerVersion().compareTo(Version.v24_0) < 0) {
			boolean result = true;
			StringBuilder compiler_path = new StringBuilder();
			// Without a bin directory there is no path to launch.
			if (compiler.getBinDirectories().length == 0)
				return false;
			compiler_path.append(compiler.getBinDirectories()[0].trim());
			compiler_path.append(File.separatorChar);
			compiler_path.append("");
			
			InputStream is = null;
			
			try {
				ProcessBuilder builder = new ProcessBuilder(compiler_path.toString(), option);
				// Merging stderr into stdout lets the loop below see diagnostics printed on either
				// stream.
				builder.redirectErrorStream(true);
				Process process = builder.start();
		            
				String line = "";
				is = process.getInputStream();
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);
				
				while ((line = br.readLine()) != null) {
					if (line.contains("not supported") || 
							line.contains("#10052:") || 
							line.contains("")){
						result = false;
						break;	
					}
				}	
				try {
					// Apart from the output scan, result stays true only when the exit status is
					// exactly 1.
					int exitValue = process.waitFor();
					
					if (exitValue != 1) {
						result = false;
					}	
				} catch (InterruptedException h){}
				br.close();
			}catch (IOException err){	    	
				//check if icc is found
				System.out.println("Unable to find icc in the PATH\n");
				// A launch failure, such as a missing executable, counts as unsupported.
				result = false;
			}catch (Exception err){
				result = false;
			}
			try {
				if(is != null)
					is.close();
			} catch (Exception e) {} 
			return result;
		}
		return false;
	}
	
	public static boolean IsOpenMPSupported(IntelCompiler compiler) {
		// The check compares references, not equals, and keeps one compiler per feature. Switching
		// between two compiler objects reruns the process on every switch.
		if (compiler != CurCmplrOpenmp)
		{
			CurCmplrOpenmp = compiler;
			IsOpenMPSupported = IsFeatureSupported(compiler, "-qopenmp");
		}
		return IsOpenMPSupported;
	}

	public static boolean isPointerCheckerSupported(IntelCompiler compiler) {
		if (compiler != CurCmplrCheclPointer)
		{
			CurCmplrCheclPointer = compiler;
			IsPointerCheckerSupported = IsFeatureSupported(compiler, "-check-pointers=rw");
		}
		return IsPointerCheckerSupported;
	}
}
