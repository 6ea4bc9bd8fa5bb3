// Stand-in for the earbud vendor's SDK class ApiStrategy, which no registry serves. Written from its
// subclass LorvevelDeviceStrategy: the connection timing and retry policy a device carries.
package com.lorvevel.sdk.api.device;

public abstract class ApiStrategy {
    public abstract int getNextScanWindow();

    public abstract int getNextScanInterval();

    public abstract int getOfflineTimeout();

    public abstract void reset();

    public abstract int getConnectTimeout();

    public abstract int getMaxRetryOnFail();
}
