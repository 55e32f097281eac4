package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout fragment_recycler_view_bind_no_bg. */
public class FragmentRecyclerViewBindNoBgBinding extends BaseDataBinding {
    private Object mViewModel;

    public FragmentRecyclerViewBindNoBgBinding(DataBindingComponent component, View root) {
        super(component, root);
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

    public void setViewModel(Object viewModel) {
        mViewModel = viewModel;
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel(variable);
        } else {
            return false;
        }
        return true;
    }
}
