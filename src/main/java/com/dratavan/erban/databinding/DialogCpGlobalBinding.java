/*
 * Binds layout dialog_cp_global and keeps its avatar, close image, nickname and two text views.
 * The constructor finds each of them once, and the static methods go through the data binding
 * library.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_cp_global. */
public class DialogCpGlobalBinding extends BaseDataBinding {
    public final ImageView ivAvatar;
    public final ImageView ivClose;
    public final TextView tvNick;
    public final TextView tvSec;
    public final TextView tvVisit;
    /**
     * The fields are assigned before setRootTag, so the binding is complete by the time the root
     * is tagged.
     */
    public DialogCpGlobalBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivClose = root.findViewById(R.id.iv_close);
        tvNick = root.findViewById(R.id.tv_nick);
        tvSec = root.findViewById(R.id.tv_sec);
        tvVisit = root.findViewById(R.id.tv_visit);
        setRootTag(root);
    }

    public static DialogCpGlobalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpGlobalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cp_global, parent, attachToParent);
    }

    /**
     * Looks up or creates the binding for a view inflated from dialog_cp_global; the cast throws
     * if the library returns another binding class.
     */
    public static DialogCpGlobalBinding bind(View view) {
        return (DialogCpGlobalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_cp_global);
    }
}
