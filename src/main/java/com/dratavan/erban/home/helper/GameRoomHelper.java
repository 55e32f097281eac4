package com.dratavan.erban.home.helper;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * Opens the user's own room as a party room (type 3) or a game room (type 7 with a game), finds a
 * room playing a game, and switches the current room's game.
 */
public class GameRoomHelper {

    public static void createPartyRoom(BaseActivity activity) {
        createGameRoom(activity, RoomInfo.ROOMTYPE_HOME_PARTY, 0);
    }

    /** Opens (or changes) the user's own room with the type and game, then enters it. */
    public static void createGameRoom(BaseActivity activity, int type, long mgId) {
        AvRoomModel.get().openRoom(type, mgId)
                .compose(RxHelper.bindContext(activity))
                .subscribe(roomInfo -> AVRoomActivity.start(activity, AuthModel.get().getCurrentUid()),
                        throwable -> activity.toast(throwable.getMessage()));
    }

    /** Enters a room that plays the game; without one the user's own room opens with it. */
    public static void joinGameRoom(BaseActivity activity, int type, Long mgId) {
        AvRoomModel.get().pickGameRoom(mgId)
                .compose(RxHelper.bindContext(activity))
                .subscribe(roomInfo -> AVRoomActivity.start(activity, roomInfo.getUid()),
                        throwable -> createGameRoom(activity, type, mgId));
    }

    /**
     * The owner switches the current room to the type and game (3 with game 0: back to a party
     * room); everyone in the room gets the new room info.
     */
    public static void startGame(BaseActivity activity, RoomInfo roomInfo, int type, long mgId, boolean enter) {
        AvRoomModel.get().openRoom(type, mgId)
                .flatMap(updated -> IMNetEaseManager.get().updateRoomInfo(roomInfo.getRoomId(), updated))
                .compose(RxHelper.bindContext(activity))
                .subscribe(updated -> {
                    if (enter) {
                        AVRoomActivity.start(activity, updated.getUid());
                    }
                }, throwable -> activity.toast(throwable.getMessage()));
    }
}
