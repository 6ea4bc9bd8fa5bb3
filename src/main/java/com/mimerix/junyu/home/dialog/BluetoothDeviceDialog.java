/*
 * Bottom-anchored dialog that lists Bluetooth devices through BlueDevAdapter and passes the tapped
 * device to the overridable onSelectDevice hook. Views and the adapter are only created in
 * onCreate, which Android runs on the first show(), so setData before that first show leaves the
 * list untouched because mAdapter is still null. A scan cycle runs showDlg (clear the list, show
 * the spinner), then setData with results, then hideLoading, which swaps in the empty text when no
 * device arrived.
 */
package com.mimerix.junyu.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.hao8.widget.loading.LoadingView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.home.adapter.BlueDevAdapter;
import com.mimerix.junyu.util.AppUtil;
import com.mimerix.junyu.util.DisplayUtil;

import java.util.List;

public class BluetoothDeviceDialog extends Dialog {
    private Activity mActivity;
    private ListView lvDevice;
    private BlueDevAdapter mAdapter; 
    private LoadingView loadingView;
    private TextView tvEmpty;
    
	public BluetoothDeviceDialog(Activity activity) {
		super(activity, R.style.DialogView); 
		this.mActivity = activity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bluetooth_scan);
		init();
	}

	private void init() {
	    initSize();
	    lvDevice = findViewById(R.id.lv_device);
	    loadingView = findViewById(R.id.loading_view);
	    tvEmpty = findViewById(R.id.tv_empty);
	    
	    mAdapter = new BlueDevAdapter(mActivity);
	    mAdapter.setSelectListener(new BlueDevAdapter.OnItemDealListener() {  
            @Override
            public void onSelected(BluetoothDevice device) { 
                BluetoothDeviceDialog.this.dismiss();
                onSelectDevice(device);
            }
        });
	    
	    lvDevice.setAdapter(mAdapter);
	} 
	
	private void initSize() { 
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams wl = getWindow().getAttributes();
			wl.width = DisplayUtil.getScreenWidth(mActivity);
			// Height is 45% of the screen height, truncated by the int cast: a 2000 px tall screen
			// gives a 900 px dialog. Width is the full screen width.
			wl.height = (int) (DisplayUtil.getScreenHeight(mActivity) * 0.45);
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(wl);
		}
    }  
		
	public void setData(List<BluetoothDevice> list) {
	    if (mAdapter != null) {
	        mAdapter.setData(list);
	    }
    }
	
	/**
	 * Resets the view to its scanning state on every call, so results from an earlier scan are
	 * cleared before new ones arrive.
	 */
	public void showDlg() {
	    if (mAdapter != null) {
	        mAdapter.clearData();
	    }
	    
	    if (loadingView != null) {
	        loadingView.setVisibility(View.VISIBLE);
	    }
	    if (lvDevice != null) {
            lvDevice.setVisibility(View.VISIBLE);
        }
	    if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
	    
	    // Show is skipped while the activity is finishing or the app is not in the foreground, but
	    // the reset above still happens.
	    if (!mActivity.isFinishing() && AppUtil.isForgroundRunning()) {
    	    show();
    	} 
	}
	
	public void hideLoading() {
        // The spinner is hidden only while the dialog is on screen; the empty-state check below
        // runs either way.
        if (isShowing()) {
            if(loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
        
        // tvEmpty and lvDevice are used without a null check because init assigns them together
        // with mAdapter.
        if (mAdapter != null && mAdapter.getCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            lvDevice.setVisibility(View.GONE);
        }
    }
	
	public void closeDlg() {
        if (mActivity != null 
                && !mActivity.isFinishing() 
                && isShowing()) {
            dismiss();
        }
    }
	
    protected void onDialogClose() { 
    }
	
    protected void onSelectDevice(BluetoothDevice device) { }
}
