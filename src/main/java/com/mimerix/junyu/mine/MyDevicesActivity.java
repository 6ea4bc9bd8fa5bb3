/*
 * Shows the Bluetooth devices kept in HaoBluetoothManager's history list and lets the user
 * connect, disconnect or remove them. initData builds the HistoryBtDeviceAdapter from that list,
 * then creates the loading dialog, a one-thread executor for connect calls, a receiver for pairing
 * broadcasts and an EventBus subscription, and onDestroy releases them. A tap disconnects the
 * device in use or queues a connect. A long press toggles the adapter's edit mode, in which a
 * remove icon opens a confirmation dialog. After a ConnectResultEvent or a removal, edit mode is
 * switched off and the adapter is given the manager's current history list.
 */
package com.mimerix.junyu.mine;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.databinding.ActivityMyDevicesBinding;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.entity.eventbus.ConnectResultEvent;
import com.mimerix.junyu.mine.adapter.HistoryBtDeviceAdapter;
import com.mimerix.junyu.mine.iview.IMyDeviceView;
import com.mimerix.junyu.service.MimerixBackService;
import com.mimerix.junyu.util.BluetoothUtil;
import com.mimerix.junyu.util.ClickUtil;
import com.mimerix.junyu.widget.DialogUtil;
import com.mimerix.junyu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的设备
 */
public class MyDevicesActivity extends BaseActivity {
    /**
     * Created by the first updateHistoryDeviceListUI call; later calls only swap its data, so the
     * three listeners are attached once.
     */
    private HistoryBtDeviceAdapter mDeviceAdapter;
    /**
     * Has a single worker thread, so connect requests from several taps run one after another,
     * never in parallel.
     */
    private ScheduledExecutorService mExecutor;
    private LoadingDialog mLoadingDialog;
    private IMyDeviceView iView = new IMyDeviceView() {

        @Override
        public void onBondFailure() {

        }
    };
    /**
     * Typed view of BaseActivity's binding, set in initView and read by initData to reach the
     * device list.
     */
    ActivityMyDevicesBinding dataBinding;
    @Override
    protected void initView() {
        dataBinding=(ActivityMyDevicesBinding)binding;
    }

    @Override
    protected void initData() {
        super.initData();

        // Must run before setAdapter below, because on the first call this is what creates
        // mDeviceAdapter.
        updateHistoryDeviceListUI(HaoBluetoothManager.getInstance().getHistoryList());//页面初始化更新历史设备列表数据
        dataBinding.myDevicesList.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.myDevicesList.setAdapter(mDeviceAdapter);

        mLoadingDialog = new LoadingDialog(this);
        mExecutor = new ScheduledThreadPoolExecutor(1);
        initReceiver();

        // Registered after the adapter exists, since onEventMainThread dereferences mDeviceAdapter
        // straight away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_devices;
    }

    @Override
    protected String initTitle() {
        return getString(R.string.my_devices_title);
    }

