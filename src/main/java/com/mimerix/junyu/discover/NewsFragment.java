/*
 * Shows the discover page: a banner carousel, a fixed grid of four product categories, a list of
 * popular products and a grid of recommended goods. lazyInit builds every adapter, attaches them
 * to the bound views and then asks DiscoverPresenter for data. The presenter answers through
 * iDiscoverView, which either swaps in the fetched lists or shows the error panel with its retry
 * button. The binding stored by initDadaBinding is used by lazyInit and the lifecycle overrides,
 * so it must be set before any of them runs.
 */
package com.mimerix.junyu.discover;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseFragment;
import com.mimerix.junyu.databinding.FragmentNewsBinding;
import com.mimerix.junyu.discover.adapter.BannerAdapter;
import com.mimerix.junyu.discover.adapter.GoodsAdapter;
import com.mimerix.junyu.discover.adapter.GoodsClassAdapter;
import com.mimerix.junyu.discover.adapter.SingleNewsAdapter;
import com.mimerix.junyu.discover.iview.IDiscoverView;
import com.mimerix.junyu.discover.presenter.DiscoverPresenter;
import com.mimerix.junyu.entity.discover.BannerEntity;
import com.mimerix.junyu.entity.discover.DiscoverEntity;
import com.mimerix.junyu.entity.discover.Goods;
import com.mimerix.junyu.entity.discover.GoodsClass;
import com.mimerix.junyu.entity.discover.PopularProduct;
import com.mimerix.junyu.util.CollectionUtil;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻界面
 */
public class NewsFragment extends BaseFragment {
    private static String TAG = "NewsFragment";
    private FragmentNewsBinding binding;
    private SingleNewsAdapter adapter;
    /**
     * Empty starting lists for the popular and recommended adapters; once showDetail passes the
     * adapters new lists, these fields no longer match what is shown.
     */
    private List<PopularProduct> newsModels = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private List<Goods> goodsModels = new ArrayList<>();
    /**
     * Filled locally by initGoodsClass, not from the server response.
     */
    private List<GoodsClass> goodsClasses = new ArrayList<>();
    private BannerAdapter mBannerAdapter;
    private GoodsClassAdapter goodsClassAdapter;
    private DiscoverPresenter presenter;

    private void initGoodsClass() {
        // Clearing first keeps the grid at exactly four categories if lazyInit runs more than
        // once.
        goodsClasses.clear();
        GoodsClass gc = new GoodsClass();
        gc.setName(getString(R.string.goods_class_watch));
        gc.setImage(R.mipmap.ico_disover_watch);
        goodsClasses.add(gc);

        gc = new GoodsClass();
        gc.setName(getString(R.string.goods_class_glasses));
        gc.setImage(R.mipmap.ico_disover_glasses);
        goodsClasses.add(gc);

        gc = new GoodsClass();
        gc.setName(getString(R.string.goods_class_bracelet));
        gc.setImage(R.mipmap.ico_disover_bracelet);
        goodsClasses.add(gc);

        gc = new GoodsClass();
        gc.setName(getString(R.string.goods_class_loudspeakerbox));
        gc.setImage(R.mipmap.ico_disover_loudspeakerbox);
        goodsClasses.add(gc);
    }

    @Override
    public void findViewById(View view) {

    }

    @Override
    public void setClickEvent(View view) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void lazyInit() {
        super.lazyInit();

        initGoodsClass();

        // Tapping a banner opens the detail screen for that banner's product.
        mBannerAdapter = new BannerAdapter(getActivity(), new BannerAdapter.OnItemDealListener() {
            @Override
            public void onItemClick(BannerEntity item) {

                goNewsDeatil(item);
            }
        });
        binding.newsBanner.banner.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setAdapter(mBannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()));

        goodsClassAdapter = new GoodsClassAdapter(getActivity(),goodsClasses);
        binding.gvGoodsClass.setAdapter(goodsClassAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        binding.newsList.setLayoutManager(manager);
        adapter = new SingleNewsAdapter(getActivity(),newsModels);
        binding.newsList.setAdapter(adapter);

        goodsAdapter = new GoodsAdapter(getActivity(),goodsModels);
        binding.gvGoods.setAdapter(goodsAdapter);

        // Retry repeats the same request; the visibility toggling happens only in the callbacks.
        binding.btnRetry.setOnClickListener(view -> {
            requestDiscover();
        });

        // The presenter must exist before requestDiscover is called, since that method
        // dereferences it.
        presenter = new DiscoverPresenter(getActivity(), iDiscoverView);
        requestDiscover();
    }

    private void requestDiscover(){
        presenter.getDisvocer();
    }

    @Override
    public void setViewData(View view) {

    }

    @Override
    public void initDadaBinding(ViewDataBinding binding) {
        this.binding = (FragmentNewsBinding) binding;
    }

    /**
     * Presenter callback. Success hands the entity to showDetail; failure hides the content and
     * reveals the error panel, which stays visible until a later success.
     */
    private IDiscoverView iDiscoverView = new IDiscoverView() {
        @Override
        public void onGetDiscoverSuccess(DiscoverEntity discover) {
            showDetail(discover);
        }

        @Override
        public void onGetDiscoverFailure(String msg) {
            binding.content.setVisibility(View.GONE);
            binding.llError.setVisibility(View.VISIBLE);
        }
    };

    private void showDetail(DiscoverEntity discover) {
        // Content is revealed before the null check, so a successful call with a null entity shows
        // the content area with whatever data the adapters already hold.
        binding.content.setVisibility(View.VISIBLE);
        binding.llError.setVisibility(View.GONE);
        if(null == discover){
            return;
        }
        adapter.setData(discover.getPopularProductList());
        goodsAdapter.setData(discover.getRecommendProductList());
        // Banners are replaced only when the new list is non-empty; an empty or missing list
        // leaves the previous banners running.
        if(CollectionUtil.isNotEmpty(discover.getBannerList())) {
            mBannerAdapter.setDatas(discover.getBannerList());
        }
    }

    private void goNewsDeatil(BannerEntity banner){
        Intent intent = new Intent(getActivity(), NewsItemActivity.class);
        // Uses the same "id" extra key as SingleNewsAdapter, so both entry points pass the product
        // id the same way.
        intent.putExtra("id",banner.getProductId());
        getActivity().startActivity(intent);
    }

    /**
     * The carousel's autoplay follows the fragment: it is started in onStart, stopped in onStop
     * and released in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        binding.newsBanner.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.newsBanner.banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.newsBanner.banner.destroy();
    }

}
