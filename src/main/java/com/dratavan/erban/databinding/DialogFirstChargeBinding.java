/*
 * Holds the views of layout dialog_first_charge: a content area, a help icon with its anchor view,
 * a title, three plan radio buttons, a list and a recharge button. inflate builds the tree without
 * a parent, and the private constructor finds each child once by id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_first_charge. */
public final class DialogFirstChargeBinding implements ViewBinding {
    private final View rootView;
    /**
     * root is the same object as rootView, exposed as a public field alongside getRoot.
     */
    public final View root;
    public final View clContent;
    public final ImageView ivHelp;
    public final View viewHelpAnchor;
    public final TextView tvTitle;
    public final RadioButton rbPlanA;
    public final RadioButton rbPlanB;
    public final RadioButton rbPlanC;
    public final RecyclerView recyclerView;
    public final TextView tvRecharge;

    private DialogFirstChargeBinding(View rootView) {
        this.rootView = rootView;
        root = rootView;
        clContent = rootView.findViewById(R.id.cl_content);
        ivHelp = rootView.findViewById(R.id.iv_help);
        viewHelpAnchor = rootView.findViewById(R.id.view_help_anchor);
        tvTitle = rootView.findViewById(R.id.tv_title);
        rbPlanA = rootView.findViewById(R.id.rb_plan_a);
        rbPlanB = rootView.findViewById(R.id.rb_plan_b);
        rbPlanC = rootView.findViewById(R.id.rb_plan_c);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        tvRecharge = rootView.findViewById(R.id.tv_recharge);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogFirstChargeBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes stay unapplied until a container
        // adds the view.
        return new DialogFirstChargeBinding(inflater.inflate(R.layout.dialog_first_charge, null, false));
    }
}
