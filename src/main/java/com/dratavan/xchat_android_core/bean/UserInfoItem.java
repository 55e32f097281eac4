package com.dratavan.xchat_android_core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a profile list: itemType picks the row layout (0 is a hidden row), tag names the
 * row's slot, data is what the row shows.
 */
public class UserInfoItem<T> implements MultiItemEntity {
    private int itemType;
    private int tag;
    private T data;

    public UserInfoItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
