/*
 * Holds direct references to the views of layout_vip_broadcast_view using plain view binding, with
 * no data binding variables. inflate creates the view tree and bind looks up each child by id
 * once, storing it in a final field, so callers reach the avatar, icon, nick and scrolling text
 * without further lookups.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.MarqueeTextView;

/** View binding of layout layout_vip_broadcast_view. */
public final class LayoutVipBroadcastViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final MarqueeTextView marqueeText;

    private LayoutVipBroadcastViewBinding(FrameLayout rootView, LinearLayout llRoot, ImageView avatar, ImageView vipIcon, TextView tvNick, MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.avatar = avatar;
        this.vipIcon = vipIcon;
        this.tvNick = tvNick;
        this.marqueeText = marqueeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVipBroadcastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVipBroadcastViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes LayoutInflater return the new root rather than
        // the parent, which bind needs; the root is then added by hand.
        View root = inflater.inflate(R.layout.layout_vip_broadcast_view, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutVipBroadcastViewBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
        return new LayoutVipBroadcastViewBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.ll_root),
                rootView.findViewById(R.id.avatar),
                rootView.findViewById(R.id.vip_icon),
                rootView.findViewById(R.id.tv_nick),
                rootView.findViewById(R.id.marquee_text));
    }
}
