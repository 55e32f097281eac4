/*
 * Binding for the activity_public_chat_hall_ait_friends layout. Its constructor resolves a
 * MagicIndicator and a ViewPager and exposes them as public final fields; it declares no
 * variables.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

/** Binding of layout activity_public_chat_hall_ait_friends. */
public class ActivityPublicChatHallAitFriendsBinding extends BaseDataBinding {
    /**
     * Both fields are set once, from R.id.magic_indicator and R.id.view_pager, and they are null
     * if the inflated layout lacks those ids.
     */
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public ActivityPublicChatHallAitFriendsBinding(DataBindingComponent component, View root) {
        super(component, root);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    public static ActivityPublicChatHallAitFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPublicChatHallAitFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the caller must add getRoot() to a parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_public_chat_hall_ait_friends, parent, attachToParent);
    }

    public static ActivityPublicChatHallAitFriendsBinding bind(View view) {
        return (ActivityPublicChatHallAitFriendsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_public_chat_hall_ait_friends);
    }
}
