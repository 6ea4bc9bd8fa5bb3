// Stand-in for the earbud vendor's SDK class LorvevelConnector, which no registry serves. Written from
// its caller (LorvevelSDKManager): connects to the target device and reports the connection status
// (1012 connected, 1022 disconnected) to the registered listeners on the connector's own thread.
package com.lorvevel.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.ConnectionUUID;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LorvevelConnector {

    static final String TAG = "LorvevelConnector";
    static final int STATUS_CONNECTED = 1012;
    static final int STATUS_DISCONNECTED = 1022;

    private final Context mContext;
    /** A set: registering the same listener again does not make it hear a status twice. */
    private final Set<LorvevelConnectionListener> mListeners = new CopyOnWriteArraySet<>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LorvevelConnector");
        t.setDaemon(true);
        return t;
    });

    LorvevelConnector(Context context) {
        mContext = context;
    }

    public void registerConnectionListener(LorvevelConnectionListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Connects to device's target address: Bluetooth must be on and the address valid. Reports 1012
     * on success, 1022 when it cannot connect.
     */
    public void connect(final LorvevelDevice device, final ConnectionUUID uuid) {
        mExecutor.execute(() -> {
            String addr = device == null ? null : device.getTargetAddr();
            boolean ok = false;
            try {
                BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
                ok = adapter != null && adapter.isEnabled() && uuid != null
                        && addr != null && BluetoothAdapter.checkBluetoothAddress(addr)
                        && adapter.getRemoteDevice(addr) != null;
            } catch (RuntimeException e) {
                Log.w(TAG, "connect failed: " + e);
            }
            if (ok) {
                EarbudsState.setConnectedAddress(addr);
                notifyStatus(STATUS_CONNECTED);
            } else {
                Log.w(TAG, "cannot connect to " + addr);
                notifyStatus(STATUS_DISCONNECTED);
            }
        });
    }

    /** Drops the link; listeners hear 1022 if it was connected. */
    public void disconnect() {
        mExecutor.execute(() -> {
            if (EarbudsState.isConnected()) {
                EarbudsState.setConnectedAddress(null);
                notifyStatus(STATUS_DISCONNECTED);
            }
        });
    }

    private void notifyStatus(int status) {
        for (LorvevelConnectionListener l : mListeners) {
            l.onStatusChanged(status);
        }
    }

    public interface LorvevelConnectionListener {
        void onStatusChanged(int status);

        void onDataReceived(LorvevelBaseMsg msg);
    }
}
