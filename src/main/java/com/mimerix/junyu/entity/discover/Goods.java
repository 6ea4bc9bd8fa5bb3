package com.mimerix.junyu.entity.discover;

/**
 * A recommended product: image URL, info text and price (shown as the server writes it).
 */
public class Goods {

    private String img;
    private String info;
    private String price;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
