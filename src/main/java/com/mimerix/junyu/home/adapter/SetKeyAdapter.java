/*
 * Lists key actions by title and shows a check icon on the row whose function string equals
 * selectMode. setSelectMode stores the string and redraws, and the icon's visibility is set right
 * away during binding, without a delay. Every click, including one on the already checked row,
 * goes to the listener, and the adapter leaves selectMode unchanged until the caller sets it
 * again.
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
import com.mimerix.junyu.entity.device.ActionEnity;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.List;

public class SetKeyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ActionEnity> mList;
    /**
     * Matched against item.getFunction() with TextUtils.equals, so a null here checks the rows
     * whose function is also null.
     */
    private String selectMode;
    private OnItemDealListener mListener;

    public SetKeyAdapter(Context context, List<ActionEnity> list){
        this.mContext = context;
        this.mList = list;
    }

    public void setListener(OnItemDealListener listener){
        this.mListener = listener;
    }


    public void setSelectMode(String selectMode){
        this.selectMode = selectMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(mList);
    }

    @Override
    public Object getItem(int i) {
        // Rows are reached through the listener instead, because getItem returns null and every id
        // is 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public interface OnItemDealListener{
        void onSelect(ActionEnity item);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_set_key, viewGroup, false);
            viewHolder.tvKeyName = view.findViewById(R.id.tv_key_name);
            viewHolder.ivSelect = view.findViewById(R.id.iv_select);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        final ActionEnity item = mList.get(position);
        viewHolder.tvKeyName.setText(item.getTitle());
        // Setting GONE on unmatched rows clears the icon that a recycled row may still show from
        // its last position.
        viewHolder.ivSelect.setVisibility(TextUtils.equals(selectMode, item.getFunction()) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    // The item is captured per bind, so a recycled row reports the entry now at
                    // its position.
                    mListener.onSelect(item);
                }
            }
        });

        return view;
    }

    private final class ViewHolder {
        private TextView tvKeyName;
        private ImageView ivSelect;
    }
}
