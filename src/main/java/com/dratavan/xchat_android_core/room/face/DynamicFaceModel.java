package com.dratavan.xchat_android_core.room.face;

import com.dratavan.xchat_android_core.base.BaseModel;

/**
 * The room's dynamic faces (animated emoji); the app config hands over the online face set.
 */
public class DynamicFaceModel extends BaseModel {

    private static final DynamicFaceModel INSTANCE = new DynamicFaceModel();

    private String onlineFaceJson;

    public static DynamicFaceModel get() {
        return INSTANCE;
    }

    /**
     * Keeps the online face set's JSON.
     */
    public void onReceiveOnlineFaceJson(String json) {
        onlineFaceJson = json;
    }
}
