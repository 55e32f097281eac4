package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout fragment_me. */
public class FragmentMeBinding extends BaseDataBinding {
    private Object mUserInfo;

    public FragmentMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_me, parent, attachToParent);
    }

    public static FragmentMeBinding bind(View view) {
        return (FragmentMeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_me);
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
