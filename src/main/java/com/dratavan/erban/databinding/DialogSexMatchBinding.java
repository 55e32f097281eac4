/*
 * Binds layout dialog_sex_match and has no view fields or variables, offering only the inflate and
 * bind factories. Any child view has to be looked up from the root.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_sex_match. */
public class DialogSexMatchBinding extends BaseDataBinding {
    public DialogSexMatchBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogSexMatchBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached and gets no layout parameters from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static DialogSexMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_sex_match, parent, attachToParent);
    }

    public static DialogSexMatchBinding bind(View view) {
        return (DialogSexMatchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sex_match);
    }
}
