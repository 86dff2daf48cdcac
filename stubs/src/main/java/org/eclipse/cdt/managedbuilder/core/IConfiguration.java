/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public interface IConfiguration extends IBuildObject {
	IConfiguration getParent();
	IManagedProject getManagedProject();
	IToolChain getToolChain();
	IFolderInfo getRootFolderInfo();
	ITool[] getTools();
	ITool[] getFilteredTools();
	ITool calculateTargetTool();
	IResourceInfo[] getResourceInfos();
	IResourceConfiguration[] getResourceConfigurations();
	IResourceConfiguration createResourceConfiguration(IFile file);
	IFolderInfo createFolderInfo(IPath path);
	void setName(String name);
	String getDescription();
	void setDescription(String description);
	String getArtifactName();
	void setArtifactName(String name);
	String getArtifactExtension();
	void setArtifactExtension(String extension);
	String getErrorParserIds();
	void setErrorParserIds(String ids);
	String getCleanCommand();
	void setCleanCommand(String command);
	String getPrebuildStep();
	void setPrebuildStep(String step);
	String getPostbuildStep();
	void setPostbuildStep(String step);
	String getPreannouncebuildStep();
	void setPreannouncebuildStep(String announceStep);
	String getPostannouncebuildStep();
	void setPostannouncebuildStep(String announceStep);
	ICSourceEntry[] getSourceEntries();
	void setSourceEntries(ICSourceEntry[] entries);
	IBuilder getBuilder();
	IBuilder getEditableBuilder();
	IBuildObjectProperties getBuildProperties();
	IOption setOption(IHoldsOptions parent, IOption option, boolean value) throws BuildException;
	IOption setOption(IHoldsOptions parent, IOption option, String value) throws BuildException;
	IOption setOption(IHoldsOptions parent, IOption option, String[] value) throws BuildException;
}
