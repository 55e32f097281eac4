package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout list_item_ktv_room. */
public class ListItemKtvRoomBinding extends BaseDataBinding {
    private Object mKtvRoomInfo;

    public ListItemKtvRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ListItemKtvRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemKtvRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_ktv_room, parent, attachToParent);
    }

    public static ListItemKtvRoomBinding bind(View view) {
        return (ListItemKtvRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_room);
    }

    public void setKtvRoomInfo(Object ktvRoomInfo) {
        mKtvRoomInfo = ktvRoomInfo;
    }

    public Object getKtvRoomInfo() {
        return mKtvRoomInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.ktvRoomInfo == variableId) {
            setKtvRoomInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
