/*
 * Binds a KTV room list item: the constructor finds the title, music name and online count text
 * views, and the setter copies a KtvRoomInfo into them. The generic data binding path reaches the
 * same setter through setVariable, so both direct calls and variable ids update the views at once.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;

/** Binding of layout list_item_ktv_room. */
public class ListItemKtvRoomBinding extends BaseDataBinding {
    public final TextView tvTitle;
    public final TextView tvMusicName;
    public final TextView tvOnlineNum;
    private KtvRoomInfo mKtvRoomInfo;

    public ListItemKtvRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvMusicName = root.findViewById(R.id.tv_music_name);
        tvOnlineNum = root.findViewById(R.id.tv_online_num);
        setRootTag(root);
    }

    public static ListItemKtvRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemKtvRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_ktv_room, parent, attachToParent);
    }

    public static ListItemKtvRoomBinding bind(View view) {
        return (ListItemKtvRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_room);
    }

    public void setKtvRoomInfo(KtvRoomInfo ktvRoomInfo) {
        mKtvRoomInfo = ktvRoomInfo;
        // A null room sets all three texts to null, so no values from an earlier room remain on
        // screen.
        tvTitle.setText(ktvRoomInfo == null ? null : ktvRoomInfo.getTitle());
        tvMusicName.setText(ktvRoomInfo == null ? null : ktvRoomInfo.getMusicName());
        // The count is converted with String.valueOf, so an online count of 25 shows as "25".
        tvOnlineNum.setText(ktvRoomInfo == null ? null : String.valueOf(ktvRoomInfo.getOnlineNum()));
    }

    public KtvRoomInfo getKtvRoomInfo() {
        return mKtvRoomInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the ktvRoomInfo id is handled; any other id returns false and changes nothing, and
        // a value that is not a KtvRoomInfo throws ClassCastException.
        if (BR.ktvRoomInfo == variableId) {
            setKtvRoomInfo((KtvRoomInfo) variable);
        } else {
            return false;
        }
        return true;
    }
}
