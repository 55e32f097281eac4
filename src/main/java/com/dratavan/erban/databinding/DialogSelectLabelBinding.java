/*
 * Binds layout dialog_select_label and looks up a title, a LabelsView and a confirm button once in
 * the constructor. Callers either inflate a new tree through DataBindingUtil or bind an existing
 * one. They then fill the labels and hook the confirm click through setClickListener.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;
import com.donkingliang.labels.LabelsView;

/** Binding of layout dialog_select_label. */
public class DialogSelectLabelBinding extends BaseDataBinding {
    public final TextView tvTitle;
    public final LabelsView labelsView;
    public final TextView tvConfirm;

    public DialogSelectLabelBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        labelsView = root.findViewById(R.id.labels_view);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        setRootTag(root);
    }

    public static DialogSelectLabelBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent layout parameters are applied to
        // the root. Pass a parent to the three-argument form when those parameters are needed.
        return inflate(inflater, null, false);
    }

    public static DialogSelectLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_label, parent, attachToParent);
    }

    public static DialogSelectLabelBinding bind(View view) {
        return (DialogSelectLabelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_label);
    }

    /** The confirm button's click. */
    public void setClickListener(View.OnClickListener clickListener) {
        // Replaces any listener set before; passing null removes it.
        tvConfirm.setOnClickListener(clickListener);
    }
}
