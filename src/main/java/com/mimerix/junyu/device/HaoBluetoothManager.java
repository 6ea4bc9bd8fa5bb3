/*
 * Keeps one RFCOMM serial link to a pair of earbuds and turns the hex frames they send back into
 * callbacks and EventBus events. A three-thread scheduled pool runs a 5 s device check that calls
 * connect for a suitable system-connected headset. connect hands off to connectTask, which opens
 * the socket, starts the periodic sender and battery query, and then loops reading and dispatching
 * frames while the reading flag is true. That flag is shared by every pool thread and gates both
 * the read loop and every write, so clearing it stops traffic and ends the loop. Devices seen
 * before are kept in SpConfig as a JSON map keyed by MAC address.
 */
package com.mimerix.junyu.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.entity.device.ActionEnity;
import com.mimerix.junyu.entity.device.EarbusCMD;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.entity.eventbus.ConnectResultEvent;
import com.mimerix.junyu.shareprefrence.SpConfig;
import com.mimerix.junyu.util.BluetoothUtil;
import com.mimerix.junyu.util.CollectionUtil;
import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HaoBluetoothManager {

    private final String TAG = "BluetoothDevice";

    /**
     * Service record UUID for createRfcommSocketToServiceRecord; this is the standard Bluetooth
     * Serial Port Profile identifier.
     */
    private final String uuid = "00001101-0000-1000-8000-00805F9B34FB";
    /**
     * handleDeviceCMD splits received hex text on this string with String.split, which is
     * case-sensitive, so frames are only separated when the received hex uses these same lowercase
     * letters.
     */
    private final String EARBUS_HEADER = "ef0100ff";

    /**
     * Used two ways: matched exactly and case-sensitively against the type reported in a DE82
     * reply, and as a lowercase substring of device names in the device check.
     */
    private final String DEFAULT_NAME = "Magic 2";

    // 检查蓝牙连接定时任务时间间隔，ms
    private final long DEVICE_CHECK_TIME = 5000;

    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance
     * builds a new manager with a fresh pool and device check.
     */
    private static HaoBluetoothManager instance;
    /**
     * Either callback may be null; every place that uses one checks for null first, so replies
     * with no listener are simply dropped.
     */
    private IDeviceCallBack iDeviceCallBack;
    private ISetKeyCallBack iSetKeyCallBack;

    /*******************
     *     蓝牙状态
     *******************/
    // 是否在读取数据
    private boolean reading = false;
    // 是否在连接
    private boolean connecting = false;
    // 是否是E05机型
    private boolean isE05 = false;
    // 发送和电量任务是否已启动
    private boolean timerStarted = false;

    /*******************
     *   常用类、对象
     *******************/
    private InputStream inputStream;
    private OutputStream outputStream;
    private BluetoothSocket mBuleSocket;
    private BluetoothDevice mBluetoothDevice;
    /**
     * Filled in asynchronously by blueProfileListener after getProfileProxy; until then, or when
     * there is no adapter, it stays null and bond passes null to BluetoothUtil.connectHeadSet.
     */
    private BluetoothHeadset mBlueHeadSet;

    // 定时器
    private ScheduledExecutorService mTimer;
    // 解析数据
    private EarbusResultParse mResultParse;

    /*******************
     *       状态
     *******************/
    // 左耳电量
    private int mLeftBattery;
    // 右耳电量
    private int mRightBattery;

    /**
     * Each construction starts its own pool and its own repeating device check, so a second
     * instance means a second polling loop.
     */
    public HaoBluetoothManager() {
        initTimer();
        initProfile();
    }

    public static HaoBluetoothManager getInstance() {
        if (instance == null) {
            instance = new HaoBluetoothManager();
        }
        return instance;
    }


    /*******************
     *     定时任务
     *******************/

    private void initTimer() {
        // Three threads are shared by the device check, the sender, the battery task and
        // connectTask, whose read loop holds one thread for as long as reading stays true.
        mTimer = new ScheduledThreadPoolExecutor(3);
        // First check runs 5 s after construction, then every 5 s after that.
        mTimer.scheduleAtFixedRate(deviceCheckRunable, DEVICE_CHECK_TIME, DEVICE_CHECK_TIME, TimeUnit.MILLISECONDS);
    }

    private void initProfile() {
        // Returns null when the hardware has no Bluetooth; the headset proxy is then never
        // requested.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        // 获取连接监听
        adapter.getProfileProxy(MyApplication.getInstance(), blueProfileListener, BluetoothProfile.HEADSET);
    }

    public void setDeviceCallback(IDeviceCallBack iDeviceCallBack) {
        this.iDeviceCallBack = iDeviceCallBack;
    }

    public void setSetKeyCallBack(ISetKeyCallBack iSetKeyCallBack) {
        this.iSetKeyCallBack = iSetKeyCallBack;
    }

    /**
     * Synchronized so the device check thread and UI callers cannot interleave a disconnect and a
     * new connection. If this MAC is already being read, it only re-sends the init messages
     * instead of tearing down a working link.
     */
    public synchronized void connect(BluetoothDevice device) {

        if (isUseDevice(device.getAddress())) {
            initEarbus();
            return;
        }

        // Clears reading, which ends any read loop from an earlier connectTask on its next pass,
        // and posts a failure event before the new attempt starts.
        disconnect();

        mBluetoothDevice = device;

        mTimer.execute(connectTask);
    }

    /**
     * An already bonded device is reconnected through the headset profile; otherwise pairing
     * starts. Either way mBluetoothDevice is replaced first, and any exception is reported through
     * onBondFailure.
     */
    public void bond(BluetoothDevice bluetoothDevice) {
        mBluetoothDevice = bluetoothDevice;

        // 配对并连接
        try {
            int state = bluetoothDevice.getBondState();
            if (state == BluetoothDevice.BOND_BONDED) {
                Log.i(TAG, "已经配对，回连...");
                BluetoothUtil.connectHeadSet(mBlueHeadSet, bluetoothDevice);
            } else {
                BluetoothUtil.createBond(bluetoothDevice);
                Log.i(TAG, "开始配对");
            }
        } catch (Exception e) {
            Log.e(TAG, "bond failed:" + e.getMessage());
            if (iDeviceCallBack != null) {
                iDeviceCallBack.onBondFailure();
            }
        }
    }

    /**
     * Unpairs whichever device connect, bond or setPin stored last.
     */
    public void removeBond() {
        BluetoothUtil.removeBond(mBluetoothDevice);
    }
    public void removeBond(String macAddress) {
        BluetoothUtil.removeBond(macAddress);
    }
    public void setPin(BluetoothDevice bluetoothDevice) {
        mBluetoothDevice = bluetoothDevice;
        try {
            // Supplies the fixed PIN "0000" during pairing; failures are only logged.
            BluetoothUtil.setPin(bluetoothDevice, "0000");
            Log.i(TAG, "配对 setPin");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setPin failed:" + e.getMessage());
        }
    }


    /**
     * A call made while another setup is in progress returns at once. connecting is still true
     * when this method returns or throws; connectTask clears it afterwards, either directly or
     * through onConnectFailure in its catch.
     */
    private void connectSocket() throws Exception {
        if (connecting) {
            return;
        }
        // Clearing reading first makes sendSocketData drop writes while the old socket is closed
        // and the new one is opened.
        reading = false;

        if (mBuleSocket != null && mBuleSocket.isConnected()) {
            try {
                mBuleSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        connecting = true;

        mBuleSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString(uuid));
        // Blocks the pool thread for 500 ms before the blocking connect call.
        Thread.sleep(500);
        try {
            mBuleSocket.connect();
        } catch (IOException e) {
            // A socket that failed to connect is closed here; disconnect closes only connected ones.
            mBuleSocket.close();
            throw e;
        }
        Log.i(TAG, "socket connect success");
        // reading is set only after both streams are assigned, so no sender passes the reading
        // gate while outputStream still points at the old socket.
        if (mBuleSocket.isConnected()) {
            outputStream = mBuleSocket.getOutputStream();
            inputStream = mBuleSocket.getInputStream();

            reading = true;
            // The init work is only queued here; nothing reaches the socket until sendRunnable,
            // which startTimer schedules, picks it up.
            initEarbus();
        }

    }

    public boolean isReading() {
        return reading;
    }

    /**
     * Setting false ends the read loop on its next pass and blocks all writes, but leaves the
     * socket open.
     */
    public void setReading(boolean reading) {
        this.reading = reading;
    }

    /**
     * Posts a failure event on every call, even when nothing was connected. connect calls it
     * before each attempt, so the UI sees a failure event ahead of each success event. The streams
     * are not cleared; the reading gate alone stops their use.
     */
    public void disconnect() {
        reading = false;
        connecting = false;
        if (mBuleSocket != null && mBuleSocket.isConnected()) {
            try {
                mBuleSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 回调界面
        ConnectResultEvent event = new ConnectResultEvent();
        event.setSuccess(false);
        EventBus.getDefault().post(event);
    }

    public void startTimer() {
        // The sender takes one queued message every 500 ms, and the battery frame goes out every
        // 3000 ms. Both share the 3-thread pool with the device check and the connect task. They
        // are scheduled once; a later connection finds them running.
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        mTimer.scheduleAtFixedRate(sendRunnable, 100, 500, TimeUnit.MILLISECONDS);
        mTimer.scheduleAtFixedRate(batteryRunnable, 1000, 3000, TimeUnit.MILLISECONDS);
    }
    /**
     * Cancels the device check, sender and battery tasks. destroy calls it and then clears
     * instance, so a later getInstance builds a new pool.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }
    }

    /**
     * Writes nothing itself; the init request goes through MessageQueueControl, whose queue
     * sendRunnable drains one entry per tick.
     */
    public void initEarbus() {
        // 使用消息队列 发送
        MessageQueueControl.sendEarbusInitMessage();
    }

    // 重新获取
    public void refresh() {
        // With a live link it re-queries the earbuds. Otherwise it reconnects the last device
        // stored, and does nothing if none was ever set.
        if (reading) {
            // 使用消息队列 发送
            MessageQueueControl.sendEarbusInitMessage();
        } else {
            if (mBluetoothDevice != null) {
                connect(mBluetoothDevice);
            }
        }
    }

    private void onConnectSuccess() {
        if (iDeviceCallBack != null) {
            iDeviceCallBack.onConnectSuccess();
        }
    }

    /**
     * Resets both flags so the next 5 s device check can try again, then tells the callback and
     * the UI.
     */
    private void onConnectFailure() {
        reading = false;
        connecting = false;
        if (iDeviceCallBack != null) {
            iDeviceCallBack.onConnectFailure();
        }

        // 回调界面
        ConnectResultEvent event = new ConnectResultEvent();
        event.setSuccess(false);
        EventBus.getDefault().post(event);
    }

    /**
     * Reports the reading flag, not the socket: it is false during socket setup and after
     * setReading(false), even if the socket is open.
     */
    public boolean isConnected() {
        return reading;
    }

    public boolean socketConnected() {
        return mBuleSocket != null && mBuleSocket.isConnected();
    }

    /*******************
     *   蓝牙设备指令
     *******************/
    public void handleDeviceCMD(String str) {
        // Splitting "ef0100ffAAef0100ffBB" gives "", "AA" and "BB": the header is removed, and the
        // empty string before a leading header is passed on too. Which pieces take effect depends
        // on the parser returning null.
        String[] results = str.split(EARBUS_HEADER);
        for (String result : results) {
            parseResult(result);
        }
    }
    /**
     * The parser is created on first use. A null map is ignored. Every branch treats status "1" as
     * success and anything else, including a missing status, as failure.
     */
    private void parseResult(String result) {
        if (mResultParse == null) {
            mResultParse = new EarbusResultParse();
        }
        Map<String, String> map = mResultParse.parseResult(result);
        if (map == null) {
            return;
        }
        String cmdid = map.get("cmdid");
        // ret status
        String status = map.get("status");

        if ("D482".equals(cmdid)) {
            // 查询 电量
            if ("1".equals(status)) {

                // A missing or non-numeric level throws NumberFormatException. That is not an
                // IOException, so it leaves the read loop and reaches connectTask's outer catch,
                // which calls onConnectFailure.
                int left = Integer.parseInt(map.get("left"));
                int right = Integer.parseInt(map.get("right"));
                // Both stored levels start at 0, so the first nonzero report queues the extra
                // frame. For example, a report of 80/75 after 0/0 queues it, and a repeated 80/75
                // does not.
                if (left != mLeftBattery || right != mRightBattery) {
                    MessageQueueControl.queue.add("EF0100FFB10211220C000000");
                }
                this.mLeftBattery = left;
                this.mRightBattery = right;

                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetBatterySuccess(left, right);
                }
            } else {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetBatteryFailure();
                }
            }
        } else if ("B182".equals(cmdid)) {
            // 查询 ANC
            if ("1".equals(status)) {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetANCSuccess(map.get("anc"));
                }
            } else {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetANCFalure();
                }
            }
        } else if ("D382".equals(cmdid)) {
            // 查询 PEQ
            if ("1".equals(status)) {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetPEQSuccess(map.get("peq"));
                }
            } else {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetPEQFailure();
                }
            }
        } else if ("D282".equals(cmdid)) {
            // 查询 游戏 模式
            if ("1".equals(status)) {
                if (iDeviceCallBack != null) {
                    // 返回 01 是游戏模式
                    boolean isGame = "01".equals(map.get("mode"));
                    iDeviceCallBack.onGetGameModeSuccess(isGame);
                }
            } else {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetGameModeFailure();
                }
            }
        } else if ("D582".equals(cmdid)) {
            // 查询 EQ 模式，返回结果暂不处理
        } else if ("DF82".equals(cmdid)) {
            // 获取 名称
            if ("1".equals(status)) {
                if (iDeviceCallBack != null) {
                    String name = map.get("name");
                    // isE05 is true only between a matching DE82 reply and this one, so the name
                    // is saved for the device only when the type reply arrived first.
                    if (isE05) {
                        // 保存
                        saveDevice(mBluetoothDevice, name);
                    }
                    iDeviceCallBack.onGetNameSuccess(name);
                }
            } else {
                if (iDeviceCallBack != null) {
                    iDeviceCallBack.onGetNameFailure();
                }
            }

            // 刚连接成功，获取名字后认为连接成功
            isE05 = false;
            // 回调界面
            ConnectResultEvent event = new ConnectResultEvent();
            event.setSuccess(true);
            EventBus.getDefault().post(event);

        } else if ("DE82".equals(cmdid)) {
            // 获取 耳机类型
            if ("1".equals(status)) {
                String type = map.get("name");
                // Exact, case-sensitive comparison, unlike the substring match in the device
                // check; a failed query also counts as not matching.
                isE05 = DEFAULT_NAME.equals(type);
            } else {
                isE05 = false;
            }
            if (isE05) {
                // 回调界面
                onConnectSuccess();
            } else {
                // A wrong or unknown type drops the link: disconnect clears reading, which ends
                // the read loop, and posts a failure event.
                disconnect();
            }
        } else if ("B082".equals(cmdid)) {
            // 获取 key
            if (iSetKeyCallBack != null) {
                if ("1".equals(status)) {
                    // A success reply is turned into six ActionEnity entries by convertKeyMap.
                    iSetKeyCallBack.onGetKeySuccess(convertKeyMap(map));
                } else {
                    iSetKeyCallBack.onGetKeyFailure();
                }
            }
        } else if ("3082".equals(cmdid)) {
            // 设置 key
            if (iSetKeyCallBack != null) {
                if ("1".equals(status)) {
                    iSetKeyCallBack.onSetKeySuccess();
                } else {
                    iSetKeyCallBack.onSetKeyFailure();
                }
            }
        } else if ("3182".equals(cmdid)) {
            // 设置 ANC
            if (iDeviceCallBack != null) {
                if ("1".equals(status)) {
                    iDeviceCallBack.setANCSuccess();
                } else {
                    iDeviceCallBack.setANCFailure();
                }
            }
        } else if ("4382".equals(cmdid)) {
            // 设置 PEQ
            if (iDeviceCallBack != null) {
                if ("1".equals(status)) {
                    iDeviceCallBack.setPEQSuccess();
                } else {
                    iDeviceCallBack.setPEQFailure();
                }
            }
        } else if ("4282".equals(cmdid)) {
            // 设置 游戏 模式
            if (iDeviceCallBack != null) {
                if ("1".equals(status)) {
                    iDeviceCallBack.setGameModeSuccess();
                } else {
                    iDeviceCallBack.setGameModeFailure();
                }
            }
        } else if ("4F82".equals(cmdid)) {
            // 设置 名称
            if (iDeviceCallBack != null) {
                if ("1".equals(status)) {
                    iDeviceCallBack.setNameSuccess();
                } else {
                    iDeviceCallBack.setNameFailure();
                }
            }
        }
    }



    /**
     * Writes directly instead of going through the queue, so this frame can go out between queued
     * messages; it is dropped when not reading.
     */
    public void getKey() {
        sendSocketData("EF0100FFB00211220C000000");
    }

    public void sendCMD(String cmdid, String data) {
        EarbusCMD cmd = new EarbusCMD();
        cmd.setCmdid(cmdid);
        cmd.setData(data);
        // Like getKey, this skips the message queue; EarbusCMD builds the frame text from the
        // command id and data.
        sendSocketData(cmd.buildCMD());
    }

    /**
     * A message is dropped without notice when it is empty or when not reading. Write errors are
     * only printed and do not disconnect; a broken link is left for the read loop to detect.
     */
    private void sendSocketData(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }

        if (!reading) {
            return ;
        }

        if (outputStream != null) {
            Log.i(TAG, "发送:" + msg);
            try {
                outputStream.write(ConvertUtil.hexStringToBytes(msg));
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前耳机是否在使用，主要判断mac地址
     * @param macAddress mac地址
     * @return 是否在使用
     */
    public boolean isUseDevice(String macAddress) {
        // Requires reading, so a device whose socket is still being set up does not count as in
        // use.
        return mBluetoothDevice != null
                && mBluetoothDevice.getAddress().equals(macAddress)
                && reading;
    }

    /**
     * 保存用户连接过的耳机list
     * @param blueDevice 耳机的详细信息: name mac type
     */
    public void saveDevice(BluetoothDevice blueDevice) {
        // Reads the whole stored map, inserts or overwrites the entry under the device's MAC
        // address, and writes the map back.
        Map<String, HistoryBluetoothDevice> map = getHistoryBlueDevices();
        if (map == null) {
            map = new HashMap<>();
        }
        HistoryBluetoothDevice device = convertHistory(blueDevice);
        map.put(device.getAddress(), device);

        SpConfig.saveConnectedDevices(JSON.toJSONString(map));
    }

    /**
     * A null device is ignored. An empty name falls back to the device's own name in
     * convertHistory.
     */
    public void saveDevice(BluetoothDevice blueDevice, String renameDevice) {
        if (blueDevice == null) {
            return;
        }
        Map<String, HistoryBluetoothDevice> map = getHistoryBlueDevices();
        if (map == null) {
            map = new HashMap<>();
        }
        HistoryBluetoothDevice device = convertHistory(blueDevice, renameDevice);
        map.put(device.getAddress(), device);

        SpConfig.saveConnectedDevices(JSON.toJSONString(map));
    }

    /**
     * When no history is stored it returns before the in-use check, so no disconnect happens.
     * Otherwise an active device is disconnected before its entry is removed.
     */
    public void removeDevice(HistoryBluetoothDevice device) {
        Map<String, HistoryBluetoothDevice> map = getHistoryBlueDevices();
        if (map == null) {
            return;
        }
        if (isUseDevice(device.getAddress())) {
            // 断开
            disconnect();
        }
        map.remove(device.getAddress());
        SpConfig.saveConnectedDevices(JSON.toJSONString(map));
    }

    /**
     * 获取设置连接过的蓝牙耳机
     *
     * @return 返回map, key is macAddress, value is 耳机
     */
    public Map<String, HistoryBluetoothDevice> getHistoryBlueDevices() {
        // An empty stored string yields null, which every caller here treats as no history.
        String json = SpConfig.getConnectedDevices();
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, new TypeReference<HashMap<String, HistoryBluetoothDevice>>() {
        });
    }
    /**
     * 获取设置连接过的蓝牙耳机
     *
     * @return 返回list
     */
    public List<HistoryBluetoothDevice> getHistoryList() {
        Map<String, HistoryBluetoothDevice> map = getHistoryBlueDevices();
        List<HistoryBluetoothDevice> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        // The list follows the HashMap's iteration order, not the order in which devices were
        // saved.
        for (HistoryBluetoothDevice device : map.values()) {
            list.add(device);
        }
        return list;
    }

    /**
     * 是否连接过这个耳机
     * @param macAddress 唯一标识
     * @return 是否连接过
     */
    public boolean haveHistory(String macAddress) {
        Map<String, HistoryBluetoothDevice> map = getHistoryBlueDevices();
        if (map == null) {
            return false;
        }
        return map.containsKey(macAddress);
    }

    /**
     * 是否连接过耳机
     * @return 是否连接过
     */
    public boolean haveHistory() {
        Map<String, HistoryBluetoothDevice> map = getHistoryBlueDevices();
        if (map == null) {
            return false;
        }
        return map.size() > 0;
    }

    /**
     * 是否能连接这个耳机
     * @param macAddress 耳机唯一标识
     * @return 是否能连接
     */
    public boolean isCanConnect(String macAddress) {
        // True only if the MAC is among the bonded devices and the adapter then also resolves it
        // as a remote device.
        BluetoothDevice device = null;
        // 获取配对设备
        for (BluetoothDevice bluetoothDevice : BluetoothUtil.bondedBluetoothDevices()) {
            if (bluetoothDevice.getAddress().equals(macAddress)) {
                device = bluetoothDevice;
                break;
            }
        }

        if (device == null) {
            return false;
        }

        device = BluetoothUtil.getRemoteDevice(macAddress);

        return null != device;
    }

    /**
     * 蓝牙设备是否已经连接
     * @param macAddress 耳机唯一标识
     * @return 耳机是否已经连接
     */
    public boolean isCanConnected(String macAddress) {
        BluetoothDevice device = null;
        // 获取已连接设备
        for (BluetoothDevice bluetoothDevice : BluetoothUtil.connectedBluetoothDevices()) {
            if (bluetoothDevice.getAddress().equals(macAddress)) {
                device = bluetoothDevice;
                break;
            }
        }
        return device != null;
    }

    /**
     * 耳机是否已经连接
     *
     * @param macAddress 耳机唯一标识
     * @return 已连接的耳机，没有则为 null
     */
    public BluetoothDevice findConnectedDevice(String macAddress) {
        BluetoothDevice device = null;
        // 获取已连接设备
        List<BluetoothDevice> deviceList =  BluetoothUtil.connectedBluetoothDevices();
        if (CollectionUtil.isEmpty(deviceList)) {
            return null;
        }

        for (BluetoothDevice bluetoothDevice : deviceList) {
            if (bluetoothDevice.getAddress().equals(macAddress)) {
                device = bluetoothDevice;
                break;
            }
        }
        return device;
    }

    /**
     * 使用连接历史时，可以判断哪个是在连接
     * @param deviceMap 连接过的耳机
     * @return 已连接的耳机，没有则为 null
     */
    public BluetoothDevice findConnectedDevice(Map<String, HistoryBluetoothDevice> deviceMap) {
        // break exits only the inner loop, so the outer loop keeps going and the last matching
        // connected device wins. For example, if two connected devices are both in the history,
        // the second one in deviceList order is returned.
        BluetoothDevice device = null;
        // 获取已连接设备
        List<BluetoothDevice> deviceList =  BluetoothUtil.connectedBluetoothDevices();
        if (CollectionUtil.isEmpty(deviceList)) {
            return null;
        }

        for (BluetoothDevice bluetoothDevice : deviceList) {
            for (HistoryBluetoothDevice hisDevice : deviceMap.values()) {
                if (bluetoothDevice.getAddress().equals(hisDevice.getAddress())) {
                    device = bluetoothDevice;
                    break;
                }
            }
        }
        return device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * Returns an empty string rather than null when no device has been set; getDeviceName does the
     * same.
     */
    public String getMacAddress() {
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getAddress();
        }
        return "";
    }

    public String getDeviceName() {
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getName();
        }
        return "";
    }

    /**
     * disconnect runs first so the read loop sees reading false and exits. The pool is then shut
     * down and the singleton dropped.
     */
    public void destroy() {
        Log.i(TAG, "HaoBluetoothManager destroy");
        disconnect();
        stopTimer();
        instance = null;
    }
    
    /*******************
     *     工具方法，转换对象
     *******************/
    
    /**
     * 转换配对设备信息
     * @param bluetoothDevice 已经配对的设备
     * @return 带名字的 已配对设备
     */
    public HistoryBluetoothDevice convertHistory(BluetoothDevice bluetoothDevice) {
        HistoryBluetoothDevice device = new HistoryBluetoothDevice();
        device.setName(bluetoothDevice.getName());
        device.setAddress(bluetoothDevice.getAddress());
        device.setType(bluetoothDevice.getType());
        return device;
    }

    /**
     * 转换配对设备信息，可以使用自定义设备名
     * @param bluetoothDevice 已经配对的设备
     * @param name 自定义设备名，为空时使用设备原名
     * @return 带名字的 已配对设备
     */
    public HistoryBluetoothDevice convertHistory(BluetoothDevice bluetoothDevice, String name) {
        // Only a non-empty custom name replaces the device's own name.
        String deviceName = "";
        if (StringUtil.isNotEmpty(name)) {
            deviceName = name;
        } else {
            deviceName = bluetoothDevice.getName();
        }
        HistoryBluetoothDevice device = new HistoryBluetoothDevice();
        device.setName(deviceName);
        device.setAddress(bluetoothDevice.getAddress());
        device.setType(bluetoothDevice.getType());
        return device;
    }

    /**
     * Always builds all six keys; a gesture missing from the parsed map passes null to
     * ActionEnity.build.
     */
    public Map<String, ActionEnity> convertKeyMap(Map<String, String> map) {
        Map<String, ActionEnity> keyMap = new HashMap<>();
        keyMap.put("longRight", new ActionEnity().build(map.get("longRight")));
        keyMap.put("longLeft", new ActionEnity().build(map.get("longLeft")));
        keyMap.put("doubleRight", new ActionEnity().build(map.get("doubleRight")));
        keyMap.put("doubleLeft", new ActionEnity().build(map.get("doubleLeft")));
        keyMap.put("tripleRight", new ActionEnity().build(map.get("tripleRight")));
        keyMap.put("tripleLeft", new ActionEnity().build(map.get("tripleLeft")));
        return keyMap;
    }

    /*******************
     *     Runnable
     *******************/

    BluetoothProfile.ServiceListener blueProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                mBlueHeadSet = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                mBlueHeadSet = null;
            }
        }
    };

    // 连接线程
    private Runnable connectTask = new Runnable() {

        // One run covers the whole session: setup, then a read loop that sleeps 200 ms between
        // reads and dispatches each chunk through handleDeviceCMD. An IOException disconnects,
        // which ends the loop, and then notifies onDisconnected. Any other exception ends the task
        // through onConnectFailure.
        public void run() {
            try {
                connectSocket();
                // connectSocket leaves connecting true, and the device check will not start a new
                // connection while it stays true, so it is cleared here.
                connecting = false;

                if (mBuleSocket.isConnected()) {
                    // Only the first successful connection schedules the sender and battery tasks;
                    // later ones find them already running.
                    startTimer();

                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while (reading) {
                        try {
                            Thread.sleep(200);
                            if (mBuleSocket.isConnected()) {
                                // The read blocks this pool thread until bytes arrive. Only the
                                // first length bytes of the reused buffer are converted, so
                                // leftover bytes from earlier reads are not parsed.
                                length = inputStream.read(buffer);
                                String data = ConvertUtil.byteToHexString(buffer, 0, length);
                                Log.i(TAG, "接收:" + data);
                                handleDeviceCMD(data);
                            } else if (reading) {
                                // If the socket drops while reading is still true, the link is
                                // rebuilt in place on this same thread without going back through
                                // connect.
                                connectSocket();
                                connecting = false;
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "disconnected", e);
                            disconnect();
                            if (iDeviceCallBack != null) {
                                iDeviceCallBack.onDisconnected();
                            }
                        }
                    }
                } else {
                    onConnectFailure();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "connect faild:" + e.getMessage());
                onConnectFailure();
            }
        }
    };

    // 检查耳机是否连接  连接也就会进入connect
    private Runnable deviceCheckRunable = new Runnable() {
        @Override
        public void run() {
            // Does nothing while a link is being read. History is looked up through the singleton,
            // not through this instance.
            if (reading) {
                return;
            }
            List<BluetoothDevice> bluetoothDevices =  BluetoothUtil.connectedBluetoothDevices();
            if (CollectionUtil.isEmpty(bluetoothDevices)) {
                return;
            }
            for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                // Devices with no name are skipped before any of the name-based checks run.
                if (bluetoothDevice.getName() == null) {
                    continue;
                }
                // 是否是可连接的设备
                boolean isMimeRix = bluetoothDevice.getName().toLowerCase().contains(DEFAULT_NAME.toLowerCase())
                        || bluetoothDevice.getName().toLowerCase().contains("e05")
                        || BluetoothUtil.headSet(bluetoothDevice.getBluetoothClass())
                        || HaoBluetoothManager.getInstance().haveHistory(bluetoothDevice.getAddress());

                // Only the first device that qualifies is connected on each 5 s tick, and none
                // while a socket is still being set up.
                if (isMimeRix && !connecting)  {

                    connect(bluetoothDevice);
                    break;
                }
            }
        }
    };

    public Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes one message per 500 ms tick. Messages polled while not reading are removed and
            // then discarded by sendSocketData, not kept for later.
            String message = MessageQueueControl.queue.poll();
            sendSocketData(message);
        }
    };

    public Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            // Sent every 3000 ms while reading; the replies come back as D482 and update the
            // stored battery levels.
            sendSocketData("EF0100FFD40211220C000000");
        }
    };


}
