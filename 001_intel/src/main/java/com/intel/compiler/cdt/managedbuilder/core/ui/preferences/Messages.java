/*
 * Holds localized strings for a compiler selection tab: the static block has NLS fill each public
 * static String field from the properties bundle whose base name is this class's fully qualified
 * name, matching keys to field names.
 */
package com.intel.compiler.cdt.managedbuilder.core.ui.preferences;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    public static String IntelCompilerSelectionTab_0;
    public static String IntelCompilerSelectionTab_1;
    public static String IntelCompilerSelectionTab_2;
    public static String IntelCompilerSelectionTab_3;
    public static String IntelCompilerSelectionTab_4;
    public static String IntelCompilerSelectionTab_5;
    public static String IntelCompilerSelectionTab_UseLatestCompiler;
    public static String IntelCompilerSelectionTab_Platforms;

    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }

    private Messages() {}
}
