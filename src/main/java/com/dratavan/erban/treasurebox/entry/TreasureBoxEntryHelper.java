/*
 * Static helpers that decide whether the treasure-box entry in a room is shown and what tapping it
 * opens. They read shared state from AvRoomDataManager (its mBoxSwitchVo and room flags), the
 * cached login user and the cached init info, so their answers depend on that data having been
 * loaded. onEntryClick parses the diamond box opening window and either opens TreasureBoxActivity
 * directly or offers a choice dialog. checkBoxEntryHidden combines admin, level, market-check,
 * switch and room-mode checks into one boolean.
 */
package com.dratavan.erban.treasurebox.entry;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.erban.treasure_box.activity.TreasureBoxActivity;
import com.dratavan.erban.treasure_box.activity.TreasureBoxHonourActivity;
import com.dratavan.erban.treasurebox.choose.ChooseTreasureBoxDialog;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Single;

public class TreasureBoxEntryHelper {

    /**
     * Both getters return null until mBoxSwitchVo has been set, and callers must handle that.
     */
    @Nullable
    public static String getOpenBoxIcon() {
        if (AvRoomDataManager.get().mBoxSwitchVo == null) {
            return null;
        }

        return AvRoomDataManager.get().mBoxSwitchVo.getOpenBoxIcon();
    }

    @Nullable
    public static String getDiamondBoxOpenTime() {
        if (AvRoomDataManager.get().mBoxSwitchVo == null) {
            return null;
        }

        return AvRoomDataManager.get().mBoxSwitchVo.getDiamondBoxOpenTime();
    }

    /**
     * context must be a FragmentActivity, because the choice dialog is shown with its support
     * fragment manager.
     */
    public static void onEntryClick(Context context) {
        final String openTimeText = getDiamondBoxOpenTime();
        // A null or empty opening time means the switch info has not arrived yet, so only a toast
        // is shown and nothing opens.
        if (null == openTimeText || openTimeText.isEmpty()) {
            ToastUtils.show("数据加载中,请稍后再试!");
            return;
        }

        // 开放时间以"-"分隔起止时间，去掉":"后转为整数比较
        final int beginTime = Integer
                .parseInt(openTimeText.substring(0, openTimeText.indexOf("-"))
                                  .replace(":", ""));
        final int endTime = Integer
                .parseInt(openTimeText.substring(openTimeText.indexOf("-") + 1)
                                  .replace(":", ""));
        // Equal bounds, or a current time outside the window, skip the dialog and open the normal
        // box page at once.
        if (beginTime == endTime || !TimeUtils.isInTimeRange(beginTime, endTime)) {
            TreasureBoxActivity.start(context);
            return;
        }

        ChooseTreasureBoxDialog dialog = new ChooseTreasureBoxDialog(openTimeText);
        // Choice 0 opens the normal box and 1 opens the honour box. The click statistic is logged
        // for any choice, and its event name depends on whether the room is a CP room.
        dialog.setOnChooseListener(integer -> {
            if (integer == 0) {
                TreasureBoxActivity.start(context);
            } else if (integer == 1) {
                TreasureBoxHonourActivity.start(context);
            }

            if (AvRoomDataManager.get().isCpRoom()) {
                StatisticManager.Instance().onEvent("cp_room_smashEgg_click", "砸蛋入口");
            } else {
                StatisticManager.Instance().onEvent("mp_room_smashEgg_click", "砸蛋入口");
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "chooseTreasureBoxDialogFragment");

    }

    /**
     * Emits true when the entry should be hidden. A super admin always gets true. Otherwise any
     * one condition holding hides the entry; for example, a user at level 4 with an open level of
     * 5 from d gets true.
     */
    public static Single<Boolean> checkBoxEntryHidden() {
        return InitialModel.get().getBoxInfo()
                .flatMap(d -> {
                    if (SuperAdminUtil.isSuperAdmin()) {
                        return Single.just(true);
                    }

                    UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                    UserLevelVo userLevel = userInfo == null ? null : userInfo.getUserLevelVo();

                    boolean bResult =
                            userInfo == null || userLevel == null
                                    || MarketVerifyModel.get().isMarketChecking()
                                    || !AvRoomDataManager.get().mBoxSwitchVo.isOpenBoxSwitch()
                                    || userLevel.getExperLevelSeq() < d.getOpenBoxSwitchLevelNo()
                                    || AvRoomDataManager.get().isOpenPureMode();

                    return Single.just(bResult);
                });
    }

    public static boolean isLinearlyPoolOpen() {
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (null == initInfo || null == userInfo) {
            return false;
        }

        return userInfo.getUserLevelVo().getExperLevelSeq() >= initInfo.getLinearlyPoolOpenLevel();
    }

    /**
     * The entry shows only outside single rooms and only when screenHeight / screenWidth evaluates
     * below 2.
     */
    public static boolean shouldShowBoxEntry() {
        return !AvRoomDataManager.get().isSingleRoom()
                && ScreenUtil.screenHeight / ScreenUtil.screenWidth < 2;
    }

}
