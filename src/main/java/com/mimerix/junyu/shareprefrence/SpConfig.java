package com.mimerix.junyu.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimerix.junyu.common.Constants;
import com.mimerix.junyu.common.MyApplication;

/**
 * The app's saved settings, all in the Constants.SP_NAME preferences file.
 */
public class SpConfig {

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return whether the user agreed to the privacy policy; false until savePrivacy(true)
     */
    public static boolean getPrivacy() {
        return getSp().getBoolean(Constants.SP_PRIVACY, false);
    }

    public static void savePrivacy(boolean agreed) {
        getSp().edit().putBoolean(Constants.SP_PRIVACY, agreed).apply();
    }

    /**
     * @return the JSON map (address to history device) of connected earbuds, "" when none saved
     */
    public static String getConnectedDevices() {
        return getSp().getString(Constants.SP_CONNECTED_DEVICES, "");
    }

    public static void saveConnectedDevices(String json) {
        getSp().edit().putString(Constants.SP_CONNECTED_DEVICES, json).apply();
    }

    /**
     * @return the last charging-case battery level, 0 when none saved
     */
    public static int getBatteryBin() {
        return getSp().getInt(Constants.SP_BATTERY_BIN, 0);
    }

    public static void saveBatteryBin(int bin) {
        getSp().edit().putInt(Constants.SP_BATTERY_BIN, bin).apply();
    }
}
