/*
 * Inflates or binds the dialog_new_user_charge_prize layout and exposes its close view and prize
 * list, both looked up once in the constructor.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_new_user_charge_prize. */
public class DialogNewUserChargePrizeBinding extends BaseDataBinding {
    public final View btnClose;
    public final RecyclerView rvPrize;

    public DialogNewUserChargePrizeBinding(DataBindingComponent component, View root) {
        super(component, root);
        // If either id is missing from the layout, the lookup returns null and the field stays
        // null without any error here.
        btnClose = root.findViewById(R.id.btn_close);
        rvPrize = root.findViewById(R.id.rv_prize);
        setRootTag(root);
    }

    public static DialogNewUserChargePrizeBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached, and LayoutInflater ignores its XML
        // layout parameters.
        return inflate(inflater, null, false);
    }

    public static DialogNewUserChargePrizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_new_user_charge_prize, parent, attachToParent);
    }

    public static DialogNewUserChargePrizeBinding bind(View view) {
        return (DialogNewUserChargePrizeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_charge_prize);
    }
}
