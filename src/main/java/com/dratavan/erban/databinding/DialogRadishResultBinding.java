/*
 * Inflates dialog_radish_result, whose root is typed as a FrameLayout, and keeps its result list
 * and close view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_radish_result. */
public final class DialogRadishResultBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final View btnClose;

    private DialogRadishResultBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        btnClose = rootView.findViewById(R.id.btn_close);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // The return type is narrowed from the ViewBinding return type to FrameLayout, so callers
        // get the concrete root without a cast.
        return rootView;
    }

    public static DialogRadishResultBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new DialogRadishResultBinding((FrameLayout) inflater.inflate(R.layout.dialog_radish_result, null, false));
    }
}
