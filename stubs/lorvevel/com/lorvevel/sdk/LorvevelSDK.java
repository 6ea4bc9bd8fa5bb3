// Stand-in for the earbud vendor's SDK entry class LorvevelSDK, which no registry serves. Written
// from its callers (LorvevelSDKManager, UpdateWareActivity): one shared instance that hands out the
// connector (only after init), the device control and the FOTA control.
package com.lorvevel.sdk;

import android.content.Context;

import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;

public class LorvevelSDK {

    private static final LorvevelSDK INSTANCE = new LorvevelSDK();

    private LorvevelConnector mConnector;
    private final LorvevelDeviceControl mDeviceControl = new LorvevelDeviceControl();
    private final LorvevelFOTAControl mFotaControl = new LorvevelFOTAControl();

    private LorvevelSDK() {
    }

    public static LorvevelSDK getInst() {
        return INSTANCE;
    }

    /** Creates the connector on the first call; later calls keep it. */
    public synchronized void init(Context context) {
        if (mConnector == null) {
            mConnector = new LorvevelConnector(context.getApplicationContext());
        }
    }

    /** @return the connector, or null before init */
    public synchronized LorvevelConnector getLorvevelDeviceConnector() {
        return mConnector;
    }

    public LorvevelDeviceControl getLorvevelDeviceControl() {
        return mDeviceControl;
    }

    public LorvevelFOTAControl getLorvevelFotaControl() {
        return mFotaControl;
    }
}
