/*
 * Builds its whole layout in code as one centred TextView. Each tap asks RoomInviteFansModel to
 * invite the fans of the current room's owner uid, then toasts the sent text on success or the
 * error message on failure. Each request is added to mCompositeDisposable and bound to this screen
 * through RxHelper.bindContext.
 */
package com.dratavan.tutu.room_chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.RoomInviteFansModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * Invites the room owner's fans into the current room: one tap sends the invite.
 */
public class RoomInviteFansActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomInviteFansActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView invite = new TextView(this);
        invite.setId(R.id.tv_invite_fans);
        invite.setGravity(Gravity.CENTER);
        invite.setText(R.string.roomb_invite_fans);
        // Each tap starts its own request, so repeated taps send repeated invites.
        invite.setOnClickListener(v -> mCompositeDisposable.add(
                RoomInviteFansModel.INSTANCE.setRoomInviteFans(AvRoomDataManager.get().getRoomUid())
                        .compose(RxHelper.bindContext(this))
                        .subscribe(info -> toast(getString(R.string.roomb_invite_fans_sent)), e -> toast(e.getMessage()))));
        setContentView(invite);
    }
}
