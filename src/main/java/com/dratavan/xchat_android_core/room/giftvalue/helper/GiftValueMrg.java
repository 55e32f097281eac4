package com.dratavan.xchat_android_core.room.giftvalue.helper;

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

    /** Stops the running gift-value requests (the seats are rebuilt). */
    public void clearObsever() {
        for (Disposable observer : observers) {
            observer.dispose();
        }
        observers.clear();
    }
}
