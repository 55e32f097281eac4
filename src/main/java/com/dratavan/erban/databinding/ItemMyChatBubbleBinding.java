/*
 * Binding for item_my_chat_bubble with no fields or variables, exposing the two inflate forms and
 * bind, all for that layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_my_chat_bubble. */
public class ItemMyChatBubbleBinding extends BaseDataBinding {
    public ItemMyChatBubbleBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemMyChatBubbleBinding inflate(LayoutInflater inflater) {
        // Passing no parent leaves the returned root detached, so the caller attaches it.
        return inflate(inflater, null, false);
    }

    public static ItemMyChatBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_chat_bubble, parent, attachToParent);
    }

    public static ItemMyChatBubbleBinding bind(View view) {
        // The view must already carry the item_my_chat_bubble layout for the cast to hold.
        return (ItemMyChatBubbleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_chat_bubble);
    }
}
