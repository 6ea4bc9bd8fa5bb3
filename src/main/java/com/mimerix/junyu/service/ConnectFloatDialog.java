/*
 * Shows a full-screen overlay window over other apps for a Bluetooth earbud device, in one of
 * three states: a prompt to connect, a connecting spinner, or a connected panel with left, right
 * and case battery levels. showConnect, showSuccess and show each attach a freshly inflated view
 * to the WindowManager only when none is attached, using the view's activated flag as the marker,
 * and then set which panels are visible. refresh switches state on the window that already exists,
 * so a show method must have run first. Button clicks call the protected hooks and then either
 * dismiss or start bonding. dismiss detaches the window, clears the device and cancels a pending
 * timeout, which a main-looper Handler would otherwise turn into a dismissal recorded in
 * MimerixBackService.closeMap.
 */
package com.mimerix.junyu.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.launcher.LaucherActivity;
import com.mimerix.junyu.util.ActivityUtil;
import com.mimerix.junyu.util.PermissionUtil;
import com.mimerix.junyu.widget.GifController;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 自定义的耳机连接悬浮窗口
 *
 */
public class ConnectFloatDialog {
    private static final String TAG = "ConnectPopDialog";
    private Context mContext;

    /**
     * Values stored in mState and compared in refresh; any type other than STATE_CONNECTED or
     * STATE_CONNECTING draws the connect prompt.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_CONNECTING = 2;

    private static final int SHOW_TYPE_CONNECT = 0;
    private static final int SHOW_TYPE_TIPS = 1;
    private static final int SHOW_TYPE_FINISH = 2;

    /**
     * Message codes for mHandler; MSG_STOP_GIF is one past the dismiss code, so the two never
     * match the same message.
     */
    private static final int MSG_DISMISS_WINDOW = 0x1234;
    private static final int MSG_STOP_GIF = MSG_DISMISS_WINDOW + 1;
    /**
     * Shown in place of the device name whenever getName returns null.
     */
    private final String DEFAULT_NAME = "Magic 2";
    private final int TIME_DISMISS_WINDOW_DELAY = 10 * 1000;

    /**
     * Device the window currently shows; every show and refresh call sets it, dismiss clears it,
     * and the buttons and the timeout read it.
     */
    private BluetoothDevice mBlueDevice;
    /**
     * connect 0 disconnected, 1 connected, 2 connecting
     */
    private int mState;
    /**
     * Root overlay view, inflated anew by init; its activated flag means it is attached to the
     * WindowManager, and dismiss sets it to null after removal.
     */
    private View mFloatingView, mContentView;
    /**
     * Taken from the application object, not from the context passed to the constructor.
     */
    private WindowManager mWindowManager;

    private TextView tvConnectStaus;

    private SimpleDraweeView earbusGif;

    private TextView btnCancel;
    private TextView btnConnect;
    private TextView btnOk;
    private TextView btnOpenApp;
    private LinearLayout llConnect;
    private LinearLayout llSuccess;
    private ProgressBar progressConnecting;

    /**
     * Battery row views, looked up in init and filled by updateQuantity; they belong to the latest
     * inflated view.
     */
    private LinearLayout ll_tws_headset_quantity;
    private ImageView iv_tws_headset_quantity_left_img;
    private TextView tv_tws_headset_left_quantity;
    private ImageView iv_tws_headset_quantity_right_img;
    private TextView tv_tws_headset_right_quantity;
    private ImageView iv_tws_headset_charging_quantity_bin_img;
    private TextView tv_tws_headset_charging_bin_quantity;

    private long startTime;
    private int mPackCount;
    private GifController mGifControl;

    /**
     * Last battery values stored by showConnect and show; showSuccess and refresh leave them
     * unchanged.
     */
    private int right, left, bin;

