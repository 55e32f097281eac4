/*
 * Bottom menu for the treasure box with links to the history, help and key pages, plus a box
 * message switch. Each link opens DialogWebViewActivity and then dismisses the dialog. The switch
 * works only when level is non-zero and the user's wealth level reaches it. Its state is kept
 * through DemoCache.readNeedBoxMsg and saveNeedBoxMsg.
 */
package com.dratavan.erban.treasurebox.entry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dratavan.erban.R;
import com.dratavan.erban.databinding.DialogBoxMoreBinding;
import com.dratavan.erban.ui.webview.DialogWebViewActivity;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.utils.ToastUtils;

@LayoutId(R.layout.dialog_box_more)
public class TreasureBoxMenuDialog extends BaseBindingDialog<DialogBoxMoreBinding> {

    private int level;

    public TreasureBoxMenuDialog(Context context, int level) {
        super(context);
        // Full width replaces the base default, and onStart later moves the window to the bottom.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.level = level;
    }

    private void onHistoryClick(View view) {
        DialogWebViewActivity.start(context, UriProvider.getBoxHistory(), false);
        dismissSafely();
    }

    private void onHelpClick(View view) {
        DialogWebViewActivity.start(context, UriProvider.getBoxHelp(), false);
        dismissSafely();
    }

    private void onKeyClick(View view) {
        DialogWebViewActivity.start(context, UriProvider.getBoxKey());
        dismissSafely();
    }

    private void onSwitchClick(boolean switchUnlocked, View view) {
        if (switchUnlocked) {
            // Toggles the stored flag: if it was false, the icon turns locked and true is saved.
            boolean lockSwitch = !DemoCache.readNeedBoxMsg();
            updateLockIcon(lockSwitch);
            DemoCache.saveNeedBoxMsg(lockSwitch);
            ToastUtils.show("设置成功!");
        } else {
            // A locked switch changes nothing and only tells the user the required wealth level.
            ToastUtils.show("财富值达到" + level + "级可用,快去升级吧!");
        }
    }

    private void updateLockIcon(boolean locked) {
        binding.ivBoxMsgSwitch.setImageResource(locked ? R.drawable.icon_room_set_lock_true
                                                    : R.drawable.icon_room_set_lock_false);
    }

    @Override
    protected void init() {
        binding.boxHistory.setOnClickListener(this::onHistoryClick);
        binding.boxHelp.setOnClickListener(this::onHelpClick);
        binding.boxKey.setOnClickListener(this::onKeyClick);

        // Example: level 5 with wealth level 6 unlocks the switch, and level 0 keeps it locked for
        // everyone. The value is captured once, so a level change while the dialog is open is not
        // picked up.
        boolean switchUnlocked = level != 0 && UserUtil.getWealthLevel() >= level;
        // The icon shows locked only when the switch is usable and the stored flag is true.
        boolean switchLocked = switchUnlocked && DemoCache.readNeedBoxMsg();
        updateLockIcon(switchLocked);
        binding.ivBoxMsgSwitch.setOnClickListener(v -> onSwitchClick(switchUnlocked, v));
    }

    @Override
    protected void onStart() {
        // super.onStart applies width, height and the base CENTER gravity first, and the gravity
        // is then replaced with BOTTOM.
        super.onStart();
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
