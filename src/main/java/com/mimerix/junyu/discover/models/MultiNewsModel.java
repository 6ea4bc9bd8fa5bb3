/*
 * Pairs a NewsModel with an item type so that a multi-item list adapter from the chad adapter
 * library can pick a layout for each row. The constructor stores the type exactly as given and
 * does not check it against the four constants.
 */
package com.mimerix.junyu.discover.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiNewsModel implements MultiItemEntity {

    public static final int NewsTypeOne=1;
    public static final int NewsTypeTwo=2;
    public static final int NewsTypeThree=3;
    public static final int NewsTypeFour=4;
    private int itemType;
    private NewsModel model;

    public MultiNewsModel(int itemType,NewsModel newsModel){
        this.itemType=itemType;
        this.model=newsModel;
    }

    public NewsModel getModel() {
        return model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
