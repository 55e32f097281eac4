/*
 * Binding for layout_bg_music_empty with no fields or variables, offering inflation with or
 * without a parent and bind for an existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_bg_music_empty. */
public class LayoutBgMusicEmptyBinding extends BaseDataBinding {
    public LayoutBgMusicEmptyBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutBgMusicEmptyBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    public static LayoutBgMusicEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_bg_music_empty, parent, attachToParent);
    }

    public static LayoutBgMusicEmptyBinding bind(View view) {
        // The view must already carry layout_bg_music_empty for the cast to succeed.
        return (LayoutBgMusicEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_bg_music_empty);
    }
}
