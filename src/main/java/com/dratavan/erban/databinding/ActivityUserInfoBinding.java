/*
 * Data binding for activity_user_info that resolves eight views once in the constructor and keeps
 * them as final fields; the rest of the class only creates the binding from a new inflation or an
 * existing view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;

/** Binding of layout activity_user_info. */
public class ActivityUserInfoBinding extends BaseDataBinding {
    public final ImageView ivAvatar;
    public final TextView tvNick;
    public final TextView tvUserId;
    public final TextView tvActiveSkill;
    public final FrameLayout flContent;
    public final RollPagerView rollPhoto;
    public final TextView tvPhotos;
    public final TextView tvFollow;

    public ActivityUserInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup searches the full tree from root; an id absent from the layout leaves that
        // field null, and because the fields are final it stays so.
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNick = root.findViewById(R.id.tv_nick);
        tvUserId = root.findViewById(R.id.tv_user_id);
        tvActiveSkill = root.findViewById(R.id.tv_active_skill);
        flContent = root.findViewById(R.id.fl_content);
        // No explicit cast is needed because findViewById is generic and infers RollPagerView; a
        // view of a different class under this id throws ClassCastException here.
        rollPhoto = root.findViewById(R.id.roll_photo);
        tvPhotos = root.findViewById(R.id.tv_photos);
        tvFollow = root.findViewById(R.id.tv_follow);
        setRootTag(root);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_user_info, parent, attachToParent);
    }

    public static ActivityUserInfoBinding bind(View view) {
        return (ActivityUserInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info);
    }
}
