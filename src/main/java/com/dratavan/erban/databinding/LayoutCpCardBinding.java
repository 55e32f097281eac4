package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout layout_cp_card. */
public class LayoutCpCardBinding extends BaseDataBinding {
    private View.OnClickListener mClick;

    public LayoutCpCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutCpCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCpCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_cp_card, parent, attachToParent);
    }

    public static LayoutCpCardBinding bind(View view) {
        return (LayoutCpCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_cp_card);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
