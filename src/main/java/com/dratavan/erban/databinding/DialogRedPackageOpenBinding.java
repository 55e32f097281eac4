/*
 * Creates or binds the dialog_red_package_open layout and exposes its close view, amount text and
 * record list, each looked up once in the constructor.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_red_package_open. */
public class DialogRedPackageOpenBinding extends BaseDataBinding {
    public final View ivClose;
    public final TextView tvAmount;
    public final RecyclerView rvRecord;

    public DialogRedPackageOpenBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup gives null for an id the layout lacks, and the amount and record fields also
        // throw ClassCastException if the view found has another type.
        ivClose = root.findViewById(R.id.iv_close);
        tvAmount = root.findViewById(R.id.tv_amount);
        rvRecord = root.findViewById(R.id.rv_record);
        setRootTag(root);
    }

    public static DialogRedPackageOpenBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the root detached, and its XML layout parameters are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static DialogRedPackageOpenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_package_open, parent, attachToParent);
    }

    public static DialogRedPackageOpenBinding bind(View view) {
        return (DialogRedPackageOpenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_package_open);
    }
}
