/*
 * Connects the layout_title_music layout to a data binding class that exposes no views or
 * variables of its own. Inflating goes through DataBindingUtil and bind wraps a view inflated
 * elsewhere; both end in the constructor, which hands the root to the base class before tagging
 * it.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_title_music. */
public class LayoutTitleMusicBinding extends BaseDataBinding {
    public LayoutTitleMusicBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutTitleMusicBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root comes back detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static LayoutTitleMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_title_music, parent, attachToParent);
    }

    public static LayoutTitleMusicBinding bind(View view) {
        return (LayoutTitleMusicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_title_music);
    }
}
