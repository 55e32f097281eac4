package com.dratavan.erban.relation.cp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The other user's side of the CP tests, played through the server. */
final class CpTesting {

    static final String OTHER_ACCOUNT = "13800000002";

    /** The ticket of the second seeded user (10002). */
    static String otherTicket() throws IOException {
        return ServerRule.signIn(OTHER_ACCOUNT, "123456").get("ticket").getAsString();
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
