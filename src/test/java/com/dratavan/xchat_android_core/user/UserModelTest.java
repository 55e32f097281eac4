/*
 * Checks UserModel's cache of the signed-in user and the profile-visit record against the server.
 * await drives each Single to completion by idling the main looper in short rounds. The cache test
 * changes the seeded nick and expects getCurrentUserInfo to keep returning the same object. It
 * then expects updateCurrentUserInfo to fetch the new nick and post one LoginUserInfoUpdateEvent,
 * which this class counts itself.
 */
package com.dratavan.xchat_android_core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/**
 * The signed-in user's cache (served from memory until updateCurrentUserInfo replaces it and
 * tells the screens) and the profile-visit record, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Counts LoginUserInfoUpdateEvents only while this test instance is registered on EventBus.
     */
    private int updates;

    @Subscribe
    public void onUpdate(LoginUserInfoUpdateEvent event) {
        updates++;
    }

    private static <T> T await(Single<T> single) {
        TestObserver<T> observer = single.test();
        // Up to 1000 rounds of a looper drain and a 10 ms wait, about ten seconds of waiting in
        // all, stopping at the first value or error.
        for (int i = 0; i < 1000 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        // If no value arrived within the rounds, get(0) on the empty list throws
        // IndexOutOfBoundsException.
        return observer.values().get(0);
    }

    @Test
    public void loginUserIsServedFromCacheUntilUpdated() throws IOException {
        JsonObject seed = ServerRule.seed("user");
        try {
            UserInfo loaded = await(UserModel.get().updateCurrentUserInfo());
            assertEquals("小鱼", loaded.getNick());
            seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("nick", "大鱼");
            ServerRule.reseed("user", seed);

            // The same object as before the reseed, so it was served from memory, not fetched
            // again.
            assertSame(loaded, await(UserModel.get().getCurrentUserInfo()));

            // Registered only now, so the first updateCurrentUserInfo is not counted and updates
            // must be exactly 1.
            EventBus.getDefault().register(this);
            assertEquals("大鱼", await(UserModel.get().updateCurrentUserInfo()).getNick());
            assertEquals("大鱼", UserModel.get().getCacheLoginUserInfo().getNick());
            assertEquals(1, updates);
        } finally {
            EventBus.getDefault().unregister(this);
            // Posted in finally, so stub/reset runs even when an assertion fails.
            ServerRule.call("POST", "stub/reset", null);
        }
    }

    @Test
    public void viewingAProfileIsAVisitToItsOwner() throws IOException {
        await(UserModel.get().getUserInfoDetail(10002));

        // Signs in as the profile owner, 10002, to read its visitor list; the first entry must be
        // 10001, the account that viewed it.
        String ticket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        JsonObject visitors = ServerRule.call("GET", "user/visitor/list", ticket, "page", "1", "pageSize", "10");
        assertEquals(10001L, visitors.getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsLong());
    }
}
