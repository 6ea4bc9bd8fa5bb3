package com.mimerix.junyu.mine;

/**
 * A row of the mine screen: title on the left, text on the right.
 */
public class MineItemModel {

    private String title;
    private String rightTitle;

    public MineItemModel(String title, String rightTitle) {
        this.title = title;
        this.rightTitle = rightTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getRightTitle() {
        return rightTitle;
    }
}
