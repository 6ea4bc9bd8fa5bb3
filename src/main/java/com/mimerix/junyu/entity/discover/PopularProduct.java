package com.mimerix.junyu.entity.discover;

/**
 * A popular product row: info text, image URL and the product id its page is opened with.
 */
public class PopularProduct {

    private String productId;
    private String img;
    private String info;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
