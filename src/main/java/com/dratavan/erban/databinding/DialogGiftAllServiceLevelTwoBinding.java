/*
 * Inflates or binds the dialog_gift_all_service_level_two layout; it keeps no view fields and only
 * ties that layout id to this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_gift_all_service_level_two. */
public class DialogGiftAllServiceLevelTwoBinding extends BaseDataBinding {
    public DialogGiftAllServiceLevelTwoBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogGiftAllServiceLevelTwoBinding inflate(LayoutInflater inflater) {
        // Without a parent the root stays detached, and LayoutInflater ignores its XML layout
        // parameters until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static DialogGiftAllServiceLevelTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gift_all_service_level_two, parent, attachToParent);
    }

    public static DialogGiftAllServiceLevelTwoBinding bind(View view) {
        // Binds an existing view through the default DataBindingComponent, so adapters come from
        // whichever component is registered as the default.
        return (DialogGiftAllServiceLevelTwoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_all_service_level_two);
    }
}
