/*
 * Starts Bluetooth pairing for a MAC address on behalf of an IMyDeviceView. bond looks the device
 * up through BluetoothUtil and returns quietly when none is found. It reports to the view only
 * when createBond throws; a successful call is only logged.
 */
package com.mimerix.junyu.mine.presenter;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.mimerix.junyu.common.BasePresenter;
import com.mimerix.junyu.mine.iview.IMyDeviceView;
import com.mimerix.junyu.util.BluetoothUtil;

public class MyDevicePresenter extends BasePresenter<IMyDeviceView> {
    private final String TAG = "MyDevicePresenter";
    public MyDevicePresenter(IMyDeviceView view) {
        super(view);
    }

    public void bond(String mac){
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(mac);
        if (device == null){
            return;
        }
        try {
            BluetoothUtil.createBond(device);
            // Reaching this log means the bond request was issued without an exception, not that
            // pairing finished.
            Log.i(TAG,device.getName()+" 开始配对");
        } catch (Exception e) {
            Log.e(TAG,String.valueOf(e.getMessage()));
            // When getView returns null the failure is only logged and no callback is made.
            if (getView() != null){
                getView().onBondFailure();
            }
        }
    }
}
