/*
 * Grid adapter for product categories, each drawn from a local drawable id and a name. Cells are
 * recycled through a holder stored in the view's tag, and taps report the position and category to
 * the listener set by setOnItemDealListener. setSelect stores a selected index and refreshes the
 * grid only when that index changes.
 */
package com.mimerix.junyu.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.discover.GoodsClass;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.List;

public class GoodsClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsClass> mList;
    private OnItemDealListener mListener;

    private int mSelect = 0;

    public GoodsClassAdapter(Context context, List<GoodsClass> lists) {
        mContext = context;
        mList = lists;
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(mList);
    }

    @Override
    public Object getItem(int position) {
        // Item and id lookups return fixed values, so the category for a position is reachable
        // only through the listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching keeps the cell's XML layout params.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_class, viewGroup, false);
            holder.ivGoodsClass = view.findViewById(R.id.iv_goods_class);
            holder.tvName = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final GoodsClass menu = mList.get(position);
        holder.ivGoodsClass.setImageResource(menu.getImage());
        holder.tvName.setText(menu.getName());

        // The listener is attached on each bind so a recycled cell reports its current position
        // and category; with a null listener, taps are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSelect(position, menu);
                }
            }
        });

        return view;
    }

    private final class ViewHolder {
        private ImageView ivGoodsClass;
        private TextView tvName;
    }

    public interface OnItemDealListener {
        void onSelect(int position, GoodsClass menu);
    }

    public void setOnItemDealListener(OnItemDealListener l) {
        mListener = l;
    }

    public void setSelect(int select) {
        // Repeating the current selection returns early and avoids a full redraw; mSelect starts
        // at 0.
        if (mSelect == select) {
            return;
        }
        mSelect = select;
        notifyDataSetChanged();
    }
}
