/*
 * Sends diamonds from the wallet screen to a user found by search, building each screen from the
 * intent the previous one recorded. The search result goes back to the give screen as an activity
 * result, and that screen opens the transfer form. After the amount is confirmed, a password
 * dialog appears. A wrong password must show a toast, clear the entry and start nothing; the right
 * one must open the success screen. Both wallets and the recent-recipient list are then read from
 * the server.
 */
package com.dratavan.erban.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.pay.password.GiveGoldPasswordDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.google.gson.JsonObject;
import com.minevo.doudou.pay.activity.GiveGoldSearchActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Diamond transfer, from the wallet: a user found by search, the amount, a wrong then the right payment password,
 * and the wallets on the server afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveGoldTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void transferToASearchedUserNeedsThePaymentPassword() throws Exception {
        // Runs the initial load before any screen is built.
        InitialModel.get().init(true).subscribe();
        // from the launcher, which loads the wallet
        Robolectric.buildActivity(MainActivity.class).setup();
        ChargeActivity wallet = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // The give action starts GiveGoldActivity, which is built from that recorded intent.
        wallet.findViewById(R.id.tv_give_gold).performClick();
        GiveGoldActivity give = Robolectric.buildActivity(GiveGoldActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();

        give.findViewById(R.id.llSearch).performClick();
        // The search is started for a result, so the request intent is kept to reply to it below.
        ShadowActivity.IntentForResult forSearch = shadowOf(give).getNextStartedActivityForResult();
        GiveGoldSearchActivity search = Robolectric.buildActivity(GiveGoldSearchActivity.class, forSearch.intent).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText("阿杰");
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        layOut(found);
        // The search results are bound only after layOut, so getChildAt(0) is the first match.
        assertEquals("Id:600002", ((TextView) found.getChildAt(0).findViewById(R.id.tv_id)).getText().toString());
        found.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Feeds the search's result back as if the system delivered it; this is what makes
        // GiveGoldActivity start the transfer screen.
        shadowOf(give).receiveResult(forSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        Intent toUser = shadowOf(give).getNextStartedActivity();
        GiveGoldToUserActivity transfer = Robolectric.buildActivity(GiveGoldToUserActivity.class, toUser).setup().get();
        assertEquals("阿杰", ((TextView) transfer.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("500.0", ((TextView) transfer.findViewById(R.id.tvCoin)).getText().toString());
        ((EditText) transfer.findViewById(R.id.editGold)).setText("100");
        transfer.findViewById(R.id.tvSure).performClick();
        // Idling lets the password dialog fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        GiveGoldPasswordDialog dialog = (GiveGoldPasswordDialog) transfer.getSupportFragmentManager()
                .findFragmentByTag("giveGoldPasswordDialog");
        EditText password = (EditText) dialog.getPasswordView().getChildAt(0);
        // Drains earlier launches so the assertNull below only reflects what the passwords cause.
        while (shadowOf(transfer).getNextStartedActivity() != null) {
            // the screens opened before
        }

        // Setting the text triggers the check at once, so the toast is asserted right after.
        password.setText("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the entry empty for another try.
        assertEquals("", dialog.getPasswordView().getPassWord());
        assertNull(shadowOf(transfer).getNextStartedActivity());

        password.setText("123456");
        Intent success = shadowOf(transfer).getNextStartedActivity();
        assertEquals(GiveGoldSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The amount entered reaches the success screen as the "gold" extra.
        assertEquals("100", success.getStringExtra("gold"));

        String ticket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        // Both wallets are read with the second account's ticket.
        assertEquals(895.0, wallet(ticket, 10001).get("diamondNum").getAsDouble(), 0.001);
        assertEquals(705.0, wallet(ticket, 10002).get("diamondNum").getAsDouble(), 0.001);
        JsonObject recent = ServerRule.call("GET", "user/giveGold/recent",
                ServerRule.signIn("13800000001", "123456").get("ticket").getAsString());
        // The recipient is first in the sender's recent list.
        assertEquals(10002L, recent.getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsLong());
    }

    private static JsonObject wallet(String ticket, long uid) throws Exception {
        // Returns the "data" object of the wallet query for the given uid.
        return ServerRule.call("GET", "purse/query", ticket, "uid", String.valueOf(uid)).getAsJsonObject("data");
    }

    private static void layOut(RecyclerView view) {
        // UNSPECIFIED measure, then a fixed 1080x1920 layout, so the first rows become children.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
    }
}
