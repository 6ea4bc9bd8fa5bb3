package com.mimerix.junyu.entity.home;

/**
 * An entry of the main screen's bottom menu: icon resource and title.
 */
public class BottomMenu {

    private int image;
    private String title;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
