package com.dratavan.erban.testing;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.ObjLongConsumer;

import io.reactivex.schedulers.TestScheduler;

/**
 * Rooms as the room tests use them: added to the server's seed, entered the way the app enters
 * them, and a running PK of room 10001 (the app's user's) against room 10002.
 */
public final class Rooms {

    private Rooms() {
    }

    /** Enters the room the way the app does: AVRoomActivity shows the shell, the shell the room's screen. */
    public static AVRoomActivity enter(long roomUid) {
        AVRoomActivity activity = Robolectric.buildActivity(AVRoomActivity.class,
                new Intent().putExtra(AVRoomActivity.EXTRA_ROOM_UID, roomUid)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The fragment or dialog of the type that the manager, or a fragment in it, shows. */
    public static <T> T find(FragmentManager manager, Class<T> type) {
        T found = search(manager, type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown");
        }
        return found;
    }

    private static <T> T search(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? search(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view of the type in the view's tree (the view itself first), or null. */
    public static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Adds to the server's rooms, for each uid, a copy of the seeded room at index copy owned by
     * it (roomId uid + 40000), with the properties change sets.
     */
    public static void add(int copy, ObjLongConsumer<JsonObject> change, long... uids) throws IOException {
        JsonObject seed = ServerRule.seed("room");
        JsonArray rooms = seed.getAsJsonArray("rooms");
        JsonObject template = rooms.get(copy).getAsJsonObject();
        for (long uid : uids) {
            JsonObject room = template.deepCopy();
            room.addProperty("uid", uid);
            room.addProperty("roomId", uid + 40000);
            change.accept(room, uid);
            rooms.add(room);
        }
        ServerRule.reseed("room", seed);
    }

    /**
     * Room 10001's owner challenges room 10002 for the minutes (and the more parameters) and its
     * owner accepts; returns the challenger's ticket.
     */
    public static String runningPk(String minutes, String... more) throws IOException {
        String ownTicket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        String otherTicket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        List<String> challenge = new ArrayList<>(List.of("acceptUid", "10002", "duration", minutes, "inviteUid", "10001", "operateUid", "10001"));
        Collections.addAll(challenge, more);
        String roundId = ServerRule.call("POST", "crossroompkround/initiateChallenge", ownTicket,
                challenge.toArray(new String[0])).get("data").getAsString();
        ServerRule.call("POST", "crossroompkround/replyChallenge", otherTicket,
                "isAccept", "true", "roomUid", "10002", "roundId", roundId);
        return ownTicket;
    }

    /** Lets the running PK's time run out: the server gets its round back with its end a second ago. */
    public static void pkTimeUp(String ownTicket) throws IOException {
        JsonObject round = ServerRule.call("POST", "crossroompkround/getCrossPkData", ownTicket, "roomUid", "10001")
                .getAsJsonObject("data");
        round.addProperty("endTime", System.currentTimeMillis() - 1000);
        JsonObject seed = ServerRule.seed("pk");
        seed.add("rounds", new JsonArray());
        seed.getAsJsonArray("rounds").add(round);
        ServerRule.reseed("pk", seed);
    }

    /** Puts the PK board on the entered room and lets its one-second ticker (on the clock) tick once. */
    public static void showBoard(AVRoomActivity room, View board, TestScheduler clock) {
        room.addContentView(board, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    /** The app's user sends giftNum of the gift to the target, as the gift panel does. */
    public static void sendGift(int giftId, int giftNum, long target) {
        GiftModel.get().sendRoomGift(giftId, Collections.singletonList(target), giftNum, null, false, false, null).blockingGet();
    }
}
