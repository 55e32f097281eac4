package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout frg_my_decoration_common. */
public class FrgMyDecorationCommonBinding extends BaseDataBinding {
    private Object mViewModel;

    public FrgMyDecorationCommonBinding(DataBindingComponent component, View root) {
        super(component, root);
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
