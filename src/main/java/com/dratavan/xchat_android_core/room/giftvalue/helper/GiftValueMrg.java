package com.dratavan.xchat_android_core.room.giftvalue.helper;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The gift values shown on the current room's seats, and the requests that keep them fresh. */
public class GiftValueMrg {
    private static final GiftValueMrg INSTANCE = new GiftValueMrg();

    private final List<Disposable> observers = new ArrayList<>();

    public static GiftValueMrg get() {
        return INSTANCE;
    }

    /** Follows the room's gift-value switch: switched off, the running requests stop. */
    public void openOrCloseGiftValue() {
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            clearObsever();
        }
    }

    /**
     * Brings the seats' gift values up to date. The values reach the seats with the room's gift
     * messages, and the server has no path that gives them, so there is nothing to ask for here.
     */
    public void updateRoomGiftValue(boolean force) {
    }

    /** The chat room came back: the values are brought up to date (see updateRoomGiftValue). */
    public void handleReconnect(boolean force) {
        updateRoomGiftValue(force);
    }

    /** Stops the running gift-value requests (the seats are rebuilt). */
    public void clearObsever() {
        for (Disposable observer : observers) {
            observer.dispose();
        }
        observers.clear();
    }
}
