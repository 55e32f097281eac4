/*
 * Runs the head-wear giving flow end to end against the stub server. Each test first seeds user
 * 10001 as owning one head wear and opens the decorations screen. It taps send on the single
 * listed item and builds the send screen from the intent that tap started. It then switches to the
 * followed-users page, taps send on the row with the matching nick, and confirms the dialog. The
 * outcome is checked by the latest toast and by the wallet balance read back from the server, not
 * from the app.
 */
package com.dratavan.erban.ui.user.decorationsend;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.R;
import com.dratavan.erban.decoration.view.MyDecorationActivity;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.search.SearchActivity;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Giving an owned head wear to a followed user from my decorations through DecorationSendActivity, paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class DecorationSendActivityTest {

    /**
     * A class rule, so one server instance serves every test here; the data each test changes is
     * cleared in reset instead.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void reset() throws Exception {
        // Without this reset, the 300 diamonds spent in one test would carry over and the next
        // test would not start from the seeded 1000.
        ServerRule.call("POST", "stub/reset", null);
    }

    /**
     * Signs in afresh and asks the server's wallet endpoint for uid 10001, so the balance checked
     * is the server's own figure and not a value the app may have cached.
     */
    public static int diamonds() throws Exception {
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        JsonObject wallet = ServerRule.call("GET", "purse/query", ticket, "uid", "10001").getAsJsonObject("data");
        return wallet.get("diamondNum").getAsInt();
    }

    /** The user owns that head wear and taps its send in my decorations. */
    private static DecorationSendActivity open(int headWearId, String name) throws Exception {
        // Reads the decoration seed, adds one owned entry under user 10001 and writes it back, so
        // the decorations list loads exactly one item.
        JsonObject seed = ServerRule.seed("decoration");
        JsonObject owned = new JsonObject();
        // Maps the head wear id to a time one day ahead (86,400,000 ms after now).
        owned.addProperty(String.valueOf(headWearId), System.currentTimeMillis() + 86_400_000L);
        seed.getAsJsonObject("owned").add("10001", owned);
        ServerRule.reseed("decoration", seed);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDecorationActivity.class).putExtra("position", 0);
        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class, intent).setup().get();
        RecyclerView wears = mine.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        // The list fills asynchronously; waiting for exactly one item also confirms the reseed
        // took effect.
        waitUntil(() -> wears.getAdapter() != null && wears.getAdapter().getItemCount() == 1);
        // Robolectric does not lay this list out by itself, so there would be no child rows and
        // getChildAt(0) would return null; measuring and laying out at 1080x1920 creates them.
        wears.measure(0, 0);
        wears.layout(0, 0, 1080, 1920);
        // The click only records the started intent on the shadow; the send screen is then built
        // by hand from that intent.
        wears.getChildAt(0).findViewById(R.id.tv_send).performClick();
        DecorationSendActivity activity = Robolectric.buildActivity(DecorationSendActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 holds the AttentionListFragment; the wait checks for null first because the
        // fragment and its view exist only once the page is created.
        pager.setCurrentItem(1);
        waitUntil(() -> attentionList(activity) != null && attentionList(activity).getAdapter().getItemCount() == 2);
        return activity;
    }

    /**
     * Returns null until an AttentionListFragment is attached and has a view; if several are
     * attached, the last one in the manager's list wins.
     */
    private static RecyclerView attentionList(DecorationSendActivity activity) {
        AttentionListFragment fragment = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttentionListFragment) {
                fragment = (AttentionListFragment) f;
            }
        }
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler_view);
    }

    /** Taps send on the row of that nick and OK in the confirmation. */
    private static void sendTo(DecorationSendActivity activity, String nick, String name) throws Exception {
        RecyclerView list = attentionList(activity);
        // The list needs a layout pass here as well, or findViewHolderForAdapterPosition returns
        // null for the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Every row whose nick matches is clicked, not just the first one; each click happens
        // before the dialog is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (nick.equals(((TextView) row.findViewById(R.id.tv_userName)).getText().toString())) {
                row.findViewById(R.id.tv_send).performClick();
            }
        }
        // Takes the most recent dialog to be the confirmation, and checks that its message is
        // built from the head wear name and the nick.
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定将头饰「" + name + "」赠送给" + nick + "吗？",
                ((TextView) dialog.findViewById(R.id.tv_confirm_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm_ok).performClick();
    }

    @Test
    public void followedUserGetsTheHeadWearPaidFromTheWallet() throws Exception {
        DecorationSendActivity activity = open(1, "猫耳头饰");
        sendTo(activity, "阿杰", "猫耳头饰");
        waitUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance drops from the seeded 1000 to 700, so the gift cost 300.
        assertEquals(700, diamonds());
    }

    @Test
    public void tooLittleBalanceGivesNothing() throws Exception {
        // 皇冠 costs 5000, the wallet holds 1000.
        DecorationSendActivity activity = open(2, "皇冠");
        sendTo(activity, "阿杰", "皇冠");
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused gift leaves the full 1000 in the wallet.
        assertEquals(1000, diamonds());
    }

    @Test
    public void searchActionSearchesForTheSameHeadWear() throws Exception {
        DecorationSendActivity activity = open(1, "猫耳头饰");
        android.view.ViewGroup actions = activity.findViewById(R.id.ll_title_bar_actions);
        // The first child of the title-bar actions is the search action; its intent must carry
        // fromType 8 and the same head wear id, 1.
        actions.getChildAt(0).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(8, search.getIntExtra("fromType", 0));
        assertEquals(1, ((HeadWearInfo) search.getSerializableExtra("wearInfo")).getHeadwearId());
    }
}
