/*
 * Wraps the root view of layout container_dialog as a view binding with no child fields; inflate
 * is the only way to build one.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout container_dialog. */
public class ContainerDialogBinding implements ViewBinding {
    private final View root;

    private ContainerDialogBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ContainerDialogBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes from the XML are not applied until
        // the view is added to a container.
        return new ContainerDialogBinding(inflater.inflate(R.layout.container_dialog, null, false));
    }
}
