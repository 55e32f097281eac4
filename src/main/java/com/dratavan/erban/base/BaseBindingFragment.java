package com.dratavan.erban.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_library.annotation.LayoutId;

/**
 * A fragment on a data-bound layout named by the subclass's @LayoutId, bound to mBinding before
 * the BaseFragment steps (onFindViews, onSetListener, initiate) run.
 */
public class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    protected T mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LayoutId layoutId = getClass().getAnnotation(LayoutId.class);
        mBinding = DataBindingUtil.inflate(inflater, layoutId.value(), container, false);
        mView = mBinding.getRoot();
        return mView;
    }
}
