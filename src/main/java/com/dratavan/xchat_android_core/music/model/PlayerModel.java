package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.manager.AudioEngineManager;

/** The music the user plays into the room. */
public class PlayerModel {

    private static final PlayerModel INSTANCE = new PlayerModel();

    public static PlayerModel get() {
        return INSTANCE;
    }

    private PlayerModel() {
    }

    /** Stops the music pushed into the room. */
    public void stop() {
        AudioEngineManager.get().stopPush();
    }
}
