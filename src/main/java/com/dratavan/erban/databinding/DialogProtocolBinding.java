/*
 * Inflates or binds the dialog_protocol layout and keeps no view fields of its own.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_protocol. */
public class DialogProtocolBinding extends BaseDataBinding {
    public DialogProtocolBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogProtocolBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the root detached, and LayoutInflater ignores its XML
        // layout parameters until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static DialogProtocolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_protocol, parent, attachToParent);
    }

    public static DialogProtocolBinding bind(View view) {
        // Binds an already inflated view with the default DataBindingComponent.
        return (DialogProtocolBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_protocol);
    }
}
