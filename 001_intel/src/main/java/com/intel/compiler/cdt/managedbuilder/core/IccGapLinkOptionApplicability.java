/*
 * Fills and gates hidden link-step gap options from the compile-step options of the same CDT
 * configuration. isOptionUsedInCommandLine finds the first filtered tool whose id contains
 * compiler and requires that its optimization.ipo option reads true. It then picks a compile-step
 * source option from the link option's id: gapopts, gapfile, or otherwise the plain gap option.
 * When a source is found, its string value is copied into the link option through setOption and
 * the option counts as used; otherwise the option is left out. The option is never shown in the UI
 * and is always reported as enabled.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class IccGapLinkOptionApplicability implements IOptionApplicability{


    /**
     * Substring matched against tool ids; the first filtered tool whose id contains it is treated
     * as the compiler.
     */
    private final static String CompileStep = "compiler";  
    
    @Override
    public boolean isOptionUsedInCommandLine(IBuildObject configuration, 
            IHoldsOptions holder, IOption option) 
    {
        ITool compilerTool = null;
        
        // Only an IConfiguration gives access to the tool list and to setOption, so any other
        // build object gives false.
        if (configuration instanceof IConfiguration)
        {
            IConfiguration config = (IConfiguration) configuration;
            ITool[] filteredTools = config.getFilteredTools();
            
            for (int i=0; i<filteredTools.length; i++)
            {
                if (filteredTools[i].getId().contains(CompileStep))
                {
                    compilerTool = filteredTools[i];
                    break;
                }
            }
            
            // Without a compiler tool there is no value to copy, so the link option is left out.
            if (compilerTool == null)
            {
                return false;
            }
            
            // Get options of the compiler tool
            IOption[] compilerOptions = compilerTool.getOptions();
            
            // Gap link options take part only while ipo is on for the compile step. With ipo off,
            // nothing is copied and the option stays off the command line.
            boolean isIpo = isIpoOn(compilerOptions);
            if (!isIpo) return false;
            
            IOption compilestepOpt = null;
            
            compilerOptions = compilerTool.getOptions();
            
            // The link option's id picks its source. An id with linkstep.gapopts takes the
            // project-level gapopts option. One with linkstep.gapfile takes the project-level
            // gapfile option, but only while the emit switch is on. Any other id falls back to the
            // plain gap option.
            if (option.getId().contains("linkstep.gapopts"))
            {
                compilestepOpt = getGuideoptsOpt(compilerOptions);
            }
            else if (option.getId().contains("linkstep.gapfile"))
            {
                compilestepOpt = getGuidefileOpt(compilerOptions);
            }
            else
            {
                compilestepOpt = getGuideOpt(compilerOptions);
            }
                
            if (compilestepOpt != null)
            {
                try{
                    // Writes the compile-step value into this holder's option so that the link
                    // command line carries the same setting. A failed write is only reported, and
                    // the option still counts as used.
                    config.setOption(holder, option, compilestepOpt.getStringValue());
                } catch (BuildException e) {
                    // Just report
                    int fileId = IntelErrors.IccGapLinkOptionsApplicabilityId;
                    IntelErrors.issueDebugWarning(-(fileId+1), e);
                }
                
                return true;
            }
            else
            {
                return false;
            }
    
        }
        else
        {
            // We really should never be here
            return false;
        }
        
    }

    /**
     * Hidden from the UI, since its value is derived entirely from the compiler tool.
     */
    public boolean	isOptionVisible(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        return false;
    }
    
    public boolean 	isOptionEnabled(IBuildObject configuration, IHoldsOptions holder, IOption option)
    {
        return true;
    }
    
    /**
     * Same lookup as in the file-level class: the first id containing optimization.ipo decides.
     * The result is false when that option is absent or unreadable, and a failure is reported as
     * -47.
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
    
    /**
     * Reads the first option whose id contains diagnostics.emitgapfile.projectlevel. The result is
     * false when it is absent or unreadable, and a failure is reported as -(50+1), that is -51.
     */
    private static boolean isEmitFileOn(IOption[] opts)
     {
         String optPattern = "diagnostics.emitgapfile.projectlevel";
         IOption opt = null;
         boolean val = false;
         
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
             try{
                 val = opt.getBooleanValue();
             } catch (BuildException e) {
                 // Just report
                 int fileId = 50;
                 IntelErrors.issueDebugWarning(-(fileId+1), e);
             }
         }
         
         return val;
     }
     
     /**
      * Returns the first option whose id contains diagnostics.gapopts.projectlevel, or null, which
      * leaves the gapopts link option out.
      */
     private static IOption getGuideoptsOpt(IOption[] compilerOptions)
     {
         String compilestepOptPattern = "diagnostics.gapopts.projectlevel";
         
         for (int i=0; i<compilerOptions.length; i++){
             String id = compilerOptions[i].getId();
             if (id.contains(compilestepOptPattern)) return compilerOptions[i];
         }
             
         return null;
     }

     /**
      * Supplies a gapfile source only while the project-level emit switch is on, so with the
      * switch off the gapfile link option is left out.
      */
     private static IOption getGuidefileOpt(IOption[] compilerOptions)
     {
         // Check if guide gen files required 
         boolean isEmitFileOn = isEmitFileOn(compilerOptions);
         if (!isEmitFileOn)
             return null;
         
         String compilestepOptPattern = "diagnostics.gapfile.projectlevel";
         
         for (int i=0; i<compilerOptions.length; i++){
             String id = compilerOptions[i].getId();
             if (id.contains(compilestepOptPattern)) return compilerOptions[i];
         }
             
         return null;
     }
     
     /**
      * Takes the first id that contains diagnostics.gap but holds neither gapopts nor gapfile.
      * Example: an id ending in diagnostics.gapopts.projectlevel is skipped, while one ending in
      * diagnostics.gap is taken.
      */
     private static IOption getGuideOpt(IOption[] compilerOptions)
     {
         String compilestepOptPattern = "diagnostics.gap";
         String xPattern1 = "gapopts";
         String xPattern2 = "gapfile";
         
         for (int i=0; i<compilerOptions.length; i++){
             String id = compilerOptions[i].getId();
             if (id.contains(compilestepOptPattern) && !id.contains(xPattern1) && !id.contains(xPattern2))
                 return compilerOptions[i];
         }
             
         return null;
     }
    
}
