package com.mimerix.junyu.entity.eventbus;

import android.bluetooth.BluetoothDevice;

/**
 * Asks the home screen to connect the given device.
 */
public class ConnectEvent {

    private BluetoothDevice bluetoothDevice;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }
}
