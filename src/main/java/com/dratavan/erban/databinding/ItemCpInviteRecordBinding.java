/*
 * Data-binding wrapper for item_cp_invite_record with no exposed views or variables; the
 * constructor passes the root to BaseDataBinding and calls setRootTag. inflate builds a new tree
 * through DataBindingUtil, and bind wraps a view that already holds this layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_cp_invite_record. */
public class ItemCpInviteRecordBinding extends BaseDataBinding {
    public ItemCpInviteRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemCpInviteRecordBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ItemCpInviteRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_cp_invite_record, parent, attachToParent);
    }

    public static ItemCpInviteRecordBinding bind(View view) {
        return (ItemCpInviteRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cp_invite_record);
    }
}
