/*
 * Covers sending a CP invite to 10003 from the CP card on her profile, reached as a user reaches
 * it. inviteDialog opens the profile through UserInfoActivity.start and taps invite;
 * sendRecommended picks the second recommended declaration, sends, and confirms the gift. Results
 * are read from the server: the invite in 10001's list with type 2, and the wallet balance through
 * PayModel. Other tests check that an empty declaration leaves nothing sent, and that a wallet cut
 * to 100 leads through the charge prompt to ChargeActivity. The stub is reset after each test.
 */
package com.dratavan.erban.relation.cp;

import static com.dratavan.erban.relation.cp.CpTesting.call;
import static com.dratavan.erban.relation.cp.CpTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.relation.cp.dialog.CpInviteDialog;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.pay.ChargeActivity;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An invite sent to 星星 (10003) from the CP card of her profile. */
@RunWith(RobolectricTestRunner.class)
public class CpInviteTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void reset() throws Exception {
        call("POST", "stub/reset", null);
    }

    /**
     * Lays the list out at 1080x1920 so holders exist; if the position has no holder,
     * findViewHolderForAdapterPosition returns null and this throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens 星星's profile (no CP) as the app opens profiles and taps the card's invite: the invite dialog. */
    private static CpInviteDialog inviteDialog(Activity[] profile) throws Exception {
        // The plain host exists only to call start(); the intent it started is then built into the
        // real profile.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(host, 10003);
        // The profile goes out through the caller's array because the charge test later needs the
        // intent that this profile starts.
        profile[0] = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View invite = profile[0].findViewById(R.id.iv_invite);
        // The invite button shows only once the profile's CP data has loaded for a user without a
        // CP.
        waitFor(() -> invite.getVisibility() == View.VISIBLE);
        invite.performClick();
        // Only a CpInviteDialog ends the wait; any other latest dialog keeps it going.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CpInviteDialog);
        return (CpInviteDialog) ShadowDialog.getLatestDialog();
    }

    /** Sends with the second recommended declaration and confirms the gift. */
    private static void sendRecommended(CpInviteDialog dialog) {
        RecyclerView recommended = dialog.findViewById(R.id.rv_recommend);
        // There are exactly two recommended declarations; clicking row 1, the second, fills the
        // edit box.
        assertEquals(2, recommended.getAdapter().getItemCount());
        row(recommended, 1).performClick();
        assertEquals("想和你一起看遍星河", ((EditText) dialog.findViewById(R.id.edit_declaration)).getText().toString());
        dialog.findViewById(R.id.tv_send).performClick();
        // Send opens a confirmation naming the gift; nothing is sent until OK is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定送出真爱戒指礼物与Ta结成CP关系吗？",
                ((TextView) confirm.findViewById(R.id.tv_confirm_title)).getText().toString());
        confirm.findViewById(R.id.btn_confirm_ok).performClick();
    }

    private static String mine() throws Exception {
        // Signs in as 10001 on every call, and the ticket is used only to read 10001's own lists.
        return ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
    }

    @Test
    public void inviteReachesTheFriend() throws Exception {
        CpInviteDialog dialog = inviteDialog(new Activity[1]);
        // The whole gift name (真爱戒指) is set in the larger size.
        Spanned price = (Spanned) ((TextView) dialog.findViewById(R.id.tv_price)).getText();
        // The first size span starting at offset 0 must end at 4, the length of the four-character
        // gift name, so the larger size covers the whole name and nothing past it.
        assertEquals(4, price.getSpanEnd(price.getSpans(0, 1, AbsoluteSizeSpan.class)[0]));
        sendRecommended(dialog);

        waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // With 10001's ticket, type 2 returns the invite just sent as its first entry.
        JsonObject invite = call("GET", "user/couple/userCpList", mine(), "type", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("想和你一起看遍星河", invite.get("declaration").getAsString());
        // The ring (520) is paid from the wallet that gifts and the Me tab use.
        PayModel.get().getWalletInfo().subscribe((wallet, error) -> {
        });
        // The subscribe call above only starts the refresh, and the balance is polled here.
        // Worked: 480 left after the 520 ring means the seeded wallet held 1000.
        waitFor(() -> PayModel.get().getCurrentWalletInfo() != null
                && PayModel.get().getCurrentWalletInfo().getDiamondNum() == 480);
    }

    @Test
    public void emptyDeclarationIsRefused() throws Exception {
        CpInviteDialog dialog = inviteDialog(new Activity[1]);
        // Send is clicked with the declaration box untouched.
        dialog.findViewById(R.id.tv_send).performClick();

        assertEquals("请填写表白内容", ShadowToast.getTextOfLatestToast());
        // The invite dialog is still the latest, so no confirmation opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The server holds no sent invite for 10001.
        assertEquals(0, call("GET", "user/couple/userCpList", mine(), "type", "2")
                .getAsJsonArray("data").size());
    }

    @Test
    public void tooLowABalanceLeadsToCharge() throws Exception {
        JsonObject seed = ServerRule.seed("gift");
        // 100 diamonds is below the 520 ring, and the gift seed is replaced before the profile
        // opens.
        seed.getAsJsonObject("wallets").getAsJsonObject("10001").addProperty("diamondNum", 100);
        ServerRule.reseed("gift", seed);
        Activity[] picker = new Activity[1];
        sendRecommended(inviteDialog(picker));

        // The insufficient-balance prompt appears only after the server answers, so the wait
        // checks the message text, not just the presence of a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_message) != null
                && "钻石余额不足，请前去充值！".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_confirm_message)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        // The charge screen is started from the profile activity, which is why inviteDialog hands
        // it out through the array.
        assertEquals(ChargeActivity.class.getName(),
                shadowOf(picker[0]).getNextStartedActivity().getComponent().getClassName());
    }
}
