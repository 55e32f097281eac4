/*
 * Binding for the activity_public_chat_hall_related_to_me layout, with no fields or variables of
 * its own; it lets the layout be inflated, or an existing view wrapped, under this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_public_chat_hall_related_to_me. */
public class ActivityPublicChatHallRelatedToMeBinding extends BaseDataBinding {
    public ActivityPublicChatHallRelatedToMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPublicChatHallRelatedToMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPublicChatHallRelatedToMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_public_chat_hall_related_to_me, parent, attachToParent);
    }

    public static ActivityPublicChatHallRelatedToMeBinding bind(View view) {
        // Wraps a view that is already inflated, using the default component; the cast to this
        // type relies on the view having come from activity_public_chat_hall_related_to_me.
        return (ActivityPublicChatHallRelatedToMeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_public_chat_hall_related_to_me);
    }
}
