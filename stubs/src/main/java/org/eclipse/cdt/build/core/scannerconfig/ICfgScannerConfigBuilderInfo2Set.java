/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.build.core.scannerconfig;

import java.util.Map;

import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.core.runtime.CoreException;

public interface ICfgScannerConfigBuilderInfo2Set {
	Map<CfgInfoContext, IScannerConfigBuilderInfo2> getInfoMap();
	boolean isPerRcTypeDiscovery();
	void setPerRcTypeDiscovery(boolean on);
	IScannerConfigBuilderInfo2 applyInfo(CfgInfoContext context, IScannerConfigBuilderInfo2 base) throws CoreException;
}
