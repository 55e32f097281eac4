/*
 * Builds ShareSDK share parameters for a room and turns the platform's callback-style share into
 * one RxJava result. The singleton keeps no state. Each shareRoom call sets a fresh action
 * listener on the given Platform before starting the share, and that listener's complete, error or
 * cancel callback settles that call's Single.
 */
package com.dratavan.xchat_android_core.share;

import com.dratavan.xchat_android_core.UriProvider;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import io.reactivex.Single;

/** Shares a room to a platform (WeChat, QQ, …) through ShareSDK. */
public class ShareModel {

    private static final ShareModel INSTANCE = new ShareModel();

    public static ShareModel get() {
        return INSTANCE;
    }

    private ShareModel() {
    }

    /** Shares the room of roomUid (its owner's number erbanNo, title and avatar); gives the result to show. */
    public Single<String> shareRoom(Platform platform, long roomUid, long erbanNo, String title, String avatar) {
        // Nothing is shared until the Single is subscribed, and each new subscription builds the
        // parameters and shares again.
        return Single.create(emitter -> {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            params.setText("ID:" + erbanNo + " 邀请你来房间一起玩");
            params.setImageUrl(avatar);
            // The link is the server's share page with the room as a query, e.g. roomUid 123 gives
            // the share URL followed by ?roomUid=123.
            params.setUrl(UriProvider.getShareUrl() + "?roomUid=" + roomUid);
            // The listener is set before share so that this call's emitter receives the outcome.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                    emitter.onSuccess("分享成功");
                }

                @Override
                public void onError(Platform p, int action, Throwable error) {
                    emitter.onError(error);
                }

                @Override
                public void onCancel(Platform p, int action) {
                    // Cancelling is reported as a success with its own message rather than an
                    // error, so subscribers' error paths run only on a real failure.
                    emitter.onSuccess("取消分享");
                }
            });
            platform.share(params);
        });
    }
}
