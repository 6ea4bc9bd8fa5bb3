// Stand-in for the earbud vendor's SDK device control (what LorvevelSDK.getLorvevelDeviceControl()
// returns), which no registry serves. Written from its caller (LorvevelSDKManager): reads the
// earbuds' battery levels from the stand-in's state.
package com.lorvevel.sdk.api.control;

import com.lorvevel.sdk.EarbudsState;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

public class LorvevelDeviceControl {

    /**
     * Answers on a worker thread through listener.onRead: SUCCESS with a message whose data is
     * {left %, right %}, or NOT_CONNECTED with a null message.
     */
    public void getBatteryInfo(final LorvevelDeviceListener listener) {
        new Thread(() -> {
            if (!EarbudsState.isConnected()) {
                listener.onRead(LorvevelStatusCode.NOT_CONNECTED, null);
                return;
            }
            byte[] data = {(byte) EarbudsState.getLeftBattery(), (byte) EarbudsState.getRightBattery()};
            listener.onRead(LorvevelStatusCode.SUCCESS, new LorvevelBaseMsg(data));
        }, "LorvevelBattery").start();
    }
}
