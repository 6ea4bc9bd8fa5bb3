/*
 * Full-screen translucent PopupWindow that shows headset images and battery levels, built once in
 * the constructor from dialog_connect_pop. showDialog places it at the bottom of an anchor view's
 * window. The back key, a tap on the root layout, the popup's own dismissal and a
 * MSG_DISMISS_WINDOW message on the main-thread handler all end in dismissDialog. dismissDialog
 * drops the PopupWindow reference, so an instance can be shown only once, and showing it again
 * needs a new ConnectPopDialog.
 */
package com.mimerix.junyu.home.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.MyApplication;

public class ConnectPopDialog {
	private static final String TAG = "ConnectPopDialog";
	
	/**
	 * Identifies a timeout message in mHandler. Pending ones are removed on dismissal so none
	 * fires after the popup is gone.
	 */
	private static final int MSG_DISMISS_WINDOW = 0x1234;
	
	private static final int SHOW_TYPE_CONNECT = 0;
	private static final int SHOW_TYPE_TIPS = 1;
	private static final int SHOW_TYPE_FINISH = 2;

	private final Context mContext;
	private BluetoothDevice mBlueDevice;

	private View mContentView;
	private ImageView iv_tws_headset_quantity_left_img;
	private TextView tv_tws_headset_left_quantity;
	private ImageView iv_tws_headset_quantity_right_img;
	private TextView tv_tws_headset_right_quantity;
	private ImageView iv_tws_headset_charging_quantity_bin_img;
	private TextView tv_tws_headset_charging_bin_quantity;

	private PopupWindow mPopupWindow;
	private SimpleDraweeView earbusGif;
	private TextView tvConnectStaus;
	private LinearLayout llConnect;
	private TextView btnCancel,btnConnect;
	private TextView btnOk;

	/**
	 * startTime and mPackCount are reset to 0 on each dismissDialog call that still has a popup.
	 */
	private long startTime;
	private int mPackCount;

	public interface OnFastConnectListener {
	}

	public ConnectPopDialog(Context context, BluetoothDevice device) {
		this.mContext = context;
		this.mBlueDevice = device;
		init();
	}

	/**
	 * The handler is bound to the main looper, so a timeout dismissal touches views on the UI
	 * thread. An arg1 of 1 is passed on as the isOvertime flag, and any other value as false.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
		if (msg.what == MSG_DISMISS_WINDOW) {
			Log.i(TAG, "onShowDialog :: MSG_DISMISS_WINDOW  over time ");
			dismissDialog(msg.arg1 == 1); 
		}
		return false;
	});

	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v != null) {
				v.getId();
			}
		}
	};

	private void init() {
		// Inflated with no parent because the PopupWindow supplies the window. The root is made
		// focusable in touch mode so it can receive the back-key event handled below.
		View viewpop = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.dialog_connect_pop, null);
		viewpop.setFocusable(true);
		viewpop.setFocusableInTouchMode(true);
		// An alpha of 150 out of 255 leaves the background about 59% opaque.
		viewpop.getBackground().setAlpha(150);

		RelativeLayout rl_fast_connect_dialog_main =  viewpop.findViewById(R.id.rl_fast_connect_dialog_main);
		//头戴图片
		earbusGif =  viewpop.findViewById(R.id.earbus_gif);

		mContentView = viewpop.findViewById(R.id.product_message_content_layout);
		iv_tws_headset_quantity_left_img = viewpop.findViewById(R.id.iv_tws_headset_quantity_left_img);
		tv_tws_headset_left_quantity = viewpop.findViewById(R.id.tv_tws_headset_left_quantity);
		iv_tws_headset_quantity_right_img = viewpop.findViewById(R.id.iv_tws_headset_quantity_right_img);
		tv_tws_headset_right_quantity = viewpop.findViewById(R.id.tv_tws_headset_right_quantity);
		iv_tws_headset_charging_quantity_bin_img = viewpop.findViewById(R.id.iv_tws_headset_charging_quantity_bin_img);
		tv_tws_headset_charging_bin_quantity = viewpop.findViewById(R.id.tv_tws_headset_charging_bin_quantity);


		llConnect = viewpop.findViewById(R.id.ll_connect);

		btnCancel = viewpop.findViewById(R.id.btn_cancel);
		btnConnect = viewpop.findViewById(R.id.btn_connect);
		btnOk = viewpop.findViewById(R.id.btn_ok);

		btnCancel.setOnClickListener(mOnClickListener);
		btnConnect.setOnClickListener(mOnClickListener);
		btnOk.setOnClickListener(mOnClickListener);

		mPopupWindow = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setClippingEnabled(false);
		// Focusable lets the popup take key input, which the back-key listener needs.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.FloatingViewAnim);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOnDismissListener(() -> {
			Log.i(TAG, "onDismiss :: dismissDialog");
			dismissDialog(true);
		});
		// 监听返回键
		viewpop.setOnKeyListener((v, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Log.i(TAG, "key back :: dismissDialog");
				dismissDialog(true);
				return true;
			}
			return false;
		});

		rl_fast_connect_dialog_main.setOnClickListener(v -> {
			Log.i(TAG, "onClick :: dismissDialog");
			dismissDialog(true);
		});
	}

	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void showDialog(View anchorView) {
		// Showing needs a live window token on the anchor. Before the anchor is attached, or after
		// dismissDialog has nulled the popup, the call does nothing.
		if (mPopupWindow != null && !isShowing() && anchorView != null && anchorView.getWindowToken() != null) {
			mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			mPopupWindow.update();
		}
	}

	public void dismissDialog(boolean isOvertime) {
		Log.i(TAG, "dismissDialog >> " + isOvertime);
		if (mPopupWindow != null) {
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// State is reset even when the popup was already hidden. Nulling mPopupWindow then
			// makes isShowing return false and showDialog do nothing from here on.
			startTime = 0;
			mPackCount = 0;
			mHandler.removeMessages(MSG_DISMISS_WINDOW);
			mPopupWindow = null;
		}
	}

	private void updateQuantity(TextView mQuantityTv, ImageView mQuantityIv, LinearLayout layout, boolean isCharging, int quantity) {
		if (mQuantityTv != null) {
			// Visibility is decided before the clamp, so a quantity of 0 or below hides the text
			// while the icon is still set.
			mQuantityTv.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);

			if (quantity > 100) {
				quantity = 100;
			}

			mQuantityTv.setText(quantity + "%");
			// Charging overrides the level. Otherwise: 0 gives ic_battery_none, 15 gives
			// ic_battery_0, 30 gives ic_battery_25, 50 gives ic_battery_50, 60 gives
			// ic_battery_75, and 80 or a clamped 150 gives ic_battery_100. A negative value falls
			// through to ic_battery_0.
			mQuantityIv.setImageResource(isCharging ? R.drawable.ic_charging : 
				(quantity == 0 ? R.drawable.ic_battery_none : 
					(quantity < 20 ? R.drawable.ic_battery_0 :
						(quantity <= 35 ? R.drawable.ic_battery_25 :
							(quantity <= 50 ? R.drawable.ic_battery_50 :
								(quantity <= 75 ? R.drawable.ic_battery_75 : R.drawable.ic_battery_100))))));
		}
	}
}
