/*
 * List adapter for a goods grid: each cell shows a product image from a URL, its description and
 * its price with a yuan sign. Data is a plain list reference that setData swaps and clearData
 * empties, each followed by a refresh. getView reuses cells through a holder stored in the view's
 * tag.
 */
package com.mimerix.junyu.discover.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.discover.Goods;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getView's size check works with the one-argument constructor.
     */
    private List<Goods> data = new ArrayList<>();
    private Context mContext;
    private OnItemDealListener listener;

    private class ViewHolder {
        SimpleDraweeView ivGoods;
        TextView tvGoodsName;
        TextView tvMoney;
    }

    public GoodsAdapter(Context context) {
        mContext = context;
    }

    public GoodsAdapter(Context context, List<Goods> data) {
        mContext = context;
        this.data = data;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up at the
     * next refresh.
     */
    public void setData(List<Goods> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears in place, which also empties any list shared with the caller, such as one passed
        // to setData or the constructor.
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectListener(OnItemDealListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(data);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use inflates item_goods and caches its three views in a holder on the tag;
        // recycled cells skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_goods, null);
            viewHolder.ivGoods = convertView.findViewById(R.id.iv_goods);
            viewHolder.tvGoodsName = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tvMoney = convertView.findViewById(R.id.tv_goods_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding is skipped on an empty list; a price of 99 displays as ￥99.
        if(data.size() > 0) {
            Goods goods = data.get(position);
            viewHolder.ivGoods.setImageURI(Uri.parse(goods.getImg()));
            viewHolder.tvGoodsName.setText(goods.getInfo());
            viewHolder.tvMoney.setText("￥" + goods.getPrice());
        }
        return convertView;
    }

    public interface OnItemDealListener {
        void onSelected(final BluetoothDevice device);
    }
}
