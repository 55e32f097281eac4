/*
 * Gives typed access to the inflated local music list layout, which exposes no child view fields
 * or variables. Callers create it with an inflate overload or attach it to an existing view with
 * bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_local_music_list. */
public class ActivityLocalMusicListBinding extends BaseDataBinding {
    public ActivityLocalMusicListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityLocalMusicListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLocalMusicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates activity_local_music_list through DataBindingUtil; the one-argument overload
        // passes a null parent and false, so the root is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_local_music_list, parent, attachToParent);
    }

    public static ActivityLocalMusicListBinding bind(View view) {
        return (ActivityLocalMusicListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_local_music_list);
    }
}
