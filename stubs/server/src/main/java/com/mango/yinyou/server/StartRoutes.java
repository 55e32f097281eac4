// Server stand-in: the start area (sign-in, app config, bottom bar).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app calls at start: sign-in with a seeded account, the app config (InitInfo) and the
 * bottom tab bar. Seed: seed/start.json with "accounts" [{uid, account, password}], "init" (an
 * InitInfo object) and "bottomBar" (a list of MainTabInfo).
 */
final class StartRoutes implements Routes {

    private static final class Account {
        long uid;
        String account;
        String password;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    JsonObject init;
    private JsonArray bottomBar;
    private Sessions sessions;

    @Override
    public String seedName() {
        return "start";
    }

    @Override
    public void seed(JsonObject seed) {
        accounts.clear();
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject row = element.getAsJsonObject();
            Account account = new Account();
            account.uid = row.get("uid").getAsLong();
            account.account = row.get("account").getAsString();
            account.password = row.get("password").getAsString();
            accounts.put(account.account, account);
        }
        init = seed.getAsJsonObject("init");
        bottomBar = seed.getAsJsonArray("bottomBar");
    }

    @Override
    public void register(Router router) {
        sessions = router.sessions();
        router.postPublic("/acc/login", this::login);
        router.getPublic("/client/init", request -> {
            JsonObject reply = init.deepCopy();
            reply.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
            return reply;
        });
        router.getPublic("/app/bottomBar/getCurrentAppBottomBar", request -> bottomBar.deepCopy());
    }

    /** Checks account and password and opens a session: {uid, ticket}. */
    private Object login(Request request) {
        Account account = accounts.get(request.string("account"));
        if (account == null || !account.password.equals(request.string("password"))) {
            throw new ApiError(1001, "账号或密码错误");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("uid", account.uid);
        reply.addProperty("ticket", sessions.open(account.uid));
        return reply;
    }
}
