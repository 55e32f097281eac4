/*
 * Holds the dialog_ktv_select_song views and two bindable variables, a click listener and a
 * MusicInfo, which arrive through setVariable or the setters. The music setter writes the song
 * name into its text view, and the click setter puts one listener on the cancel and sure views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

/** Binding of layout dialog_ktv_select_song. */
public class DialogKtvSelectSongBinding extends BaseDataBinding {
    public final TextView tvSongName;
    public final TextView tvUploader;
    public final View tvCancel;
    public final View tvSure;
    /**
     * Kept only so that getClick can return it; the views hold their own references to the
     * listener.
     */
    private OnClickListener mClick;
    private MusicInfo mMusicInfo;

    public DialogKtvSelectSongBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvSongName = root.findViewById(R.id.tv_song_name);
        tvUploader = root.findViewById(R.id.tv_uploader);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvSure = root.findViewById(R.id.tv_sure);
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

    public void setClick(OnClickListener click) {
        mClick = click;
        // One listener serves both views, so it has to tell them apart by the View it receives.
        tvCancel.setOnClickListener(click);
        tvSure.setOnClickListener(click);
    }

    public OnClickListener getClick() {
        return mClick;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        mMusicInfo = musicInfo;
        // A null musicInfo clears the name text; tvUploader is not touched here.
        tvSongName.setText(musicInfo == null ? null : musicInfo.getMusicName());
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids handled here, and a value of the wrong type fails its
        // cast with ClassCastException. For example, setVariable(BR.musicInfo, null) clears the
        // song name and returns true.
        if (BR.click == variableId) {
            setClick((OnClickListener) variable);
        } else if (BR.musicInfo == variableId) {
            setMusicInfo((MusicInfo) variable);
        } else {
            return false;
        }
        return true;
    }
}
