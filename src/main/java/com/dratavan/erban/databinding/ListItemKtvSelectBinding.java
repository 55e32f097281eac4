package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout list_item_ktv_select. */
public class ListItemKtvSelectBinding extends BaseDataBinding {
    private Object mMusicInfo;

    public ListItemKtvSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ListItemKtvSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemKtvSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_ktv_select, parent, attachToParent);
    }

    public static ListItemKtvSelectBinding bind(View view) {
        return (ListItemKtvSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_select);
    }

    public void setMusicInfo(Object musicInfo) {
        mMusicInfo = musicInfo;
    }

    public Object getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.musicInfo == variableId) {
            setMusicInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
