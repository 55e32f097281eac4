/*
 * Typed binding for the monster hunting layout, with no view fields or variables; it is created by
 * inflating the layout or by binding a view inflated from it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_monster_hunting. */
public class ActivityMonsterHuntingBinding extends BaseDataBinding {
    public ActivityMonsterHuntingBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityMonsterHuntingBinding inflate(LayoutInflater inflater) {
        // A shortcut for inflating without a parent: the root comes back detached, and its
        // root-level layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityMonsterHuntingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_monster_hunting, parent, attachToParent);
    }

    public static ActivityMonsterHuntingBinding bind(View view) {
        return (ActivityMonsterHuntingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_monster_hunting);
    }
}
