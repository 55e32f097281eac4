/*
 * Checks AudioModel.addPlayCount against the server. Each call is made as user 10001 for user
 * 10002's voice, and the effect is read back from the voice list as a different signed-in account
 * sees it. A user without a voice makes the server refuse the call with code 1701.
 */
package com.dratavan.xchat_android_core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Voice cards: the play count a profile sends for its user's voice. */
@RunWith(RobolectricTestRunner.class)
public class AudioModelTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void playingAUsersVoiceCountsOnePlay() throws IOException {
        AudioModel.get().addPlayCount(10001, null, 10002).blockingGet();
        // The first call passes null for the voice id and this one passes voice 1 explicitly; both
        // target user 10002.
        AudioModel.get().addPlayCount(10001, 1L, 10002).blockingGet();

        assertEquals(5, playCount(1));
    }

    @Test
    public void aUserWithoutAVoiceIsRefused() {
        try {
            AudioModel.get().addPlayCount(10001, null, 10004).blockingGet();
            fail();
        } catch (RuntimeException e) {
            // The test expects the ServerException, with the server's code, as the cause of the
            // RuntimeException that blockingGet throws.
            assertEquals(1701, ((ServerException) e.getCause()).getCode());
        }
    }

    /** A voice's plays, as the voice list shows them to another user. */
    private static int playCount(long voiceId) throws IOException {
        // Signs in as a separate account with its own ticket, so the list is read as another user
        // sees it.
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        JsonArray voices = ServerRule.call("POST", "voice/list", ticket, "pageSize", "10").getAsJsonArray("data");
        for (JsonElement voice : voices) {
            if (voice.getAsJsonObject().get("voiceId").getAsLong() == voiceId) {
                return voice.getAsJsonObject().get("playCount").getAsInt();
            }
        }
        // Reached only when voiceId is not on the first page of ten, which fails the test instead
        // of returning a count.
        throw new AssertionError("no voice " + voiceId);
    }
}
