/*
 * A single instance subscribes to the default EventBus and also acts as the activity lifecycle
 * callback. It keeps the currently resumed activity and shows each CP invite or VIP upgrade dialog
 * over that activity. Both subscribers run on the main thread, as do the lifecycle callbacks, so
 * the field is only touched there. A notice that arrives while no activity is resumed is dropped,
 * not queued.
 */
package com.dratavan.erban;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dratavan.erban.relation.cp.dialog.CpGlobalDialog;
import com.dratavan.erban.vip.VipUpgradeDialog;
import com.dratavan.xchat_android_core.relation.cp.CpInviteInfo;
import com.dratavan.xchat_android_core.relation.cp.CpInviteMessage;
import com.dratavan.xchat_android_core.vip.VipUpgradeEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the server's notices to the user over the screen the user is on: a CP invite's banner
 * (CpGlobalDialog), the VIP upgrade dialog.
 */
public class NoticeDialogs implements Application.ActivityLifecycleCallbacks {
    /**
     * Built eagerly, so the EventBus registration in the constructor happens when the class is
     * first used, normally at the get() call in App.
     */
    private static final NoticeDialogs INSTANCE = new NoticeDialogs();

    private Activity resumed;

    /** The one instance, listening for the notices for the life of the process. */
    public static NoticeDialogs get() {
        return INSTANCE;
    }

    private NoticeDialogs() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpInvite(CpInviteMessage message) {
        if (resumed != null) {
            // The pop info is a JSON string parsed by Gson into a CpInviteInfo, with a new Gson
            // each time.
            CpGlobalDialog.newInstance(new Gson().fromJson(message.getPopInfo(), CpInviteInfo.class), resumed).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpgrade(VipUpgradeEvent event) {
        if (resumed != null) {
            VipUpgradeDialog.newInstance(event.getVipInfo()).show(resumed);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Cleared only if the paused activity is still the stored one, so a late pause does not
        // wipe a screen that has already resumed.
        if (resumed == activity) {
            resumed = null;
        }
    }

    /**
     * The remaining lifecycle callbacks do nothing; only resume and pause affect which activity is
     * stored.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
