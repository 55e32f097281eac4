/*
 * Checks that with a room of uid 10004 set as current, clicking the rule view on the single-room
 * PK create screen opens a dialog whose content starts with the expected heading, a newline and
 * "1. ", so line breaks in the rule text reach the view. The after hook clears the current room so
 * it does not carry into later tests.
 */
package com.dratavan.erban.avroom.singleroompk;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The single-room PK rule, opened from the create screen as the owner does. */
@RunWith(RobolectricTestRunner.class)
public class SingleRoomPkTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        // Clears the room set on the shared manager; without this it would still be current for
        // later tests in the same JVM.
        AvRoomDataManager.get().mCurrentRoomInfo = null;
    }

    @Test
    public void theRuleFromTheCreateScreenShowsTheServersTextWithItsLineBreaks() {
        RoomInfo own = new RoomInfo();
        own.setUid(10004);
        // Put in place before buildActivity, so the room is already current when the screen is
        // created.
        AvRoomDataManager.get().mCurrentRoomInfo = own;
        SingleRoomPKCreateActivity activity = Robolectric.buildActivity(SingleRoomPKCreateActivity.class).setup().get();

        activity.findViewById(R.id.tv_rule).performClick();
        // Runs the posted main-looper work so the dialog is showing before ShadowDialog is asked
        // for the latest one.
        ShadowLooper.idleMainLooper();

        android.widget.TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("单人PK规则:\n1. "));
    }
}
