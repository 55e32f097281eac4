package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A room tag of the recommend page's tag grid. Pinned (isTop) tags come first by seq; itemType 1
 * is a tag, 0 an empty slot.
 */
public class HomeTabMapInfo implements MultiItemEntity {
    private int id;
    private String name;
    private String pict;
    private int seq;
    private boolean isTop;
    private int itemType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPict() {
        return pict;
    }

    public int getSeq() {
        return seq;
    }

    public boolean isIsTop() {
        return isTop;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
