/*
 * Adapts BannerEntity items to the banner carousel: each page shows the entity's image URL and
 * forwards taps to the listener given at construction. The adapter starts with no list; data
 * arrives later through the base class's setDatas.
 */
package com.mimerix.junyu.discover.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.discover.BannerEntity;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerEntity, BannerAdapter.BannerViewHolder> {
    private Context mContext;
    private OnItemDealListener onListener;

    public BannerAdapter(Context context,OnItemDealListener listener) {
        super(null);
        this.mContext = context;
        this.onListener = listener;
    }

    @Override
    public void onBindView(BannerViewHolder holder, final BannerEntity data, int position, int size) {
        // The click listener is set on every bind because pages are recycled and must report the
        // entity bound now, not an earlier one.
        Uri uri = Uri.parse(data.getImg());
        holder.imageView.setImageURI(uri);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onItemClick(data);
                }
            }
        });
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflated root gets no layout params from the XML, so full-size
        // params are set by hand.
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null, false);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); //item 宽高设为 match_parent
        return new BannerViewHolder(bannerView);
    }

    class  BannerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;

        public BannerViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.image);
        }
    }

    /**
     * Callback for page taps; with a null listener, taps do nothing.
     */
    public interface OnItemDealListener{
        void  onItemClick(BannerEntity item);
    }
}
