/*
 * Connects list_item_home_monster to a data binding class with no view fields or variables of its
 * own. DataBindingUtil performs inflation for both inflate overloads, bind adopts an already
 * inflated view, and the constructor forwards the root to the base class before tagging it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout list_item_home_monster. */
public class ListItemHomeMonsterBinding extends BaseDataBinding {
    public ListItemHomeMonsterBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ListItemHomeMonsterBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is left for the caller to add.
        return inflate(inflater, null, false);
    }

    public static ListItemHomeMonsterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_home_monster, parent, attachToParent);
    }

    public static ListItemHomeMonsterBinding bind(View view) {
        return (ListItemHomeMonsterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_home_monster);
    }
}
