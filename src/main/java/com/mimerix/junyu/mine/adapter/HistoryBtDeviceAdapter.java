/*
 * Binds each HistoryBluetoothDevice to an item_device row that shows its name and a status label
 * (in use, usable or unconnected) read from HaoBluetoothManager at bind time. A single edit-mode
 * flag covers the whole list. When it is on, every row swaps its status label for a remove icon,
 * and tapping that icon passes the row index, the in-use flag and the device to the
 * OnDeleteItemListener. setEditMode refuses to change the flag when asked for the row of the
 * device in use. closeEditMode changes it without redrawing, so callers reload the data
 * afterwards.
 */
package com.mimerix.junyu.mine.adapter;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mimerix.junyu.R;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.entity.device.HistoryBluetoothDevice;
import com.mimerix.junyu.util.DisplayUtil;
import com.mimerix.junyu.util.StringUtil;

public class HistoryBtDeviceAdapter extends BaseQuickAdapter<HistoryBluetoothDevice, BaseViewHolder> {

    private BluetoothDevice mConnectingDev;
    /**
     * One flag for all rows, read by convert on every bind.
     */
    private boolean isEditMode;//是否可编辑
    private OnDeleteItemListener mOnDeleteItemListener;

    public HistoryBtDeviceAdapter() {
        super(R.layout.item_device);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * The flag changes only if it differs, the item exists and its address is not the device in
     * use, and then every row is redrawn; for example, long-pressing the connected row leaves edit
     * mode off.
     */
    public void setEditMode(boolean editMode, int position) {
        if (this.isEditMode != editMode) {
            HistoryBluetoothDevice device = getItem(position);
            if (device != null && !isUseDevice(device.getAddress())) {
                this.isEditMode = editMode;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * There is no notify here, so rows redraw only once the caller resets the data with
     * setNewInstance.
     */
    public void closeEditMode() {
        this.isEditMode = false;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        mOnDeleteItemListener = onDeleteItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBluetoothDevice item) {
        if (item != null) {
            // The status comes from two manager checks: a device that is not connectable gets the
            // red unconnected label whether or not it is in use; a connectable one gets the blue
            // in-use label if its address matches the device in use, else the gray usable label.
            boolean canConnected= HaoBluetoothManager.getInstance().isCanConnected(item.getAddress());
            boolean isUseDev = isUseDevice(item.getAddress());//当前设备地址是否和已连接设备地址相同
            String name = item.getName();
            String text;
            Drawable drawable;
            int color;
            //设备已连接，判段是否正在使用，未正在使用为设备可用，未连接为不可用
            TextView tvStatus = helper.getView(R.id.tv_device_status);
            if (canConnected) {
                if (isUseDev) {
                    text = getContext().getString(R.string.device_status_using);
                    drawable = getContext().getDrawable(R.drawable.ic_dot_blue_shape);
                    color = getContext().getResources().getColor(R.color.green_FF00A762);
                } else {
                    text = getContext().getString(R.string.device_status_usable);
                    drawable = getContext().getDrawable(R.drawable.ic_dot_gray_shape);
                    color = getContext().getResources().getColor(R.color.text_tint);
                }
            } else {
                text = getContext().getString(R.string.device_status_unconnected);
                drawable = getContext().getDrawable(R.drawable.ic_dot_red_shape);
                color = getContext().getResources().getColor(R.color.font_red);
            }
            // setCompoundDrawables draws with the drawable's current bounds, so these are set to
            // its minimum size first; the null check skips this when no drawable was returned.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvStatus.setTextColor(color);
            tvStatus.setCompoundDrawables(drawable, null, null, null);
            tvStatus.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 2));
            tvStatus.setText(text);
            helper.setText(R.id.tv_device_name, name);

            // Data index of the row, which is the layout position minus any header rows; the
            // listener below captures it and checks the range again at tap time, because the data
            // may have changed since binding.
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            ImageView removeView = helper.getView(R.id.iv_remove);
            removeView.setTag(position);
            int visible = isEditMode ? View.VISIBLE : View.GONE;//是否进入编辑模式
            removeView.setVisibility(visible);
            // Exactly one of the remove icon and the status label is visible.
            tvStatus.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点删除按钮，判断元素是否大于0
                    if (position >= 0 && position < getData().size()) {
                        HistoryBluetoothDevice device = getItem(position);
                        //删除配对
                        if (mOnDeleteItemListener != null) {
                            // isUseDev is the value from this bind and is not checked again on
                            // tap.
                            mOnDeleteItemListener.onItemClick(v, position,isUseDev, device);
                        }
                    }
                }
            });
        }
    }

    public interface OnDeleteItemListener {
        void onItemClick(View view, int position,boolean isUseDevice, HistoryBluetoothDevice device);
    }

    /**
     * When StringUtil.isNotEmpty rejects the address, this returns false without asking the
     * manager.
     */
    public boolean isUseDevice(String addr) {
        if(StringUtil.isNotEmpty(addr)){
            return HaoBluetoothManager.getInstance().isUseDevice(addr);
        }
     return false;
    }
}
