package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.room.contribution.SingleRoomView;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;

/** The single-anchor room's presenter: the common seats and messages, plus its banners. */
public class SingleRoomPresenter extends BaseRoomPresenter<SingleRoomView> {

    /** The room's banners. */
    @SuppressLint("CheckResult")
    public void loadRoomData() {
        GameHomeModel.get().getHomeBanner("2").subscribe(banners -> {
            if (getMvpView() != null) {
                getMvpView().showBanners(banners);
            }
        }, Throwable::printStackTrace);
    }
}
