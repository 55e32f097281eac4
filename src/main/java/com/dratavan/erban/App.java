/*
 * Prepares the process once, inside onCreate, in a fixed order. It stores the app context, points
 * UriProvider at one server address and starts the IM. It then registers NoticeDialogs to track
 * the resumed screen and maps custom chat attachments to their rows. Last, it signs in on the
 * calling thread and waits for the result; any sign-in error is swallowed, so startup always goes
 * on.
 */
package com.dratavan.erban;

import android.app.Application;

import com.dratavan.erban.ui.im.chat.MsgViewHolderLevel;
import com.dratavan.erban.ui.im.chat.MsgViewHolderMatch;
import com.dratavan.erban.ui.im.chat.MsgViewHolderRedPackage;
import com.dratavan.erban.ui.im.chat.MsgViewHolderSkill;
import com.dratavan.erban.ui.im.chat.MsgViewHolderText;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CpInviteAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SkillMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * The application: sets up the app context, the server address and the IM before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so each later step in onCreate runs with the app context already set.
        BasicConfig.INSTANCE.setAppContext(this);
        // A JVM system property "yinyou.server" overrides the bundled server_url resource; with no
        // such property set, the resource value is used.
        String serverUrl = System.getProperty("yinyou.server", getString(R.string.server_url));
        // One address is passed for all three of UriProvider's URIs.
        UriProvider.initUri(serverUrl, serverUrl, serverUrl);
        IMNetEaseManager.get().init(this);
        // Without this registration NoticeDialogs never learns the resumed activity, its field
        // stays null, and every CP invite or VIP upgrade notice is dropped.
        registerActivityLifecycleCallbacks(NoticeDialogs.get());
        // The chat screens show these custom messages with the app's own rows.
        NimUIKit.registerMsgItemViewHolder(LevelUpAttachment.class, MsgViewHolderLevel.class);
        NimUIKit.registerMsgItemViewHolder(MatchAttachment.class, MsgViewHolderMatch.class);
        NimUIKit.registerMsgItemViewHolder(SkillMsgAttachment.class, MsgViewHolderSkill.class);
        NimUIKit.registerMsgItemViewHolder(RedPackageAttachment.class, MsgViewHolderRedPackage.class);
        // From here on, several attachment types share the plain MsgViewHolderText row instead of
        // a row of their own.
        NimUIKit.registerMsgItemViewHolder(CarAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(NobleAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(AssistantAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(CarveUpGoldThirdLevelAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(VoiceBottleShakeHeartAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(CpInviteAttachment.class, MsgViewHolderText.class);
        // Waits for the sign-in (done on the io scheduler), so the first screen's calls carry the
        // account; without a server the app starts signed out.
        AuthModel.get().login(getString(R.string.auth_account), getString(R.string.auth_password))
                .ignoreElement()
                .onErrorComplete()
                .blockingAwait();
    }
}
