/*
 * Holds shared constants and nothing else: three groups of small int codes, string tokens, and two
 * platform identifiers that other code reads as static fields.
 */
package com.intel.compiler.cdt.managedbuilder.oneapi;

public class DSPConstants {

    /**
     * Each int group numbers its choices from 0, and the groups reuse the same values, so
     * CopyToActive, MODIFYFILE and VALUE are all 1; a code has meaning only next to the field it
     * was compared with.
     */
    public static final int CopyToNone = 0;
    public static final int CopyToActive = 1;
    public static final int CopyToAll = 2;

    public static final int CREATEFILE = 0;
    public static final int MODIFYFILE = 1;

    public static final int VARIABLE = 0;
    public static final int VALUE = 1;

    // DSP Specific types
    public static final String PARM_ID = "id";
    public static final String CREATE = "create";
    public static final String MODIFY = "modify";
    public static final String MODIFYCUR = "modifycur";
    public static final String SELECT = "select";
    public static final String DUMMY = "dummy";
    /**
     * These keys share one shape: a leading asterisk, the key name, then a trailing colon.
     */
    public static final String platform = "*platform:";
    public static final String sdk_toolchain = "*sdk_toolchain:";
    public static final String sysroot = "*sysroot:";
    public static final String intel_include = "*intel_include:";
    public static final String intel_lib = "*intel_lib:";
    public static final String target_root = "*target_root:";
    public static final String exec_path = "*exec_path:";
    public static final String exec_prefix = "*exec_prefix:";
    public static final String gxx_include = "*gxx_include:";
    public static final String link_lib_path = "*link_lib_path:";
    public static final String link_default_libs = "*link_default_libs:";
    public static final String filename = "filename";

    /**
     * The two ids differ only in the oneapi versus unified segment.
     */
    public static final String superID = "intel.compilestep.oneapi.platform";
    public static final String unifiedsuperID = "intel.compilestep.unified.platform";

}
