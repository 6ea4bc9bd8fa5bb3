/*
 * Stores a category's name and int image value, set and read through plain accessors with no
 * checks; image is 0 until set.
 */
package com.mimerix.junyu.entity.discover;

/**
 * A goods category: name and icon resource.
 */
public class GoodsClass {

    private String name;
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
