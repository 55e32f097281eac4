package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout dialog_request_upmic. */
public class DialogRequestUpmicBinding extends BaseDataBinding {
    private Object mUserInfo;

    public DialogRequestUpmicBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogRequestUpmicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRequestUpmicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_request_upmic, parent, attachToParent);
    }

    public static DialogRequestUpmicBinding bind(View view) {
        return (DialogRequestUpmicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_request_upmic);
    }

    public void setUserInfo(Object userInfo) {
        mUserInfo = userInfo;
    }

    public Object getUserInfo() {
        return mUserInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.userInfo == variableId) {
            setUserInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
