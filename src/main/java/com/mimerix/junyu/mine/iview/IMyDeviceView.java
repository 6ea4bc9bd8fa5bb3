/*
 * Callback through which MyDevicePresenter reports that starting a Bluetooth bond threw.
 */
package com.mimerix.junyu.mine.iview;

public interface IMyDeviceView {
    void onBondFailure();
}
