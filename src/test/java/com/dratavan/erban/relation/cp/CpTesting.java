package com.dratavan.erban.relation.cp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dratavan.erban.R;
import com.dratavan.erban.relation.cp.activity.CpHomeActivity;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The other user's side of the CP tests, played through the server. */
final class CpTesting {

    static final String OTHER_ACCOUNT = "13800000002";

    /** The ticket of the second seeded user (10002). */
    static String otherTicket() throws IOException {
        return ServerRule.signIn(OTHER_ACCOUNT, "123456").get("ticket").getAsString();
    }

    /** I (10001) invite the second user; the second user agrees. */
    static void bindWithOther() throws IOException {
        String mine = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        call("POST", "user/couple/makeCpInvite", mine, "acceptUid", "10002", "declaration", "余生请多指教", "propsId", "1");
        String other = otherTicket();
        int cpId = call("GET", "user/couple/userCpList", other, "type", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("cpId").getAsInt();
        call("POST", "user/couple/replyCpInvite?state=2", other, "id", String.valueOf(cpId));
    }

    /** The CP home as a user opens it: the own profile (from the Me tab), then its CP card's entry. */
    static CpHomeActivity openCpHome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(host, 10001);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.tv_cp_home).performClick();
        return Robolectric.buildActivity(CpHomeActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    static JsonObject call(String method, String path, String ticket, String... params) throws IOException {
        return ServerRule.call(method, path, ticket, params);
    }

    /** Runs the main looper until the condition holds (the app's calls run on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
