/*
 * Binds the VIP upgrade dialog: a LinearLayout root, two text buttons, a close icon, an SVGA
 * animation view and the level description. inflate inflates detached, optionally adds the view to
 * the parent, and then calls bind. bind looks up each child by id and passes them all to the
 * private constructor, which does no lookups and only stores them.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding of layout vip_upgrade_dialog. */
public final class VipUpgradeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final TextView tvLevelDesc;

    private VipUpgradeDialogBinding(LinearLayout rootView, TextView btnClose, TextView btnSave, ImageView ivClose, SVGAImageView svgaView, TextView tvLevelDesc) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.ivClose = ivClose;
        this.svgaView = svgaView;
        this.tvLevelDesc = tvLevelDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false here makes inflate return the dialog view itself, not the parent, so the cast in
        // bind targets the right object.
        View root = inflater.inflate(R.layout.vip_upgrade_dialog, parent, false);
        // Attaching after inflation needs a non-null parent; with a null parent and attachToParent
        // true, addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VipUpgradeDialogBinding bind(@NonNull View rootView) {
        // The arguments follow the constructor's order (btnClose, btnSave, ivClose, svgaView,
        // tvLevelDesc); reordering them would put views in the wrong fields or fail the inferred
        // casts.
        return new VipUpgradeDialogBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.btn_close),
                rootView.findViewById(R.id.btn_save),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.svga_view),
                rootView.findViewById(R.id.tv_level_desc));
    }
}
