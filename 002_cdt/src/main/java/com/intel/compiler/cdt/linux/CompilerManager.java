/*
 * Finds installed compilers for one product id and returns them as instances of a given
 * LinuxCompiler subclass. The first getCompilers call runs initialize, which opens each product
 * database it can reach. For each record it makes one new instance through the no-argument
 * constructor, attaches the record and queues it in the cache. The cache then derives each
 * instance's data and keeps the validated ones.
 */
package com.intel.compiler.cdt.linux;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.Plugin;

public class CompilerManager<T extends LinuxCompiler>
{	
	private CompilerEntityCache cache;
	private Class<T> compilerClass;
	private String compilerId;
	private Boolean useSDPMutable;
	
	public CompilerManager(String compilerId, Class<T> compilerClass, Plugin plugin, Boolean useSDPMutable)
	{
		cache = new CompilerEntityCache();
		this.compilerClass = compilerClass;
		this.compilerId = compilerId;
		this.useSDPMutable = useSDPMutable;
	}
	
	public Collection<T> getCompilers()
	{
		if (!isInitialized) {
			initialize();
		}
		return (Collection<T>) cache.getCachedEntities();
	}
	
	/**
	 * This flag guards getCompilers only; calling initialize directly queues every record again.
	 */
	private boolean isInitialized = false;
	public void initialize()
	{
		ArrayList<ProductDatabase> productDbs = new ArrayList<ProductDatabase>(3);
		final String[] ids = {compilerId};
		// In mutable mode only the database under the ISS_ROOT folder is read, and nothing is read
		// when that variable is unset.
		if (useSDPMutable) {
			try {
				String installRoot = System.getenv("ISS_ROOT");
				if (installRoot != null) {
					Path sdpDatabase = Paths.get(installRoot, "pset", "mutable", "intel_sdp_products.db");
					productDbs.add(SdpDatabase.open(ids, sdpDatabase.toString(), true));
				}
			} catch (IOException e) {}
		} else {
			// Otherwise up to five sources are tried in turn; an IOException from any one, such as
			// a missing file or rpm failing to start, just leaves that source out.
			try {
				productDbs.add(RpmDatabase.open(ids));
			} catch (IOException e) {}
			try {
				productDbs.add(SdpDatabase.open(ids, "/opt/intel/.pset/db/intel_sdp_products.db", false));
			} catch (IOException e) {}
			try {
				productDbs.add(SdpDatabase.open(ids, "/opt/intel/intel_sdp_products.db", false));
			} catch (IOException e) {}
			File userHome = new File(System.getProperty("user.home"));
			String hostName = "";
			try{
			    InetAddress localHostAddress = InetAddress.getLocalHost();
			    hostName = localHostAddress.getHostName();
			}catch(UnknownHostException ex){
			    System.out.println("Hostname can not be resolved");
			}
			// An empty host name, left by a failed lookup, skips the per-host database.
			if (!hostName.equals("")) {
				try {
					File dbFile  = new File(userHome , "/intel/.pset/" + hostName + "/db/intel_sdp_products.db");
					productDbs.add(SdpDatabase.open(ids, dbFile.getAbsolutePath(), false));
				} catch (IOException e) {}
			}
			try {
				File dbFile  = new File(userHome , "/intel/intel_sdp_products.db");
				productDbs.add(SdpDatabase.open(ids, dbFile.getAbsolutePath(), false));
			} catch (IOException e) {}
		}
		
		for (ProductDatabase db : productDbs) {
			for (DbRecord dbrecord : db.getRecords()) {
				T compilerInfo;
				try {
					compilerInfo = compilerClass.newInstance();
				} catch (InstantiationException | IllegalAccessException e) {
					continue;
				}
				compilerInfo.setDbRecord(dbrecord);
				cache.update(compilerInfo);
			}
		}
		isInitialized = true;
	}
}
