/*
 * Exercises the decoration store's view model and list adapter under Robolectric against
 * ServerRule's endpoints. The first test resets server state and loads the head-wear page through
 * DecorationViewModel's LiveData. It buys the first item, then tries the second and checks that
 * the server balance does not move and no success toast appears. The second test feeds
 * DecorationCommonAdapter two hand-built items in a laid-out RecyclerView and checks each row's
 * tv_limit tag. The toast shadow is cleared between the two purchases so the first purchase's
 * toast cannot decide the second check.
 */
package com.dratavan.erban.decoration;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.decoration.adapter.DecorationCommonAdapter;
import com.dratavan.erban.decoration.viewmodel.DecorationViewModel;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.bean.response.ListResult;
import com.dratavan.xchat_android_core.decoration.DecorationInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The store's head-wear page: the list by dress type, buying with and without enough diamonds. */
@RunWith(RobolectricTestRunner.class)
public class DecorationBuyTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Signs in again on every call and reads the diamond balance from purse/query for uid 10001,
     * so the number is the server's, not the app's cached wallet.
     */
    private static int diamonds() throws Exception {
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        JsonObject wallet = ServerRule.call("GET", "purse/query", ticket, "uid", "10001").getAsJsonObject("data");
        return wallet.get("diamondNum").getAsInt();
    }

    @Test
    public void headWearIsBoughtOnlyWithEnoughDiamonds() throws Exception {
        // Resetting first makes the head-wear list and the wallet start from the same values on
        // every run, which the counts 2 and 700 below rely on.
        ServerRule.call("POST", "stub/reset", null);
        DecorationViewModel viewModel = new DecorationViewModel();
        List<ListResult<DecorationInfo>> pages = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every emitted page is appended, so
        // pages.size() counts finished loads.
        viewModel.getDecorations().observeForever(pages::add);
        // The 0 here is the same dress type passed to both buyDecoration calls below.
        viewModel.getDecorationInfoList(0);
        waitUntil(() -> pages.size() == 1);
        List<? extends DecorationInfo> headWear = pages.get(0).getData();
        assertEquals(2, headWear.size());

        viewModel.buyDecoration(0, headWear.get(0).getId());
        // waitUntil polls the latest toast, so the app-side purchase is known to be complete
        // before the server balance is read.
        waitUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(700, diamonds());
        // the app's wallet follows the payment
        waitUntil(() -> PayModel.get().getCurrentWalletInfo() != null
                && PayModel.get().getCurrentWalletInfo().getDiamondNum() == 700);

        // Without clearing, the latest toast would still be the first purchase's success and the
        // assertNotEquals below would fail even when the second buy is refused.
        ShadowToast.reset();
        viewModel.buyDecoration(0, headWear.get(1).getId());
        // No success toast is expected here, so the loading flag returning to FALSE is what marks
        // the second request as finished.
        waitUntil(() -> Boolean.FALSE.equals(viewModel.getLoadingLiveData().getValue()));
        // The balance still at 700 shows the second item was not charged.
        assertEquals(700, diamonds());
        assertNotEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void limitTagShowsOnlyOnLimitedItems() {
        // A bare AppCompatActivity only hosts the list; setup() drives it to the resumed state.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DecorationCommonAdapter adapter = new DecorationCommonAdapter();
        list.setAdapter(adapter);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(list);
        List<DecorationInfo> items = new ArrayList<>();
        // The two items differ in several constructor arguments; the assertions below expect only
        // the second to show tv_limit.
        items.add(new DecorationInfo(7, 101, 300, 1, 0, 1, "", "猫耳头饰", "", 0));
        items.add(new DecorationInfo(30, 102, 5000, 2, 0, 2, "", "皇冠", "", 1));
        adapter.setNewData(items);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080x1920 layout that follows
        // creates holders for both rows; idling the main looper then runs any posted work before
        // the holders are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_limit).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_limit).getVisibility());
    }
}
