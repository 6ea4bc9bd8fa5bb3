package com.mimerix.junyu.util;

import java.io.File;

public class FileUtil {

    /**
     * @return the folder at path, created (with its parents) if missing
     */
    public static File getFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return whether a file or folder exists at path; false for an empty path
     */
    public static boolean exists(String path) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }
}
