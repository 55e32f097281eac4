/*
 * Sends room gifts through GiftModel.sendRoomGift to users 10002 and 10003, then checks the
 * outcome through PayModel and the knapsack. A paid send must lower the diamond balance from its
 * starting 1000. A send the balance cannot cover is refused with code 31005 and leaves the balance
 * at 1000. A knapsack send must post an UpdateKnapEvent and leave the wallet unchanged.
 */
package com.dratavan.xchat_android_core.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.utils.net.ServerException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sending gifts from the wallet and the knapsack against the server (signed in as 10001). */
@RunWith(RobolectricTestRunner.class)
public class GiftModelTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void sendToTwoSeatsPaysForBothAndTheBalanceFalls() {
        assertEquals(1000, PayModel.get().getWalletInfo().blockingGet().getDiamondNum(), 0);

        // Three of gift 2 to each of two users costs 600 diamonds here, taking the balance from
        // 1000 to 400.
        GiftModel.get().sendRoomGift(2, Arrays.asList(10002L, 10003L), 3, null, false, true, null).blockingGet();

        // The check reads getCurrentWalletInfo rather than fetching, so it passes only if the send
        // updated PayModel's wallet.
        assertEquals(400, PayModel.get().getCurrentWalletInfo().getDiamondNum(), 0);
    }

    @Test
    public void tooLittleBalanceIsRefusedAndNothingIsPaid() {
        try {
            GiftModel.get().sendRoomGift(3, Arrays.asList(10002L, 10003L), 1, "hi", false, true, null).blockingGet();
            fail();
        } catch (RuntimeException e) {
            assertEquals(31005, ((ServerException) e.getCause()).getCode());
        }
        // Fetched from the server again, so any charge made before the refusal would show.
        assertEquals(1000, PayModel.get().getWalletInfo().blockingGet().getDiamondNum(), 0);
    }

    @Test
    public void knapsackSendTakesFromTheKnapsackNotTheWallet() {
        KnapListener listener = new KnapListener();
        EventBus.getDefault().register(listener);
        try {
            // The fifth argument is true here and false in the paid sends; ten of gift 1 go to
            // each of two users.
            GiftModel.get().sendRoomGift(1, Arrays.asList(10002L, 10003L), 10, null, true, true, null).blockingGet();
        } finally {
            // Unregistered in finally, so the listener leaves the default bus even if the send
            // throws.
            EventBus.getDefault().unregister(listener);
        }

        // The 20 matches ten gifts times two recipients; the comparison relies on
        // UpdateKnapEvent's equals.
        assertEquals(new UpdateKnapEvent(1, 20), listener.events.get(0));
        // The knapsack must have no entry for gift 1 left after the send.
        assertTrue(GiftModel.get().requestKnapGiftInfos().blockingGet().getData().stream().noneMatch(g -> g.getGiftId() == 1));
        assertEquals(1000, PayModel.get().getCurrentWalletInfo().getDiamondNum(), 0);
    }

    public static class KnapListener {
        final List<UpdateKnapEvent> events = new ArrayList<>();

        @Subscribe
        public void on(UpdateKnapEvent event) {
            events.add(event);
        }
    }
}
