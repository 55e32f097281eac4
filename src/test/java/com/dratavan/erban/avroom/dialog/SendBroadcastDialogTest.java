/*
 * Checks the room broadcast dialog against the seeded limits, a minimum of 5 characters and 3
 * sends in total. The dialog is shown on a bare BaseActivity and its binding is driven directly.
 * The remaining count is read back from the server through AvRoomModel, which shows that a refused
 * text spends nothing and a sent one spends one.
 */
package com.dratavan.erban.avroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.databinding.SendBroadcastBinding;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room broadcast, opened as the operations grid opens it (seed: minWords 5, total 3). */
@RunWith(RobolectricTestRunner.class)
public class SendBroadcastDialogTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void tooShortIsRefusedThenALongEnoughOneIsSent() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SendBroadcastDialog dialog = SendBroadcastDialog.create();
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        SendBroadcastBinding binding = dialog.binding;
        // The counter starts at 3 of 3, all sends still available.
        assertEquals("3/3", binding.tvAvailableCountNum.getText().toString());

        // Two characters are under the minimum of 5, so the send is refused with a toast and the
        // dialog stays open.
        binding.editContent.setText("你好");
        binding.tvSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("输入内容不能少于5个字!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        // The server still reports 3, so a refused send is never counted.
        assertEquals(3, AvRoomModel.get().getBroadcastConfig(0).blockingGet().getAvailableTimes());

        Thread.sleep(1100);
        // Six characters pass the minimum.
        binding.editContent.setText("欢迎来到房间");
        binding.tvSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        // One successful send takes the count from 3 to 2 and closes the dialog.
        assertEquals(2, AvRoomModel.get().getBroadcastConfig(0).blockingGet().getAvailableTimes());
    }
}
