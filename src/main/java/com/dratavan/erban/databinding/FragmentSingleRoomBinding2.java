/*
 * Inflates the fragment_room_switch layout and keeps its root and its SVGA image view, found once
 * by id; the private constructor leaves inflate as the only factory.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding of layout fragment_room_switch (the room-switch pages). */
public class FragmentSingleRoomBinding2 implements ViewBinding {
    private final View root;
    public final SVGAImageView svgaImageViewBg;

    private FragmentSingleRoomBinding2(View root) {
        this.root = root;
        svgaImageViewBg = root.findViewById(R.id.svga_image_view_bg);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSingleRoomBinding2 inflate(LayoutInflater inflater) {
        // Inflated detached, so the caller attaches getRoot().
        return new FragmentSingleRoomBinding2(inflater.inflate(R.layout.fragment_room_switch, null, false));
    }
}
