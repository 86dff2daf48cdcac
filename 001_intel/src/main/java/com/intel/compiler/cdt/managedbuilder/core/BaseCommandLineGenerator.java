/*
 * Rewrites compiler flags before the CDT command-line builder sees them. Any flag string that
 * starts with one of the listed prefixes has its leading character replaced by "-q".
 * generateCommandLineInfo edits the caller's flags array in place and then passes every argument
 * on to the superclass. The prefix table is the only state.
 */
package com.intel.compiler.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedCommandLineGenerator;

public class BaseCommandLineGenerator extends ManagedCommandLineGenerator implements
		IManagedCommandLineGenerator
{

	/**
	 * Prefixes are tested with startsWith, so one entry also covers longer flags. For example,
	 * "-opt-report" matches "-opt-report-file=x", and the overlap between entries does not change
	 * the result.
	 */
	private String[] qoptions = { "-offload-attribute-target=", "-offload-option,", "-offload",
			"-no-offload", "-openmp", "-no-openmp", "-openmp-lib=", "-openmp-link=",
			"-openmp-offload", "-no-openmp-offload", "-openmp-simd", "-no-openmp-simd",
			"-openmp-stubs", "-openmp-threadprivate=", "-openmp-report", "-openmp-task=",
			"-opt-args-in-regs=", "-opt-assume-safe-padding", "-no-opt-assume-safe-padding",
			"-opt-block-factor=", "-opt-calloc", "-no-opt-calloc", "-opt-class-analysis",
			"-no-opt-class-analysis", "-opt-dynamic-align", "-no-opt-dynamic-align",
			"-opt-gather-scatter-unroll", "-no-opt-gather-scatter-unroll", "-opt-jump-tables=",
			"-no-opt-jump-tables=", "-opt-malloc-options=", "-no-opt-matmul", "-opt-matmul",
			"-no-opt-mem-layout-trans=", "-opt-mem-layout-trans=", "-no-opt-multi-version-aggressive",
			"-opt-multi-version-aggressive", "-no-opt-prefetch", "-opt-prefetch",
			"-opt-prefetch-distance=", "-opt-ra-region-strategy", "-opt-report-embed",
			"-no-opt-report-embed", "-opt-report-file=", "-opt-report-filter=", "-opt-report-format=",
			"-opt-report-phase=", "-opt-report-routine=", "-opt-report-help", "-opt-report",
			"-opt-report-per-object", "-opt-streaming-cache-evict=", "-opt-streaming-stores=",
			"-opt-subscript-in-range", "-no-opt-subscript-in-range", "-opt-threads-per-core=" };

	/**
	 * Replaces the leading character of the first space-separated word, and of every later word
	 * that starts with a listed prefix, with "-q", e.g. "-openmp -openmp-simd" becomes "-qopenmp
	 * -qopenmp-simd" while "-offload-option,mic,ld,-L/x -lfoo" keeps its "-lfoo".
	 */
	protected String updateFlagWithQPrefix(String flag)
	{
		StringBuilder sb = new StringBuilder();

		String[] flags = flag.split(" ");
		for (int i = 0; i < flags.length; i++)
		{
			// The first word is always rewritten, and callers only pass strings that already start
			// with a listed prefix. For example, "-no-openmp" becomes "-qno-openmp", because
			// substring(1) drops the leading '-' before "-q" is added.
			boolean listed = i == 0;
			for (int j = 0; !listed && j < qoptions.length; j++)
			{
				listed = flags[i].startsWith(qoptions[j]);
			}
			sb.append(listed ? "-q" + flags[i].substring(1) : flags[i]);
			sb.append(' ');
		}

		// Drops the space appended after the last word.
		return sb.substring(0, sb.length() - 1);
	}

	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool, String commandName,
			String[] flags, String outputFlag, String outputPrefix, String outputName,
			String[] inputResources, String commandLinePattern)
	{
		for (int i = 0; i < flags.length; i++)
		{
			for (int j = 0; j < qoptions.length; j++)
			{
				// The loop does not break after a match. The rewritten flag starts with "-q",
				// which no prefix does, so each flag is rewritten at most once.
				if (flags[i].startsWith(qoptions[j]))
				{
					flags[i] = updateFlagWithQPrefix(flags[i]);
				}
			}
		}

		return super.generateCommandLineInfo(tool, commandName, flags, outputFlag, outputPrefix,
				outputName, inputResources, commandLinePattern);
	}

}
