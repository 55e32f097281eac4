package com.dratavan.xchat_android_core.room.face;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;

import java.util.List;

/**
 * The room's dynamic faces (animated emoji); the app config hands over the online face set.
 */
public class DynamicFaceModel extends BaseModel {

    private static final DynamicFaceModel INSTANCE = new DynamicFaceModel();
    /** The name of the face that asks everyone on the seats to play together. */
    private static final String PLAY_TOGETHER_NAME = "一起玩";

    private String onlineFaceJson;
    private boolean showingFace;

    public static DynamicFaceModel get() {
        return INSTANCE;
    }

    /**
     * Keeps the online face set's JSON.
     */
    public void onReceiveOnlineFaceJson(String json) {
        onlineFaceJson = json;
    }

    /** The faces of the online set ({"faces": [...]}), null before the set arrived. */
    public List<FaceInfo> getFaceInfos() {
        if (onlineFaceJson == null) {
            return null;
        }
        JsonObject set = new Gson().fromJson(onlineFaceJson, JsonObject.class);
        return new Gson().fromJson(set.get("faces"), new TypeToken<List<FaceInfo>>() {
        }.getType());
    }

    /** The play-together face of the set, null when the set has none. */
    public FaceInfo getPlayTogetherFace() {
        List<FaceInfo> faces = getFaceInfos();
        if (faces != null) {
            for (FaceInfo face : faces) {
                if (PLAY_TOGETHER_NAME.equals(face.getName())) {
                    return face;
                }
            }
        }
        return null;
    }

    /** Whether a face sent to the room is still on its way. */
    public boolean isShowingFace() {
        return showingFace;
    }

    /** Sends the face to everyone in the current room: it shows on the public screen as "[name]". */
    public void sendAllFace(FaceInfo face) {
        showingFace = true;
        IMNetEaseManager.get().sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(
                String.valueOf(AvRoomDataManager.get().getRoomId()), "[" + face.getName() + "]"), false)
                .doFinally(() -> showingFace = false)
                .subscribe(IMNetEaseManager.get()::addMessages, Throwable::printStackTrace);
    }
}
