package com.mimerix.junyu.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.mimerix.junyu.common.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Classic Bluetooth helpers on the default adapter. Hidden framework methods (removeBond,
 * BluetoothDevice.isConnected, BluetoothHeadset.connect) are called by reflection.
 */
public class BluetoothUtil {

    /**
     * Headset and A2DP proxies, asked for on first use; a device these report connected counts as
     * connected even when BluetoothDevice.isConnected says otherwise.
     */
    private static final int[] AUDIO_PROFILES = {BluetoothProfile.HEADSET, BluetoothProfile.A2DP};
    private static final BluetoothProfile[] sProfiles = new BluetoothProfile[AUDIO_PROFILES.length];
    private static boolean sProfilesRequested = false;

    private static final BluetoothProfile.ServiceListener sProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            synchronized (sProfiles) {
                for (int i = 0; i < AUDIO_PROFILES.length; i++) {
                    if (AUDIO_PROFILES[i] == profile) {
                        sProfiles[i] = proxy;
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            synchronized (sProfiles) {
                for (int i = 0; i < AUDIO_PROFILES.length; i++) {
                    if (AUDIO_PROFILES[i] == profile) {
                        sProfiles[i] = null;
                    }
                }
            }
        }
    };

    /**
     * Whether the device with this address has a system-level (ACL or audio profile) connection.
     */
    public static boolean isConnect(String macAddress) {
        if (macAddress == null) {
            return false;
        }
        for (BluetoothDevice device : connectedBluetoothDevices()) {
            if (macAddress.equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the class of device is an audio headset, hands-free unit or headphones.
     */
    public static boolean headSet(BluetoothClass bluetoothClass) {
        if (bluetoothClass == null) {
            return false;
        }
        int deviceClass = bluetoothClass.getDeviceClass();
        return deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES;
    }

    /**
     * Starts pairing; the result arrives as ACTION_BOND_STATE_CHANGED.
     */
    public static boolean createBond(BluetoothDevice device) {
        return device.createBond();
    }

    /**
     * Unpairs the device (hidden BluetoothDevice.removeBond). A null device gives false.
     */
    public static boolean removeBond(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        try {
            Method method = BluetoothDevice.class.getMethod("removeBond");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean removeBond(String macAddress) {
        return removeBond(getRemoteDevice(macAddress));
    }

    /**
     * Answers a pairing request with this PIN.
     */
    public static boolean setPin(BluetoothDevice device, String pin) throws Exception {
        return device.setPin(pin.getBytes("UTF-8"));
    }

    /**
     * Connects the headset profile to a bonded device (hidden BluetoothHeadset.connect). Throws
     * when the headset proxy is not there yet.
     */
    public static boolean connectHeadSet(BluetoothHeadset headset, BluetoothDevice device) throws Exception {
        if (headset == null) {
            throw new IllegalStateException("headset profile not connected");
        }
        Method method = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
        try {
            return (Boolean) method.invoke(headset, device);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    /**
     * @return the bonded devices, empty when there is no adapter or it is off
     */
    public static Set<BluetoothDevice> bondedBluetoothDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return Collections.emptySet();
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        return devices == null ? Collections.<BluetoothDevice>emptySet() : devices;
    }

    /**
     * @return the devices connected to the phone: bonded devices that report a connection, then
     * those the headset or A2DP proxy reports, each once
     */
    public static List<BluetoothDevice> connectedBluetoothDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return list;
        }
        requestProfiles(adapter);
        for (BluetoothDevice device : bondedBluetoothDevices()) {
            if (isConnected(device, adapter)) {
                list.add(device);
            }
        }
        synchronized (sProfiles) {
            for (BluetoothProfile profile : sProfiles) {
                if (profile == null) {
                    continue;
                }
                for (BluetoothDevice device : profile.getConnectedDevices()) {
                    if (!containsAddress(list, device.getAddress())) {
                        list.add(device);
                    }
                }
            }
        }
        return list;
    }

    /**
     * @return the adapter's device for this address, or null without an adapter or for an
     * invalid address
     */
    public static BluetoothDevice getRemoteDevice(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return null;
        }
        return adapter.getRemoteDevice(macAddress);
    }

    /**
     * @return the first device connected to the phone, or null
     */
    public static BluetoothDevice getCurrentConnect() {
        List<BluetoothDevice> list = connectedBluetoothDevices();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Hidden BluetoothDevice.isConnected; where it cannot be called, a device counts as connected
     * when the adapter reports a connected headset or A2DP profile.
     */
    private static boolean isConnected(BluetoothDevice device, BluetoothAdapter adapter) {
        try {
            Method method = BluetoothDevice.class.getMethod("isConnected");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            return adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
        }
    }

    private static void requestProfiles(BluetoothAdapter adapter) {
        Context context = MyApplication.getInstance();
        synchronized (sProfiles) {
            if (sProfilesRequested || context == null) {
                return;
            }
            sProfilesRequested = true;
        }
        for (int profile : AUDIO_PROFILES) {
            adapter.getProfileProxy(context, sProfileListener, profile);
        }
    }

    private static boolean containsAddress(List<BluetoothDevice> list, String address) {
        for (BluetoothDevice device : list) {
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }
}
