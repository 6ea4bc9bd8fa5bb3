// Stand-in for the earbud vendor's SDK interface LorvevelDeviceListener, which no registry serves.
// Written from its caller (LorvevelSDKManager.BatteryInfoListener): hears a read's result and changes.
package com.lorvevel.sdk.api.control;

import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

public interface LorvevelDeviceListener {
    void onRead(LorvevelStatusCode code, LorvevelBaseMsg msg);

    void onChanged(LorvevelStatusCode code, LorvevelBaseMsg msg);
}
