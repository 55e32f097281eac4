/*
 * Typed binding for the public chat hall layout; it holds no view fields or variables and is
 * created by inflating activity_public_chat_hall or by binding an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_public_chat_hall. */
public class ActivityPublicChatHallBinding extends BaseDataBinding {
    public ActivityPublicChatHallBinding(DataBindingComponent component, View root) {
        // Only the base constructor and setRootTag(root) run here, because there are no child
        // views to resolve into fields.
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPublicChatHallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPublicChatHallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_public_chat_hall, parent, attachToParent);
    }

    public static ActivityPublicChatHallBinding bind(View view) {
        return (ActivityPublicChatHallBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_public_chat_hall);
    }
}
