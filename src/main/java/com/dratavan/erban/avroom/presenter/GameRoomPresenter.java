package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.room.contribution.GameRoomView;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;

/** The mini-game room's presenter: the common seats and messages, plus its banners. */
public class GameRoomPresenter extends BaseRoomPresenter<GameRoomView> {

    /** The room's banners. */
    @SuppressLint("CheckResult")
    public void loadBanners() {
        GameHomeModel.get().getHomeBanner("2").subscribe(banners -> {
            if (getMvpView() != null) {
                getMvpView().showBanners(banners);
            }
        }, Throwable::printStackTrace);
    }
}
