/*
 * Shared helpers for the KTV screens. One builds a full-size empty-state view whose text and icon
 * depend on a type code. The other wraps a song in a custom chat-room message for the current
 * room. In this package the room list passes type 3 and the chosen-songs screen passes type 2, and
 * that screen sends a message after each top or delete.
 */
package com.dratavan.erban.avroom.ktv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.erban.R;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import io.reactivex.Single;

public class KtvHelper {

    public static View createEmptyView(Context context, int emptyType) {
        // Without network the type is forced to 1, so every caller shows the load-failure text
        // instead of its own empty text.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            emptyType = 1;
        }

        String emptyText;
        int drawableIv = 0;
        switch (emptyType) {
            case 1:
                emptyText = "网络异常，加载失败";
                drawableIv = R.drawable.icon_common_failure;
                break;
            case 2:
                emptyText = "无点唱歌曲";
                drawableIv = R.drawable.icon_common_failure;
                break;
            case 3:
                emptyText = "无房间开唱";
                drawableIv = R.drawable.icon_common_failure;
                break;
            case 4:
                emptyText = "搜索无歌曲";
                drawableIv = R.drawable.icon_common_failure;
                break;
            // Any other type gets empty text and drawable 0, so the image is set with no resource.
            default:
                emptyText = "";
                break;
        }
        // The view is inflated without a parent, so its layout params are set here to fill
        // whatever container the adapter puts it in.
        View mEmptyView = LayoutInflater.from(context).inflate(R.layout.fragment_no_data_large_iv, null);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((TextView) mEmptyView.findViewById(R.id.tv_no_data)).setText(emptyText);
        ((ImageView) mEmptyView.findViewById(R.id.iv_no_data)).setImageResource(drawableIv);
        return mEmptyView;
    }

    /**
     * 唱吧消息
     */
    public static Single<ChatRoomMessage> sendMusicMessage(int type, MusicInfo info) {
        MusicInfoAttachment attachment = new MusicInfoAttachment(27, type);
        // A null info still sends a message, just without music info. Otherwise the caller's own
        // MusicInfo object is changed in place, stamped with the current user's nick and uid as
        // the operator.
        if (info != null) {
            info.setOperationNick(UserUtil.getCurrentUserInfo().getNick());
            info.setOperationUid(UserUtil.getCurrentUid());
            attachment.setMusicInfo(info);
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(UserUtil.getCurrentRoomId()), attachment);

        // Callers subscribe to the result and, on success, add the sent message to the local
        // message list.
        return IMNetEaseManager.get().sendChatRoomMessage(message, false);
    }
}
