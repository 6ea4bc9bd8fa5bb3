/*
 * Request body for a version check, holding a station id, an app code and the current version.
 */
package com.mimerix.junyu.entity.versioncheck;

public class CheckReqBean {
    // stationId: 经销商编号
    // appCode: 程序编号
    // mver: 当前版本

    private String stationId;
    /**
     * Starts as "daping", so a request built without calling setAppCode still names a program. If
     * it is set to null, the getter returns an empty string instead.
     */
    private String appCode = "daping";
    private String mver;

    public String getStationId() {
        return stationId == null ? "" : stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getAppCode() {
        return appCode == null ? "" : appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getMver() {
        return mver == null ? "" : mver;
    }

    public void setMver(String mver) {
        this.mver = mver;
    }
}
