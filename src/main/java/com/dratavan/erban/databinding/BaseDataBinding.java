package com.dratavan.erban.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the bindings of this package share while they bind no views and observe no fields: no
 * variables of their own and nothing to execute. A binding that binds views overrides these.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    protected BaseDataBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
