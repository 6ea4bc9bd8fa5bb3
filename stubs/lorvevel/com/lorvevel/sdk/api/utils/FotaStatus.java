// Stand-in for the earbud vendor's SDK enum FotaStatus, which no registry serves. Written from its
// caller (UpdateWareActivity): the firmware update states; the last two are the stand-in's failures.
package com.lorvevel.sdk.api.utils;

public enum FotaStatus {
    STATUS_STARTED("Started"),
    STATUS_READY_TO_UPDATE_FILESYSTEM("Ready to update file system"),
    STATUS_REBOOT("Ready to reboot"),
    STATUS_AUTO_REBOOT("Auto reboot"),
    STATUS_SUCCEED("Succeed"),
    USER_CANCELLED("User cancelled"),
    STATUS_LOW_BATTERY("Battery too low"),
    STATUS_FAILED("Failed");

    private final String mName;

    FotaStatus(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
