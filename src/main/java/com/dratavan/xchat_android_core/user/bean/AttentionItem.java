package com.dratavan.xchat_android_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One item of the in-room follow strip: its type (1 header, 2 a followed user, 3 "more") and data.
 */
public class AttentionItem<T> implements MultiItemEntity {
    private final byte itemType;
    private final T data;

    public AttentionItem(byte itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }
}
