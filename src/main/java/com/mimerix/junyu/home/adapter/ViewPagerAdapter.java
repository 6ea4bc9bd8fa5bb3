/*
 * Supplies the pages of a ViewPager through a RecyclerView adapter, each page playing a looping
 * Lottie animation above a title. dataList and tapTitle are parallel lists filled by initData, so
 * index i in both describes the same page. The page count comes from dataList alone.
 */
package com.mimerix.junyu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.mimerix.junyu.R;
import com.mimerix.junyu.databinding.TouchActionItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are asset file names that the holder passes to setAnimation.
     */
    private List<String> dataList=new ArrayList<>();
    private List<String> tapTitle=new ArrayList<>();

    public ViewPagerAdapter(Context context) {
        initData(context);
    }

    /**
     * Appends three entries to each list, so the two lists keep the same length. Calling it again
     * after the constructor appends three more of each, making six pages.
     */
    public void initData(Context context) {

        dataList.add("hold.json");
        dataList.add("double_tap.json");
        dataList.add("triple_tap.json");

        tapTitle.add(context.getString(R.string.long_tap_title));
        tapTitle.add(context.getString(R.string.double_tap_title));
        tapTitle.add(context.getString(R.string.triple_tap_title));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is created unattached, because RecyclerView adds the item view to the parent
        // itself.
        TouchActionItemBinding binding = TouchActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LottieHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LottieHolder) holder).bind(dataList.get(position),tapTitle.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class LottieHolder extends RecyclerView.ViewHolder {
        TouchActionItemBinding binding;

        public LottieHolder(TouchActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String animationFileName,String tapTitle) {
            binding.animationView.setAnimation(animationFileName);
            // LottieDrawable.INFINITE makes the animation repeat with no limit, and playAnimation
            // starts it as soon as the page is bound.
            binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
            binding.animationView.playAnimation();
            binding.tapTitle.setText(tapTitle);
        }
    }
}
