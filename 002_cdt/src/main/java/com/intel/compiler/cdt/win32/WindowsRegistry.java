/*
 * Thin JNI wrapper over the Win32 registry API, backed by the WinRegistryJni library loaded when
 * the class initializes. Each public method opens a key, asks the native side for its counts,
 * enumerates entries by index up to that count, then closes the key. A key that cannot be opened
 * gives an empty result.
 */
package com.intel.compiler.cdt.win32;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WindowsRegistry {

	public static final int INVALID_HANDLE = 0;
	
    /**
     * Predefined root handles with the values Win32 defines; pass one as hkey.
     */
    public static final int HKEY_CURRENT_USER = 0x80000001;
    public static final int HKEY_LOCAL_MACHINE = 0x80000002;
    
    /**
     * These match the Win32 error codes for success, file not found and access denied.
     */
    public static final int REG_SUCCESS = 0;
    public static final int REG_NOTFOUND = 2;
    public static final int REG_ACCESSDENIED = 5;

    static {
        System.loadLibrary("WinRegistryJni");
    }

    /**
     * Filled in place by RegQueryInfoKey; only the counts are read here.
     */
    private static class KeyInfo {
        public int subKeysCount;
        public int maxSubKeyLen;
        public int valuesCount;
        public int maxValueNameLen;
        public int maxValueLen;
    }

    private static class NameValue {
        public String name;
        public Object value;
    }

    private static boolean isInitialized = false;

    public static Map<String, Object> getKeyValues(int hkey, String key) {
        Map<String, Object> map = new HashMap<String, Object>();

        int openedKey = RegOpenKeyEx(hkey, key);
        if (openedKey != INVALID_HANDLE) {
            KeyInfo kInfo = new KeyInfo();
            RegQueryInfoKey(openedKey, kInfo);
            for (int i = 0; i < kInfo.valuesCount; i++) {
                NameValue entry = RegEnumValue(openedKey, i);
                // Spaces are removed from value names, so "Product Dir" becomes "ProductDir";
                // names that collide after removal keep the last enumerated value.
                map.put(entry.name.replace(" ", ""), entry.value);
            }
        }
        RegCloseKey(openedKey);
        return map;
    }
    
    public static List<String> getSubkeys(int hkey, String key) {
        List<String> list = new LinkedList<String>();

        int openedKey = RegOpenKeyEx(hkey, key);
        if (openedKey != INVALID_HANDLE) {
            KeyInfo kInfo = new KeyInfo();
            RegQueryInfoKey(openedKey, kInfo);
            for (int i = 0; i < kInfo.subKeysCount; i++) {
                String subKey = RegEnumKeyEx(openedKey, i);
                list.add(subKey);
            }
        }
        RegCloseKey(openedKey);
        return list;
    }

    private static native int RegOpenKeyEx(int hkey, String key);

    private static native void RegCloseKey(int key);
 
    private static native NameValue RegEnumValue(int key, int index);

    private static native String RegEnumKeyEx(int key, int index);

    private static native void RegQueryInfoKey(int key, KeyInfo info);
}
