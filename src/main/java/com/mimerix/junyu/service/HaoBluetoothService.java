/*
 * Runs as a started Android service that scans for Bluetooth LE advertisements, keeps those whose
 * raw record carries CMD_HEADER, and turns each payload into right, left and bin values plus an
 * action code. Each match goes from scanCallback to handleReceiver, which parses it with parseBLE
 * and stores the values in fields. It then posts a ConnectEvent, shows the connect or success
 * float dialog, or closes it, and posts a BatteryEvent for bonded devices. A bond-state receiver
 * shows the success dialog when the device last offered by the dialog finishes bonding. closeMap
 * holds per-address suppression times written by dialog callbacks and pruned by a one-thread
 * timer, so a dismissed device is not offered again until its entry expires.
 */
package com.mimerix.junyu.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.entity.eventbus.BatteryEvent;
import com.mimerix.junyu.entity.eventbus.ConnectEvent;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.BluetoothUtil;
import com.mimerix.junyu.util.CollectionUtil;
import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.NumberParseUtil;
import com.mimerix.junyu.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 耳机蓝牙服务
 */
public class HaoBluetoothService extends Service {
    // 由定时器线程和主线程同时访问
    public static Map<String, Long> closeMap = new ConcurrentHashMap<>();

    /**
     * Age in milliseconds at which closeTask drops a closeMap entry, ending that address's
     * suppression.
     */
    private final long TIME_CLOSE = 15 * 1000L;
    /**
     * Period of closeTask, so an entry actually lives between 15 and 20 seconds past its stored
     * time.
     */
    private final long TIME_CLOSE_PEROID = 5 * 1000L;

    private ConnectFloatDialog mFloatDialog;
    private ScheduledExecutorService mTimer;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Device last shown in the connect or success dialog; myReceiver only reacts to a bond change
     * whose address matches this one.
     */
    private BluetoothDevice mBluetoothDevice;
    private BluetoothLeScanner bluetoothLeScanner;

    /**
     * 日志TAG
     */
    private final String TAG = "Earbus";
    /**
     * Hex text expected at characters 2 to 7 of the scan record's hex string.
     */
    private final String CMD_HEADER = "ff4c00";

    /**
     * Latest values from parseBLE, kept in fields so the dialog methods can show them without
     * taking them as arguments.
     */
    private int right;
    private int left;
    private int bin;

    public HaoBluetoothService() {
    }

    /**
     * Scanning, the bond receiver and the expiry timer are all started here and are torn down
     * again in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "HaoBluetoothService start");
        //扫描蓝牙
        scanDevice();
        initReceiver();
        initTimer();
    }

    /**
     * 蓝牙扫描回调
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            ScanRecord mScanRecord = result.getScanRecord();
            String scanRecordStr = ConvertUtil.bytesToHexString(mScanRecord.getBytes());
            BluetoothDevice device = result.getDevice();
            Log.i(TAG, "deviceName=" + device.getName() + " data=" + scanRecordStr);
            //过滤出蓝牙信息是目标设备的设备
            mScanRecord.getServiceData();
            mScanRecord.getServiceUuids();
            // The length must exceed 8 so that substring(2, 8) cannot go out of range.
            if (StringUtil.length(scanRecordStr) > 8) {
                String subData = scanRecordStr.substring(2, 8);
                boolean isMimeRix = CMD_HEADER.equals(subData);
                if (isMimeRix) {
                    Log.i(TAG, "deviceName：" + device.getName() + " data：" + scanRecordStr);
                    mScanRecord.getManufacturerSpecificData(76);
                    // The full raw record is passed on, not the manufacturer data, so parseBLE's
                    // offsets count from the start of the record.
                    handleReceiver(device, mScanRecord.getBytes());
                }
            }
        }
    };

    /**
     * 扫面蓝牙
     */
    private void scanDevice() {
        // Without an adapter nothing is scanned, and the service only runs its receiver and timer.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        //过滤条件
        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanFilter scanFilter = new ScanFilter.Builder()
                .build();
        scanFilters.add(scanFilter);
        //低功耗扫描模式
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build();
        if (bluetoothLeScanner != null) {
            // The scan runs with no filters, so every advertiser reaches onScanResult and the
            // header check there does the selecting.
            bluetoothLeScanner.startScan(null, scanSettings, scanCallback);
        }
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(myReceiver, filter);
    }

