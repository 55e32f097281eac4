/*
 * Draws a server-wide red envelope notice in chat in one of three states: already claimed, still
 * claimable, or expired. The claimed state is decided by finding the envelope id in the map
 * returned by DemoCache.readRedPackage. Otherwise the message's age, measured against a 30-minute
 * window, decides between live and expired. Only the live state keeps a click listener, and
 * that listener may first ask the user to leave the current room before enterRoom opens the
 * envelope's room.
 */
package com.dratavan.erban.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import android.util.Log;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;

import java.util.Map;

public class MsgViewHolderRedPackage extends MsgViewHolderBase {

    /**
     * Claim window in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private int halfHour = 30 * 60 * 1000;
    private TextView tvNickname;
    private TextView tvAll;
    private TextView tvTip;


    public MsgViewHolderRedPackage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Keys are red envelope ids, and a null map is treated as nothing claimed.
        Map<String, Long> redPackageMap = DemoCache.readRedPackage();
        RedPackageAttachment attachment = (RedPackageAttachment) message.getAttachment();
        RedPackageNotifyInfo redPackageNotifyInfo = attachment.getRedPackageNotifyInfo();
        String id = redPackageNotifyInfo.getRedEnvelopeId();
        Log.d("MsgViewHolderRedPackage", "getTime = " + message.getTime());
        // 判断是否领取过此红包
        if (redPackageMap != null && redPackageMap.containsKey(id)) {
            tvNickname.setText("红包已领取");
            tvAll.setVisibility(View.GONE);
            tvTip.setText("可前往账单查看详情");
            // The claimed and expired states dim the bubble to half opacity. The live branch sets
            // 1f again so that an item previously shown dimmed is drawn at full opacity.
            contentContainer.setAlpha(0.5f);
            contentContainer.setOnClickListener(null);
        } else if (CurrentTimeUtils.getCurrentTime() - message.getTime() < halfHour) {// 业务逻辑上红包有效期为30分钟
            // 显示红包必要信息
            tvNickname.setText(redPackageNotifyInfo.getSendUserNick());
            tvAll.setText("发出了一个全服红包");
            tvAll.setVisibility(View.VISIBLE);
            tvTip.setText("点击进房领取>");
            contentContainer.setAlpha(1f);

            ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    enterRoom(redPackageNotifyInfo);
                }
            };

            // 红包页面点击事件
            contentContainer.setOnClickListener(view -> {
                // 已经是房主上麦的情况下
                if (AvRoomDataManager.get().isOwnerOnMic() && AvRoomDataManager.get().getRoomUid() != redPackageNotifyInfo.getRoomUid()) {
                    // Confirmation is asked only when the user is the owner on mic and the
                    // envelope belongs to a different room. Otherwise onOk runs directly and
                    // enters the room, and cancelling the dialog does nothing.
                    new ConfirmDialog(context).showOkCancel("是否下麦退出当前房间?", true, listener);
                } else {
                    listener.onOk();
                }
            });
        } else {
            tvNickname.setText("红包已失效");
            tvAll.setVisibility(View.GONE);
            tvTip.setText("下次要快点来哦~");
            contentContainer.setAlpha(0.5f);
            contentContainer.setOnClickListener(null);
        }
    }

    @Override
    protected void inflateContentView() {
        tvNickname = findViewById(R.id.tv_nickname);
        tvAll = findViewById(R.id.tv_all);
        tvTip = findViewById(R.id.tv_tip);
    }


    /**
     * Starts AVRoomActivity for the envelope's room uid, passing the constant 5, the sender
     * nickname and the full notify info.
     */
    public void enterRoom(RedPackageNotifyInfo redPackageNotifyInfo) {
        AVRoomActivity.start(context, redPackageNotifyInfo.getRoomUid(),
                5, redPackageNotifyInfo.getSendUserNick(), redPackageNotifyInfo);
    }


    @Override
    protected int getContentResId() {
        return R.layout.message_item_red_package;
    }

    @Override
    protected int leftBackground() {
        // Both sides return 0 in place of a bubble background resource id.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {

    }
}
