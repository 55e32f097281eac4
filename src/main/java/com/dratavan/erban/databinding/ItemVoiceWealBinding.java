/*
 * Binding for item_voice_weal that adds no views or variables, exposing only inflation and bind
 * for that layout id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_voice_weal. */
public class ItemVoiceWealBinding extends BaseDataBinding {
    public ItemVoiceWealBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemVoiceWealBinding inflate(LayoutInflater inflater) {
        // The root comes back detached because no parent is given.
        return inflate(inflater, null, false);
    }

    public static ItemVoiceWealBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_voice_weal, parent, attachToParent);
    }

    public static ItemVoiceWealBinding bind(View view) {
        // The default component is used, and the view must come from item_voice_weal.
        return (ItemVoiceWealBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_voice_weal);
    }
}
