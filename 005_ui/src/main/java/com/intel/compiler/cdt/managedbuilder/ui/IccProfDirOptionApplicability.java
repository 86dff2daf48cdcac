/*
 * Enables the profile directory option only while a profile-guided optimization mode other than
 * none is selected. is_prof_set gathers the tools for the configuration, folder or file being
 * queried. For each tool whose id contains compilestep, it uses the tool's superclass id to choose
 * which PGO option id to look for, then reads that option from the holder. Enabled state and
 * command-line use both come from is_prof_set, while the option is always visible.
 */
package com.intel.compiler.cdt.managedbuilder.ui;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * This OptionApplicability enables the profile directory option only when a PGO mode is set.
 */
public class IccProfDirOptionApplicability implements IOptionApplicability {

    //Getting tool using tool ID(compilestep) and its sub option optimization.pgo
    private static final String VERSION_91 = "9.1.0";
    private static final String VERSION_100 = "10.0.0";
    private static final String VERSION_101 = "10.1.0";
    private static final String CompileStep = "compilestep";

    //Checks if at least one PGO mode is set
    private boolean is_prof_set(
            IBuildObject configuration,
            IHoldsOptions holder) {
        ITool filteredTools[];
        // A configuration or folder supplies its filtered tools; any other build object is cast to
        // IFileInfo and supplies the tools it invokes.
        if(configuration instanceof IConfiguration)
            filteredTools = ((IConfiguration) configuration).getFilteredTools();
        else if(configuration instanceof IFolderInfo)
            filteredTools = ((IFolderInfo) configuration).getFilteredTools();
        else
            filteredTools = ((IFileInfo) configuration).getToolsToInvoke();

        // A ver of 2 searches for the optimization.pgo2 option and a ver of 1 for the plain
        // optimization.pgo option. It is declared outside the loop, so once one compile-step tool
        // sets it to 1 it stays 1 for later ones.
        int ver = 2;

        for (int i = 0; i < filteredTools.length; i++) {
            if (filteredTools[i].getId().indexOf(CompileStep) != -1) {
                String id = filteredTools[i].getSuperClass().getId();
                if ( id.indexOf(VERSION_91) != -1 ||
                     id.indexOf(VERSION_100) != -1 ||
                     id.indexOf(VERSION_101) != -1)
                    ver = 1;

                String opt_pattern = "optimization.pgo";
                String opt_pattern2 = "optimization.pgo2";
                // Options are read from the holder, not from the compile-step tool; only the
                // choice of pattern depends on the tool.
                IOption opts[] = holder.getOptions();
                IOption opt = null;

                // find pgo option and save it
                for (int j = 0; j < opts.length; j++) {

                    if (ver == 1 ) {
                        // Every id containing optimization.pgo2 also contains optimization.pgo, so
                        // the second test is what keeps the plain option; for example an id ending
                        // in optimization.pgo2 fails it and the search moves on.
                        if (opts[j].getId().indexOf(opt_pattern) != -1 && opts[j].getId().indexOf(opt_pattern2) == -1) {
                            opt = opts[j];
                            break;
                        }
                    }
                    else {
                        if (opts[j].getId().indexOf(opt_pattern2) != -1) {
                            opt = opts[j];
                            break;
                        }
                    }
                }

                if (opt != null) {
                    String val = null;
                    try {
                        val = opt.getSelectedEnum();
                    } catch (BuildException e) {
                        final int fileId = IntelErrors.IccProfDirOptionApplicabilityId;
                        IntelErrors.issueDebugWarning(-(fileId+1), e);
                    }
                    // A value without none ends the search with true at once. Otherwise the loop
                    // goes on to any later compile-step tool, and false is returned after the last
                    // one.
                    if ( val != null && val.indexOf("none") == -1 ) 
                        return true;
                }
            }
        }

        return false;
    }

    public boolean isOptionUsedInCommandLine(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {

        return this.is_prof_set(configuration, holder);
    }

    public boolean isOptionVisible(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return true; // always visible
    }

    public boolean isOptionEnabled(IBuildObject configuration,
            IHoldsOptions holder, IOption option) {
        return this.is_prof_set(configuration, holder);
    }
}
