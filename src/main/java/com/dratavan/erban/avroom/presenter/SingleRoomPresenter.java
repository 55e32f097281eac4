package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.room.contribution.SingleRoomView;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * The single-anchor room's presenter: the common seats and messages, a listener's up-mic request,
 * plus its banners.
 */
public class SingleRoomPresenter extends BaseRoomPresenter<SingleRoomView> {

    /**
     * A listener cannot take a seat here himself: his tap on a free seat asks the anchor, who
     * answers in RequestUpMicDialog. Managers get the common seat handling.
     */
    @SuppressLint("CheckResult")
    @Override
    public void clickMicMember(int micPosition, MicMemberInfo micMemberInfo) {
        if (AvRoomDataManager.get().isManager() || micMemberInfo != null) {
            super.clickMicMember(micPosition, micMemberInfo);
            return;
        }
        IMNetEaseManager.get().requestUpMicBySdk(UserModel.get().getCacheLoginUserInfo())
                .subscribe(message -> {
                }, error -> ToastUtils.show(error.getMessage()));
    }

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
