package com.mimerix.junyu.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mimerix.junyu.common.MyApplication;

public class PermissionUtil {

    /**
     * Request code of the Bluetooth (location) permission request; HomeFragment's
     * onRequestPermissionsResult handles it.
     */
    public static final int REQUEST_BLUE_PERMISSION = 104;

    /**
     * Discovery needs location permission; results come back in this order, fine then coarse.
     */
    private static final String[] BLUE_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * True when either location permission is granted (one is enough, as in the request's result
     * handling).
     */
    public static boolean haveBluePermission(Context context) {
        if (context == null) {
            return false;
        }
        for (String permission : BLUE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for both location permissions with request code 104; the activity hands the result on
     * to its fragments.
     */
    public static void requestBluePermission(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, BLUE_PERMISSIONS, REQUEST_BLUE_PERMISSION);
    }

    /**
     * Whether the app may show windows over other apps (always true before Android 6).
     */
    public static boolean checkFloatPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = MyApplication.getInstance();
        return context != null && Settings.canDrawOverlays(context);
    }
}
