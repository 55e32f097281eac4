/*
 * Fills layout_cp_card from either a CpRelation or a CpInvitePageEntity, and wires one click
 * listener across its tappable views. Both fillers write the same name and avatar views, so
 * whichever runs last wins, and only setCpRelation writes the level, duration and declaration.
 * setClick can be reached through setVariable with BR.click, but both fillers must be called
 * directly. Avatars are loaded through ImageLoader with the root view's context.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity;
import com.dratavan.xchat_android_core.relation.cp.CpRelation;

/** Binding of layout layout_cp_card: the two users of a CP relation (or of an invite). */
public class LayoutCpCardBinding extends BaseDataBinding {
    public final View btnBind;
    public final View flMenu;
    public final ImageView ivCpHeart;
    public final View ivInvite;
    public final View ivMenu;
    public final View ivUnbind;
    public final ImageView mineAvatar;
    public final ImageView otherAvatar;
    public final TextView tvCpEmptyTip;
    public final TextView tvCpTime;
    public final TextView tvDeclaration;
    public final TextView tvLevel;
    public final TextView tvMineName;
    public final TextView tvOtherName;
    public final TextView tvRecoveryUnbind;
    /**
     * Held only for getClick, since each wired view keeps its own reference to the listener.
     */
    private View.OnClickListener mClick;

    public LayoutCpCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnBind = root.findViewById(R.id.btn_bind);
        flMenu = root.findViewById(R.id.fl_menu);
        ivCpHeart = root.findViewById(R.id.iv_cp_heart);
        ivInvite = root.findViewById(R.id.iv_invite);
        ivMenu = root.findViewById(R.id.iv_menu);
        ivUnbind = root.findViewById(R.id.iv_unbind);
        mineAvatar = root.findViewById(R.id.mine_avatar);
        otherAvatar = root.findViewById(R.id.other_avatar);
        tvCpEmptyTip = root.findViewById(R.id.tv_cp_empty_tip);
        tvCpTime = root.findViewById(R.id.tv_cp_time);
        tvDeclaration = root.findViewById(R.id.tv_declaration);
        tvLevel = root.findViewById(R.id.tv_level);
        tvMineName = root.findViewById(R.id.tv_mine_name);
        tvOtherName = root.findViewById(R.id.tv_other_name);
        tvRecoveryUnbind = root.findViewById(R.id.tv_recovery_unbind);
        // Runs after all fifteen lookups have been assigned.
        setRootTag(root);
    }

    public static LayoutCpCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCpCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_cp_card, parent, attachToParent);
    }

    public static LayoutCpCardBinding bind(View view) {
        return (LayoutCpCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_cp_card);
    }

    /** The listener of the unbind, revert, invite and both avatars. */
    public void setClick(View.OnClickListener click) {
        // A single listener serves all five views, so it has to tell them apart, for example by
        // view id. btnBind, flMenu, ivMenu and ivCpHeart get no listener here. Passing null
        // removes the listener from all five.
        mClick = click;
        ivUnbind.setOnClickListener(click);
        otherAvatar.setOnClickListener(click);
        mineAvatar.setOnClickListener(click);
        tvRecoveryUnbind.setOnClickListener(click);
        ivInvite.setOnClickListener(click);
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    /** The relation's two users, level, duration and declaration. */
    public void setCpRelation(CpRelation cpRelation) {
        // A null relation leaves every view unchanged, including text left from an earlier
        // relation or invite.
        if (cpRelation == null) {
            return;
        }
        // The user's own nick and avatar fill the mine side, and the cp-prefixed ones fill the
        // other side.
        tvMineName.setText(cpRelation.getNick());
        ImageLoader.loadAvatar(getRoot().getContext(), cpRelation.getAvatar(), mineAvatar);
        tvOtherName.setText(cpRelation.getCpNick());
        ImageLoader.loadAvatar(getRoot().getContext(), cpRelation.getCpAvatar(), otherAvatar);
        // The level is prefixed, so a level of 3 reads "Lv.3". The duration and declaration are
        // shown as the relation returns them.
        tvLevel.setText("Lv." + cpRelation.getCpLevel());
        tvCpTime.setText(cpRelation.getCpKeepDuration());
        tvDeclaration.setText(cpRelation.getDeclaration());
    }

    /** The inviter (mine) and the invitee (other) of an invite. */
    public void setInvitePageEntity(CpInvitePageEntity entity) {
        // There is no null check, so a null entity throws. Level, time and declaration keep
        // whatever they showed before.
        tvMineName.setText(entity.getInviteNick());
        ImageLoader.loadAvatar(getRoot().getContext(), entity.getInviteAvatar(), mineAvatar);
        tvOtherName.setText(entity.getAcceptNick());
        ImageLoader.loadAvatar(getRoot().getContext(), entity.getAcceptAvatar(), otherAvatar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.click is accepted. Relation and invite data cannot be set by variable id, and
        // any other id returns false.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
