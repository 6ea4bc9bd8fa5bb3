/*
 * Receives the device and raw advertisement bytes of each accepted scan result.
 */
package com.mimerix.junyu.device;

import android.bluetooth.BluetoothDevice;

public interface IBLECallBack {

    void onScan(BluetoothDevice device, byte[] bytes);

}
