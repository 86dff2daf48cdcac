/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.build.internal.core.scannerconfig2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.core.scannerconfig.ICfgScannerConfigBuilderInfo2Set;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

/**
 * The scanner discovery settings of configurations: one for the whole configuration and one per tool of
 * its root folder, each selecting the profile its tool-chain or tool names.
 */
public class CfgScannerConfigProfileManager {
	public static final String PROFILES = "org.eclipse.cdt.make.core.ScannerConfigurationDiscoveryProfile"; //$NON-NLS-1$
	private static final Map<IConfiguration, InfoSet> SETS = new WeakHashMap<>();

	public static synchronized ICfgScannerConfigBuilderInfo2Set getCfgScannerConfigBuildInfo(IConfiguration cfg) {
		return SETS.computeIfAbsent(cfg, InfoSet::new);
	}

	/**
	 * Makes the scannerInfoCollector of the profile the configuration selects as a whole (or null): the
	 * class the profile's extension names.
	 */
	public static Object createScannerInfoCollector(IConfiguration cfg) throws CoreException {
		String id = ((InfoSet) getCfgScannerConfigBuildInfo(cfg)).whole.getSelectedProfileId();
		for (IExtension x : Platform.getExtensionRegistry().getExtensionPoint(PROFILES).getExtensions())
			if (id != null && (id.equals(x.getUniqueIdentifier()) || id.equals(x.getSimpleIdentifier())))
				for (IConfigurationElement e : x.getConfigurationElements())
					if ("scannerInfoCollector".equals(e.getName())) //$NON-NLS-1$
						return e.createExecutableExtension("class"); //$NON-NLS-1$
		return null;
	}

	private static String first(String ids) {
		return ids == null ? null : ids.split("\\|")[0]; //$NON-NLS-1$
	}

	static class InfoSet implements ICfgScannerConfigBuilderInfo2Set {
		private final Map<CfgInfoContext, IScannerConfigBuilderInfo2> map = new LinkedHashMap<>();
		private final Info whole;
		private boolean perRcType;

		InfoSet(IConfiguration cfg) {
			String tcProfile = first(cfg.getToolChain().getScannerConfigDiscoveryProfileId());
			map.put(new CfgInfoContext(), whole = new Info(tcProfile));
			for (ITool t : cfg.getRootFolderInfo().getTools()) {
				String p = first(((Tool) t).attr("scannerConfigDiscoveryProfileId")); //$NON-NLS-1$
				map.put(new CfgInfoContext(cfg.getRootFolderInfo(), t), new Info(p != null ? p : tcProfile));
			}
		}

		@Override
		public Map<CfgInfoContext, IScannerConfigBuilderInfo2> getInfoMap() {
			return map;
		}

		@Override
		public boolean isPerRcTypeDiscovery() {
			return perRcType;
		}

		@Override
		public void setPerRcTypeDiscovery(boolean on) {
			perRcType = on;
		}

		@Override
		public IScannerConfigBuilderInfo2 applyInfo(CfgInfoContext context, IScannerConfigBuilderInfo2 base) {
			map.put(context, base);
			return base;
		}
	}

	static class Info implements IScannerConfigBuilderInfo2 {
		private boolean auto = true, problems = true, outputParser = true, fileAction;
		private String profile, outputFile;
		private final Map<String, String> run = new HashMap<>(), file = new HashMap<>(), args = new HashMap<>();
		private final Map<String, Boolean> parser = new HashMap<>();

		Info(String profile) {
			this.profile = profile;
		}

		@Override
		public boolean isAutoDiscoveryEnabled() {
			return auto;
		}

		@Override
		public void setAutoDiscoveryEnabled(boolean enable) {
			auto = enable;
		}

		@Override
		public boolean isProblemReportingEnabled() {
			return problems;
		}

		@Override
		public void setProblemReportingEnabled(boolean enable) {
			problems = enable;
		}

		@Override
		public String getSelectedProfileId() {
			return profile;
		}

		@Override
		public void setSelectedProfileId(String profileId) {
			profile = profileId;
		}

		@Override
		public boolean isBuildOutputParserEnabled() {
			return outputParser;
		}

		@Override
		public void setBuildOutputParserEnabled(boolean enable) {
			outputParser = enable;
		}

		@Override
		public boolean isBuildOutputFileActionEnabled() {
			return fileAction;
		}

		@Override
		public void setBuildOutputFileActionEnabled(boolean enable) {
			fileAction = enable;
		}

		@Override
		public String getBuildOutputFilePath() {
			return outputFile;
		}

		@Override
		public void setBuildOutputFilePath(String path) {
			outputFile = path;
		}

		@Override
		public String getProviderRunCommand(String providerId) {
			return run.get(providerId);
		}

		@Override
		public void setProviderRunCommand(String providerId, String command) {
			run.put(providerId, command);
		}

		@Override
		public String getProviderOpenFilePath(String providerId) {
			return file.get(providerId);
		}

		@Override
		public void setProviderOpenFilePath(String providerId, String filePath) {
			file.put(providerId, filePath);
		}

		@Override
		public String getProviderRunArguments(String providerId) {
			return args.get(providerId);
		}

		@Override
		public void setProviderRunArguments(String providerId, String arguments) {
			args.put(providerId, arguments);
		}

		@Override
		public boolean isProviderOutputParserEnabled(String providerId) {
			return parser.getOrDefault(providerId, true);
		}

		@Override
		public void setProviderOutputParserEnabled(String providerId, boolean enable) {
			parser.put(providerId, enable);
		}

		/**
		 * Does nothing in this stub, so the settings live only in memory; in CDT, save stores the
		 * discovery settings with the project.
		 */
		@Override
		public void save() {
		}
	}
}
