/*
 * Ties layout_user_car_store to a data binding object that holds no view fields and no variables.
 * DataBindingUtil does the inflating for both inflate overloads, bind adopts an existing view
 * through the inherited bind helper, and the constructor passes the root to the base class and
 * then tags it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_user_car_store. */
public class LayoutUserCarStoreBinding extends BaseDataBinding {
    public LayoutUserCarStoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutUserCarStoreBinding inflate(LayoutInflater inflater) {
        // Passing no parent means the root is not attached anywhere yet.
        return inflate(inflater, null, false);
    }

    public static LayoutUserCarStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_user_car_store, parent, attachToParent);
    }

    public static LayoutUserCarStoreBinding bind(View view) {
        return (LayoutUserCarStoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_user_car_store);
    }
}
