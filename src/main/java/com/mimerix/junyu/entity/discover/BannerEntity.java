package com.mimerix.junyu.entity.discover;

/**
 * A discover banner: image URL and the product it opens.
 */
public class BannerEntity {

    private String img;
    private String productId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
