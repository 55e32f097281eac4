/*
 * Typed binding for the activity_public_chat_hall_search_friends layout; it exposes no view fields
 * or variables and offers only inflation of that layout and binding of an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_public_chat_hall_search_friends. */
public class ActivityPublicChatHallSearchFriendsBinding extends BaseDataBinding {
    public ActivityPublicChatHallSearchFriendsBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityPublicChatHallSearchFriendsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the returned root is detached and
        // its root-level layout attributes are not applied until it is added to a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityPublicChatHallSearchFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_public_chat_hall_search_friends, parent, attachToParent);
    }

    public static ActivityPublicChatHallSearchFriendsBinding bind(View view) {
        return (ActivityPublicChatHallSearchFriendsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_public_chat_hall_search_friends);
    }
}
