/*
 * Checks ConfirmDialog both as the activity's dialog manager and as a dialog built and shown
 * directly. A shared listener records "ok" or "cancel" in answers, so each test sees which
 * callback ran and how often. The first test shows a progress dialog before the confirm, then
 * checks that choosing ok closes both.
 */
package com.dratavan.erban.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    private final List<String> answers = new ArrayList<>();
    /**
     * Appends to answers in call order; JUnit builds a new instance per test, so each test starts
     * with an empty list.
     */
    private final ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onOk() {
            answers.add("ok");
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    };

    @Test
    public void okClosesTheDialogAndCallsOnOk() {
        ConfirmDialog manager = Robolectric.buildActivity(BaseActivity.class).setup().get().getDialogManager();
        // Shown first so the checks below can see ok closing it too.
        manager.showProgressDialog("请稍候", false);
        manager.showOkCancelDialog("确定删除吗?", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_confirm_ok).performClick();
        assertEquals(List.of("ok"), answers);
        assertFalse(dialog.isShowing());
        // Two dialogs were shown: the progress dialog at index 0, then the confirm dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void aSetUpDialogCallsOnCancelAndStaysOpenUnlessAutoDismiss() {
        ConfirmDialog dialog = new ConfirmDialog(Robolectric.buildActivity(BaseActivity.class).setup().get());
        dialog.setMessage("确定要重新录制吗？");
        dialog.setListener(listener);
        dialog.show();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_cancel).performClick();
        assertEquals(List.of("cancel"), answers);
        // Cancel alone leaves a dialog built this way open; only dismiss closes it.
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
