/*
 * Connection settings for the device SDK's ApiStrategy. It reports a 90000 ms (90 s) connect
 * timeout and 3 as the retry count on failure. The scan window, scan interval and offline timeout
 * all return 0, and reset does nothing.
 */
package com.mimerix.junyu.entity.device;

import com.lorvevel.sdk.api.device.ApiStrategy;

public class LorvevelDeviceStrategy extends ApiStrategy {

    int mConnectTimeoutMs = 90000;
    int mMaxRetryOnFail = 3;

    @Override
    public int getNextScanWindow() {
        return 0;
    }

    @Override
    public int getNextScanInterval() {
        return 0;
    }

    @Override
    public int getOfflineTimeout() {
        return 0;
    }

    @Override
    public void reset() {}

    @Override
    public int getConnectTimeout() {
        return mConnectTimeoutMs;
    }

    @Override
    public int getMaxRetryOnFail() {
        return mMaxRetryOnFail;
    }
}
