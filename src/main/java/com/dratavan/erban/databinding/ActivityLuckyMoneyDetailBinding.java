/*
 * Typed binding for the lucky money detail layout; it declares no view fields or variables, so it
 * serves only to inflate the layout or to wrap an existing view of it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_lucky_money_detail. */
public class ActivityLuckyMoneyDetailBinding extends BaseDataBinding {
    public ActivityLuckyMoneyDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityLuckyMoneyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLuckyMoneyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the new root is added to parent at once; with false, a
        // non-null parent only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_lucky_money_detail, parent, attachToParent);
    }

    public static ActivityLuckyMoneyDetailBinding bind(View view) {
        return (ActivityLuckyMoneyDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lucky_money_detail);
    }
}
