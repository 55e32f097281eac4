package com.dratavan.xchat_android_core.praise;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Following (praising) a user; remembers whom the user followed or unfollowed, or was told by the
 * server to follow. Each request's
 * end is posted as a PraiseEvent.
 */
public class PraiseModel extends BaseModel {

    private static final PraiseModel INSTANCE = new PraiseModel();

    private final Set<Long> praised = new HashSet<>();

    public static PraiseModel get() {
        return INSTANCE;
    }

    private PraiseModel() {
    }

    public boolean isPraised(long uid) {
        return praised.contains(uid);
    }

    /** Asks the server whether the user follows uid, and remembers the answer; answers on the main thread. */
    public Single<Boolean> checkPraised(long uid) {
        return RxNet.create(Api.class).isPraised(uid)
                .compose(RxHelper.<Boolean>handleCommon())
                .doOnSuccess(followed -> {
                    if (followed) {
                        praised.add(uid);
                    } else {
                        praised.remove(uid);
                    }
                });
    }

    /** Follows uid (praise true) or unfollows it; answers on the main thread. */
    public Single<String> praise(long uid, boolean praise) {
        return RxNet.create(Api.class).praise(uid, praise ? 1 : 2)
                .compose(RxHelper.<String>handleIgnoreData())
                .doOnSuccess(message -> {
                    if (praise) {
                        praised.add(uid);
                    } else {
                        praised.remove(uid);
                    }
                    EventBus.getDefault().post(new PraiseEvent(null));
                })
                .doOnError(error -> EventBus.getDefault().post(new PraiseEvent(String.valueOf(error.getMessage()))));
    }

    /** After the room of roomUid was followed: a tip on the room's public screen. */
    public void setFollowRoomSuccessRoomTip(long roomUid) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createTipMessage(String.valueOf(roomUid));
        message.setContent("已收藏该房间");
        IMNetEaseManager.get().addMessages(message);
    }

    private interface Api {
        /** type 1 follows, 2 unfollows. */
        @FormUrlEncoded
        @POST("/fans/like")
        Single<ServiceResult<String>> praise(@Field("likedUid") long likedUid, @Field("type") int type);

        @GET("/fans/islike")
        Single<ServiceResult<Boolean>> isPraised(@Query("isLikeUid") long isLikeUid);
    }
}
