/*
 * Links list_item_dialog_gift to a data binding object that declares no views or variables. Both
 * inflate overloads defer to DataBindingUtil, bind wraps a view inflated by other code, and the
 * constructor hands the root to the base class and then tags it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout list_item_dialog_gift. */
public class ListItemDialogGiftBinding extends BaseDataBinding {
    public ListItemDialogGiftBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ListItemDialogGiftBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the item's root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static ListItemDialogGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_dialog_gift, parent, attachToParent);
    }

    public static ListItemDialogGiftBinding bind(View view) {
        return (ListItemDialogGiftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_dialog_gift);
    }
}
