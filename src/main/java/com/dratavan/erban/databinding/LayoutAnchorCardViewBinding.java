/*
 * A plain view binding for layout_anchor_card_view: its private constructor keeps the root and
 * looks up the skill-card list, avatar, nickname, signature, gender icon, enter-room button, audio
 * row with its wave view, time text and play icon. The single inflate factory is the only way to
 * build one, and no data is bound.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.home.widget.AudioWaveView;

/** View binding of layout layout_anchor_card_view. */
public class LayoutAnchorCardViewBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerviewSkillCard;
    public final ImageView ivAvatar;
    public final TextView tvNick;
    public final TextView tvSignature;
    public final ImageView ivGender;
    public final TextView btnEnterRoom;
    public final LinearLayout llAudio;
    public final AudioWaveView waveView;
    public final TextView tvTime;
    public final ImageView ivPlay;

    private LayoutAnchorCardViewBinding(View root) {
        // Kept so that getRoot returns the same view the fields were found in.
        this.root = root;
        // A missing id leaves its field null, and a view of another class under an id fails the
        // assignment with ClassCastException.
        recyclerviewSkillCard = root.findViewById(R.id.recyclerview_skill_card);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNick = root.findViewById(R.id.tv_nick);
        tvSignature = root.findViewById(R.id.tv_signature);
        ivGender = root.findViewById(R.id.iv_gender);
        btnEnterRoom = root.findViewById(R.id.btn_enter_room);
        llAudio = root.findViewById(R.id.ll_audio);
        waveView = root.findViewById(R.id.wave_view);
        tvTime = root.findViewById(R.id.tv_time);
        ivPlay = root.findViewById(R.id.iv_play);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Only a detached form exists: the layout is inflated with no parent and never attached, so
     * the caller adds getRoot() to a container. There is no bind for a view inflated elsewhere.
     */
    public static LayoutAnchorCardViewBinding inflate(LayoutInflater inflater) {
        return new LayoutAnchorCardViewBinding(inflater.inflate(R.layout.layout_anchor_card_view, null, false));
    }
}
