/*
 * Inflates or binds the dialog_gift_all_service_level_one layout; it holds no view fields and only
 * ties that layout id to this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_gift_all_service_level_one. */
public class DialogGiftAllServiceLevelOneBinding extends BaseDataBinding {
    public DialogGiftAllServiceLevelOneBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogGiftAllServiceLevelOneBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's XML layout parameters, and the root
        // comes back unattached.
        return inflate(inflater, null, false);
    }

    public static DialogGiftAllServiceLevelOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gift_all_service_level_one, parent, attachToParent);
    }

    public static DialogGiftAllServiceLevelOneBinding bind(View view) {
        // Uses the default DataBindingComponent, so any binding adapters come from whichever
        // component is registered as the default.
        return (DialogGiftAllServiceLevelOneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_all_service_level_one);
    }
}
