package com.dratavan.erban.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_library.annotation.LayoutId;

/**
 * An activity on a data-bound layout named by the subclass's @LayoutId: onCreate binds it to
 * mBinding, then calls init. It is the click listener its layouts bind (setClick(this)).
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity implements View.OnClickListener {

    public T mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId layoutId = getClass().getAnnotation(LayoutId.class);
        mBinding = DataBindingUtil.setContentView(this, layoutId.value());
        init();
    }

    protected abstract void init();

    @Override
    public void onClick(View v) {
    }
}
