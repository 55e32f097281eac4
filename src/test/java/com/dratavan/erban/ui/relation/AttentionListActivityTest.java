/*
 * Opens the follow list through AttentionListActivity.start from a bare host activity, then builds
 * it from the intent that start recorded. One test checks the two followed users, that only the
 * first shows tv_find_him, and that tapping the second opens their profile. The other test empties
 * 10001's follows in the server seed and expects the status fragment and an empty adapter.
 */
package com.dratavan.erban.ui.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The signed-in user's follow list, opened as the Me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AttentionListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Going through start keeps whatever extras it puts on the intent. The idle lets the first
     * page of follows load.
     */
    private static AttentionListActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AttentionListActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        AttentionListActivity activity = Robolectric.buildActivity(AttentionListActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsTheFollowedUsersAndOpensOne() {
        AttentionListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Without this layout pass the list has no view holders to read.
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星星", ((TextView) first.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_find_him).getVisibility());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The second followed user has tv_find_him hidden, unlike the first.
        assertEquals(View.GONE, second.findViewById(R.id.tv_find_him).getVisibility());

        second.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing or wrongly typed userId fails the check.
        assertEquals(10002L, profile.getLongExtra("userId", 0));
    }

    @Test
    public void noFollowsShowsTheEmptyView() throws Exception {
        // Replaces 10001's follows with an empty array and reseeds. This must happen before open
        // so the first load already sees it.
        JsonObject seed = ServerRule.seed("me");
        seed.getAsJsonObject("follows").add("10001", new JsonArray());
        ServerRule.reseed("me", seed);

        AttentionListActivity activity = open();

        // An empty result shows a fragment under "STATUS_TAG", and the adapter stays at zero
        // items.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("STATUS_TAG"));
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }
}
