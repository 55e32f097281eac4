/*
 * Binding for item_live_tag_dialog with no fields or variables of its own, only the inflate and
 * bind entry points, all keyed to that one layout id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_live_tag_dialog. */
public class ItemLiveTagDialogBinding extends BaseDataBinding {
    public ItemLiveTagDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemLiveTagDialogBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached, and with no parent its root layout attributes have
        // nothing to resolve against.
        return inflate(inflater, null, false);
    }

    public static ItemLiveTagDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_live_tag_dialog, parent, attachToParent);
    }

    public static ItemLiveTagDialogBinding bind(View view) {
        // The default component is passed to the inherited three-argument bind, and the result is
        // cast to this type.
        return (ItemLiveTagDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_live_tag_dialog);
    }
}
