package com.intel.oneapi.core;

import com.intel.oneapi.core.infra.Version;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.function.Consumer;
import java.util.regex.Pattern;

public class PerflibPathUtils {

    public enum LibProduct {
        /**
         * The comment paths show the layout as root, then the product folder, then the version
         * folder, then the internal path.
         */
        TBB, // such as libtbb path: <toevalvar>/tbb/<toevalvar>/lib
        IPP, // such as libipps path: <toevalvar>/ipp/<toevalvar>/lib/intel64
        DAL, // such as libonedal path: <toevalvar>/dal/<toevalvar>/lib/intel64
        MKL, // such as libmkl_rt path: <toevalvar>/mkl/<toevalvar>/lib/intel64
        DPL, // such as pstloptions.h path: <toevalvar>/dpl/<toevalvar>/linux/include
        IPPCP;  // such as ippcp.h path: <toevalvar>/ippcp/<toevalvar>/include
    }

    public enum PathType {
        INCLUDE,
        LIBRARY;
    }
    
    /**
     * Call getPerflibPath() func to retrieve latest path according to different lib type
     *
     * @param product lib among <toevalvar>/<lib>/<toevalvar>/lib(include)
     * @param type
     *            specifies the path type (lib or include). Used by the
     *            compiler to locate the appropriate component
     * @return required path
     */
    public static LinkedList<String> getPerflibPath(String root, LibProduct product, PathType type) {
        // v1 holds the internal paths for versions up to and including lastLibVersionInV1, and v2
        // holds those for later versions.
        LinkedList<String> v1LibInternal = new LinkedList<>();
        LinkedList<String> v2LibInternal = new LinkedList<>();
        String lastLibVersionInV1 = "";
        LinkedList<String> paths = new LinkedList<>();

        switch(product) {
            case TBB:
                lastLibVersionInV1 = "2021.10.0";
                switch(type){
                    case INCLUDE:
                        // These include folders do not depend on the version, so they return early
                        // without checking that the root exists.
                        paths.add(root + "include");
                        return paths;
                    case LIBRARY:
                        v1LibInternal.add("lib/intel64/gcc4.8");
                        v2LibInternal.add("lib");
                        break;
                }
                break;
            case IPP:
                lastLibVersionInV1 = "2021.9.0";
                switch(type){
                    case INCLUDE:
                        paths.add(root + "include");
                        return paths;
                    case LIBRARY:
                        v1LibInternal.add("lib/intel64");
                        v2LibInternal.add("lib");
                        break;
                }
                break;
            case DAL:
                lastLibVersionInV1 = "2023.2.0";
                switch(type){
                    case INCLUDE:
                        v1LibInternal.add("include");
                        // For the newer DAL layout, two include folders are returned in this
                        // order.
                        v2LibInternal.add("include/dal");
                        v2LibInternal.add("include");
                        break;
                    case LIBRARY:
                        v1LibInternal.add("lib/intel64");
                        v2LibInternal.add("lib");
                        break;
                }
                break;
            case MKL:
                lastLibVersionInV1 = "2023.2.0";
                switch(type) {
                    case INCLUDE:
                        paths.add(root + "include");
                        return paths;
                    case LIBRARY:
                        v1LibInternal.add("lib/intel64");
                        v2LibInternal.add("lib");
                        break;
                }
                break;
            case DPL:
                lastLibVersionInV1 = "2022.2.0";
                // DPL has no LIBRARY case. It falls through with empty lists, so the result is an
                // empty list.
                switch(type){
                    case INCLUDE:
                        v1LibInternal.add("linux/include");
                        v2LibInternal.add("include");
                        break;
                }
                break;
            case IPPCP:
                lastLibVersionInV1 = "2021.8.0";
                switch(type){
                    case INCLUDE:
                        // Unlike the other products, IPPCP adds a leading slash here.
                        paths.add(root + "/include");
                        return paths;
                    case LIBRARY:
                        v1LibInternal.add("lib/intel64");
                        v2LibInternal.add("lib");
                        break;
                }
            // IPPCP LIBRARY has no break and falls into default, which only breaks, so the result
            // is the same.
            default:
                break;
        }

        // The internal paths are added to root as they are, so root must end with a separator for
        // the joined paths to be valid.
        return evaluatePathByVersion(root, v1LibInternal, v2LibInternal, lastLibVersionInV1);
    }

    /**
     * Judges by the canonical folder name of the library root whether it is newer than the last
     * version using the v1 layout, then returns the root joined with the v2 internal paths if it
     * is newer, else with the v1 internal paths.
     * */
    public static LinkedList<String> evaluatePathByVersion(String latestLib, LinkedList<String> v1LibInteral,
                                                      LinkedList<String> v2LibInteral, String lastLibVersionInV1) {
        LinkedList<String> paths = new LinkedList<>();
        File canonicalDir = null;
        try {
            // Resolving to the canonical path follows links, such as a "latest" link, to the real
            // versioned folder name.
            canonicalDir = new File(latestLib).getCanonicalFile();
        } catch (IOException e) {
            // ignored
            return paths;
        }

        if(canonicalDir == null || !canonicalDir.exists() || !canonicalDir.isDirectory()){
            return paths;
        }

        String folderName = canonicalDir.getName();

        // The folder name must look like a version, for example "2023.2" or "2024.0.1-beta". Any
        // other name gives an empty list.
        String versionFolderRegex = "^(\\d+\\.\\d+)(\\.\\d+)?(-.+)?$";

        if(!Pattern.matches(versionFolderRegex, folderName)) {
            return paths;
        }

        Version curVer = new Version(folderName);
        Version v1Ver = new Version(lastLibVersionInV1);
        int isCanonicalFolderNameHigherThanVersion = curVer.compareTo(v1Ver);

        // The paths are built from the root as given, not from the canonical directory, so links
        // in the root are kept.
        Consumer<String> addPath = (internalPath) -> paths.add(latestLib + internalPath);

        // Only a version strictly higher than the boundary uses the v2 layout. For MKL, "2023.2.0"
        // maps to lib/intel64, while "2024.0" maps to lib.
        if (isCanonicalFolderNameHigherThanVersion > 0)  {
            v2LibInteral.forEach(addPath);
        } else {
            v1LibInteral.forEach(addPath);
        }

        return paths;
    }
}
