package com.mimerix.junyu.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.launcher.LaucherActivity;

import java.io.File;

public class AppUtil {

    /**
     * Whether this app's process is in the foreground (a visible activity). A process kept alive
     * only by a foreground service or in the background gives false.
     */
    public static boolean isForgroundRunning() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Root folder for the app's files, always ending with a separator (Constants joins the app
     * folder to it directly). It is the app's own external files folder, or its internal files
     * folder when no external storage is there; the shared storage root before the Application
     * exists.
     */
    public static String getSdCardPath() {
        Context context = MyApplication.getInstance();
        File root = null;
        if (context != null) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                root = context.getExternalFilesDir(null);
            }
            if (root == null) {
                root = context.getFilesDir();
            }
        } else {
            root = Environment.getExternalStorageDirectory();
        }
        return root.getAbsolutePath() + File.separator;
    }

    /**
     * @return versionName from the installed package, "" if it cannot be read
     */
    public static String getVersionName() {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The screen a tap on the service notification opens: the activity on top of the app's
     * stack, or the launcher activity when none is open.
     */
    public static Class<?> getConnectActivityClass() {
        Activity activity = ActivityUtil.getInstance().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            return activity.getClass();
        }
        return LaucherActivity.class;
    }
}
