/*
 * At most one of the two methods answers each firmware request, and it runs on the main thread.
 */
package com.mimerix.junyu.home.iview;

import com.mimerix.junyu.entity.device.FirmwareVersion;

/**
 * Receives the result of HomePresenter.getFirmwareVersion.
 */
public interface IHomeView {

    void onGetFirmwareSuccess(FirmwareVersion firmwareVersion);

    void onGetFirmwareFailure(String msg);
}
