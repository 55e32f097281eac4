/*
 * Binds each GrabApprenticesInfo into an item_grab_apprentices row, with the nick as text and the
 * avatar loaded into its image. The grab button is registered as a child click, so the screen that
 * owns the adapter learns of a grab through its item child click listener, with the row position.
 */
package com.dratavan.tutu.mentoring_relationship.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.GrabApprenticesInfo;

/** Cards of new users to take as apprentices, each with a grab button (an item child click). */
public class GrabApprenticesAdapter extends BaseQuickAdapter<GrabApprenticesInfo, BaseViewHolder> {

    public GrabApprenticesAdapter() {
        super(R.layout.item_grab_apprentices);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabApprenticesInfo item) {
        helper.setText(R.id.tv_nick, item.getNick())
                .addOnClickListener(R.id.btn_grab_apprentice);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
