/*
 * Binds a mixed news list in which each MultiNewsModel's item type picks one of four row layouts.
 * The constructor maps the type constants to layouts, and the base adapter calls convert for each
 * visible row. convert fills the title and source from the wrapped model, adds zero to three
 * images and, for type four, a video. Image slots read resourcesList by index, so each type needs
 * a minimum list length.
 */
package com.mimerix.junyu.discover;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.R;
import com.mimerix.junyu.discover.models.MultiNewsModel;

import java.util.List;

public class MultiNewsAdapter extends BaseMultiItemQuickAdapter<MultiNewsModel, BaseViewHolder> {
    private Context myContext;

    public MultiNewsAdapter(Context context, List<MultiNewsModel> data) {
        super(data);
        myContext = context;
        // Each item type must be registered here before binding, because convert fills only views
        // that exist in the layout registered for that type.
        addItemType(MultiNewsModel.NewsTypeOne, R.layout.news_item_type1);
        addItemType(MultiNewsModel.NewsTypeTwo, R.layout.news_item_type2);
        addItemType(MultiNewsModel.NewsTypeThree, R.layout.news_item_type3);
        addItemType(MultiNewsModel.NewsTypeFour, R.layout.news_item_type4);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiNewsModel newsModel) {
        switch (newsModel.getItemType()) {
            case MultiNewsModel.NewsTypeOne:
                holder.setText(R.id.news_item_type1_title, newsModel.getModel().getTitle());
                holder.setText(R.id.news_item_type1_source, newsModel.getModel().getSource());
                break;
            case MultiNewsModel.NewsTypeTwo:
                holder.setText(R.id.news_item_type2_title, newsModel.getModel().getTitle());
                holder.setText(R.id.news_item_type2_source, newsModel.getModel().getSource());
                // Type two needs at least one resource, otherwise get(0) throws
                // IndexOutOfBoundsException.
                Uri uri = Uri.parse(newsModel.getModel().getResourcesList().get(0));
                SimpleDraweeView draweeView = holder.getView(R.id.news_item_type2_image);
                draweeView.setImageURI(uri);
                break;
            case MultiNewsModel.NewsTypeThree:
                holder.setText(R.id.news_item_type3_title, newsModel.getModel().getTitle());
                holder.setText(R.id.news_item_type3_source, newsModel.getModel().getSource());
                // Type three needs at least two resources; a third one is optional and decides
                // whether the third image slot shows.
                Uri uri2 = Uri.parse(newsModel.getModel().getResourcesList().get(0));
                SimpleDraweeView draweeView2 = holder.getView(R.id.news_item_type3_image1);
                draweeView2.setImageURI(uri2);

                Uri uri3 = Uri.parse(newsModel.getModel().getResourcesList().get(1));
                SimpleDraweeView draweeView3 = holder.getView(R.id.news_item_type3_image2);
                draweeView3.setImageURI(uri3);

                SimpleDraweeView draweeView4 = holder.getView(R.id.news_item_type3_image3);

                // Visibility is set in both branches because holders are recycled: a two-image row
                // reusing a three-image row would otherwise keep the old third picture visible.
                // With three resources the slot shows item 2; with two it is hidden.
                if (newsModel.getModel().getResourcesList().size() > 2){
                    Uri uri4 = Uri.parse(newsModel.getModel().getResourcesList().get(2));
                    draweeView4.setImageURI(uri4);
                    draweeView4.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the slot's space, so the row layout does
                    // not shift.
                    draweeView4.setVisibility(View.INVISIBLE);
                }
                break;
            case MultiNewsModel.NewsTypeFour:
                holder.setText(R.id.news_item_type4_title, newsModel.getModel().getTitle());
                holder.setText(R.id.news_item_type4_source, newsModel.getModel().getSource());
                Uri uri5 = Uri.parse(newsModel.getModel().getResourcesList().get(0));
                SimpleDraweeView draweeView5 = holder.getView(R.id.news_item_type4_image);
                draweeView5.setImageURI(uri5);
                // The video address is a fixed constant, so every type-four row gets the same clip
                // whatever its model holds.
                VideoView videoView = holder.getView(R.id.news_cell_video_player);
                videoView.setVideoURI(Uri.parse("http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4"));
                break;
        }
    }
}
