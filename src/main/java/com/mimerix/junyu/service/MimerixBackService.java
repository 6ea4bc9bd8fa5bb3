/*
 * Runs as a foreground service that scans for BLE advertisements, reads battery and status bytes
 * from matching ones, and shows a floating connect dialog or sends EventBus events to the app.
 * Scan results arrive as intents in onStartCommand through the PendingIntent that onOpen passes to
 * the scanner, and each matching record goes to handleReceiver. handleReceiver parses the record
 * with parseBLE, stores the battery values in the right, left and bin fields, and picks the dialog
 * state or a ConnectEvent from the bond state and whether the app is in the foreground. A
 * connection-state receiver updates the dialog as links come up or drop, and closeMap keeps a
 * device quiet for a few seconds after the user answers the dialog. Two timer tasks expire
 * closeMap entries and restart the scan when no result batch has arrived for 30 seconds.
 */
package com.mimerix.junyu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.entity.eventbus.BatteryEvent;
import com.mimerix.junyu.entity.eventbus.CheckBtEvent;
import com.mimerix.junyu.entity.eventbus.ConnectEvent;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.BluetoothUtil;
import com.mimerix.junyu.util.CollectionUtil;
import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.NumberParseUtil;
import com.mimerix.junyu.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MimerixBackService extends Service {

    private final String TAG = "testService";

    /**
     * Declared but never assigned here; every scan call fetches the scanner from the adapter
     * again.
     */
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Has to be built before the first onOpen call, because both startScan and stopScan take it.
     */
    private PendingIntent callbackIntent;
    /**
     * Made lazily by initFloatDialog and reused, so at most one dialog exists. The device it holds
     * decides which advertisements handleReceiver handles.
     */
    private ConnectFloatDialog mFloatDialog;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Set only on Android O and above, when the notification channel is created.
     */
    private NotificationManager manager;
    /**
     * The id passed to startForeground for the notification that keeps the service running.
     */
    public static final int NOTIFICATION_ID = 135;

    /**
     * Two threads run closeTask and wakeUpBleTask. It is shut down in onDestroy.
     */
    private ScheduledExecutorService mTimer;
    /**
     * Device address to the time in millis when the user answered the float dialog. While an
     * address is present, postConnect, showConnectDialog, showConnectSuccess and showConnecting do
     * nothing for it. Entries are removed on connect, on action "79", or after expiry. The timer
     * thread and the main thread both use it, hence a concurrent map.
     */
    public static Map<String, Long> closeMap = new ConcurrentHashMap<>();
    /**
     * How long a closeMap entry lasts. closeTask checks every TIME_CLOSE_PEROID, so an entry lives
     * 5 to 10 seconds. For example, an entry put 6 s after start is 4 s old at the 10 s run and
     * stays, then 9 s old at the 15 s run and is removed.
     */
    private final long TIME_CLOSE = 5 * 1000L;
    private final long TIME_CLOSE_PEROID = 5 * 1000L;
    /**
     * Both the period of wakeUpBleTask and the silence limit after which the scan is restarted.
     */
    private final long TIME_WAKE_UP_BLE = 30 * 1000L;
    /**
     * Message codes read by mHandler.
     */
    private final int HANDLE_CONNECT_WHAT = 1001;
    private final int HANDLE_SUCCESS_WHAT = 1002;
    private final int HANDLE_CLOSE_WHAT = 1003;
    private final int HANDLE_OPEN_SCAN_WHAT = 1004;
    /**
     * The scan filter keeps only advertisements that list this service UUID, so few records reach
     * onStartCommand.
     */
    private final String SERVICE_UUID  = "00001812-0000-1000-8000-00805f9b34fb";
    //苹果标志
    private final String CMD_HEADER_ONE  = "0303121810ff4c00";
    /**
     * Compared with the first 16 hex characters, which are the first 8 bytes, of each record.
     */
    private final String CMD_HEADER_TWO = "030312181aff4c00";
    /**
     * The hex value of the type byte from parseBLE that marks a record handleReceiver acts on.
     */
    private final String DEVICE_TYPE  = "05";

    /**
     * The device last shown in the dialog, or a bonded device that is not yet connected.
     * myReceiver matches connection broadcasts against its address.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * The latest battery values from parseBLE. They are passed to every dialog show or refresh, so
     * the dialog shows the last report from any device.
     */
    private int right, left, bin;

    /**
     * The time of the last scan-result intent. It is static and starts at class load, so
     * wakeUpBleTask measures silence from then until a first result arrives.
     */
    private static long mBleTime = System.currentTimeMillis();

    /**
     * Built with no Looper while the service is constructed, so it uses the main thread's looper.
     * Timer threads post here to reach the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only HANDLE_OPEN_SCAN_WHAT is sent in the code shown. The other codes show or close
            // the dialog on the main thread.
            if(msg.what == HANDLE_CONNECT_WHAT){
                BluetoothDevice device = (BluetoothDevice)msg.obj;
                showConnectDialog(device);
            }else if(msg.what == HANDLE_SUCCESS_WHAT){
                BluetoothDevice device = (BluetoothDevice)msg.obj;
                showConnectSuccess(device);
            }else if(msg.what == HANDLE_CLOSE_WHAT){
                closeConnectDialog();
            }else if(msg.what == HANDLE_OPEN_SCAN_WHAT){
                onOpen();
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing here.
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The order matters: receivers and timer first, then startForeground, then callbackIntent,
        // and only then onOpen, which needs callbackIntent.
        super.onCreate();
        Log.i(TAG,"Service start");

        // Watches the adapter being turned on so mStatusReceive can start the scan again.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mStatusReceive, intentFilter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Both screen on and screen off lead to onOpen in mScreenReceive.
        registerReceiver(mScreenReceive, filter);

        // Listens for adapter-level connection changes. myReceiver drives the dialog states from
        // them.
        initReceiver();
        initTimer();
        createNotification();

        // Results come back as a startForegroundService call with this action in the app's own
        // package. FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 1, so stopScan and
        // startScan refer to the same scan.
        callbackIntent = PendingIntent.getForegroundService(this, 1, new Intent("com.hungrytree.receiver.BleService")
                .setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);

        // Starts the first scan. Later restarts come from the timer, the adapter-on broadcast and
        // screen changes.
        onOpen();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy together with the other two receivers.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(myReceiver, filter);
    }

    /**
     * The channel id must equal the one passed to setChannelId below, or on O and above the
     * notification has no valid channel.
     */
    private void createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "com.mimerix.junyu";
            String CHANNEL_ONE_NAME = "Channel_Two";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        // Tapping the notification opens the activity class that AppUtil returns.
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取一个Notification构造器
        Class<?> classActivity = AppUtil.getConnectActivityClass();
        Intent nfIntent = new Intent(this.getApplicationContext(), classActivity); // 设置PendingIntent 点击通知后所跳转的页面
        builder.setContentIntent(PendingIntent.getActivity(this.getApplicationContext(), 0, nfIntent, 0))
                .setContentTitle(getString(R.string.app_name)); // 设置下拉列表里的标题
        builder.setSmallIcon(R.mipmap.ic_launcher); // 设置状态栏内的小图标
        builder.setContentText(getString(R.string.app_is_running)); // 设置上下文内容
        builder.setWhen(System.currentTimeMillis()); // 设置该通知发生的时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("com.mimerix.junyu");// 通知渠道
        }
        Notification notification = builder.build(); // 获取构建好的Notification
        // FLAG_NO_CLEAR stops the user from swiping the notification away while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // A service started with startForegroundService has to call startForeground soon after,
        // which this does from onCreate.
        startForeground(NOTIFICATION_ID, notification);
    }

    //return┬─► START_STICKY (默认):返回START_STICKY，那么sticky会运行。这个状态下，其实创建了一个静止的未使用的Intent，onStartService并不会收到立即收到一些东西。有一些异步方法也许会导致onStartService返回一些异步的东西，如果你想处理的话，需要考虑一下这个。表示Service所在的进程被Kill掉后，系统将试图重新创建Service，如果在此期间没有待处理的Intent，将以null的intent参数来调用onStartCommand()方法。这种方式适用于不执行命令，但需手动启动或停止的媒体播放器和类似服务。
    //         ├─► START_NOT_STICKY : 如果Service进程被Kill掉，直到有下一个明确的Intent对象调用Context.startService()方法时Service才被重新创建。这样避免了在无用的时候重启services,实际情况中推荐使用该方式,对于定期启动并工作的service来说，这是最佳方式；并且应该是用JobService来调度任务.
    //         └─► START_REDELIVER_INTENT :如果Service进程被Kill掉，系统将以最近传递的Intent调用onStartCommand()方法。任何挂起的Intent也会依次传递。这种方式适用于（下载文件时候）的活跃的服务.
    //flags─┬─► 0               :
    //       └─► START_FLAG_REDELIVERY :表明这次启动Service传入的Intent之前Conrtext.startService()已经传递过
    //       └─► START_FLAG_RETRY      :表明之前启动Service传入的Intent已经超时了，系统重新尝试启动这个Service
    //intent - 调用Context.startService()传入的Intent对象,重传时可能为空.
    //startId - 一个唯一的整数，代表了特定的启动请求.在当前Service结束前最多可以调用startId次.在调用stopSelfResult(int)和stopSelf(int)方法时可以传入这个参数，检查当前的Service是否应该结束.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents with no action are skipped. These include the null intent after a sticky restart
        // and the plain restart intent from onDestroy.
        if(intent != null && intent.getAction() != null){
            //The Intent to broadcast is set as a PendingIntent when starting a scan,
            //it will be delivered to the BroadcastReceiver receiving the scan results if a scan was started with the SCAN_SETTING_CALLBACK_TYPE_PENDING_INTENT
            //In case of an error EXTRA_ERROR_CODE will contain the error code and EXTRA_CALLBACK_TYPE the type of the error.
            //belows:获取返回的错误码和扫描错误码
            int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
            // When EXTRA_ERROR_CODE is absent, the default of -1 means the intent carries results
            // and not an error.
            int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);

            // Error intents are ignored, so a failed scan is only restarted by wakeUpBleTask after
            // 30 silent seconds.
            if(errorCode == -1){//belows:扫描到数据以结果列表的方式返回
                // Updated before the list is read, so any result intent, even an empty one, holds
                // off wakeUpBleTask.
                mBleTime = System.currentTimeMillis();
                List<ScanResult> resultList = (List<ScanResult>)intent.getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                if(resultList != null){
                    for (ScanResult scanResult : resultList) {//遍历
                        BluetoothDevice device = scanResult.getDevice();
                        ScanRecord scanRecord = scanResult.getScanRecord();
                        // The whole advertisement as hex, two characters per byte, so header
                        // checks use character positions.
                        String data = ConvertUtil.bytesToHexString(scanRecord.getBytes());
                        // Records of 8 bytes or fewer are skipped, since substring(0, 16) needs at
                        // least 16 characters.
                        if (StringUtil.length(data) > 16) {
                            String header = data.substring(0, 16);
                            if (CMD_HEADER_ONE.equals(header) || CMD_HEADER_TWO.equals(header)) {
                                int rssi = scanResult.getRssi();
                                Log.i(TAG, "deviceName：" + device.getName() + " rssi=" + rssi + " data=" + data);
                                // Unbonded devices must be close: at rssi -75 the record is
                                // dropped, while at -55 it is handled. Bonded devices pass at any
                                // signal strength.
                                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                                    if (rssi >= -60) {
                                        handleReceiver(device, scanRecord.getBytes());
                                    }
                                } else {
                                    // The raw bytes, not the hex string, go on, because parseBLE
                                    // reads byte offsets.
                                    handleReceiver(device, scanRecord.getBytes());
                                }
                            }
                        }
                    }
                }
            }
        }

        //返回 START_STICKY,会重启service ,
        //START_STICKY标视位作用：（flag为START_STICKY的service，其进程被kill时，会被重启，intent是null）
        return START_STICKY;
    }

    /**
     *@描述：定时器
     */
    private void initTimer() {
        // Two threads, one for each repeating task, so a slow task does not delay the other.
        mTimer = new ScheduledThreadPoolExecutor(2);
        //定时清理过期的关闭记录
        mTimer.scheduleAtFixedRate(closeTask, 0, TIME_CLOSE_PEROID, TimeUnit.MILLISECONDS);
        //长时间是否打开蓝牙广播接口
        mTimer.scheduleAtFixedRate(wakeUpBleTask, TIME_WAKE_UP_BLE, TIME_WAKE_UP_BLE, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on a timer thread. The map is concurrent, so removing entries here does not disturb
     * main-thread readers.
     */
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            // Expired keys are collected first and removed afterwards.
            List<String> removeKey = new ArrayList<>();
            // An entry is removed once it is at least TIME_CLOSE old. For example, one put at 1000
            // ms is removed by a run at 6000 ms or later.
            for (Map.Entry<String, Long> entry : closeMap.entrySet()) {
                if ((System.currentTimeMillis() - entry.getValue()) >= TIME_CLOSE) {
                    removeKey.add(entry.getKey());
                }
            }
            for (String key : removeKey) {
                closeMap.remove(key);
            }
        }
    };

    /**
     * Runs on a timer thread. It only posts a message, so onOpen and the scanner calls happen on
     * the main thread.
     */
    private final Runnable wakeUpBleTask = new Runnable() {
        @Override
        public void run() {
            // Strictly more than 30 s must pass. Because the task also fires every 30 s, a restart
            // can come up to about 60 s after the last result.
            if (System.currentTimeMillis() - mBleTime > TIME_WAKE_UP_BLE) {
                mHandler.sendEmptyMessage(HANDLE_OPEN_SCAN_WHAT);
            }
        }
    };

    public static BlockingQueue<List<ScanResult>> queueScan = new LinkedBlockingQueue<>();
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            do {
                List<ScanResult> resultList = queueScan.poll();
                if (resultList != null) {
                    for (ScanResult scanResult : resultList) {
                        BluetoothDevice device = scanResult.getDevice();
                        ScanRecord scanRecord = scanResult.getScanRecord();
                        String data = ConvertUtil.bytesToHexString(scanRecord.getBytes());
                        Log.i(TAG, "deviceName1=" + device.getName() + " address=" + device.getAddress() + " data=" + data);

                            if (StringUtil.length(data) > 16) {
                                String header = data.substring(0, 16);
                                if (CMD_HEADER_ONE.equals(header) || CMD_HEADER_TWO.equals(header)) {
                                    int rssi = scanResult.getRssi();
                                    Log.i(TAG, "deviceName：" + device.getName() + " rssi=" + rssi + " data=" + data);
                                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                                        if (rssi >= -60) {
                                            handleReceiver(device, scanRecord.getBytes());
                                        }
                                    } else {
                                        handleReceiver(device, scanRecord.getBytes());
                                    }
                                }
                            }

                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (true);
        }
    };

    //连接状态改变广播接收器
    private BroadcastReceiver myReceiver = new BroadcastReceiver( ) {
        // Runs on the main thread, as do handleReceiver and the dialog calls, so mBluetoothDevice
        // and the dialog are not touched by the timer threads.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction( ))) {
                // An intent with no state gives 0, which falls into the else branch and closes the
                // dialog for the tracked device.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A device with no name becomes an empty string, so the lowercase checks below
                // never meet null.
                String name = device.getName( ) == null ? "" : device.getName( );

                if (state == BluetoothAdapter.STATE_CONNECTED) {
                    // A connection counts if it is the tracked device, has one of two name
                    // fragments, or is already in the history list.
                    if ((mBluetoothDevice != null && mBluetoothDevice.getAddress( ).equals(device.getAddress())) || name.toLowerCase().contains("magic 2") || name.toLowerCase().contains("e05") || HaoBluetoothManager.getInstance().haveHistory(device.getAddress()) ) {
                        // Clears any mute so the success dialog or ConnectEvent below is not
                        // dropped by postConnect or showConnectSuccess.
                        closeMap.remove(device.getAddress());
                        HaoBluetoothManager.getInstance().saveDevice(device);

                        // In the foreground the app handles the connection through ConnectEvent.
                        // In the background the floating dialog shows success instead.
                        if(AppUtil.isForgroundRunning()){
                            closeConnectDialog();
                            postConnect(device);
                        }else{
                            showConnectSuccess(device);
                        }
                    }
                } else if (state == BluetoothAdapter.STATE_CONNECTING) {
                    // Only the tracked device gets a connecting state. Without a prior
                    // showConnectDialog or a bonded-but-not-connected record, nothing is shown.
                    if (mBluetoothDevice != null && mBluetoothDevice.getAddress( ).equals(device.getAddress())) {
                        if(!AppUtil.isForgroundRunning()){
                            showConnecting(device);
                        }
                    }
                } else {
                    // Disconnects and any other state only close the dialog for the tracked
                    // device. Other devices leave it open.
                    if (mBluetoothDevice != null && mBluetoothDevice.getAddress( ).equals(device.getAddress())) {
                        closeConnectDialog();
                    }
                }
            }
        }
    };

    /**
     * Synchronized, so one record's parse and battery update finish before the next call starts.
     */
    private synchronized void handleReceiver(BluetoothDevice device, byte[] value) {
        // While the dialog holds a device, even a hidden one, records from other addresses are
        // ignored, so the dialog keeps following one device.
        if (mFloatDialog != null && mFloatDialog.getBlueDevice() != null
                && !device.getAddress().equals(mFloatDialog.getBlueDevice().getAddress())) {
            return;
        }
        // The map values are hex text for type and action, and decimal text for right, left and
        // bin.
        Map<String, String> map = parseBLE(value);
        if (DEVICE_TYPE.equals(map.get("type"))) {
            String action = map.get("action");
            // Action "31" is a query reply and "00" a status report; both update battery and may
            // show the dialog. Action "79" only closes it.
            if ("31".equals(action) || "00".equals(action)) {
                //查询返回|状态上报
                right = NumberParseUtil.parseInt(map.get("right"));
                left = NumberParseUtil.parseInt(map.get("left"));
                int binParse = NumberParseUtil.parseInt(map.get("bin"));
                // A value above 228 is ignored, and the dialog and BatteryEvent keep the last
                // value at or below it.
                if (binParse <= 228) {
                    bin = binParse;
                }

                if (!AppUtil.isForgroundRunning()) {
                    // In the background a bonded device that is connected shows success. A bonded
                    // device that is not connected only becomes the tracked device, so a later
                    // CONNECTING broadcast shows the connecting state.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        if (BluetoothUtil.isConnect(device.getAddress())) {
                            HaoBluetoothManager.getInstance().saveDevice(device);
                            showConnectSuccess(device);
                        } else {
                            mBluetoothDevice = device;
                        }
                    } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        // BOND_BONDING matches neither branch, so nothing is shown while pairing
                        // is in progress.
                        showConnectDialog(device);
                    }
                } else {
                    Log.i(TAG,"ForgroundRunning...");
                    // Nothing happens while HaoBluetoothManager reports a connection, so one is
                    // not started twice.
                    if (!HaoBluetoothManager.getInstance().isConnected()) {
                        // Bonded devices go straight to the app as a ConnectEvent. Unbonded ones
                        // get the floating dialog.
                        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            //连接成功
                            postConnect(device);
                        } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                            //显示弹窗
                            showConnectDialog(device);
                        }
                    }
                }

                // Only bonded devices send battery, whether the app is in the foreground or not.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    BatteryEvent batteryEvent = new BatteryEvent();
                    batteryEvent.setBin(bin);
                    EventBus.getDefault().post(batteryEvent);
                }
            } else if ("79".equals(action)) {
                //状态改变
                if (mFloatDialog == null || mFloatDialog.getmState() != ConnectFloatDialog.STATE_CONNECTING) {
                    // A dialog in the connecting state stays open, so a status change does not
                    // hide a connection in progress.
                    closeConnectDialog();
                }
                // The device can prompt again straight away instead of waiting for the entry to
                // expire.
                closeMap.remove(device.getAddress());
            }
        }
    }

    /**
     *@描述：配对连接-通知界面
     */
    private void postConnect(BluetoothDevice device) {
        // Within TIME_CLOSE of the user answering the dialog, no ConnectEvent is sent for that
        // address.
        if (closeMap.containsKey( device.getAddress( ) )){
            return;
        }
        Log.i( TAG,"配对 ble广播连接" );
        ConnectEvent connectEvent = new ConnectEvent();
        connectEvent.setBluetoothDevice( device );
        EventBus.getDefault().post(connectEvent);
    }

    /**
     *@描述：初始化浮窗
     */
    private void initFloatDialog() {
        // All three callbacks record the answer time in closeMap, so any answer mutes the device
        // for 5 to 10 seconds.
        if (mFloatDialog == null) {
            mFloatDialog = new ConnectFloatDialog(this) {
                @Override
                protected void onConfirm(BluetoothDevice bluetoothDevice) {
                    if (bluetoothDevice != null) {
                        closeMap.put(bluetoothDevice.getAddress(), System.currentTimeMillis());
                    }
                }

                @Override
                protected void onCancel(BluetoothDevice bluetoothDevice) {
                    if (bluetoothDevice != null) {
                        closeMap.put(bluetoothDevice.getAddress(), System.currentTimeMillis());
                    }
                }

                @Override
                protected void onOk(BluetoothDevice bluetoothDevice) {
                    if (bluetoothDevice != null) {
                        closeMap.put(bluetoothDevice.getAddress(), System.currentTimeMillis());
                    }
                }
            };
        }
    }

    /**
     *@描述：显示连接
     */
    private void showConnectDialog(BluetoothDevice device){
        // If the device that BluetoothUtil reports as connected is in history, no prompt is shown
        // for any other device.
        BluetoothDevice bluetoothDevice = BluetoothUtil.getCurrentConnect();
        if (bluetoothDevice != null) {
            if (containHistory(bluetoothDevice)) {
                return;
            }
        }

        // Muted devices get no dialog until closeTask removes their entry.
        if (closeMap.containsKey(device.getAddress())) {
            return;
        }
        if (mFloatDialog == null) {
            initFloatDialog();
        }
        // Tracking this device lets myReceiver match its later connection broadcasts.
        mBluetoothDevice = device;
        // A dialog already on screen is refreshed in place, so the device shown can switch without
        // a second window.
        if (!mFloatDialog.isShowing()) {
            mFloatDialog.show(device, right, left, bin, ConnectFloatDialog.STATE_NONE);
        } else {
            mFloatDialog.refresh(device, right, left, bin, ConnectFloatDialog.STATE_NONE);
        }
    }

    /**
     *@描述：显示连接成功
     */
    private void showConnectSuccess(BluetoothDevice device){
        // In the foreground this does nothing, so success is only shown as a floating dialog while
        // the app is in the background.
        if(AppUtil.isForgroundRunning()){
            return;
        }

        // Also skips muted devices, including the one myReceiver just handled, unless its entry
        // was cleared first.
        if ( closeMap.containsKey(device.getAddress())) {
            return;
        }
        if (mFloatDialog == null) {
            initFloatDialog();
        }
        mBluetoothDevice = device;
        if (!mFloatDialog.isShowing()) {
            mFloatDialog.show(device, right, left, bin, ConnectFloatDialog.STATE_CONNECTED);
        } else {
            mFloatDialog.refresh(device, right, left, bin, ConnectFloatDialog.STATE_CONNECTED);
        }
    }

    /**
     *@描述：显示连接中
     */
    private void showConnecting(BluetoothDevice device){
        if(AppUtil.isForgroundRunning()){
            return;
        }

        if ( closeMap.containsKey(device.getAddress())) {
            return;
        }
        if (mFloatDialog == null) {
            initFloatDialog();
        }
        // Unlike the other show methods, this leaves mBluetoothDevice as it is, because its only
        // caller has already matched it.
        if (!mFloatDialog.isShowing()) {
            mFloatDialog.show(device, right, left, bin, ConnectFloatDialog.STATE_CONNECTING);
        } else {
            mFloatDialog.refresh(device, right, left, bin, ConnectFloatDialog.STATE_CONNECTING);
        }
    }

    /**
     *@描述：当前连接的蓝牙是否在历史设备中
     */
    private boolean containHistory(BluetoothDevice device) {
        // An empty or missing list means no match.
        List<HistoryBluetoothDevice> list = HaoBluetoothManager.getInstance().getHistoryList();
        if (CollectionUtil.isEmpty(list)) {
            return false;
        }
        boolean isTargetAddress = false;
        // Stops at the first entry whose address equals the device's address.
        for (HistoryBluetoothDevice btDevice : list) {
            if (btDevice.getAddress().equals(device.getAddress())) {
                isTargetAddress = true;
                break;
            }
        }
        return isTargetAddress;
    }

    /**
     *@描述：关闭连接弹窗
     */
    private void closeConnectDialog(){
        // Dismisses only when showing, so calling it again or before the dialog exists is
        // harmless.
        if(mFloatDialog != null &&  mFloatDialog.isShowing()){
            mFloatDialog.dismiss();
        }
    }

    /**
     *@描述：解析指令
     */
    private Map<String, String> parseBLE(byte[] bleData) {
        Map<String, String> map = new HashMap<>();
        // Each field is converted from the byte range given by the two offsets: type at 8, right
        // 16, left 17, bin 18, action 19.
        String type = ConvertUtil.byteToHexString(bleData, 8, 9);
        map.put("type", type);
        String right = ConvertUtil.byteToHexString(bleData, 16, 17);
        // The battery bytes are turned to decimal text. For example, hex "1f" becomes "31".
        map.put("right", "" + Integer.parseInt(right, 16));
        String left = ConvertUtil.byteToHexString(bleData, 17, 18);
        map.put("left", "" + Integer.parseInt(left, 16));
        String bin = ConvertUtil.byteToHexString(bleData, 18, 19);
        map.put("bin", "" + Integer.parseInt(bin, 16));
        // Action stays as hex text, so the "31", "00" and "79" checks in handleReceiver compare
        // hex values.
        String action = ConvertUtil.byteToHexString(bleData, 19, 20);
        map.put("action", action);
        return map;
    }

    /**
     * Called from onCreate, the timer, the adapter-on broadcast and screen changes. Each call
     * replaces the scan on callbackIntent with a new one.
     */
    public void onOpen() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);  //获取蓝牙管理者对象
        if (bluetoothManager == null) { //蓝牙管理者为空，则退出
            return;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter();

        // With no adapter or no LE scanner, for example when Bluetooth is off, the foreground app
        // is told through CheckBtEvent.
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            List<ScanFilter> scanFilters = new ArrayList<>();
            // Only advertisements listing SERVICE_UUID are delivered to onStartCommand.
            ScanFilter.Builder filterBuilder = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(SERVICE_UUID));
            scanFilters.add(filterBuilder.build());
            ScanSettings.Builder builder = new ScanSettings.Builder();
            //低延迟扫描意味着较高的功率消耗，由前台应用程序使用。
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            ScanSettings scanSettings = builder.build();
            // Any exception from stopScan or startScan is caught, so a scan failure never ends the
            // service.
            try {
                // Results are delivered through callbackIntent and not through a callback object,
                // so they still arrive when the process has been restarted. A scan already running
                // on it is stopped first, so a restart does not register a second one.
                adapter.getBluetoothLeScanner().stopScan(callbackIntent);
                adapter.getBluetoothLeScanner().startScan(scanFilters, scanSettings, callbackIntent);

            } catch (Exception exception) {
                //java.lang.SecurityException: Need BLUETOOTH_PRIVILEGED permission
                if (String.valueOf(exception.getMessage()).contains("BLUETOOTH_PRIVILEGED")) {
                    // Only the privileged-permission error is reported, and only while the app is
                    // in the foreground. Other errors pass silently until the next onOpen.
                    if (AppUtil.isForgroundRunning()) {
                        CheckBtEvent checkBtEvent = new CheckBtEvent();
                        EventBus.getDefault().post(checkBtEvent);
                    }
                }
            }
        } else {
            if (AppUtil.isForgroundRunning()) {
                CheckBtEvent checkBtEvent = new CheckBtEvent();
                EventBus.getDefault().post(checkBtEvent);
            }
        }
    }

    /**
     * Stops the scan that was registered with callbackIntent. It is called from onDestroy.
     */
    public void onClose() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE); //获取蓝牙管理者对象
        if (bluetoothManager == null) {
            return;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter( ); //获取蓝牙适配器

        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(callbackIntent);
        }
    }

    /**
     * Removes the notification, stops the receivers, the timer, the scan and the dialog, then
     * starts the service again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // STOP_FOREGROUND_REMOVE exists from Android N; below that the notification is not removed
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        // Each receiver registered in onCreate is unregistered exactly once.
        unregisterReceiver(mStatusReceive);
        unregisterReceiver(mScreenReceive);
        unregisterReceiver(myReceiver);
        // shutdown stops new task runs, so neither task fires on the stopped service.
        mTimer.shutdown();
        onClose();
        closeConnectDialog();
        //重新启动 startservice
        Intent intent = new Intent(MyApplication.getInstance(), MimerixBackService.class);
        // Uses the application context, because this service is being destroyed. The new instance
        // runs onCreate again and calls startForeground.
        ContextCompat.startForegroundService(MyApplication.getInstance(), intent);
    }


    /**
     * Only STATE_ON does anything: the scan is started again once the adapter is back on.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver( ) {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The only action registered is ACTION_STATE_CHANGED, so the outer switch has one
            // case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                switch (intent.getAction()) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                break;
                            case BluetoothAdapter.STATE_ON:
                                onOpen();
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        }
    };

    /**
     * Screen on and screen off both restart the scan through onOpen, while unlocking does nothing.
     */
    private BroadcastReceiver mScreenReceive = new BroadcastReceiver( ) {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {                // 开屏
                onOpen();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {        // 锁屏
                // Screen off also calls onOpen, so a scan is registered again as the screen turns
                // off.
                onOpen();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {      // 解锁
            }
        }
    };
}
