/*
 * Home screen for a Bluetooth headset: it finds, pairs and connects the device, then shows and
 * changes its state (battery per earbud and case, noise control, EQ preset, game mode, device name
 * and whether a firmware update exists). lazyInit wires click handlers, a system Bluetooth
 * broadcast receiver, EventBus subscriptions and a device callback on the HaoBluetoothManager
 * singleton, and onDestroyView releases them. User actions send commands through
 * HaoBluetoothManager.sendCMD, and the UI changes only when the matching result reaches
 * iDeviceCallBack, whose handlers post their UI work through runOnUiThread. The mBonding and
 * mConnecting flags are set by connect and cleared by callbacks and broadcasts, and they keep a
 * second attempt from starting while one is running. The firmware version goes from
 * LorvevelSDKManager to HomePresenter to iHomeView, which toggles the update dot and posts an
 * UpdateWareEvent.
 */
package com.mimerix.junyu.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseFragment;
import com.mimerix.junyu.common.Constants;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.databinding.FragmentHomeBinding;
import com.mimerix.junyu.device.LorvevelSDKManager;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.device.IBLECallBack;
import com.mimerix.junyu.device.IDeviceCallBack;
import com.mimerix.junyu.entity.device.DeviceMode;
import com.mimerix.junyu.entity.device.FirmwareVersion;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.entity.eventbus.BatteryEvent;
import com.mimerix.junyu.entity.eventbus.CheckBtEvent;
import com.mimerix.junyu.entity.eventbus.ConnectEvent;
import com.mimerix.junyu.entity.eventbus.UpdateWareEvent;
import com.mimerix.junyu.entity.eventbus.UpdateWareResultEvent;
import com.mimerix.junyu.home.adapter.DeviceModeAdapter;
import com.mimerix.junyu.home.dialog.BluetoothDeviceDialog;
import com.mimerix.junyu.home.dialog.BluetoothNameDialog;
import com.mimerix.junyu.home.iview.IHomeView;
import com.mimerix.junyu.home.presenter.HomePresenter;
import com.mimerix.junyu.service.MimerixBackService;
import com.mimerix.junyu.shareprefrence.SpConfig;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.BluetoothUtil;
import com.mimerix.junyu.util.ClickUtil;
import com.mimerix.junyu.util.NumberParseUtil;
import com.mimerix.junyu.util.PermissionUtil;
import com.mimerix.junyu.util.StringUtil;
import com.mimerix.junyu.util.ToastUtil;
import com.mimerix.junyu.widget.DialogUtil;
import com.mimerix.junyu.widget.GifController;
import com.mimerix.junyu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "earbus";
    private FragmentHomeBinding binding;
    /**
     * Last percentages from onGetBatterySuccess. Noise control and firmware update both need each
     * to be above zero. They start at 0, and nothing in this class resets them on disconnect or on
     * battery failure.
     */
    private int leftBattey, rightBattery;
    /**
     * ANC mode last sent by updateNoiseControl. setANCSuccess reads it to move the grid selection,
     * so the grid changes only after the headset confirms.
     */
    private DeviceMode mNoiseMode;
    private DeviceMode mEffectMode;
    private DeviceModeAdapter mSoundEffectAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    private LoadingDialog loadingDialog;
    private String mBluetoothName;//用来保存用户设置的蓝牙名
    private String mBluetoothNameResp;//用来保存从耳机返回的蓝牙名
    private HomePresenter mPresenter;
    private FirmwareVersion mFirmwareVersion;
    /**
     * Version string reported by the headset through the SDK. iHomeView compares it with the
     * server version, and it is replaced by the server version after a successful update.
     */
    private String mFirmwareVersionStr;
    private LorvevelSDKManager lorvevelSDKManager;
    private GifController mGifControl;
    /**
     * Device last accepted by connect. The receiver uses its address to match pairing and bond
     * broadcasts, and setNameSuccess saves it under the new name.
     */
    private BluetoothDevice mBlueDevice;
    /**
     * True from a manager connect call until onConnectSuccess, onConnectFailure, or a disconnect
     * or unpair broadcast. While it is true, connect only closes the loading dialog.
     */
    private boolean mConnecting;
    /**
     * True from a bond request, or from a BOND_BONDING broadcast for mBlueDevice, until the bond
     * state, a connection state change or onBondFailure clears it.
     */
    private boolean mBonding;
    private boolean mGameMode;//用来保存当前Switch状态
    private boolean mGameModeInit;//用来保存耳机返回当前状态
    /**
     * Written before the PEQ command is sent, so setPEQSuccess can apply the confirmed preset to
     * the buttons and the dial.
     */
    private String mPeqMode;//保存当前pEQ模式
    private final int WHAT_CONNECTED = 10;
    /**
     * Message codes handled by mHandler. One hides the scan dialog's spinner when discovery ends,
     * and the other stops the pull-to-refresh spinner.
     */
    private final int WHAT_HIDE_SCAN_LOADING = 11;
    private final int WHAT_CONNECT_FAILURE = 41;
    private final int WHAT_STOP_REFRESH = 12;
    /**
     * Candidates shown in the scan dialog. showScanBluetooth clears it, and searchBluetooth
     * (bonded devices) and ACTION_FOUND broadcasts fill it. The contains checks keep one entry per
     * device, since BluetoothDevice equality compares addresses.
     */
    private List<BluetoothDevice> bluetoothdeviceslist = new ArrayList<>();
    private BluetoothDeviceDialog mScanBlueDialog;
    /**
     * Holds the three ANC choices. Device callbacks set its selection from the headset's reported
     * or confirmed mode.
     */
    private DeviceModeAdapter mNoiseControlAdapter;

    @Override
    public void initDadaBinding(ViewDataBinding viewDataBinding) {
        Log.i(TAG, "initDadaBinding :: ");
        // The cast assumes the layout from setLayoutId binds to FragmentHomeBinding. Every other
        // method reaches its views through this field.
        binding = (FragmentHomeBinding) viewDataBinding;
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Left empty, because views are reached through binding and clicks are wired in initClick from
     * lazyInit.
     */
    @Override
    public void setViewData(View inflate) {
    }

    @Override
    public void findViewById(View inflate) {
    }

    @Override
    public void setClickEvent(View inflate) {
    }

    /**
     * Order matters here. The device callback and loadingDialog must exist before initDeviceInfo,
     * because that may call connect, which shows loading and triggers callbacks. The receiver,
     * EventBus and the device callback are registered here and released in onDestroyView.
     */
    @Override
    public void lazyInit() {
        super.lazyInit();
        Log.i(TAG, "lazy home");
        initClick();
        EventBus.getDefault().register(this);
        initReceiver();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initBlueDialog();
        binding.refreshLayout.setOnRefreshListener(onRefreshListener);
        HaoBluetoothManager.getInstance().setDeviceCallback(iDeviceCallBack);
        loadingDialog = new LoadingDialog(getActivity());
        initDeviceMode();
        initGameMode();
        initDeviceInfo();
        // Starts the background service and only warns when BLE is missing. Discovery itself
        // starts only from the scan dialog path.
        scanDevice();
        // The dial is a read-only indicator. onGetPEQSuccess and setPEQSuccess later move it to
        // the preset's position.
        binding.soundEffect.tempControl.setAngleRate(1);
        binding.soundEffect.tempControl.setTemp(0, 4, 0);
        binding.soundEffect.tempControl.setCanRotate(false);
        lorvevelSDKManager = new LorvevelSDKManager(airhaSDKCallBack);
        lorvevelSDKManager.init();
        // airhaSDKCallBack calls mPresenter, so the presenter must exist before a version result
        // is handled.
        mPresenter = new HomePresenter(getActivity(), iHomeView);
    }

    @Override
    public void onShowAgain() {
        super.onShowAgain();
        // The rest touches binding, so nothing runs once the fragment is no longer attached.
        if (!isAdded())
            return;
        Map<String, HistoryBluetoothDevice> mHistoryBlueDevices = HaoBluetoothManager.getInstance().getHistoryBlueDevices();
        //init hide button
        binding.noDeviceView.rlNoDevice.setVisibility(View.VISIBLE);
        binding.deviceInfo.setVisibility(View.GONE);

        if (mHistoryBlueDevices != null && mHistoryBlueDevices.size() > 0)
            showDeviceDetail();
        // A visible battery header means a connected state is already showing. Only otherwise is
        // the history check and possible connect run again.
        if (binding.homeHeader.llTwsHeadsetQuantity.getVisibility() != View.VISIBLE) {
            initDeviceInfo();
        }
    }

    /**
     * With a device history, the detail view is shown in its disconnected state. A connect is then
     * started only if one of the history devices is found by findConnectedDevice.
     */
    private void initDeviceInfo() {
        Map<String, HistoryBluetoothDevice> mHistoryBlueDevices = HaoBluetoothManager.getInstance().getHistoryBlueDevices();
        //init hide button
        binding.noDeviceView.rlNoDevice.setVisibility(View.VISIBLE);
        binding.deviceInfo.setVisibility(View.GONE);
        if (mHistoryBlueDevices != null && mHistoryBlueDevices.size() > 0) {
            showDeviceDetail();
            // Shows the "to connect" header and disables the game switch until onConnectSuccess
            // switches to the connected layout.
            updateConnectedUI(false);
            //查找连接中的设备
            BluetoothDevice bluetoothDevice = HaoBluetoothManager.getInstance().findConnectedDevice(mHistoryBlueDevices);
            if (bluetoothDevice == null) {
                Log.i(TAG, "init history device disconnected");
            } else {
                Log.i(TAG, "init history device connected");
                connect(bluetoothDevice);
            }
        }
    }

    //初始化主动降噪
    private void initDeviceMode() {
        // Builds the three ANC choices in a fixed display order. Each mode string is both the
        // value sent with EARBUS_CMD_SET_ANC and the value the adapter matches against in
        // setSelectMode.
        List<DeviceMode> noiseModes = new ArrayList<>();
        //降噪
        DeviceMode noise = new DeviceMode();
        noise.setImage(R.drawable.sel_noisecanceling);
        noise.setTitle(getString(R.string.peq_noise_canceling));
        noise.setMode(Constants.EARBUS_ANC_ON);
        noiseModes.add(noise);
        //正常
        DeviceMode normal = new DeviceMode();
        normal.setImage(R.drawable.sel_noisenormal);
        normal.setTitle(getString(R.string.peq_nomal));
        normal.setMode(Constants.EARBUS_ANC_OFF);
        noiseModes.add(normal);
        //通透
        DeviceMode awareness = new DeviceMode();
        awareness.setImage(R.drawable.sel_noiseawareness);
        awareness.setTitle(getString(R.string.peq_awareness));
        awareness.setMode("01");
        noiseModes.add(awareness);

        mNoiseControlAdapter = new DeviceModeAdapter(getActivity(), noiseModes);
        mNoiseControlAdapter.setOnItemDealListener(new DeviceModeAdapter.OnItemDealListener() {
            @Override
            public void onSelect(DeviceMode mode) {
                // With no battery report yet, both fields are 0, so the tap sends nothing. Once
                // one earbud reports 0, taps stay ignored until a later report gives both a level.
                if (leftBattey > 0 && rightBattery > 0) {
                    updateNoiseControl(mode);
                }
            }
        });

        //noise control gv
        binding.noiseControl.gvNoiseControl.setAdapter(mNoiseControlAdapter);

        // updateEffectUI selects a view only when its tag string equals the confirmed mode, so
        // each view's tag must equal the constant it sends here.
        binding.soundEffect.tvTreble.setOnClickListener(v -> updateEffect(Constants.EARBUS_PEQ_TREBLE, v));
        binding.soundEffect.tvBass.setOnClickListener(v -> updateEffect(Constants.EARBUS_PEQ_BASS, v));
        binding.soundEffect.tvDynamic.setOnClickListener(v -> updateEffect(Constants.EARBUS_PEQ_DYNAMIC, v));
        binding.soundEffect.tvDolcle.setOnClickListener(v -> updateEffect(Constants.EARBUS_PEQ_DOLCLE, v));
        binding.soundEffect.tvBright.setOnClickListener(v -> updateEffect(Constants.EARBUS_PEQ_BRIGHT, v));

    }

    //初始化游戏模式
    private void initGameMode() {
        binding.gameMode.iconForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mGameModeInit holds the last state the headset confirmed. When code calls
                // setChecked with that value, the check returns early, so only a user toggle sends
                // a command. Example: confirmed off, user switches on, true differs from false, so
                // "on" is sent. If that fails, setChecked(false) equals mGameModeInit and nothing
                // is resent.
                if (isChecked == mGameModeInit) {
                    //避免重复调用SetChecked()后相互触发监听
                    return;
                }
                mGameMode = isChecked;
                String currentMode = mGameMode ? Constants.EARBUS_GAME_ON : Constants.EARBUS_GAME_OFF;
                HaoBluetoothManager.getInstance().sendCMD(Constants.EARBUS_CMD_SET_GAME, currentMode);
            }
        });
    }

    /**
     * Touch controls and the name dialog each check HaoBluetoothManager.isConnected first. The
     * update screen also checks battery. Help opens unconditionally.
     */
    private void initClick() {
        binding.noDeviceView.btnConnectBlue.setOnClickListener(this);
        binding.touchControls.setOnClick(v -> {
            toTouchControlsActivity();
        });
        binding.bluetoothName.setOnClick(v -> {
            updateBluetoothName();

        });
        binding.softwareUpdate.setOnClick(v -> {
            goToUpdateVersion();
        });
        binding.faq.setOnClick(v -> {
            gotoActivity(HelpActivity.class);
        });
    }

    private void initBlueDialog() {
        // Discovery is stopped before connecting, since a running discovery slows a new Bluetooth
        // connection. Dismissing the dialog also stops it.
        mScanBlueDialog = new BluetoothDeviceDialog(getActivity()) {
            @Override
            protected void onSelectDevice(BluetoothDevice device) {
                super.onSelectDevice(device);
                mBluetoothAdapter.cancelDiscovery();
                connect(device);
            }

            @Override
            protected void onDialogClose() {
                super.onDialogClose();
            }
        };
        mScanBlueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mBluetoothAdapter != null)
                    mBluetoothAdapter.cancelDiscovery();
            }
        });
    }

    //初始化开机动画控制器
    private void initGif() {
        // A new controller is built on each call, that is after each successful connect. A loop
        // count of 1 plays the animation once per connect.
        mGifControl = new GifController();
        mGifControl.setGif(R.mipmap.earbus);
        mGifControl.setView(binding.homeHeader.earbusGif);
        mGifControl.setLoopCount(1);
        mGifControl.setVisibleShowAgain(true);
        mGifControl.setListener(new GifController.GifListener() {
            @Override
            public void onStart(Animatable mAnmi) {
                Log.i("fressco", "onStart");
            }

            @Override
            public void onStop(Animatable mAnmi) {
                Log.i("fressco", "onStop");
            }

            @Override
            public void onRepeat(Animatable mAnmi, int loopCount) {
                Log.i("fressco", "onRepeat " + loopCount);
            }
        });
        mGifControl.setController(getActivity());
    }

    //显示开机动画
    private void showEarbusGif() {
        initGif();
    }

    private void showEnableBTDlg() {
        DialogUtil.showDialogWithListener(getActivity(),
                getString(R.string.bluetooth_enabled),
                v -> enableBT());

    }

    private void enableBT() {
        // The request goes through the activity with REQUEST_BT_ENABLED. This fragment's
        // onActivityResult only defers to super, so the user must tap connect again after
        // Bluetooth turns on.
        Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivityForResult(enableBT, Constants.REQUEST_BT_ENABLED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtil.REQUEST_BLUE_PERMISSION: {
                // The scan opens if either of the first two requested permissions was granted.
                // showScanBluetooth checks haveBluePermission again and asks once more if that
                // still fails.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showScanBluetooth();
                } else {
                    //拒绝权限
                    DialogUtil.showDialog(getActivity(), getString(R.string.tips), getString(R.string.bluetooth_not_allowed), getString(R.string.ok));
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Seeds the dialog with already paired devices that pass the name or class filter, then
     * restarts discovery. New devices arrive through myreceiver's ACTION_FOUND, and
     * DISCOVERY_FINISHED hides the spinner.
     */
    public void searchBluetooth() {
        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(getActivity(), getString(R.string.bluetooth_not_enabled),
                    Toast.LENGTH_SHORT).show();
        } else {
            // 获取已配对的全部设备
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

            if (pairedDevices.size() > 0) {
                // 遍历全部设备的名称
                for (BluetoothDevice device : pairedDevices) {
                    if (bluetoothdeviceslist.contains(device) == false && !TextUtils.isEmpty(device.getName())) {
                        // The same filter as the receiver: the lower-cased name contains one of
                        // the two substrings, or BluetoothUtil.headSet accepts the device class.
                        // Example: a name with "E05" in upper case becomes "e05" and passes.
                        if (device.getName().toLowerCase().contains("e05") || device.getName().toLowerCase().contains("magic 2") || BluetoothUtil.headSet(device.getBluetoothClass())) {
                            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                                bluetoothdeviceslist.add(device);
                                mScanBlueDialog.setData(bluetoothdeviceslist);
                            }
                        }
                    }
                }
            }

            // Cancelling first makes each search restart discovery from the beginning rather than
            // join a scan already running.
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            // 寻找蓝牙设备，Android会将查找到的设备以广播形式发出去
            mBluetoothAdapter.startDiscovery();
        }
    }

    /**
     * Registered on the activity, so it must be unregistered on the same activity in
     * onDestroyView. The first two actions feed the scan dialog, and the rest drive the pairing
     * and connection flags.
     */
    private void initReceiver() {
        // 设置广播信息过滤
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // 注册广播接收
        getActivity().registerReceiver(myreceiver, intentFilter);
    }

    /**
     * 搜索设备
     */
    private void scanDevice() {

        // Runs on each lazyInit and starts MimerixBackService as a foreground service. The BLE
        // check that follows only shows a notice and does not stop anything.
        Intent serviceIntent = new Intent(getActivity(), MimerixBackService.class);
        ContextCompat.startForegroundService(getActivity(), serviceIntent);
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            DialogUtil.showDialog(getActivity(), getString(R.string.tips),
                    getString(R.string.bluetooth_not_support_ble), getString(R.string.ok));
        }
    }

    private void connect(BluetoothDevice device) {
        // No connect is attempted while the app is not in the foreground or the fragment is
        // detached.
        if (!AppUtil.isForgroundRunning())
            return;
        if (!isAdded())
            return;
        Log.i(TAG, "配对 mBonding=" + mBonding + " mConnecting=" + mConnecting);
        // While a bond or connect is already running, a new request only dismisses the loading
        // dialog and is dropped.
        if (mBonding || mConnecting) {
            closeLoading();
            return;
        }
        // If the manager already uses this address, the headset is re-queried with the same call
        // pull-to-refresh uses, instead of reconnecting.
        if (HaoBluetoothManager.getInstance().isUseDevice(device.getAddress())) {
            HaoBluetoothManager.getInstance().initEarbus();
            return;
        }

        // Stored before the branches, so bond and pairing broadcasts for this address are matched
        // even when the bond branch is taken.
        mBlueDevice = device;
        // Example of an unpaired headset: mBonding is set and bond() runs. The BOND_BONDING
        // broadcast shows "pairing" and BOND_BONDED clears the flag. A later STATE_CONNECTED
        // broadcast calls connect again, which takes this first branch if BluetoothUtil.isConnect
        // then reports the address.
        if (BluetoothUtil.isConnect(device.getAddress())) {
            //设备一连接，就连connected
            Log.i(TAG, "已连接 do connect");
            mConnecting = true;
            showLoading(getString(R.string.bt_connecting));
            HaoBluetoothManager.getInstance().connect(device);
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED || device.getBondState() == BluetoothDevice.BOND_NONE) {
            //设备已配对，或未配对
            Log.i(TAG, "配对 do bond");
            mBonding = true;
            HaoBluetoothManager.getInstance().bond(device);
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
            Log.i(TAG, "配对中...");
            mBonding = true;
            showLoading(getString(R.string.pairing));
        }
    }

    private void updateNoiseControl(DeviceMode mode) {
        // The selection is not changed here. setANCSuccess applies mNoiseMode, and setANCFailure
        // only shows a toast.
        mNoiseMode = mode;
        HaoBluetoothManager.getInstance().sendCMD(Constants.EARBUS_CMD_SET_ANC, mode.getMode());
    }

    private void updateEffect(DeviceMode mode) {
        mEffectMode = mode;
        HaoBluetoothManager.getInstance().sendCMD(Constants.EARBUS_CMD_SET_PEQ, mode.getMode());
    }

    private void updateEffect(String mode, View v) {
        // Rapid repeated taps and taps on the preset already shown as selected are dropped, so no
        // duplicate command is sent.
        if (ClickUtil.isFastDoubleClick())
            return;
        if (v.isSelected())
            return;
        mPeqMode = mode;
        HaoBluetoothManager.getInstance().sendCMD(Constants.EARBUS_CMD_SET_PEQ, mode);

    }

    private void updateEffectUI(String mode) {
        // Each view is selected only if its tag equals the mode, so at most one stays selected. A
        // mode matching no tag clears them all.
        binding.soundEffect.tvTreble.setSelected(TextUtils.equals(mode, binding.soundEffect.tvTreble.getTag().toString()));
        binding.soundEffect.tvBass.setSelected(TextUtils.equals(mode, binding.soundEffect.tvBass.getTag().toString()));
        binding.soundEffect.tvDynamic.setSelected(TextUtils.equals(mode, binding.soundEffect.tvDynamic.getTag().toString()));
        binding.soundEffect.tvDolcle.setSelected(TextUtils.equals(mode, binding.soundEffect.tvDolcle.getTag().toString()));
        binding.soundEffect.tvBright.setSelected(TextUtils.equals(mode, binding.soundEffect.tvBright.getTag().toString()));

    }

    /**
     * 配置电量需要的参数
     *
     * @param mQuantityTv 显示电量的texview
     * @param mQuantityIv 显示电量的imageview
     * @param isCharging  是否正在充电
     * @param quantity    电量
     */
    private void updateQuantity(final TextView mQuantityTv, final ImageView mQuantityIv, final LinearLayout linearLayout, final boolean isCharging, final int quantity) {
        if (null == mQuantityTv)
            return;

        // The percentage text is hidden for 0 or below, while the icon is still set.
        mQuantityTv.setVisibility((quantity > 0) ? View.VISIBLE : View.GONE);
        int local_quantity = quantity;
        // Example: 120 shows "100%" with the full icon. At 35 the icon is ic_battery_25, at 36
        // ic_battery_50. A negative value is not raised to 0, so -1 falls into the ic_battery_0
        // bucket. Every call in this class passes isCharging false.
        if (local_quantity > 100)
            local_quantity = 100;
        mQuantityTv.setText(local_quantity + "%");
        int iconRes;
        if (isCharging) {
            iconRes = R.drawable.ic_charging;
        } else if (local_quantity == 0) {
            iconRes = R.drawable.ic_battery_none;
        } else if (local_quantity <= 20) {
            iconRes = R.drawable.ic_battery_0;
        } else if (local_quantity <= 35) {
            iconRes = R.drawable.ic_battery_25;
        } else if (local_quantity <= 50) {
            iconRes = R.drawable.ic_battery_50;
        } else if (local_quantity <= 75) {
            iconRes = R.drawable.ic_battery_75;
        } else {
            iconRes = R.drawable.ic_battery_100;
        }
        mQuantityIv.setImageResource(iconRes);
    }

    private void showScanBluetooth() {
        // Cleared before the checks, so a scan that stops for permission or a disabled adapter
        // still starts with an empty list next time.
        bluetoothdeviceslist.clear();
        if (!isAdded())
            return;
        // Order of checks: permission, adapter present, adapter enabled. Only when all pass are
        // the dialog shown and the search started.
        if (!PermissionUtil.haveBluePermission(getActivity())) {
            //申请权限
            PermissionUtil.requestBluePermission(getActivity());
            return;
        }
        if (mBluetoothAdapter == null) {
            //检查是否支持蓝牙
            Toast.makeText(getActivity(), getString(R.string.bluetooth_not_support_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            //开启蓝牙
            enableBT();
            return;
        }
        mScanBlueDialog.showDlg();
        searchBluetooth();
    }

    ///点击蓝牙右箭头跳转到触控控制界面
    private void toTouchControlsActivity() {
        if (getActivity() == null)
            return;
        if (!HaoBluetoothManager.getInstance().isConnected()) {
            ToastUtil.showToastShort(getString(R.string.blue_disconnected));
            return;
        }
        startActivity(new Intent(mActivity, TouchControlsActivity.class));
    }

    private void updateBluetoothName() {
        if (getActivity() == null)
            return;
        if (!HaoBluetoothManager.getInstance().isConnected()) {
            ToastUtil.showToastShort(getString(R.string.blue_disconnected));
            return;
        }
        // The dialog is pre-filled with the last name the headset reported. onConfirm receives
        // both the plain name and its hex form: the hex is sent, and the plain name waits in
        // mBluetoothName until setNameSuccess.
        new BluetoothNameDialog(getActivity()) {

            @Override
            protected void onConfirm(String bluetoothName, String hexName) {
                mBluetoothName = bluetoothName;
                HaoBluetoothManager.getInstance().sendCMD(Constants.EARBUS_CMD_SET_NAME, hexName);
            }
        }.showDlg(mBluetoothNameResp);
    }

    private void goToUpdateVersion() {
        if (ClickUtil.isFastDoubleClick())
            return;
        if (!HaoBluetoothManager.getInstance().isConnected()) {
            ToastUtil.showToastShort(getString(R.string.blue_disconnected));
            return;
        }
        // Zero means no battery report, or one that gave that earbud nothing. Example: left 80,
        // right 25, min 25 is below 30, so the low-power toast shows.
        if (leftBattey <= 0 || rightBattery <= 0) {
            ToastUtil.showToastShort(getString(R.string.update_failed_msg));
            return;
        }
        int min = Math.min(leftBattey, rightBattery);
        if (min < 30) {
            ToastUtil.showToastShort(getString(R.string.power_little_tip));
            return;
        }
        Intent intent = new Intent(getActivity(), UpdateWareActivity.class);
        // Passes the headset's version string and the server version entity to the update screen.
        intent.putExtra(Constants.EXTRA_FIRMWARE_VERSION, mFirmwareVersionStr);
        intent.putExtra(Constants.EXTRA_FIRMWARE_VERSION_ENTITY, mFirmwareVersion);
        startActivity(intent);
    }

    private void updateConnectedUI(boolean connected) {
        // The game switch is enabled only while connected. The case battery is redrawn from the
        // value BatteryEvent saved, so the last known level shows even while disconnected.
        binding.homeHeader.toConnect.setVisibility(connected == true ? View.GONE : View.VISIBLE);
        binding.homeHeader.llTwsHeadsetQuantity.setVisibility(connected == true ? View.VISIBLE : View.GONE);
        binding.gameMode.iconForward.setEnabled(connected);
        int batteryBin = SpConfig.getBatteryBin();
        updateQuantity(binding.homeHeader.tvTwsHeadsetChargingBinQuantity, binding.homeHeader.ivTwsHeadsetChargingQuantityBinImg, binding.homeHeader.llTwsQuantityBin, false, batteryBin);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectEvent event) {
        // Connection requests posted on EventBus go through the same guards as every other connect
        // path.
        connect(event.getBluetoothDevice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BatteryEvent event) {
        int bin = event.getBin();
        Log.i(TAG, "bin battery：" + bin);
        // Persisted so updateConnectedUI can show the case level later without a new event.
        SpConfig.saveBatteryBin(bin);
        updateQuantity(binding.homeHeader.tvTwsHeadsetChargingBinQuantity, binding.homeHeader.ivTwsHeadsetChargingQuantityBinImg,
                binding.homeHeader.llTwsQuantityBin, false, bin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckBtEvent event) {
        //检查蓝牙是否打开
        if (mBluetoothAdapter == null) {
            //检查是否支持蓝牙
            Toast.makeText(getActivity(), getString(R.string.bluetooth_not_support_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike showScanBluetooth, this does not stop after asking for permission, so the
        // enable-Bluetooth dialog can appear as well.
        if (!PermissionUtil.haveBluePermission(getActivity())) {
            //申请权限
            PermissionUtil.requestBluePermission(getActivity());
        }
        if (!mBluetoothAdapter.isEnabled()) {
            //开启蓝牙
            showEnableBTDlg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateWareResultEvent event) {
        if (event.isSuccess()) {
            binding.softwareUpdate.vRed.setVisibility(View.GONE);
            // After a successful update, the local version is set to the server version. This
            // relies on onGetFirmwareSuccess having set mFirmwareVersion.
            mFirmwareVersionStr = mFirmwareVersion.getVersion();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_connect_blue:
                showScanBluetooth();
                break;
        }
    }

    /**
     * Created with the fragment, so messages run on the looper of the thread that built it.
     * Returning false has no further effect, because no handleMessage override follows.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_HIDE_SCAN_LOADING:
                    mScanBlueDialog.hideLoading();
                    break;
                case WHAT_STOP_REFRESH:
                    binding.refreshLayout.setRefreshing(false);
                    break;
            }
            return false;
        }
    });

    private void showLoading(String msg) {
        if (!isAdded())
            return;
        loadingDialog.showDlgDelay(msg);
    }

    private void closeLoading() {
        if (!isAdded())
            return;
        loadingDialog.closeDlg();
    }

    private void showDeviceDetail() {
        //init hide button
        binding.noDeviceView.rlNoDevice.setVisibility(View.GONE);
        binding.deviceInfo.setVisibility(View.VISIBLE);
    }

    //SDK回调
    private LorvevelSDKManager.AirhaSDKCallBack airhaSDKCallBack = new LorvevelSDKManager.AirhaSDKCallBack() {
        @Override
        public void onGetVersion(String version) {
            // Success and failure both query the server version. After a failure,
            // mFirmwareVersionStr keeps its previous value, which is null before any success, and
            // iHomeView compares against that.
            if (getActivity() == null)
                return;
            mFirmwareVersionStr = version;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getFirmwareVersion();
                }
            });
        }

        @Override
        public void onGetVersionFailure() {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getFirmwareVersion();
                }
            });
        }
    };

    //固件版本回调
    private IHomeView iHomeView = new IHomeView() {
        @Override
        public void onGetFirmwareSuccess(FirmwareVersion firmwareVersion) {
            mFirmwareVersion = firmwareVersion;
            // The red dot shows when oneGreaterThanTwo reports the server version above the
            // headset's. The event is posted in both cases for other subscribers.
            if (StringUtil.oneGreaterThanTwo(firmwareVersion.getVersion(), mFirmwareVersionStr)) {
                //大于，有新版本固件，显示红点
                binding.softwareUpdate.vRed.setVisibility(View.VISIBLE);
            } else {
                binding.softwareUpdate.vRed.setVisibility(View.GONE);
            }
            UpdateWareEvent e = new UpdateWareEvent();
            e.setLocalVersion(mFirmwareVersionStr);
            e.setFirmwareVersion(firmwareVersion);
            EventBus.getDefault().post(e);
        }

        @Override
        public void onGetFirmwareFailure(String msg) {
        }
    };

    /**
     * 回调
     */
    private IDeviceCallBack iDeviceCallBack = new IDeviceCallBack() {
        @Override
        public void onConnectSuccess() {
            // The flag is cleared before posting to the UI thread, so a connect request that comes
            // next is not dropped as still in progress.
            mConnecting = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeLoading();
                    showDeviceDetail();
                    updateConnectedUI(true);
                    showEarbusGif();
                    // The SDK connect starts the version read that ends in the firmware check of
                    // iHomeView.
                    lorvevelSDKManager.connect();
                }
            });
        }

        @Override
        public void onConnectFailure() {
            // Only the flag and the loading dialog are reset. The view keeps whatever layout it
            // showed.
            mConnecting = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeLoading();
                }
            });
        }

        @Override
        public void onDisconnected() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateConnectedUI(false);
                }
            });
        }

        @Override
        public void onBondFailure() {
            // Clears the bond flag so a later connect is not dropped by its guard.
            mBonding = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeLoading();
                }
            });

        }

        @Override
        public void onGetBatterySuccess(int left, int right) {
            // Stored before the UI post, so the noise-control and update checks see the new levels
            // at once.
            leftBattey = left;
            rightBattery = right;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //init battery
                    binding.homeHeader.toConnect.setVisibility(View.GONE);
                    binding.homeHeader.llTwsHeadsetQuantity.setVisibility(View.VISIBLE);
                    updateQuantity(binding.homeHeader.tvTwsHeadsetLeftQuantity, binding.homeHeader.ivTwsHeadsetQuantityLeftImg,
                            binding.homeHeader.llTwsQuantityLeft, false, left);
                    updateQuantity(binding.homeHeader.tvTwsHeadsetRightQuantity, binding.homeHeader.ivTwsHeadsetQuantityRightImg,
                            binding.homeHeader.llTwsQuantityRight, false, right);
                }
            });
        }

        @Override
        public void onGetBatteryFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //init battery
                    binding.homeHeader.toConnect.setVisibility(View.GONE);
                    binding.homeHeader.llTwsHeadsetQuantity.setVisibility(View.VISIBLE);
                    // Zero hides both percentage texts and shows ic_battery_none. leftBattey and
                    // rightBattery keep their earlier values.
                    updateQuantity(binding.homeHeader.tvTwsHeadsetLeftQuantity, binding.homeHeader.ivTwsHeadsetQuantityLeftImg,
                            binding.homeHeader.llTwsQuantityLeft, false, 0);
                    updateQuantity(binding.homeHeader.tvTwsHeadsetRightQuantity, binding.homeHeader.ivTwsHeadsetQuantityRightImg,
                            binding.homeHeader.llTwsQuantityRight, false, 0);
                }
            });
        }

        @Override
        public void onGetANCSuccess(String mode) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoiseControlAdapter.setSelectMode(mode);
                }
            });
        }

        @Override
        public void onGetANCFalure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoiseControlAdapter.setSelectMode("");
                }
            });
        }

        @Override
        public void onGetPEQSuccess(String mode) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateEffectUI(mode);
                    // The dial position is the parsed mode minus one, so a mode string "3" moves
                    // it to position 2.
                    binding.soundEffect.tempControl.setTemp(NumberParseUtil.parseInt(mode) - 1);
                }
            });
        }

        @Override
        public void onGetPEQFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onGetGameModeSuccess(boolean isGameMode) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set before setChecked, so the listener sees the same value and does not send
                    // it back to the headset.
                    mGameModeInit = isGameMode;
                    binding.gameMode.iconForward.setChecked(isGameMode);
                    // The game mode reply is what ends a pull-to-refresh. The delayed
                    // WHAT_STOP_REFRESH covers the case where it never comes.
                    binding.refreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void onGetGameModeFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.refreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void setANCSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mNoiseMode != null && mNoiseControlAdapter != null) {
                        // Marks the mode stored by updateNoiseControl only now that the headset
                        // has accepted it.
                        mNoiseControlAdapter.setSelectMode(mNoiseMode.getMode());
                    }
                }
            });
        }

        @Override
        public void setANCFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastShort(getString(R.string.setting_faild_tip));
                }
            });
        }

        @Override
        public void setPEQSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPeqMode != null){
                        // mPeqMode is null until a preset has been tapped.
                        updateEffectUI(mPeqMode);
                        binding.soundEffect.tempControl.setTemp(NumberParseUtil.parseInt(mPeqMode) - 1);
                    }
                }
            });
        }

        @Override
        public void setPEQFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastShort(getString(R.string.set_peq_fail_tip));
                }
            });
        }

        @Override
        public void setGameModeSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The confirmed state becomes the new baseline before setChecked, so
                            // the listener treats the call as an echo and sends nothing.
                            mGameModeInit = mGameMode;
                            binding.gameMode.iconForward.setChecked(mGameMode);
                        }
                    });
                }
            });
        }

        @Override
        public void setGameModeFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reverts the switch to the last confirmed state. Because it equals
                    // mGameModeInit, the listener does not resend it.
                    binding.gameMode.iconForward.setChecked(mGameModeInit);
                    ToastUtil.showToastShort(getString(R.string.setting_faild_tip));
                }
            });
        }

        @Override
        public void setNameSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The title and history entry change only after the headset confirms, using
                    // the name kept by the dialog's onConfirm.
                    if (StringUtil.isNotEmpty(mBluetoothName)) {
                        mBluetoothNameResp = mBluetoothName;
                        binding.tvDevicesTitle.setText(mBluetoothName);
                        if (mBlueDevice != null) {
                            HaoBluetoothManager.getInstance().saveDevice(mBlueDevice, mBluetoothName);
                        }
                    }
                }
            });
        }

        @Override
        public void setNameFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastShort(getString(R.string.setting_faild_tip));
                }
            });
        }

        @Override
        public void onGetNameSuccess(String name) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Kept so the rename dialog opens with the name the headset reports.
                    mBluetoothNameResp = name;
                    binding.tvDevicesTitle.setText(mBluetoothNameResp);
                }
            });
        }

        @Override
        public void onGetNameFailure() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without a name from the headset, the title falls back to the name the
                    // manager holds for the device.
                    String deviceName = HaoBluetoothManager.getInstance().getDeviceName();
                    mBluetoothNameResp = deviceName;
                    binding.tvDevicesTitle.setText(mBluetoothNameResp);
                }
            });
        }

    };

    private IBLECallBack ibleCallBack = new IBLECallBack() {
        @Override
        public void onScan(BluetoothDevice bluetoothDevice, byte[] scanByte) {
            // Forwards each scan hit with its raw advertisement bytes to MimerixBackService under
            // the "EARBUS_E05" action. It is started through the application context and only
            // while the fragment is attached.
            if (getActivity() != null && !isDetached() && isAdded()) {
                Intent serviceIntent = new Intent(getActivity(), MimerixBackService.class);
                serviceIntent.putExtra(Constants.EXTRA_BLUEDEVICE, bluetoothDevice);
                serviceIntent.putExtra(Constants.EXTRA_SCANBYTES, scanByte);
                serviceIntent.setAction("EARBUS_E05");
                ContextCompat.startForegroundService(MyApplication.getInstance(), serviceIntent);
            }
        }
    };

    /**
     * 广播接收器
     */
    private final BroadcastReceiver myreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Found devices pass the same name-or-class filter and duplicate check as the bonded
            // list in searchBluetooth.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 从intent中获取设备
                BluetoothDevice foundDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.i(TAG, foundDevice.getName() + " type:" + foundDevice.getType());
                if (!TextUtils.isEmpty(foundDevice.getName()) && (foundDevice.getName().toLowerCase().contains("e05") || foundDevice.getName().toLowerCase().contains("magic 2") || BluetoothUtil.headSet(foundDevice.getBluetoothClass()))) {
                    if (bluetoothdeviceslist.contains(foundDevice) == false) {
                        bluetoothdeviceslist.add(foundDevice);
                        mScanBlueDialog.setData(bluetoothdeviceslist);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.i(TAG, "bluetooth finish");
                // Hides the scan spinner through mHandler once discovery ends. The list stays as
                // filled.
                mHandler.sendEmptyMessage(WHAT_HIDE_SCAN_LOADING);
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                // An ACL drop ends any connect wait but leaves mBonding unchanged.
                mConnecting = false;
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, mDevice.getName() + " device disconncted");
                closeLoading();
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, "device name: " + mDevice.getName());
                // A missing extra reads as -1 and falls to the default branch, which does nothing.
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.d(TAG, mDevice.getName() + " 正在配对");
                        // Bonding of other devices is ignored. Only the device passed to connect
                        // shows the pairing dialog.
                        if (mBlueDevice != null && mBlueDevice.getAddress().equals(mDevice.getAddress())) {
                            mBonding = true;
                            showLoading(getString(R.string.pairing));
                        }
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d(TAG, mDevice.getName() + " 配对成功");
                        // Bonding alone does not connect. The connect follows from the
                        // STATE_CONNECTED branch below once the headset's profile connects.
                        mBonding = false;
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.d(TAG, mDevice.getName() + " 删除配对");
                        // A failed or removed bond resets both flags and the dialog, so the next
                        // connect is not dropped.
                        mBonding = false;
                        mConnecting = false;
                        closeLoading();
                        break;
                    default:
                        break;
                }
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A PIN is supplied only to the device passed to connect, while it is not yet bonded.
                if (mBlueDevice != null && mBlueDevice.getAddress().equals(device.getAddress())
                        && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Log.i(TAG, "setPin");
                    HaoBluetoothManager.getInstance().setPin(device);
                }
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing state extra reads as 0, which equals STATE_DISCONNECTED, so it falls
                // into the reset branch.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (state == BluetoothAdapter.STATE_CONNECTED) {
                    Log.d(TAG, mDevice.getName() + " device STATE_CONNECTED");
                    // Cleared before the connect call below, because connect drops the request
                    // while mBonding is true.
                    mBonding = false;
                    // When a matching headset, or an address from history, connects at system
                    // level, it is connected here automatically. This is skipped if the name is
                    // null or the manager already reports isConnected().
                    if (mDevice.getName() != null && !HaoBluetoothManager.getInstance().isConnected()) {
                        if ((mDevice.getName().toLowerCase().contains("magic 2") || mDevice.getName().toLowerCase().contains("e05") || BluetoothUtil.headSet(mDevice.getBluetoothClass())) || HaoBluetoothManager.getInstance().haveHistory(mDevice.getAddress())) {
                            connect(mDevice);
                        }
                    }
                } else if (state == BluetoothAdapter.STATE_DISCONNECTED || state == BluetoothAdapter.STATE_DISCONNECTING) {
                    Log.d(TAG, mDevice.getName() + " device STATE_DISCONNECTED");
                    // Any disconnect resets both flags, so the next attempt starts fresh.
                    mBonding = false;
                    mConnecting = false;
                    closeLoading();
                }
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Re-queries the headset. The spinner stops on the game mode reply, or after 5000 ms
            // through WHAT_STOP_REFRESH, whichever comes first.
            HaoBluetoothManager.getInstance().initEarbus();
            mHandler.sendEmptyMessageDelayed(WHAT_STOP_REFRESH, 5000);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The GIF controller is dropped, and showEarbusGif builds a new one on the next connect.
        mGifControl = null;
        EventBus.getDefault().unregister(this);
        // This releases the receiver registered in initReceiver on the same activity, and the
        // device callback set on the manager. Both must stay paired with lazyInit.
        getActivity().unregisterReceiver(myreceiver);
        HaoBluetoothManager.getInstance().setDeviceCallback(null);
        // The presenter and the SDK manager are both created in lazyInit and released here with
        // the view.
        mPresenter.destory();
        lorvevelSDKManager.destroy();
    }
}
