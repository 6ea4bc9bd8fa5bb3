/*
 * Shows device modes as icon and title rows and highlights the entry whose mode string equals
 * selectMode. setSelectMode stores the string and redraws. getView applies the highlight 80 ms
 * after binding and forwards clicks to the listener. A click on the mode that is already selected
 * is ignored, so the listener only hears about changes of mode. The adapter does not update
 * selectMode itself; the caller must call setSelectMode after handling the selection.
 */
package com.mimerix.junyu.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.device.DeviceMode;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.List;

public class DeviceModeAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceMode> mList;
    /**
     * Compared with TextUtils.equals, so when this and an entry's mode are both null, that entry
     * counts as selected.
     */
    private String selectMode;
    private OnItemDealListener mListener;

    public void setSelectMode(String mode){
        this.selectMode = mode;
        this.notifyDataSetChanged();
    }


    public  interface OnItemDealListener{
        void onSelect(DeviceMode deviceMode);
    }

    public DeviceModeAdapter(Context context, List<DeviceMode> list){
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemDealListener(OnItemDealListener listener){
        this.mListener = listener;
    }


    @Override
    public int getCount() {
        return CollectionUtil.size(mList);
    }

    @Override
    public Object getItem(int i) {
        // Rows are reached through the listener rather than through getItem, which always returns
        // null, and the id is always 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View itemView = convertView;
        final ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // The row is inflated without a parent, so layout params from the parent are not
            // applied to its root.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mode, null, false);
            viewHolder.ivMode = itemView.findViewById(R.id.iv_mode);
            viewHolder.tvMode = itemView.findViewById(R.id.tv_mode);
            itemView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final DeviceMode deviceMode = mList.get(position);
        viewHolder.ivMode.setImageResource(deviceMode.getImage());
        viewHolder.tvMode.setText(deviceMode.getTitle());
        final View finalItemView = itemView;
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The string is read when the runnable runs, 80 ms after binding, so a
                // setSelectMode made in that time decides the highlight. An explicit false clears
                // the state left on a recycled row.
                boolean selected = TextUtils.equals(selectMode, deviceMode.getMode());
                finalItemView.setSelected(selected);
            }
        }, 80L);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with selectMode equal to this entry's mode, the tap is dropped; any
                // other mode goes to the listener.
                if(mListener != null && !TextUtils.equals(selectMode, deviceMode.getMode())){
                    mListener.onSelect(deviceMode);
                }
            }
        });
        return itemView;
    }


    private final class ViewHolder {
        private ImageView ivMode;
        private TextView tvMode;
    }




}
