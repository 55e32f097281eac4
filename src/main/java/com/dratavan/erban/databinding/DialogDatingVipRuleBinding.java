/*
 * Binds layout dialog_dating_vip_rule with no child fields and no variables; callers get the root
 * through the inflate and bind entry points.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_dating_vip_rule. */
public class DialogDatingVipRuleBinding extends BaseDataBinding {
    public DialogDatingVipRuleBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogDatingVipRuleBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the attach flag without effect and drops the root's layout_
        // attributes until the view is added to a container.
        return inflate(inflater, null, false);
    }

    public static DialogDatingVipRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_dating_vip_rule, parent, attachToParent);
    }

    public static DialogDatingVipRuleBinding bind(View view) {
        return (DialogDatingVipRuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_dating_vip_rule);
    }
}
