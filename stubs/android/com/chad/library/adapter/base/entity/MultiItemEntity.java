// Stands in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base.entity.MultiItemEntity), not
// served for that version: an item that tells BaseMultiItemQuickAdapter which row layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The type registered with BaseMultiItemQuickAdapter.addItemType. */
    int getItemType();
}
