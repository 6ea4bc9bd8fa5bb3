package com.mimerix.junyu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

/**
 * What a phone and Android's installer give and Robolectric does not: Bluetooth LE, and the
 * manifest's install-time (normal) permissions granted.
 */
public final class Installed {

    private Installed() {
    }

    public static void onPhone() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.VIBRATE);
    }
}
