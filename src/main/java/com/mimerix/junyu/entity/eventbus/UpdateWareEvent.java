/*
 * Pairs the newest firmware version reported by the server with the locally installed version
 * string so both travel in one event. Neither value is compared or checked here, and both start
 * null.
 */
package com.mimerix.junyu.entity.eventbus;

import com.mimerix.junyu.entity.device.FirmwareVersion;

public class UpdateWareEvent {
    private FirmwareVersion firmwareVersion; // 服务器的最新固件版本
    private String localVersion; // 本地固件版本

    public String getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
    }

    public FirmwareVersion getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(FirmwareVersion firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
