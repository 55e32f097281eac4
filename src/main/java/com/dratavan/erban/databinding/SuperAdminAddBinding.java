/*
 * Binds the add-super-admin search screen: the back and clear icons, the search field and button,
 * and the results list. The single inflate creates the layout detached and passes it to the
 * private constructor, which resolves the five views once; there is no bind or parent-attaching
 * variant.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout activity_super_admin_add. */
public class SuperAdminAddBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final TextView searchBtn;
    public final EditText searchEdit;
    public final ImageView backBtn;
    public final ImageView clearBtn;

    /**
     * A field is null if its id is missing from the layout.
     */
    private SuperAdminAddBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        searchBtn = root.findViewById(R.id.search_btn);
        searchEdit = root.findViewById(R.id.search_edit);
        backBtn = root.findViewById(R.id.back_btn);
        clearBtn = root.findViewById(R.id.clear_btn);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SuperAdminAddBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot() itself.
        return new SuperAdminAddBinding(inflater.inflate(R.layout.activity_super_admin_add, null, false));
    }
}
