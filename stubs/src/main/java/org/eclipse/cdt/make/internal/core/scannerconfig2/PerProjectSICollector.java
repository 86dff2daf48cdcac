/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.make.internal.core.scannerconfig2;

public class PerProjectSICollector {
}