    private void initTimer() {
        // A single thread runs closeTask, starting at once and then every TIME_CLOSE_PEROID.
        mTimer = new ScheduledThreadPoolExecutor(1);
        mTimer.scheduleAtFixedRate(closeTask, 0, TIME_CLOSE_PEROID, TimeUnit.MILLISECONDS);
    }

    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, Long> entry : closeMap.entrySet()) {
                String key = entry.getKey();
                Long time = entry.getValue();
                long currentTime = System.currentTimeMillis();
                // For example, an entry stored at t=0 is still kept at the 10 s tick and removed
                // at the 15 s tick.
                if (currentTime - time >= TIME_CLOSE) {
                    list.add(key);
                }
            }
            // Expired keys are gathered first and removed in a second pass.
            for (String key : list) {
                closeMap.remove(key);
            }
        }
    };

    private void handleReceiver(BluetoothDevice device, byte[] data) {
        // parseBLE reads bytes 16 to 19, so shorter records are dropped before parsing.
        if (data == null || data.length < 20) {
            return;
        }

        //相应设备状态数据
        Map<String, String> map = parseBLE(data);
        String action = map.get("action");
        // The fields are set before any dialog call below, so a dialog always shows this
        // advertisement's values.
        right = NumberParseUtil.parseInt(map.get("right"));
        left = NumberParseUtil.parseInt(map.get("left"));
        bin = NumberParseUtil.parseInt(map.get("bin"));
        //开盖，关盒
        if ("31".equals(action) || "00".equals(action)) {
            if (AppUtil.isForgroundRunning()) {
                // In the foreground with no active connection, a device with a history entry is
                // handed to an event subscriber to connect. Otherwise the dialog is shown only if
                // some history exists.
                if (!HaoBluetoothManager.getInstance().isConnected()) {
                    //连接过设备就悄悄连接
                    if (HaoBluetoothManager.getInstance().haveHistory(device.getAddress())) {
                        ConnectEvent event = new ConnectEvent();
                        event.setBluetoothDevice(device);
                        EventBus.getDefault().post(event);
                    } else {
                        //第一次连接的设备，出现弹框
                        if (HaoBluetoothManager.getInstance().haveHistory()) {
                            //如果没有蓝牙连接记录，不出框，避免误触
                            showConnectDialog(device);
                        }
                    }
                }
            } else {
                // In the background a bonded device gets the success dialog and any other device
                // gets the connect dialog.
                boolean isBonded = (device.getBondState() == BluetoothDevice.BOND_BONDED);
                if (isBonded) {
                    showConnectSuccess(device);
                } else {
                    showConnectDialog(device);
                }
            }
        } else if ("79".equals(action)) {
            //关闭
            closeConnectDialog();
        }

        // The bin level is posted whenever the device is bonded, whatever the action code was.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            //充电盒剩余电量
            BatteryEvent mEvent = new BatteryEvent();
            mEvent.setBin(bin);
            EventBus.getDefault().post(mEvent);
        }

    }

    /**
     * 初始化悬浮框
     */
    private void initFloatDialog() {
        // The dialog is built once and reused, and its three callbacks write suppression times
        // into closeMap.
        if (mFloatDialog == null) {
            mFloatDialog = new ConnectFloatDialog(HaoBluetoothService.this) {
                @Override
                protected void onConfirm(BluetoothDevice mDevice) {
                    if (mDevice != null) {
                        // A stored time of now suppresses this address for 15 to 20 seconds.
                        closeMap.put(mDevice.getAddress(), System.currentTimeMillis());
                    }
                }

                @Override
                protected void onCancel(BluetoothDevice mDevice) {
                    if (mDevice != null) {
                        closeMap.put(mDevice.getAddress(), System.currentTimeMillis());
                    }
                }

                @Override
                protected void onOk(BluetoothDevice mDevice) {
                    if (mDevice != null) {
                        // The time is 30 s ahead, so with TIME_CLOSE the entry expires 45 to 50
                        // seconds after the tap.
                        closeMap.put(mDevice.getAddress(), System.currentTimeMillis() + 30 * 1000L);
                    }
                }
            };
        }
    }

    /**
     * 连接蓝牙
     */
    private void showConnectDialog(BluetoothDevice device) {
        //配对的情况下，就不需要弹出窗
        boolean isBonded = (device.getBondState() == BluetoothDevice.BOND_BONDED);
        // Bonded devices never get the connect dialog; the success path handles them.
        if (isBonded) {
            return;
        }
        // If the currently connected device already has a history entry, no other device is
        // offered.
        BluetoothDevice bluetoothDevice = BluetoothUtil.getCurrentConnect();
        if (bluetoothDevice != null) {
            boolean contain = containHistory(bluetoothDevice);
            if (contain) {
                return;
            }
        }
        // A recently dismissed address stays silent until closeTask removes its entry.
        if (closeMap.containsKey(device.getAddress())) {
            return;
        }
        if (mFloatDialog == null) {
            initFloatDialog();
        }
        // An open dialog is not replaced, so the first device shown keeps it until it is
        // dismissed.
        if (!mFloatDialog.isShowing()) {
            this.mBluetoothDevice = device;
            //不传position蓝牙连接失败时，不再出提示框
            mFloatDialog.show(device, right, left, bin, ConnectFloatDialog.STATE_NONE);
        }
    }

    /**
     * 连接蓝牙
     *
     */
    private void showConnectSuccess(BluetoothDevice device) {
        // The success dialog is for background use only; in the foreground this returns at once.
        if (AppUtil.isForgroundRunning()) {
            return;
        }
        if (closeMap.containsKey(device.getAddress())) {
            return;
        }
        if (mFloatDialog == null) {
            initFloatDialog();
        }
        if (!mFloatDialog.isShowing()) {
            this.mBluetoothDevice = device;
            mFloatDialog.showSuccess(device, right, left, bin);
        }
    }

    /**
     * 判断设备是否存在历史记录里边
     */
    private boolean containHistory(BluetoothDevice mDevice) {
        // Matches by address against HaoBluetoothManager's history list, and returns false for an
        // empty list.
        boolean contain = false;
        List<HistoryBluetoothDevice> historyList = HaoBluetoothManager.getInstance().getHistoryList();
        if (CollectionUtil.isEmpty(historyList)) {
            return contain;
        }
        for (HistoryBluetoothDevice device : historyList) {
            if (device.getAddress().equals(mDevice.getAddress())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * 关闭dialog
     */
    private void closeConnectDialog() {
        // Safe to call before the dialog exists; it only dismisses a dialog that is showing.
        if (mFloatDialog != null && mFloatDialog.isShowing()) {
            mFloatDialog.dismiss();
        }
    }

    /**
     * 解析蓝牙数据
     */
    private Map<String, String> parseBLE(byte[] data) {
        // Each value is one byte read as hex text. right, left and bin are turned into decimal
        // strings by radix 16, so "64" becomes "100". action stays hex.
        Map<String, String> map = new java.util.HashMap<>();
        map.put("right", "" + Integer.parseInt(ConvertUtil.byteToHexString(data, 16, 17), 16));
        map.put("left", "" + Integer.parseInt(ConvertUtil.byteToHexString(data, 17, 18), 16));
        map.put("bin", "" + Integer.parseInt(ConvertUtil.byteToHexString(data, 18, 19), 16));
        map.put("action", ConvertUtil.byteToHexString(data, 19, 20));
        return map;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: the scan is stopped with the same callback, the receiver is
        // unregistered and the timer is shut down.
        super.onDestroy();
        Log.i(TAG, "HaoBluetoothService stop");
        mBluetoothDevice = null;
        closeConnectDialog();
        unregisterReceiver(myReceiver);
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
            bluetoothLeScanner = null;
        }
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a change to BOND_BONDED for the device in mBluetoothDevice leads to the success
            // dialog.
            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, "device name: " + mDevice.getName());
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                //配对成功，显示连接成功浮窗
                if (state == BluetoothDevice.BOND_BONDED) {
                    Log.d(TAG, mDevice.getName() + " service device bonded");
                    if (mBluetoothDevice != null) {
                        if (mBluetoothDevice.getAddress().equals(mDevice.getAddress())) {
                            showConnectSuccess(mDevice);
                        }
                    }
                }
            }
        }
    };

}
