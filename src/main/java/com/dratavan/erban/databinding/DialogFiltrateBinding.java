/*
 * Binds layout dialog_filtrate with no child fields and no variables; callers get the root from
 * the inflate and bind entry points.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_filtrate. */
public class DialogFiltrateBinding extends BaseDataBinding {
    public DialogFiltrateBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogFiltrateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to the library, which picks the binding class registered for this layout id;
     * attachToParent only has an effect with a non-null parent.
     */
    public static DialogFiltrateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_filtrate, parent, attachToParent);
    }

    public static DialogFiltrateBinding bind(View view) {
        return (DialogFiltrateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_filtrate);
    }
}
