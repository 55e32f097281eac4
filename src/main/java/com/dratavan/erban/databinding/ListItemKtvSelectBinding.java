/*
 * Binds a KTV selection row: the constructor finds the song name and singer text views, and
 * setMusicInfo both stores the MusicInfo for getMusicInfo and writes its fields into those views.
 * setVariable sends the musicInfo variable id to the same setter, so either route refreshes the
 * row immediately.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

/** Binding of layout list_item_ktv_select. */
public class ListItemKtvSelectBinding extends BaseDataBinding {
    public final TextView tvSongName;
    public final TextView tvSinger;
    private MusicInfo mMusicInfo;

    public ListItemKtvSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvSongName = root.findViewById(R.id.tv_song_name);
        tvSinger = root.findViewById(R.id.tv_singer);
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

    public void setMusicInfo(MusicInfo musicInfo) {
        mMusicInfo = musicInfo;
        // When musicInfo is null both texts become null, so the row shows nothing rather than
        // stale values.
        tvSongName.setText(musicInfo == null ? null : musicInfo.getMusicName());
        tvSinger.setText(musicInfo == null ? null : musicInfo.getSinger());
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than musicInfo returns false with no effect; a value of another type throws
        // ClassCastException.
        if (BR.musicInfo == variableId) {
            setMusicInfo((MusicInfo) variable);
        } else {
            return false;
        }
        return true;
    }
}
