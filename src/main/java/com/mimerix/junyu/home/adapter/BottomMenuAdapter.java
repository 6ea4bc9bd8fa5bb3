/*
 * Shows the home bottom menu, one icon and title row per BottomMenu entry, and keeps one selected
 * index, which starts at 0. setSelect changes the index and redraws only if it differs. getView
 * marks each row selected 80 ms after binding by comparing its position to the index. A click only
 * reports the position and entry to the listener and leaves mSelect alone, so the highlight moves
 * only when the caller then calls setSelect.
 */
package com.mimerix.junyu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.home.BottomMenu;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.List;

public class BottomMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<BottomMenu> mList;
    private int mSelect = 0;
    private OnItemDealListener mListener;

    public interface OnItemDealListener {
        void onSelect(int position, BottomMenu bottomMenu);
    }

    public BottomMenuAdapter(Context context, List<BottomMenu> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemDealListener(OnItemDealListener listener){
        mListener = listener;
    }

    /**
     * 设置选中
     * @param position
     */
    public void setSelect(int position){
        // Calling with the current index does nothing, which avoids an extra redraw.
        if(mSelect == position){
            return;
        }
        this.mSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(mList);
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed; the listener gets the entry directly instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_bottom_menu, viewGroup, false);
            viewHolder.ivMenu = view.findViewById(R.id.iv_menu);
            viewHolder.tvMenuTitle = view.findViewById(R.id.tv_menu_title);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        final BottomMenu bottomMenu = mList.get(position);
        final View finalView = view;
        // The runnable reads mSelect when it runs, not when the row is bound, so a setSelect made
        // within the 80 ms is the one that shows.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mSelect 2, row 2 becomes selected and every other row is set unselected.
                // The else branch clears the state a recycled row kept from its last position.
                if(mSelect == position){
                    finalView.setSelected(true);
                }else {
                    finalView.setSelected(false);
                }
            }
        }, 80L);
        viewHolder.ivMenu.setImageResource(bottomMenu.getImage());
        viewHolder.tvMenuTitle.setText(bottomMenu.getTitle());
        // The listener is read at click time and gets the position and entry captured for this
        // bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onSelect(position, bottomMenu);
                }
            }
        });
        return view;
    }

    private final class ViewHolder {
        private ImageView ivMenu;
        private TextView tvMenuTitle;
    }

}
