/*
 * Builds image Uris from either a resource id under a fixed res authority or a local file path.
 */
package com.mimerix.junyu.util;

import android.net.Uri;

public class FrescoUriUtil {
    /**
     * 资源图片
     */
    public static Uri backUri(int resId) {
        return Uri.parse("res://largescreenpos/" + resId);
    }

    /**
     * 本地文件图片
     */
    public static Uri backUri(String path) {
        return Uri.parse("file://" + path);
    }
}