    /**
     * The isShowing check stops a second request, such as BOND_BONDING arriving while the connect
     * dialog is up, from showing it again; the first message stays.
     */
    private void showLoading(String msg) {
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showDlgDelay(msg, 2000);
        }
    }

    private void closeLoading() {
        mLoadingDialog.closeDlg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoading();
        // shutdown accepts no new work but lets an already queued connect run to completion.
        mExecutor.shutdown();
        // Matches the registration made by initReceiver during initData.
        unregisterReceiver(myreceiver);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectResultEvent event){
        mDeviceAdapter.closeEditMode();
        List<HistoryBluetoothDevice> historyList = HaoBluetoothManager.getInstance().getHistoryList();
        mDeviceAdapter.setNewInstance(historyList);
    }

    /**
     * 更新UI数据
     */
    private void updateHistoryDeviceListUI(List<HistoryBluetoothDevice> list) {
        // A null list becomes an empty one, so the adapter is never handed null data.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new HistoryBtDeviceAdapter();
            mDeviceAdapter.setNewInstance(list);
            mDeviceAdapter.setOnItemClickListener(mOnItemClickListener);
            mDeviceAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
            mDeviceAdapter.setOnDeleteItemListener(mOnDeleteItemListener);
        } else {
            mDeviceAdapter.setNewInstance(list);
        }
    }

    /**
     * 设备列表 Item 点击监听
     */
    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Taps that ClickUtil reports as a fast repeat are dropped, so a double tap does not
            // queue two connects.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (mDeviceAdapter != null) {
                // While in edit mode a tap only tries to leave it; setEditMode ignores the request
                // when that row is the device in use.
                if (mDeviceAdapter.isEditMode()) {
                    mDeviceAdapter.setEditMode(false, position);
                } else {
                    HistoryBluetoothDevice device = mDeviceAdapter.getItem(position);
                    if (device != null) {
                        // Rows the manager reports as not connectable do nothing on tap.
                        if(HaoBluetoothManager.getInstance().isCanConnect(device.getAddress())) {
                            if (HaoBluetoothManager.getInstance().isUseDevice(device.getAddress())) {//如果设备已连接，将主动断开设备，进行关闭服，同时置于关闭服务列表里面
                                //断开设备时，把地址列表为关闭服务 service
                                MimerixBackService.closeMap.put(device.getAddress(), System.currentTimeMillis());
                                HaoBluetoothManager.getInstance().disconnect();
                                // Rebinds only this row, so its status label reads the manager's
                                // state again after disconnect().
                                mDeviceAdapter.notifyItemChanged(position);
                            } else {
                                showLoading(getString(R.string.bt_connecting));
                                // The connect call goes through the executor so the main thread
                                // does not block; the loading dialog closes itself 2 s after it
                                // shows (showLoading), or earlier on BOND_NONE.
                                mExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runnable captures device and resolves the remote
                                        // device from its address on the worker thread.
                                        BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(device.getAddress());
                                        HaoBluetoothManager.getInstance().connect(remoteDevice);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * 设备列表 Item 长按监听
     */
    private final OnItemLongClickListener mOnItemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            if (mDeviceAdapter != null) {
                //切换编辑模式
                mDeviceAdapter.setEditMode(!mDeviceAdapter.isEditMode(), position);
                //震动反馈
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // If the service is missing or the hardware has no vibrator, the edit-mode toggle
                // above still happens and only the 10 ms pulse is skipped.
                if (vibrator != null) {
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(10, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                    }
                }
            }
            // Returning true marks the long press as handled.
            return true;
        }
    };

    /**
     * Forwards taps on the adapter's remove icon; inUse is the value captured when that row was
     * last bound.
     */
    private final HistoryBtDeviceAdapter.OnDeleteItemListener mOnDeleteItemListener = (view, position, inUse, device) -> showIgnoreDeviceDialog(position, inUse, device);

    /**
     * 显示忽略该设备对话框
     */
    private void showIgnoreDeviceDialog(final int position, final boolean inUse, final HistoryBluetoothDevice device) {
        // Both the message and the action follow inUse: for the device in use, the pairing of the
        // manager's current device is removed and the list is not reloaded; otherwise the tapped
        // device is unpaired, dropped from the history and the list reloaded.
        DialogUtil.showDialogWithListener(this,
                getString(inUse ? R.string.disconnect_device_tips : R.string.remove_history_device_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (inUse) {
                            BluetoothUtil.removeBond(HaoBluetoothManager.getInstance().getBluetoothDevice());//删除配对
                            mDeviceAdapter.setEditMode(false, position);
                        } else {
                            // Cleared before setNewInstance so the rows rebuilt from the new list
                            // show status labels instead of remove icons.
                            mDeviceAdapter.closeEditMode();
                            HaoBluetoothManager.getInstance().removeBond(device.getAddress());
                            HaoBluetoothManager.getInstance().removeDevice(device);

                            List<HistoryBluetoothDevice> historyList = HaoBluetoothManager.getInstance().getHistoryList();
                            mDeviceAdapter.setNewInstance(historyList);
                        }
                    }
                });
    }

    //初始化广播
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);//配对请求事件
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态改变事件
        // Receives these broadcasts for any device, not only those in the list, so each handler
        // filters for itself.
        registerReceiver(myreceiver, filter);
    }

    private final BroadcastReceiver myreceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {//处理配对状态
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name=btDevice.getName();
                Log.d(TAG, "device name: "+name);
                // The -1 default matches no case, so an intent without a bond state is only
                // logged.
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case BluetoothDevice.BOND_BONDED: {
                        Log.d(TAG, btDevice.getName() + " 配对成功");
                        // The manager's haveHistory is called only when the bonded device has a
                        // name, nothing is connected yet, the lower-cased name contains neither
                        // listed fragment, and BluetoothUtil.headSet rejects its class; an
                        // upper-case name holding a fragment is still excluded because the name is
                        // lowered first.
                        if (btDevice.getName()!=null&&!HaoBluetoothManager.getInstance().isConnected()
                                &&!btDevice.getName().toLowerCase().contains("magic 2")
                                &&!btDevice.getName().toLowerCase().contains("e05")
                                &&!BluetoothUtil.headSet(btDevice.getBluetoothClass())){
                            HaoBluetoothManager.getInstance().haveHistory(btDevice.getAddress());
                        }
                        break;
                    }
                    case BluetoothDevice.BOND_BONDING: {
                        Log.d(TAG, btDevice.getName() + " 正在配对");
                        // The dialog shown here closes itself after 2 s, or earlier on BOND_NONE.
                        showLoading(getString(R.string.pairing));
                        break;
                    }
                    case BluetoothDevice.BOND_NONE: {
                        Log.d(TAG, btDevice.getName() + " 删除配对");
                        // Closes the loading dialog at once, whether a connect tap or BOND_BONDING
                        // opened it.
                        closeLoading();
                        break;
                    }
                }
            } else if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The PIN is set only for the device being connected, while it is not yet bonded.
                if (btDevice.getAddress().equals(HaoBluetoothManager.getInstance().getMacAddress())
                        && btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Log.i(TAG,"setPin");
                    HaoBluetoothManager.getInstance().setPin(btDevice);
                }
            }
        }
    };

}
