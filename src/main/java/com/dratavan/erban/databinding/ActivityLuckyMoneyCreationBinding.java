/*
 * Binds the lucky money creation layout and has no fields of its own: the constructor only tags
 * the root, and the static methods either inflate the layout or bind a view already inflated from
 * it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_lucky_money_creation. */
public class ActivityLuckyMoneyCreationBinding extends BaseDataBinding {
    public ActivityLuckyMoneyCreationBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityLuckyMoneyCreationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLuckyMoneyCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_lucky_money_creation, parent, attachToParent);
    }

    public static ActivityLuckyMoneyCreationBinding bind(View view) {
        // Uses the default DataBindingComponent and casts the inherited bind result, so the view
        // must come from activity_lucky_money_creation.
        return (ActivityLuckyMoneyCreationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lucky_money_creation);
    }
}
