// Stand-in for the earbud vendor's SDK class FotaSettings, which no registry serves. Written from its
// callers (UpdateWareActivity, LorvevelSDKManager): what a firmware update transfers and to whom.
package com.lorvevel.sdk.api.ota;

public class FotaSettings {

    public enum FotaTypeEnum {
        Typical
    }

    public enum FotaTargetEnum {
        Dual
    }

    private final FotaTypeEnum mType;
    private final FotaTargetEnum mTarget;
    final String mLeftFilePath;
    final String mRightFilePath;
    private boolean mBackgroundFOTA;
    /** Lowest battery level (percent) either earbud may have for the transfer; 0 = no limit. */
    int mBatteryLevelThrd;

    public FotaSettings(FotaTypeEnum type, FotaTargetEnum target, String leftFilePath, String rightFilePath) {
        mType = type;
        mTarget = target;
        mLeftFilePath = leftFilePath;
        mRightFilePath = rightFilePath;
    }

    public void setBackgroundFOTA(boolean backgroundFOTA) {
        mBackgroundFOTA = backgroundFOTA;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        mBatteryLevelThrd = batteryLevelThrd;
    }
}
