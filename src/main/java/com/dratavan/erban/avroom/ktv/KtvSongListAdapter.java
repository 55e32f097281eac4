/*
 * Binds each queued song row and shows its controls by row position and the current user's role.
 * Row 0 is the song being sung: red name and a running singing icon. The top button shows from row
 * 2 on for the owner or admins. The delete button shows from row 1 on for them, or for the user
 * who chose that song.
 */
package com.dratavan.erban.avroom.ktv;

import androidx.annotation.Nullable;

import com.dratavan.erban.R;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.bindadapter.BindingViewHolder;
import com.dratavan.erban.ui.widget.LivingIconView;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

public class KtvSongListAdapter extends BaseAdapter<MusicInfo> {

    public KtvSongListAdapter(int layoutResId, int bindingVariableId, @Nullable int[] childViewsId) {
        super(layoutResId, bindingVariableId, childViewsId);
    }

    @Override
    protected void convert(BindingViewHolder helper, MusicInfo item) {
        super.convert(helper, item);
        int pos = helper.getLayoutPosition();
        boolean isMaster = AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin();


        // Rows 0 and 1 never get a top button, which matches the top action that moves a song to
        // index 1.
        helper.setVisible(R.id.stv_top, (pos != 0 && pos != 1) && isMaster);
        helper.setVisible(R.id.stv_delete, pos != 0 && (isMaster || UserUtil.getCurrentUid() == item.getUid()));
        helper.setTextColor(R.id.tv_song_name, pos == 0 ? 0xFFFF4362 : 0xFF333333);
        helper.setVisible(R.id.tv_singing, pos == 0);
        ((LivingIconView) helper.getView(R.id.tv_singing)).stop();
        if (pos == 0) ((LivingIconView) helper.getView(R.id.tv_singing)).start();

        helper.addOnClickListener(R.id.stv_top)
                .addOnClickListener(R.id.stv_delete);
    }
}
