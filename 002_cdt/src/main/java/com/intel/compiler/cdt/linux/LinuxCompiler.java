/*
 * Describes one compiler install found in a product database. A DbRecord is attached first;
 * updateData then parses the record id for versions, fixes host and target to x86_64, builds bin
 * and library paths under the install location and sets validated on success. update copies
 * derived fields from another instance, so cached results can be reused without parsing again. The
 * overridden getters return the stored fields.
 */
package com.intel.compiler.cdt.linux;

import com.intel.compiler.cdt.core.CompilerFeatureMapper;
import com.intel.compiler.cdt.core.IntelCompiler;
import com.intel.compiler.cdt.core.IntelCompilerBase;
import com.intel.compiler.cdt.core.Version;

import java.io.File;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

public abstract class LinuxCompiler extends IntelCompilerBase {
	public void setDbRecord(DbRecord dbRecord) {
		this.dbRecord = dbRecord;
	}
	
	/**
	 * Must be set before updateData or any getter that reads it; updateData reads its id outside
	 * the try block, so a null record throws instead of clearing validated.
	 */
	private DbRecord dbRecord;
	private IntelCompiler.ArchType hostArch;
	private IntelCompiler.ArchType[] targetArchs;
	private Version compilerVersion;
	private String packageVersion;
	private String[] binDirs;
	private String[] incDirs;
	private String[] libDirs;
	private String[] ldLibDirs;
	protected boolean validated = false;

	protected DbRecord getDBRecord()
	{
		return dbRecord;
	}
	
	public boolean IsValidated()
	{
		return validated;
	}
	
	/**
	 * Maps x86 to ia32 and x86_64 to intel64; any other value gives an empty string.
	 */
	private String getDirForArch(IntelCompiler.ArchType arch)
	{
		String archDir;
		
		if (arch == IntelCompiler.ArchType.x86)
		{
			archDir = "ia32";
		}
		else if (arch == IntelCompiler.ArchType.x86_64)
		{
			archDir = "intel64";
		}
		else
		{
			archDir = "";
		}
		
		return archDir;
	}

    /**
     * Host x86_64 with first target x86 gives intel64_ia32, and equal architectures give just the
     * host folder. Null target architectures throw here.
     */
    protected String getBinArchDir()
    {
    	if (getHostArchitecture() != getTargetArchitectures()[0])
    	{
    		return getDirForArch(getHostArchitecture()) + '_' + getDirForArch(getTargetArchitectures()[0]);
    	}
    	
    	return getDirForArch(getHostArchitecture());
    }
    
    protected String getLibArchDir()
    {
    	return getDirForArch(getTargetArchitectures()[0]);
    }

    public void updateData()
    {
    	String id = dbRecord.id;
    	
    	try
    	{
            File installDir = new File(getInstallDirectory());
            // A trailing .rpm is cut before matching; e.g. pkg1-17.0.1-123.x86_64.rpm yields
            // version 17.0 and package version 17.0.123, while a build of 000 leaves just 17.0.
            int extInd = id.lastIndexOf(".rpm");
            if (extInd != -1)
            {
            	id = id.substring(0, extInd);
            }
            Pattern p = Pattern.compile(DbRecord.idRegex);
            Matcher m = p.matcher(id);
            // Without a match the architectures stay null on a fresh instance, so getBinArchDir
            // below throws and the catch marks the instance invalid.
            if (m.find())
            {
                String versionNumber = m.group(3);
                String pkgBuildNumber = m.group(5);
                this.packageVersion = versionNumber;
                if (!"000".equals(pkgBuildNumber))
                {
                	this.packageVersion = this.packageVersion + "." + pkgBuildNumber;
                }
                this.compilerVersion = new Version(versionNumber);
                this.hostArch = IntelCompiler.ArchType.x86_64;
                this.targetArchs = new IntelCompiler.ArchType[]{this.hostArch};
            }
            File iccBinDir = new File(new File(installDir, "bin"), this.getBinArchDir());
            File iccLibDir = new File(new File(installDir, "compiler"), "lib");
            File iccArchLibDir = new File(iccLibDir, this.getLibArchDir());
            
            LinkedList<String> binDirsList = new LinkedList<String>();
            LinkedList<String> libDirsList = new LinkedList<String>();
            
            binDirsList.add(iccBinDir.toString());
            libDirsList.add(iccArchLibDir.toString());
            
            // MIC folders, e.g. bin/intel64_mic and compiler/lib/mic, are added only when the
            // mapper reports support and the major version is 17 or lower.
            if (CompilerFeatureMapper.IsMicSupported(this) && getCompilerVersion().getMajorVersion() <= 17)
            {
                File micBinDir = new File(new File(installDir, "bin"), this.getLibArchDir() + "_mic");
                File micLibDir = new File(iccLibDir, "mic");
                
                binDirsList.add(micBinDir.toString());
                libDirsList.add(micLibDir.toString());
            }
            
            binDirs = binDirsList.toArray(new String[binDirsList.size()]);
            libDirs = libDirsList.toArray(new String[libDirsList.size()]);
    	}
    	catch (Exception ex)
    	{
    		// Any failure, including a null install location, leaves validated false; fields
    		// assigned before the failure keep their new values.
    		validated = false;
    		return;
    	}
    	
    	validated = true;
    }

	/**
	 * Copies the architectures, bin directories and versions only; the record, library directories
	 * and validated flag keep this object's values.
	 */
	public void update(LinuxCompiler obj)
	{
		this.hostArch = obj.hostArch;
		this.targetArchs = obj.targetArchs;
		this.binDirs = obj.binDirs;
		this.compilerVersion = obj.compilerVersion;
		this.packageVersion = obj.packageVersion;
	}
	
	@Override
	public IntelCompiler.ArchType getHostArchitecture() {
		return hostArch;
	}

	@Override
	public IntelCompiler.ArchType[] getTargetArchitectures() {
		return targetArchs;
	}

	@Override
	public String[] getBinDirectories() {
		return binDirs;
	}

	@Override
	public String[] getIncDirectories(IConfiguration config) {
		return incDirs;
	}

	@Override
	public String[] getLdLibDirectories(IConfiguration config) {
		return libDirs;
	}

	@Override
	public String[] getLibDirectories(IConfiguration config) {
		return ldLibDirs;
	}

	@Override
	public Version getCompilerVersion() {
		return compilerVersion;
	}

	@Override
	public boolean isSupportedVersion() {
		return false;
	}

	@Override
	public String getInstallDirectory() {
		return this.dbRecord.location;
	}

	@Override
	public String getProductId() {
		return this.dbRecord.id;
	}

	@Override
	public String getVersion() {
		return this.packageVersion;
	}
}
