/*
 * Builds the confirmation text from the Params that Builder filled in and shows it through the
 * given ConfirmDialog. Only when the user confirms does it ask the decoration model to give the
 * item to targetUid. Builder writes straight into one Params object, and build returns that same
 * object. The toast shows the server's message, or the error's message on failure.
 */
package com.dratavan.erban.widget.dialog;

import android.content.Context;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.decoration.DecorationModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * Asks whether to give a car (type 4) or a head wear (type 3) to the picked user; on OK the shop
 * gives it (dress type 1 or 0) and the server's answer is toasted.
 */
public class SendDecorationDialog {

    public static final int TYPE_HEAD_WEAR = 3;
    public static final int TYPE_CAR = 4;

    private final ConfirmDialog dialogManager;
    private final Params params;

    public SendDecorationDialog(Context context, ConfirmDialog dialogManager, Params params) {
        this.dialogManager = dialogManager;
        this.params = params;
    }

    public void show() {
        // Any type other than TYPE_CAR takes the head-wear path, so headWearInfo must be set then.
        // The car text needs neither carInfo nor headWearInfo.
        String what = params.type == TYPE_CAR ? "座驾" : "头饰「" + params.headWearInfo.getHeadwearName() + "」";
        dialogManager.showOkCancelDialog("确定将" + what + "赠送给" + params.nick + "吗？", this::send);
    }

    private void send() {
        // Type 4 (car) maps to dress type 1, and every other type maps to 0. The id comes from
        // carInfo for a car and from headWearInfo otherwise, so the object that matches the type
        // must be set before OK is tapped.
        int dressType = params.type == TYPE_CAR ? 1 : 0;
        int id = params.type == TYPE_CAR ? params.carInfo.getCarId() : params.headWearInfo.getHeadwearId();
        DecorationModel.INSTANCE.sendDecoration(dressType, id, params.targetUid)
                .subscribe((message, e) -> ToastUtils.show(e == null ? message : e.getMessage()));
    }

    /** What to give and to whom. */
    public static class Params {
        private int type;
        private String nick;
        private CarInfo carInfo;
        private HeadWearInfo headWearInfo;
        private long targetUid;
    }

    public static class Builder {
        private final Params params = new Params();

        public Builder setType(int type) {
            params.type = type;
            return this;
        }

        public Builder setNick(String nick) {
            params.nick = nick;
            return this;
        }

        public Builder setCarInfo(CarInfo carInfo) {
            params.carInfo = carInfo;
            return this;
        }

        public Builder setHeadWearInfo(HeadWearInfo headWearInfo) {
            params.headWearInfo = headWearInfo;
            return this;
        }

        public Builder setTargetUid(long targetUid) {
            params.targetUid = targetUid;
            return this;
        }

        public Params build() {
            return params;
        }
    }
}
