/*
 * Binding for item_user_game with no fields or variables, giving the two inflate forms and bind
 * for that layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_user_game. */
public class ItemUserGameBinding extends BaseDataBinding {
    public ItemUserGameBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemUserGameBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the root unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static ItemUserGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_user_game, parent, attachToParent);
    }

    public static ItemUserGameBinding bind(View view) {
        // Expects a view built from item_user_game, because the result is cast to this type.
        return (ItemUserGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_user_game);
    }
}
