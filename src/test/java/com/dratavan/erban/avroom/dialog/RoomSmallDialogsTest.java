package com.dratavan.erban.avroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.databinding.DialogCreateRoomGameBinding;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.widget.DatingSelectDialog;
import com.dratavan.xchat_android_core.room.event.DatingSelectUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** R11 create a party or game room; R14 the dating pick. */
@RunWith(RobolectricTestRunner.class)
public class RoomSmallDialogsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void gameRoomNeedsAGameThenOpensTheOwnRoom() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CreateRoomGameDialog dialog = new CreateRoomGameDialog();
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DialogCreateRoomGameBinding binding = dialog.binding;

        binding.rbGameRoom.setChecked(true);
        assertFalse(binding.tvCreate.isEnabled());
        binding.rvGame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        binding.rvGame.layout(0, 0, 1080, 300);
        assertEquals(2, binding.rvGame.getAdapter().getItemCount());
        binding.rvGame.getChildAt(1).performClick();
        assertTrue(binding.tvCreate.isEnabled());

        binding.tvCreate.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void datingPickPostsTheChosenGuest() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PickListener listener = new PickListener();
        EventBus.getDefault().register(listener);
        try {
            DatingSelectDialog dialog = new DatingSelectDialog(1, 10001L, 10002L, 90001L);
            dialog.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("确认选择2号嘉宾?", dialog.binding.tvMessage.getText().toString());

            dialog.binding.tvConfirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(10002L, listener.events.get(0).getChosenUserId());
            assertFalse(dialog.isAdded());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    public static class PickListener {
        final List<DatingSelectUserEvent> events = new ArrayList<>();

        @Subscribe
        public void on(DatingSelectUserEvent event) {
            events.add(event);
        }
    }
}
