/*
 * Plain holder for the three lists a discover screen shows together: banners, popular products and
 * recommended goods. Each getter and setter stores or returns the list as given, with no copying
 * or null handling, so a field stays null until its setter runs.
 */
package com.mimerix.junyu.entity.discover;

import java.util.List;

public class DiscoverEntity {

    private List<BannerEntity> bannerList;
    private List<PopularProduct> popularProductList;
    private List<Goods> recommendProductList;

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<PopularProduct> getPopularProductList() {
        return popularProductList;
    }

    public void setPopularProductList(List<PopularProduct> popularProductList) {
        this.popularProductList = popularProductList;
    }

    public List<Goods> getRecommendProductList() {
        return recommendProductList;
    }

    public void setRecommendProductList(List<Goods> recommendProductList) {
        this.recommendProductList = recommendProductList;
    }
}
