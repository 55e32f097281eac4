/*
 * Binds the fragment_recycler_view_bind_no_bg layout, exposing a RecyclerView and a
 * SwipeRefreshLayout, and takes one typed variable, a BaseMsListViewModel. Setting it, either
 * directly or through setVariable with BR.viewModel, passes the list, the refresh view and the
 * model to MsListBinding.bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.bindadapter.MsListBinding;

/** Binding of layout fragment_recycler_view_bind_no_bg. */
public class FragmentRecyclerViewBindNoBgBinding extends BaseDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Typed with wildcards, so any list view model is accepted whatever its type arguments.
     */
    private BaseMsListViewModel<?, ?> mViewModel;

    public FragmentRecyclerViewBindNoBgBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        setRootTag(root);
    }

    public static FragmentRecyclerViewBindNoBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRecyclerViewBindNoBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view_bind_no_bg, parent, attachToParent);
    }

    public static FragmentRecyclerViewBindNoBgBinding bind(View view) {
        return (FragmentRecyclerViewBindNoBgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recycler_view_bind_no_bg);
    }

    public void setViewModel(BaseMsListViewModel<?, ?> viewModel) {
        mViewModel = viewModel;
        // Called on every assignment, including a repeated one with the same model. A null model
        // is stored and still passed on.
        MsListBinding.bind(recyclerView, refreshLayout, viewModel);
    }

    public BaseMsListViewModel<?, ?> getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value that is not a BaseMsListViewModel throws ClassCastException here, before
            // mViewModel changes.
            setViewModel((BaseMsListViewModel<?, ?>) variable);
        } else {
            return false;
        }
        return true;
    }
}
