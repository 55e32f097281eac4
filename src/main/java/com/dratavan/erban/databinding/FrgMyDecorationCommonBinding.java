/*
 * Data-binding wrapper for frg_my_decoration_common that exposes a refresh layout and a list and
 * accepts one variable, the view model. Setting it, directly or through setVariable with
 * BR.viewModel, stores the object and then hands it with both views to
 * DecorationListBindings.bind. The views are resolved in the constructor, so they exist before any
 * model can be set. getViewModel returns the last stored object.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dratavan.erban.decoration.viewmodel.DecorationListViewModel;

/** Binding of layout frg_my_decoration_common. */
public class FrgMyDecorationCommonBinding extends BaseDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private Object mViewModel;

    public FrgMyDecorationCommonBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        setRootTag(root);
    }

    public static FrgMyDecorationCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrgMyDecorationCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.frg_my_decoration_common, parent, attachToParent);
    }

    public static FrgMyDecorationCommonBinding bind(View view) {
        return (FrgMyDecorationCommonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frg_my_decoration_common);
    }

    /**
     * The argument must be a DecorationListViewModel; any other type throws ClassCastException
     * after mViewModel has already been assigned.
     */
    public void setViewModel(Object viewModel) {
        mViewModel = viewModel;
        DecorationListBindings.bind((DecorationListViewModel<?>) viewModel, refreshLayout, recyclerView);
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled: that id runs setViewModel and returns true, and any other
        // id returns false without touching the view model.
        if (BR.viewModel == variableId) {
            setViewModel(variable);
        } else {
            return false;
        }
        return true;
    }
}
