package com.dratavan.erban.h0;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.h0.fragment.PublicChatHallAttentionFragment;
import com.dratavan.erban.h0.fragment.PublicChatHallFansFragment;
import com.dratavan.erban.h0.fragment.PublicChatHallFriendFragment;
import com.dratavan.erban.testing.ServerRule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** M8: the public chat hall's follow, fan and friend pickers list the user's people; a row tap ticks it. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatHallPickerTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static RecyclerView show(Fragment fragment, int rows) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> nicks(RecyclerView list) {
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            nicks.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_nick)).getText().toString());
        }
        return nicks;
    }

    private static void tapTicks(RecyclerView list, int checkBoxId) {
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        CheckBox box = row.findViewById(checkBoxId);
        assertFalse(box.isChecked());
        row.findViewById(R.id.container).performClick();
        assertTrue(box.isChecked());
        row.findViewById(R.id.container).performClick();
        assertFalse(box.isChecked());
    }

    @Test
    public void followsAreListedAndTicked() throws Exception {
        RecyclerView list = show(PublicChatHallAttentionFragment.newInstance(), 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("星星", "阿杰"), nicks(list));
        tapTicks(list, R.id.cb_attention);
    }

    @Test
    public void fansAreListedAndTicked() throws Exception {
        RecyclerView list = show(PublicChatHallFansFragment.newInstance(), 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(nicks(list).containsAll(List.of("星星", "老王")));
        tapTicks(list, R.id.cb_fans);
    }

    @Test
    public void friendsAreListedAndTicked() throws Exception {
        NIMClient.getService(FriendService.class).addFriend("10004");
        // The IM stand-in keeps friends made by other tests of this run.
        RecyclerView list = show(PublicChatHallFriendFragment.newInstance(), 1);
        assertTrue(nicks(list).contains("老王"));
        tapTicks(list, R.id.cb_friend);
    }
}
