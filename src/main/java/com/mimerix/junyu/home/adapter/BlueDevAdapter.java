/*
 * Lists Bluetooth devices in an AdapterView, one row per device labelled with its name, or its
 * address when the name is null, and passes a tapped row's device to the registered
 * OnItemDealListener. setData swaps the list and clearData empties it in place, and both call
 * notifyDataSetChanged so the view asks getCount and getView again. Rows are recycled, with a
 * ViewHolder kept in each view's tag.
 */
package com.mimerix.junyu.home.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class BlueDevAdapter extends BaseAdapter {


    /**
     * Starts as an empty list so the adapter can be shown before setData is called.
     */
    private List<BluetoothDevice> data = new ArrayList<>();
    private Context mContext;
    private OnItemDealListener listener;


    public void setData(List<BluetoothDevice> argData) {
        // Keeps the caller's list itself, so clearData later empties that same list.
        this.data = argData;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // The list may be null when null was passed to setData or to the constructor.
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectListener(OnItemDealListener listener) {
        this.listener = listener;
    }

    public BlueDevAdapter(Context context) {
        mContext = context;
    }

    public BlueDevAdapter(Context context, List<BluetoothDevice> data) {
        mContext = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return CollectionUtil.size(this.data);
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_blue_dev, null);
            viewHolder.tv_bluetooth_name = view.findViewById(R.id.tv_bluetooth_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only binds when the list has entries; otherwise the recycled or new row is returned as
        // it is.
        if (this.data.size() > 0) {
            final BluetoothDevice device = this.data.get(position);

            // For a device whose getName() is null, the row shows getAddress() instead.
            String tmpName = (device.getName() == null) ? device.getAddress() : device.getName();


            viewHolder.tv_bluetooth_name.setText(tmpName);

            // A new click listener is set on each bind, so a recycled row reports the device now
            // at its position. The listener field is read at click time, so a listener set after
            // binding still gets the call.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    listener.onSelected(device);
                }
            });
        }
        return view;
    }


    private class ViewHolder {
        TextView tv_bluetooth_name;
    }


    public interface OnItemDealListener {
        void onSelected(BluetoothDevice device);
    }
}
