/*
 * Drives DecorationStoreActivity from its start helper through to sending a store item via
 * FansListActivity. Robolectric does not launch activities, so each started Intent is read from a
 * shadow and built by hand, keeping its extras. page() finds the resumed
 * DecorationCommonFragment's list, and row() lays a list out before fetching a holder, because
 * rows that arrived after the last layout have none. The final balance comes from the diamonds
 * helper imported from DecorationSendActivityTest.
 */
package com.dratavan.erban.decoration;

import static com.dratavan.erban.ui.user.decorationsend.DecorationSendActivityTest.diamonds;
import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.R;
import com.dratavan.erban.decoration.view.DecorationCommonFragment;
import com.dratavan.erban.decoration.view.DecorationStoreActivity;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.relation.FansListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store opened at a tab, and an item of it sent to a friend through the friend picker. */
@RunWith(RobolectricTestRunner.class)
public class DecorationStoreTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The resumed DecorationCommonFragment with a view is taken as the visible page; others held
     * by the pager are skipped. Returns null until one is resumed, which is why the wait
     * conditions test for null first.
     */
    private static RecyclerView page(DecorationStoreActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DecorationCommonFragment && fragment.isResumed() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Lays out on every call so rows bound since the last pass get holders; without that
     * findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void storeItemIsSentToAPickedFriend() throws Exception {
        ServerRule.call("POST", "stub/reset", null);
        // Makes 10002 a friend, so the picker opened later lists exactly one row.
        NIMClient.getService(FriendService.class).addFriend("10002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 1 given to start comes back as the pager's current item; the Intent it starts is
        // picked up from the host's shadow below.
        DecorationStoreActivity.start(host, 1);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = store.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Until the page's data arrives its one row is the empty view.
        waitUntil(() -> page(store) != null && page(store).getAdapter().getItemCount() == 1
                && row(page(store), 0).findViewById(R.id.tv_name) != null);
        assertEquals("跑车(7)天", ((TextView) row(page(store), 0).findViewById(R.id.tv_name)).getText().toString());

        // Switching to tab 0 makes a different fragment the resumed one, so page() now returns
        // that tab's list, which holds two items.
        pager.setCurrentItem(0);
        waitUntil(() -> page(store) != null && page(store).getAdapter().getItemCount() == 2);
        // tv_send on the first row starts the friend picker with key_type set to type_decoration.
        row(page(store), 0).findViewById(R.id.tv_send).performClick();
        Intent picker = shadowOf(store).getNextStartedActivity();
        assertEquals("type_decoration", picker.getStringExtra("key_type"));

        // The picker is built from the captured Intent so it sees the key_type extra.
        FansListActivity friends = Robolectric.buildActivity(FansListActivity.class, picker).setup().get();
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_chat).performClick();
        // In this mode tapping tv_chat opens a confirmation dialog naming the item and the friend.
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定将头饰「猫耳头饰」赠送给阿杰吗？",
                ((TextView) dialog.findViewById(R.id.tv_confirm_message)).getText().toString());
        // Only the confirm button sends; the success toast then marks the server call as done
        // before the balance is read.
        dialog.findViewById(R.id.btn_confirm_ok).performClick();
        waitUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(700, diamonds());
    }
}
