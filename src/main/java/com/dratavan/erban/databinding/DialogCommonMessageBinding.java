/*
 * Binds layout dialog_common_message without keeping any child views, so callers reach them
 * through the root; it offers only the inflate and bind entry points.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_common_message. */
public class DialogCommonMessageBinding extends BaseDataBinding {
    public DialogCommonMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogCommonMessageBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root's layout_ attributes are not applied until
        // the view is added to a container.
        return inflate(inflater, null, false);
    }

    public static DialogCommonMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_common_message, parent, attachToParent);
    }

    public static DialogCommonMessageBinding bind(View view) {
        return (DialogCommonMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common_message);
    }
}
