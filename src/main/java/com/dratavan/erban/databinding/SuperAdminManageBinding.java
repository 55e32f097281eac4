/*
 * Binds the super-admin management screen's list and add button, which are looked up once when the
 * single inflate wraps a freshly inflated, detached layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout activity_super_admin_manage. */
public class SuperAdminManageBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final TextView addBtn;

    private SuperAdminManageBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        addBtn = root.findViewById(R.id.add_btn);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No parent is passed, so the caller must attach getRoot(), for instance through an Activity's
     * setContentView.
     */
    public static SuperAdminManageBinding inflate(LayoutInflater inflater) {
        return new SuperAdminManageBinding(inflater.inflate(R.layout.activity_super_admin_manage, null, false));
    }
}
