/*
 * Binds the fragment_public_chat_hall_my_mesage layout, exposing no views or variables. It offers
 * three factory routes: inflate without a parent, inflate into a parent, or bind an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_public_chat_hall_my_mesage. */
public class FragmentPublicChatHallMyMesageBinding extends BaseDataBinding {
    public FragmentPublicChatHallMyMesageBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentPublicChatHallMyMesageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPublicChatHallMyMesageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attaching, DataBindingUtil picks the newly added child, so the binding wraps the
        // layout's root rather than the parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_public_chat_hall_my_mesage, parent, attachToParent);
    }

    public static FragmentPublicChatHallMyMesageBinding bind(View view) {
        return (FragmentPublicChatHallMyMesageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_public_chat_hall_my_mesage);
    }
}