    /**
     * The context is used only to start the launcher activity from the open-app button; the
     * overlay itself is built from the application object.
     */
    public ConnectFloatDialog(Context context) {
        super();
        mContext = context;
        mWindowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 断开连接后显示
     *
     * @param device
     * @param rightQuantity
     * @param leftQuantity
     * @param chartingBinQuantity
     */
    public void showConnect(BluetoothDevice device, int rightQuantity, int leftQuantity, int chartingBinQuantity) {
        mBlueDevice = device;
        // STATE_NONE makes getmState report the connect prompt that this method draws.
        mState = STATE_NONE;
        this.right = rightQuantity;
        this.left = leftQuantity;
        this.bin = chartingBinQuantity;
        // Without overlay permission nothing is drawn, but the device, state and battery fields
        // set above keep their new values.
        if (PermissionUtil.checkFloatPermission()) {
            // When a window is already attached it is reused and only its contents change, so
            // repeated calls never add a second view.
            if (null == mFloatingView || !mFloatingView.isActivated()) {
                init();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // From API 26 (O) overlays from apps must use TYPE_APPLICATION_OVERLAY; older
                // releases use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // From API 28 (P) the window may extend into a display cutout on the short edges,
                // so the full-screen dim covers it too.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.windowAnimations = R.style.FloatingViewAnim;
                // The window takes input focus, so back reaches its key listener. NOT_TOUCH_MODAL
                // lets touches outside the window reach windows behind it.
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mWindowManager.addView(mFloatingView, layoutParams);
                // Set only after addView returns, so if addView throws, the flag stays clear and
                // the next call inflates and adds again.
                mFloatingView.setActivated(true);
            }
            // The battery row is filled here even though it is hidden just below, so it already
            // holds these values if refresh later switches to the connected state.
            refreshQuantity(rightQuantity,leftQuantity,chartingBinQuantity);// 耳机电量

            llConnect.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);
            ll_tws_headset_quantity.setVisibility(View.GONE);
            progressConnecting.setVisibility(View.GONE);
            if (device.getName() == null) {
                tvConnectStaus.setText(DEFAULT_NAME);
            } else {
                tvConnectStaus.setText(device.getName());
            }
            // Each call builds a new GifController, so the earbud animation starts over.
            showEarbusGif();
        }
    }

