/*
 * Walks one room's broadcast limits in order through AvRoomModel. The config read with 3 starts at
 * three sends and no wait. A two-character text sent with 50003 is refused. A valid send lowers
 * the count to two and starts a cooldown of about 600 seconds, and a further send inside that
 * cooldown is refused.
 */
package com.dratavan.xchat_android_core.room.model;

import static org.junit.Assert.assertEquals;

import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.room.bean.BroadcastInfo;
import com.dratavan.xchat_android_core.utils.net.ServerException;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room broadcast rules the server holds: length limits, a daily count and a cooldown. */
@RunWith(RobolectricTestRunner.class)
public class AvRoomModelTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void aTooShortBroadcastIsRefusedAndASentOneStartsTheCooldown() {
        AvRoomModel model = AvRoomModel.get();
        BroadcastInfo config = model.getBroadcastConfig(3).blockingGet();
        assertEquals(3, config.getAvailableTimes());
        assertEquals(0, config.getSeconds());

        // The refusal arrives as a ServerException carrying the server's message text.
        model.sendRoomBroadcast("你好", 50003).test()
                .assertError(e -> e instanceof ServerException && e.getMessage().equals("内容不能少于5个字"));

        model.sendRoomBroadcast("大家晚上好呀", 50003).test().assertNoErrors();
        config = model.getBroadcastConfig(3).blockingGet();
        assertEquals(2, config.getAvailableTimes());
        // The delta of 2 seconds allows for time passing between the send and this read.
        assertEquals(600, config.getSeconds(), 2);

        model.sendRoomBroadcast("再来一条广播", 50003).test()
                .assertError(e -> e.getMessage().startsWith("广播冷却中"));
    }
}
