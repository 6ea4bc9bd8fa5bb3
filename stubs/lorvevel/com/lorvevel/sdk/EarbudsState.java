// Part of the stand-in for the earbud vendor's SDK (no class of the SDK itself): the state of the pair of
// earbuds the stand-in talks to. The SDK stand-in classes read and change it; tests set it here.
package com.lorvevel.sdk;

public final class EarbudsState {

    public static final String DEFAULT_FW_VERSION = "1.0.0";
    public static final int DEFAULT_BATTERY = 100;

    private static String sLeftFwVersion = DEFAULT_FW_VERSION;
    private static String sRightFwVersion = DEFAULT_FW_VERSION;
    private static int sLeftBattery = DEFAULT_BATTERY;
    private static int sRightBattery = DEFAULT_BATTERY;
    /** Address of the earbuds the connector is connected to, null when not connected. */
    private static String sConnectedAddress;

    private EarbudsState() {
    }

    /** Sets the firmware version of the left (primary) and right (partner) earbud. */
    public static synchronized void setFirmwareVersions(String left, String right) {
        sLeftFwVersion = left;
        sRightFwVersion = right;
    }

    public static synchronized String getLeftFwVersion() {
        return sLeftFwVersion;
    }

    public static synchronized String getRightFwVersion() {
        return sRightFwVersion;
    }

    /** Sets both earbuds' battery level in percent. */
    public static synchronized void setBatteryLevels(int left, int right) {
        sLeftBattery = left;
        sRightBattery = right;
    }

    public static synchronized int getLeftBattery() {
        return sLeftBattery;
    }

    public static synchronized int getRightBattery() {
        return sRightBattery;
    }

    public static synchronized String getConnectedAddress() {
        return sConnectedAddress;
    }

    public static synchronized boolean isConnected() {
        return sConnectedAddress != null;
    }

    static synchronized void setConnectedAddress(String address) {
        sConnectedAddress = address;
    }

    /** Back to the defaults: versions 1.0.0, batteries 100, not connected. */
    public static synchronized void reset() {
        sLeftFwVersion = DEFAULT_FW_VERSION;
        sRightFwVersion = DEFAULT_FW_VERSION;
        sLeftBattery = DEFAULT_BATTERY;
        sRightBattery = DEFAULT_BATTERY;
        sConnectedAddress = null;
    }
}
