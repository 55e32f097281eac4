package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout dialog_ktv_select_song. */
public class DialogKtvSelectSongBinding extends BaseDataBinding {
    private View.OnClickListener mClick;
    private Object mMusicInfo;

    public DialogKtvSelectSongBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogKtvSelectSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogKtvSelectSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_ktv_select_song, parent, attachToParent);
    }

    public static DialogKtvSelectSongBinding bind(View view) {
        return (DialogKtvSelectSongBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ktv_select_song);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setMusicInfo(Object musicInfo) {
        mMusicInfo = musicInfo;
    }

    public Object getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.musicInfo == variableId) {
            setMusicInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
