/*
 * RecyclerView adapter for popular products: each row shows the product's description and image
 * URL, and a tap opens NewsItemActivity with the product id under the "id" extra. It has a single
 * row type, so every holder is a NormalHolder.
 */
package com.mimerix.junyu.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.discover.NewsItemActivity;
import com.mimerix.junyu.entity.discover.PopularProduct;
import com.mimerix.junyu.util.CollectionUtil;

import java.util.List;

public class SingleNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PopularProduct> data;

    public SingleNewsAdapter(Context context, List<PopularProduct> list) {
        mContext = context;
        this.data = list;
    }

    /**
     * Swaps in the caller's list and redraws all rows, with no diffing.
     */
    public void setData(List<PopularProduct> list){
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the XML root layout params are dropped, unlike BannerAdapter, which
        // sets them explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_item_news, null, false);
        return new NormalHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        final PopularProduct bean = data.get(position);
        // The cast holds because onCreateViewHolder only creates NormalHolder.
        NormalHolder holder = (NormalHolder) baseHolder;
        holder.news_body.setText(bean.getInfo());
        Uri uri = Uri.parse(bean.getImg());
        holder.news_image.setImageURI(uri);
        // The listener is reset on every bind so a recycled row opens the product it now shows.
        holder.view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewsItemActivity.class);
            intent.putExtra("id",bean.getProductId());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.size(data);
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        public View view;
        public SimpleDraweeView news_image;
        public MaterialTextView news_body;

        public NormalHolder(View itemView) {
            super(itemView);
            view = itemView;
            news_image = itemView.findViewById(R.id.news_image);
            news_body = itemView.findViewById(R.id.news_body);
        }
    }


}
