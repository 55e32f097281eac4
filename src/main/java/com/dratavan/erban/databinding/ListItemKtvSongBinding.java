package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout list_item_ktv_song. */
public class ListItemKtvSongBinding extends BaseDataBinding {
    private Object mMusicInfo;

    public ListItemKtvSongBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ListItemKtvSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemKtvSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_ktv_song, parent, attachToParent);
    }

    public static ListItemKtvSongBinding bind(View view) {
        return (ListItemKtvSongBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_song);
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
