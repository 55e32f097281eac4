package com.dratavan.erban.bindadapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * An adapter whose rows are data-binding layouts: each row's item is set on the binding variable
 * {@code bindingVariableId}; the optional child views report their taps to the item-child click listener.
 */
public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    private final int bindingVariableId;
    private final int[] childViewsId;

    public BaseAdapter(int layoutResId, int bindingVariableId) {
        this(layoutResId, bindingVariableId, null);
    }

    public BaseAdapter(int layoutResId, int bindingVariableId, @Nullable int[] childViewsId) {
        super(layoutResId);
        this.bindingVariableId = bindingVariableId;
        this.childViewsId = childViewsId;
    }

    @Override
    protected BindingViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder(DataBindingUtil.inflate(mLayoutInflater, mLayoutResId, parent, false));
    }

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        helper.getBinding().setVariable(bindingVariableId, item);
        helper.getBinding().executePendingBindings();
        if (childViewsId != null) helper.addOnClickListener(childViewsId);
    }
}
