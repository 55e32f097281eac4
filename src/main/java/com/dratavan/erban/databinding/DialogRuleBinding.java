/*
 * Binds layout dialog_rule and exposes no views or variables. The static factories either inflate
 * the layout through DataBindingUtil or wrap a view that is already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_rule. */
public class DialogRuleBinding extends BaseDataBinding {
    public DialogRuleBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogRuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_rule, parent, attachToParent);
    }

    public static DialogRuleBinding bind(View view) {
        // The generic bind result is cast to this type, so the call only succeeds for a view
        // inflated from dialog_rule.
        return (DialogRuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_rule);
    }
}
