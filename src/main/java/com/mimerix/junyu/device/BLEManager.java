/*
 * Runs a low-power BLE scan with a service-UUID filter and hands each accepted result to the one
 * registered IBLECallBack. Every result refreshes a static last-seen time before any check. A
 * single-thread scheduler, started in the constructor, compares that time every 30 seconds; when
 * results have been silent too long it posts to a handler, which restarts the scan only while the
 * scanning flag is set. When the adapter or LE scanner is missing, or a privilege error is raised,
 * an EventBus CheckBtEvent is posted, but only while the app is in the foreground.
 */
package com.mimerix.junyu.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.entity.eventbus.CheckBtEvent;
import com.mimerix.junyu.service.ConnectFloatDialog;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.StringUtil;
import com.mimerix.junyu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans BLE advertisements, passes on only those whose raw record starts with one of two known
 * headers, and restarts the scan whenever results stop arriving, until stopScan is called.
 */
public class BLEManager {

    private final String TAG = "haoble";

    private final long TIME_CLOSE = 15*1000;
    private final long TIME_CLOSE_PEROID = 5000;
    private final long TIME_WAKE_UP_BLE = 30000;

    private final int HANDLE_CONNECT_WHAT = 1001;
    private final int HANDLE_SUCCESS_WHAT = 1002;
    private final int HANDLE_CLOSE_WHAT = 1003;
    private final int HANDLE_OPEN_SCAN_WHAT = 1004;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;
    private final String SERVICE_UUID = "00001812-0000-1000-8000-00805f9b34fb";

    /**
     * Each header is 16 hex characters (8 bytes).
     * It is compared with the start of the hex-encoded scan record.
     */
    private final String CMD_HEADER_ONE = "0303121810ff4c00";
    private final String CMD_HEADER_TWO = "030312181aff4c00";
    private final String DEVICE_TYPE = "07";

    public static final int NOTIFICATION_ID = 135;

    public static Map<String,Long> closeMap = new HashMap<>();

    private IBLECallBack ibleCallBack;

    private int left;
    private int right;
    private int bin;

    public static BlockingQueue<List<ScanResult>> queueScan = new LinkedBlockingQueue<>();

    private BluetoothLeScanner bluetoothLeScanner;

    private ConnectFloatDialog mFloatDialog;

    private static BLEManager instance;

    private ScheduledExecutorService mTimer;

    // Set by startScan(IBLECallBack), cleared by stopScan; the wake-up task restarts only while set.
    private boolean scanning;

