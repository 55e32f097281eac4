/*
 * Binds a KTV song row: the constructor finds the song name and nick text views, and setMusicInfo
 * keeps the MusicInfo for getMusicInfo and writes its fields into them. setVariable forwards the
 * musicInfo variable id to the same setter, so direct and generic binding act the same.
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

/** Binding of layout list_item_ktv_song. */
public class ListItemKtvSongBinding extends BaseDataBinding {
    public final TextView tvSongName;
    public final TextView tvNick;
    private MusicInfo mMusicInfo;

    public ListItemKtvSongBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvSongName = root.findViewById(R.id.tv_song_name);
        tvNick = root.findViewById(R.id.tv_nick);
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

    public void setMusicInfo(MusicInfo musicInfo) {
        mMusicInfo = musicInfo;
        tvSongName.setText(musicInfo == null ? null : musicInfo.getMusicName());
        // The second line shows the nick from MusicInfo, not the singer; a null MusicInfo clears
        // both texts.
        tvNick.setText(musicInfo == null ? null : musicInfo.getNick());
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the musicInfo id is accepted and returns true; other ids return false and leave the
        // views alone.
        if (BR.musicInfo == variableId) {
            setMusicInfo((MusicInfo) variable);
        } else {
            return false;
        }
        return true;
    }
}
