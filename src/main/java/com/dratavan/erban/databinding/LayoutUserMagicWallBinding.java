/*
 * Binds layout_user_magic_wall as a data binding object with no fields of its own. Inflation is
 * left to DataBindingUtil, bind covers a view that already exists by way of the inherited helper
 * with the default component, and the constructor gives the root to the base class before tagging
 * it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_user_magic_wall. */
public class LayoutUserMagicWallBinding extends BaseDataBinding {
    public LayoutUserMagicWallBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutUserMagicWallBinding inflate(LayoutInflater inflater) {
        // The returned root is detached because no parent is supplied.
        return inflate(inflater, null, false);
    }

    public static LayoutUserMagicWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_user_magic_wall, parent, attachToParent);
    }

    public static LayoutUserMagicWallBinding bind(View view) {
        return (LayoutUserMagicWallBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_user_magic_wall);
    }
}
