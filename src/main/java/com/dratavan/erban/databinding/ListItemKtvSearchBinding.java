/*
 * Binds a KTV search result row: the constructor looks up the song name and singer text views, and
 * setMusicInfo writes a MusicInfo into them and keeps it for getMusicInfo. setVariable routes the
 * musicInfo variable id to that same setter, so generic binding and direct calls behave alike.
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

/** Binding of layout list_item_ktv_search. */
public class ListItemKtvSearchBinding extends BaseDataBinding {
    public final TextView tvSongName;
    public final TextView tvSinger;
    private MusicInfo mMusicInfo;

    public ListItemKtvSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvSongName = root.findViewById(R.id.tv_song_name);
        tvSinger = root.findViewById(R.id.tv_singer);
        setRootTag(root);
    }

    public static ListItemKtvSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemKtvSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_ktv_search, parent, attachToParent);
    }

    public static ListItemKtvSearchBinding bind(View view) {
        return (ListItemKtvSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_search);
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        mMusicInfo = musicInfo;
        // A null MusicInfo sets both texts to null, clearing whatever the row showed before.
        tvSongName.setText(musicInfo == null ? null : musicInfo.getMusicName());
        tvSinger.setText(musicInfo == null ? null : musicInfo.getSinger());
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the musicInfo id; other ids leave the row untouched and return
        // false, and a non-MusicInfo value fails the cast.
        if (BR.musicInfo == variableId) {
            setMusicInfo((MusicInfo) variable);
        } else {
            return false;
        }
        return true;
    }
}