    /**
     * Lazily creates the one shared instance. Because the constructor starts the wake-up timer,
     * the first getInstance call also starts that timer.
     */
    public static BLEManager getInstance(){
        if(instance == null){
            instance = new BLEManager();
        }
        return instance;
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Any result counts as activity, even one dropped by the checks below, so it postpones
            // the wake-up restart.
            mBleTime = System.currentTimeMillis();
            ScanRecord scanRecord = result.getScanRecord();
            String srcString = ConvertUtil.bytesToHexString(scanRecord.getBytes());
            BluetoothDevice device = result.getDevice();

            // At least 17 hex characters are needed, so a record of 8 bytes (16 characters) or
            // fewer is dropped before substring runs.
            if(StringUtil.length(srcString)<=16){
                return;
            }
            // The first 16 characters are the record's first 8 bytes; a record matching neither
            // header is discarded.
            String cmdHeader = srcString.substring(0,16);
            if(!CMD_HEADER_ONE.equals(cmdHeader)){
                if(!CMD_HEADER_TWO.equals(cmdHeader)){
                    return;
                }
            }

            int rssi = result.getRssi();
            // unbonded devices are only reported when the signal is strong enough
            if(device.getBondState()==BluetoothDevice.BOND_NONE){
                // For example, an unbonded device at -70 dBm is dropped and one at -55 dBm is
                // reported, while bonding or bonded devices pass at any strength.
                if(rssi>=-60){
                    if(ibleCallBack!=null){
                        ibleCallBack.onScan(device,scanRecord.getBytes());
                    }
                }
            }else {
                if(ibleCallBack!=null){
                    ibleCallBack.onScan(device,scanRecord.getBytes());
                }
            }
        }
    };

    /**
     * The Handler is built without a Looper, so it handles messages on the looper of the thread
     * that constructed the manager. The timer thread only posts here, so the restart itself runs
     * on that thread.
     */
    private Handler mHandler = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case HANDLE_OPEN_SCAN_WHAT:
                    // The flag is checked again when the message is handled, so a stopScan that
                    // arrives after the timer fired still prevents the restart.
                    if (scanning) {
                        startScan();
                    }
                    break;
            }

            return false;
        }
    });

    /**
     * The value is static and set at class load, so the first wake-up check measures silence from
     * then, not from the first startScan.
     */
    private static long mBleTime = System.currentTimeMillis();

    public BLEManager(){
        initTimer();
    }

    // restarts the scan when no scan result has arrived for a while
    private final Runnable wakeUpBleTask =  new Runnable() {
        @Override
        public void run() {
            // The comparison is strictly greater: a result exactly 30000 ms before a check does
            // not trigger a restart, but one 30001 ms before does.
            if(System.currentTimeMillis()-mBleTime>TIME_WAKE_UP_BLE){
                mHandler.sendEmptyMessage(HANDLE_OPEN_SCAN_WHAT);
            }
        }
    };

    private void initTimer(){
        // The task runs for the life of the instance whether or not a scan is active, and does
        // nothing unless results are stale.
        mTimer = new ScheduledThreadPoolExecutor(1);
        mTimer.scheduleAtFixedRate(wakeUpBleTask,TIME_WAKE_UP_BLE, TIME_WAKE_UP_BLE, TimeUnit.MILLISECONDS);
    }

    public void startScan(IBLECallBack iBLECallBack) {
        // Replaces any earlier callback, so only one receiver gets scan hits.
        this.ibleCallBack = iBLECallBack;
        scanning = true;
        startScan();
    }

    private void startScan() {
        // Being in the background only produces a warning; the scan still proceeds.
        if (!AppUtil.isForgroundRunning()){
            ToastUtil.showToastBottom(MyApplication.getInstance().getString(R.string.run_background_tip));
        }
        BluetoothManager bluetoothManager = (BluetoothManager) MyApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
        if (null == bluetoothManager){
            return;
        }
        BluetoothAdapter  bluetoothAdapter = bluetoothManager.getAdapter();
        // A missing adapter or LE scanner, as when Bluetooth is off, ends the attempt. The prompt
        // event goes out only in the foreground, so restarts from the background end without any
        // notice.
        if (null == bluetoothAdapter || bluetoothAdapter.getBluetoothLeScanner() == null){
            if (AppUtil.isForgroundRunning()){
                CheckBtEvent checkBtEvent = new CheckBtEvent();
                EventBus.getDefault().post(checkBtEvent);
            }
            return;
        }

        List<ScanFilter> filters = new ArrayList<ScanFilter>();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setServiceUuid(ParcelUuid.fromString(SERVICE_UUID));
        filters.add(builder.build());
        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        ScanSettings settings = settingsBuilder.build();
        try {
            // The filter passes advertisements listing the HID service, which both headers start
            // with; the header check in scanCallback does the rest.
            bluetoothAdapter.getBluetoothLeScanner().startScan(filters,settings,scanCallback);
        }catch (Exception e){
            // String.valueOf handles a null message. Only a privilege error raises the prompt
            // event; every other start failure is swallowed, and because scanning stays set, the
            // wake-up task retries later.
            if(String.valueOf(e.getMessage()).contains("BLUETOOTH_PRIVILEGED")){
                if (AppUtil.isForgroundRunning()){
                    CheckBtEvent checkBtEvent = new CheckBtEvent();
                    EventBus.getDefault().post(checkBtEvent);
                }
            }
        }

    }

    public void stopScan(){
        // The flag is cleared first, so a pending or later wake-up message cannot restart the scan
        // even when the stop below returns early.
        scanning = false;
        BluetoothManager bluetoothManager = (BluetoothManager)MyApplication.getInstance().getSystemService
                (Context.BLUETOOTH_SERVICE);

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        if(bluetoothAdapter == null){
            return;
        }
        if(bluetoothAdapter.getBluetoothLeScanner() == null){
            return;
        }
        // Stops the scan registered with the same scanCallback instance that startScan passed.
        bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);

    }

}
