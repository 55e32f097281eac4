/*
 * Binds layout dialog_add_skill_item and exposes its title, list and confirm button. The
 * constructor looks each of them up once, and the static methods return bindings through the data
 * binding library.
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

/** Binding of layout dialog_add_skill_item. */
public class DialogAddSkillItemBinding2 extends BaseDataBinding {
    public final TextView btnEnsure;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    public DialogAddSkillItemBinding2(DataBindingComponent component, View root) {
        super(component, root);
        btnEnsure = root.findViewById(R.id.btn_ensure);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvTitle = root.findViewById(R.id.tv_title);
        // Tagging the root comes last, after the fields are set, and lets the library map the view
        // back to this binding.
        setRootTag(root);
    }

    public static DialogAddSkillItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAddSkillItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns whatever binding the library maps to this layout id; with attachToParent true
        // and a non-null parent, the view is added to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_add_skill_item, parent, attachToParent);
    }

    public static DialogAddSkillItemBinding2 bind(View view) {
        return (DialogAddSkillItemBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_add_skill_item);
    }
}
