/*
 * Inflates or binds the dialog_gift_all_service layout; it has no view fields and only pairs that
 * layout id with this binding type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_gift_all_service. */
public class DialogGiftAllServiceBinding extends BaseDataBinding {
    public DialogGiftAllServiceBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogGiftAllServiceBinding inflate(LayoutInflater inflater) {
        // Shorthand for the three-argument inflate with no parent, so the root stays unattached
        // and its XML layout parameters are ignored.
        return inflate(inflater, null, false);
    }

    public static DialogGiftAllServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gift_all_service, parent, attachToParent);
    }

    public static DialogGiftAllServiceBinding bind(View view) {
        return (DialogGiftAllServiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_all_service);
    }
}
