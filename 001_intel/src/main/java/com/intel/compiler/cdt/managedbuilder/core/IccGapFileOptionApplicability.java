/*
 * Decides, for options tied to emitting a gap file, whether each one is shown, enabled and passed
 * on the command line in a CDT managed build. isOptionUsedInCommandLine and isOptionEnabled both
 * first rule out configurations flagged by IntelConfigurationUtils.IsIntelOneAPIXmainCompiler.
 * They then call is_opt_set on every option of the same holder. is_opt_set picks the project-level
 * or file-level emit switch from the id of the option being asked about and reads its boolean
 * value. For the file-level switch it also requires that isIpoOn finds no optimization.ipo option
 * set in that holder. isOptionVisible applies only the configuration check.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;

public class IccGapFileOptionApplicability implements IOptionApplicability
{
    /**
     * Returns true only when the matching emit switch is found and reads true. An id containing
     * projectlevel selects the first option with diagnostics.emitgapfile.projectlevel, and any
     * other id the first with diagnostics.emitgapfile.filelevel. Example: for a file-level id, a
     * filelevel switch that reads true, together with an ipo option that also reads true, gives
     * false.
     */
    private static boolean is_opt_set(IOption[] opts, String optId)
    {
        boolean isProjectLevel = (optId.contains("projectlevel"))?true:false;
        String optPattern;
        
        optPattern = "diagnostics.emitgapfile";
        if (isProjectLevel) optPattern+= ".projectlevel";
        else optPattern+= ".filelevel";        
                    
        IOption opt = null;
        
        for (int i=0; i<opts.length; i++)
        {
            if (opts[i].getId().contains(optPattern))
            {
                opt = opts[i];
                break;
            }
        }
        
        if (opt != null)
        {
            boolean val = false; 
            
            // If reading the value throws, the error is only reported and val stays false, so the
            // result is false.
            try{
                val = opt.getBooleanValue();
            } catch (BuildException e) {
                // Just report
                int fileId = IntelErrors.IccGapFileOptionsApplicabilityId;
                IntelErrors.issueDebugWarning(-(fileId+1), e);
            }
            
            // Only the file-level switch depends on ipo; the project-level value is returned
            // exactly as read.
            if (!isProjectLevel)
            {
                // Check IPO
                if (val)
                {
                    boolean isIpo = isIpoOn(opts);
                    val = !isIpo;
                }
            }
            
            return val;
        }
        
        return false;
    }
    
    /**
     * Takes the first option whose id contains optimization.ipo and returns its boolean value. It
     * returns false when no such option exists or reading it fails, and a failure is reported with
     * code -(45+2), which is -47.
     */
    private static boolean isIpoOn(IOption[] compilerOptions)
    {
        IOption ipoOpt = null;
        boolean val = false;
        String ipoOptPattern = "optimization.ipo";
                
        for (int i=0; i<compilerOptions.length; i++)
        {
            String id = compilerOptions[i].getId();
            if (id.contains(ipoOptPattern))
            {
                ipoOpt = compilerOptions[i];
                break;
            }
        }
        
        if (ipoOpt != null)
        {
            try
            {
                val = ipoOpt.getBooleanValue();
            } catch (BuildException e) {
                // Just report
                int fileId = 45;
                IntelErrors.issueDebugWarning(-(fileId+2), e);
            }
        }
        
        return val;
    }
        
    @Override
    public boolean isOptionUsedInCommandLine(IBuildObject configuration, 
            IHoldsOptions holder, IOption option) 
    {
        boolean res = false;
    
        // For flagged configurations the option stays off the command line without any option
        // value being read.
        if ( IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration) )
            return res;
        
        res = is_opt_set(holder.getOptions(), option.getId());
        
        return res;
    }

    public boolean	isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        // Flagged configurations hide the option; every other configuration shows it.
        if ( IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration) )
            return false;
        return true;
    }
    
    public boolean 	isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        if ( IntelConfigurationUtils.IsIntelOneAPIXmainCompiler(configuration) )
            return false;
        
        // The option is editable only while its own emit switch is in effect, so it uses the same
        // rule as the command-line check.
        boolean res = is_opt_set(holder.getOptions(), option.getId());        
        return res;
    }
}