    /**
     * 连接成功后显示
     *
     * @param device
     * @param rightQuantity
     * @param leftQuantity
     * @param chartingBinQuantity
     */
    public void showSuccess(BluetoothDevice device, int rightQuantity, int leftQuantity, int chartingBinQuantity) {
        mBlueDevice = device;
        // Unlike showConnect, this method does not store the battery values in right, left and
        // bin.
        mState = STATE_CONNECTED;
        if (PermissionUtil.checkFloatPermission()) {
            if (null == mFloatingView || !mFloatingView.isActivated()) {
                init();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.windowAnimations = R.style.FloatingViewAnim;
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mWindowManager.addView(mFloatingView, layoutParams);
                mFloatingView.setActivated(true);
            }

            refreshQuantity(rightQuantity,leftQuantity,chartingBinQuantity);
            llConnect.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);
            ll_tws_headset_quantity.setVisibility(View.VISIBLE);
            progressConnecting.setVisibility(View.GONE);
            // The name, or DEFAULT_NAME, is passed as the format argument of the
            // connected_device_tips string.
            String name = device.getName() == null ? DEFAULT_NAME : device.getName();
            tvConnectStaus.setText(String.format(MyApplication.getInstance().getString(R.string.connected_device_tips), name));

            showEarbusGif();
        }
    }

    /**
     * Does nothing until a window is attached, so calls made before any show method or after
     * dismiss change no view.
     */
    private void refreshQuantity(int rightQuantity, int leftQuantity, int chartingBinQuantity) {
        if (null != mFloatingView && mFloatingView.isActivated()) {
            // The arguments arrive in the order right, left, case, and each level goes to its own
            // text and icon pair.
            updateQuantity(tv_tws_headset_right_quantity, iv_tws_headset_quantity_right_img, rightQuantity);
            updateQuantity(tv_tws_headset_left_quantity, iv_tws_headset_quantity_left_img, leftQuantity);
            // A case value above 100 without the charging offset is capped at 100. Charging values
            // (> 128) go on as they are, so 178 shows as 50% with the 50% charging icon.
            if (chartingBinQuantity > 100 && chartingBinQuantity <= 128) {
                chartingBinQuantity = 100;
            }
            updateQuantity(tv_tws_headset_charging_bin_quantity, iv_tws_headset_charging_quantity_bin_img, chartingBinQuantity);
        }
    }

    /**
     * Takes the state as type and lets refresh draw it, so unlike showConnect and showSuccess it
     * can open the window straight into the connecting state.
     */
    public void show(BluetoothDevice bluetoothDevice, int right, int left, int bin, int type) {
        mBlueDevice = bluetoothDevice;
        mState = type;
        this.right = right;
        this.left = left;
        this.bin = bin;
        if (PermissionUtil.checkFloatPermission()) {
            if (null == mFloatingView || !mFloatingView.isActivated()) {
                init();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.windowAnimations = R.style.FloatingViewAnim;
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mWindowManager.addView(mFloatingView, layoutParams);
                mFloatingView.setActivated(true);
            }
            refresh(bluetoothDevice, right, left, bin, type);
            showEarbusGif();
        }
    }

    /**
     * Needs a show method to have run at least once, since the panel views come from init. It also
     * needs a non-null bluetoothDevice for the connected and default branches, which read its
     * name. After dismiss it still sets fields and views, but the views are detached, so nothing
     * changes on screen.
     */
    public void refresh(BluetoothDevice bluetoothDevice, int right, int left, int bin, int type) {
        mBlueDevice = bluetoothDevice;
        mState = type;
        refreshQuantity(right, left, bin);
        if (STATE_CONNECTED == type) {
            refreshQuantity(right, left, bin);
            llConnect.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);
            ll_tws_headset_quantity.setVisibility(View.VISIBLE);
            progressConnecting.setVisibility(View.GONE);
            String name = bluetoothDevice.getName() != null ? bluetoothDevice.getName() : DEFAULT_NAME;
            tvConnectStaus.setText(String.format(MyApplication.getInstance().getString(R.string.connected_device_tips), name));
        } else if (STATE_CONNECTING == type) {
            llConnect.setVisibility(View.GONE);
            llSuccess.setVisibility(View.GONE);
            ll_tws_headset_quantity.setVisibility(View.GONE);
            progressConnecting.setVisibility(View.VISIBLE);
            tvConnectStaus.setText(MyApplication.getInstance().getString(R.string.bt_connecting));
        } else {
            llConnect.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);
            ll_tws_headset_quantity.setVisibility(View.GONE);
            progressConnecting.setVisibility(View.GONE);
            String name = bluetoothDevice.getName() != null ? bluetoothDevice.getName() : DEFAULT_NAME;
            tvConnectStaus.setText(name);
        }
    }

    /**
     * The raw value encodes charging: above 128 the level is value minus 128 and a charging icon
     * is used; otherwise the value is the level itself. For example, 130 gives level 2, the 25%
     * charging icon and "2%", while 30 gives the 25% plain icon and "30%".
     */
    private void updateQuantity(TextView mQuantityTv, ImageView mQuantityIv, int currentQuantity) {
        // Only the text view is checked; when it is missing, the icon is left untouched too.
        if (null == mQuantityTv) {
            return;
        }
        // The text is hidden for zero or negative values, but the icon below is still set, so 0
        // shows the ic_battery_none icon with no percentage.
        mQuantityTv.setVisibility(currentQuantity > 0 ? View.VISIBLE : View.GONE);
        int nQuantity = currentQuantity;
        if (nQuantity > 128) {//大于128就是充电状态
            nQuantity -= 128;
            if (nQuantity <= 0) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_0_charging);
            } else if (nQuantity <= 25) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_25_charging);
            } else if (nQuantity <= 50) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_50_charging);
            } else if (nQuantity <= 75) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_75_charging);
            } else {
                mQuantityIv.setImageResource(R.drawable.ic_battery_100_charging);
            }
        } else {
            // The plain thresholds differ from the charging ones: 20 or less, including negative
            // values, gets the empty icon, and 21 to 35 gets the 25% icon. For example, 21 shows
            // ic_battery_25 and 20 shows ic_battery_0.
            if (currentQuantity == 0) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_none);
            } else if (currentQuantity <= 20) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_0);
            } else if (currentQuantity <= 35) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_25);
            } else if (currentQuantity <= 50) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_50);
            } else if (currentQuantity <= 75) {
                mQuantityIv.setImageResource(R.drawable.ic_battery_75);
            } else {
                mQuantityIv.setImageResource(R.drawable.ic_battery_100);
            }
        }
        // The text is capped at 100, so a plain value of 120 reads "100%". For charging values the
        // level after subtracting 128 is used, so 178 reads "50%".
        mQuantityTv.setText((nQuantity > 100 ? 100 : nQuantity) + "%");
    }

    /**
     * Can be called when no window is shown: it still clears the device, the counters and any
     * pending timeout message.
     */
    public void dismiss() {
        Log.d(TAG, "onShowDialog :: MSG_DISMISS_WINDOW ");
        mBlueDevice = null;
        if (mWindowManager != null && mFloatingView != null) {
            if (mFloatingView.isActivated()) {
                mFloatingView.setActivated(false);
                // removeViewImmediate detaches the view at once, before the reference is set to
                // null, so the next show inflates a new view through init.
                mWindowManager.removeViewImmediate(mFloatingView);
                mFloatingView = null;
            }
        }
        startTime = 0;
        mPackCount = 0;
        // Only the timeout is cancelled; a pending MSG_STOP_GIF still runs and stops the animation
        // on the old view.
        mHandler.removeMessages(MSG_DISMISS_WINDOW);
    }

    /**
     * Bound to the main looper, so messages run on the UI thread whichever thread posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS_WINDOW) {
                Log.i(TAG, "onShowDialog :: MSG_DISMISS_WINDOW  over time ");
                // The address and the current time are stored before dismiss runs, because dismiss
                // sets mBlueDevice to null.
                if (mBlueDevice != null) {
                    MimerixBackService.closeMap.put(mBlueDevice.getAddress(), System.currentTimeMillis());
                }
                dismiss();
            } else if (msg.what == MSG_STOP_GIF) {
                GifDrawable gifDrawable = (GifDrawable) earbusGif.getDrawable();
                if (null != gifDrawable) gifDrawable.stop();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    private void init() {
        // Inflated from the application object with no parent; the window parameters are supplied
        // later by the caller's addView.
        mFloatingView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.dialog_connect_pop, null);
        // The view must be focusable, or the back key never reaches the key listener set below.
        mFloatingView.setFocusable(true);
        mFloatingView.setFocusableInTouchMode(true);
        // Sets the background alpha to 150 out of 255, so the content behind shows through the
        // dimmed layer; this needs the layout root to have a background.
        mFloatingView.getBackground().setAlpha(150);
        RelativeLayout rlMain = mFloatingView.findViewById(R.id.rl_fast_connect_dialog_main);
        earbusGif = mFloatingView.findViewById(R.id.earbus_gif);
        mContentView = mFloatingView.findViewById(R.id.product_message_content_layout);
        tvConnectStaus = mFloatingView.findViewById(R.id.tv_connect_status);
        ll_tws_headset_quantity = mFloatingView.findViewById(R.id.ll_tws_headset_quantity);
        iv_tws_headset_quantity_left_img = mFloatingView.findViewById(R.id.iv_tws_headset_quantity_left_img);
        tv_tws_headset_left_quantity = mFloatingView.findViewById(R.id.tv_tws_headset_left_quantity);
        iv_tws_headset_quantity_right_img = mFloatingView.findViewById(R.id.iv_tws_headset_quantity_right_img);
        tv_tws_headset_right_quantity = mFloatingView.findViewById(R.id.tv_tws_headset_right_quantity);
        iv_tws_headset_charging_quantity_bin_img = mFloatingView.findViewById(R.id.iv_tws_headset_charging_quantity_bin_img);
        tv_tws_headset_charging_bin_quantity = mFloatingView.findViewById(R.id.tv_tws_headset_charging_bin_quantity);
        llConnect = mFloatingView.findViewById(R.id.ll_connect);
        llSuccess = mFloatingView.findViewById(R.id.ll_success);
        btnCancel = mFloatingView.findViewById(R.id.btn_cancel);
        btnConnect = mFloatingView.findViewById(R.id.btn_connect);
        btnOk = mFloatingView.findViewById(R.id.btn_ok);
        btnOpenApp = mFloatingView.findViewById(R.id.btn_open_app);
        progressConnecting = mFloatingView.findViewById(R.id.progress_connecting);

        btnCancel.setOnClickListener(mOnClickListener);
        btnConnect.setOnClickListener(mOnClickListener);
        btnOk.setOnClickListener(mOnClickListener);
        btnOpenApp.setOnClickListener(mOnClickListener);

        mFloatingView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the window and returns true so the key goes no further; every
                // other key is left unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i(TAG, "key back :: dismissDialog");
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        //点击弹出区域外关闭窗口
        rlMain.setOnClickListener((v) -> {
            Log.i(TAG, "onClick :: dismissDialog");
            dismiss();
        });
    }

    /**
     * Each button calls its hook before dismiss, because dismiss clears mBlueDevice.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == null) return;
            switch (v.getId()) {
                case R.id.btn_cancel:
                    onCancel(mBlueDevice);
                    dismiss();
                    break;
                case R.id.btn_connect:
                    // bond closes the window itself after starting the pairing.
                    onConfirm(mBlueDevice);
                    bond();
                    break;
                case R.id.btn_ok:
                    onOk(mBlueDevice);
                    dismiss();
                    break;
                case R.id.btn_open_app:
                    // The window is removed and every activity tracked by ActivityUtil is finished
                    // before the launcher starts.
                    dismiss();
                    ActivityUtil.getInstance().finishAllActivity();
                    Intent intent = new Intent(mContext, LaucherActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, such
                    // as a service or the application.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Empty hooks for subclasses, given the device the window was showing when the button was
     * pressed.
     */
    protected void onCancel(BluetoothDevice device) {

    }

    protected void onOk(BluetoothDevice device) {

    }

    protected void onConfirm(BluetoothDevice device) {

    }

    /**
     * 直接发起配对
     */
    private void bond() {
        // Bonding is handed to HaoBluetoothManager; the window closes even when there is no device
        // to bond.
        if (mBlueDevice != null) {
            HaoBluetoothManager.getInstance().bond(mBlueDevice);
        }
        dismiss();
    }

    /**
     * 初始化Gif设置
     */
    private void initGif() {
        // Each call replaces the previous controller; the GIF plays one loop, and the listener
        // only logs its start, stop and repeats.
        mGifControl = new GifController();
        mGifControl.setGif(R.mipmap.earbus);
        mGifControl.setView(earbusGif);
        mGifControl.setLoopCount(1);
        mGifControl.setVisibleShowAgain(true);
        mGifControl.setListener(new GifController.GifListener() {
            @Override
            public void onStart(Animatable drawable) {
                Log.i("fressco", "onStart");
            }

            @Override
            public void onStop(Animatable drawable) {
                Log.i("fressco", "onStop");
            }

            @Override
            public void onRepeat(Animatable drawable, int loopNumber) {
                Log.i("fressco", "onRepeat " + loopNumber);
            }
        });
        // Called last, after the GIF resource, the target view, the loop count and the listener
        // have been set on the controller.
        mGifControl.setController(MyApplication.getInstance());
    }

    private void showEarbusGif() {
        initGif();
    }

    /**
     * True from a successful addView in a show method until dismiss detaches the view.
     */
    public boolean isShowing() {
        return mWindowManager != null && mFloatingView != null && mFloatingView.isActivated();
    }

    /**
     * Returns null after dismiss, or when no show method has run.
     */
    public BluetoothDevice getBlueDevice() {
        return mBlueDevice;
    }

    /**
     * The last type passed to show() or refresh(), or drawn by showConnect() or showSuccess(). It
     * is 0 before any of them runs.
     */
    public int getmState() {
        return mState;
    }
}
