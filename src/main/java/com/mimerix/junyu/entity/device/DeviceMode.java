package com.mimerix.junyu.entity.device;

/**
 * A selectable earbud mode (noise control or sound effect): icon, title and the hex value sent
 * to the earbuds.
 */
public class DeviceMode {

    private int image;
    private String title;
    private String mode;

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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
