/*
 * Inflates or binds the dialog_gift_all_service_level_three layout; it keeps no view fields and
 * only links that layout id to this type.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_gift_all_service_level_three. */
public class DialogGiftAllServiceLevelThreeBinding extends BaseDataBinding {
    public DialogGiftAllServiceLevelThreeBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogGiftAllServiceLevelThreeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its XML layout parameters are
        // dropped; the caller places the root.
        return inflate(inflater, null, false);
    }

    public static DialogGiftAllServiceLevelThreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gift_all_service_level_three, parent, attachToParent);
    }

    public static DialogGiftAllServiceLevelThreeBinding bind(View view) {
        // Uses the default DataBindingComponent, so adapters come from whatever component is
        // registered as the default.
        return (DialogGiftAllServiceLevelThreeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_all_service_level_three);
    }
}
