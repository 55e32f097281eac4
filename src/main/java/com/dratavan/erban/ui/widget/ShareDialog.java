/*
 * Shows a bottom sheet of share targets and turns each tap into a listener call. onCreate wires
 * all six rows to this dialog's onClick. That method maps the tapped row's id to a ShareSDK
 * platform name and passes the platform object that ShareSDK.getPlatform returns. The friend row
 * calls its own listener method instead.
 */
package com.dratavan.erban.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratavan.erban.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** Share sheet: to a platform (WeChat, Moments, QQ, QQ zone) or to a friend in the app. */
public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Can stay null; each tap then only closes the sheet, except a tap on the friend row, which
     * does nothing.
     */
    private ShareDialogListener listener;

    public ShareDialog(@NonNull Activity activity) {
        super(activity);
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_moments).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_qzone).setOnClickListener(this);
        findViewById(R.id.tv_friend).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The friend row returns before dismiss(), so the sheet stays open; this handler does not
        // close it.
        if (id == R.id.tv_friend) {
            if (listener != null) {
                listener.onShareToFriend();
            }
            return;
        }
        dismiss();
        // The cancel row, and any id not listed, maps to null, so that tap only closes the sheet.
        String name = id == R.id.tv_wechat ? "Wechat" : id == R.id.tv_moments ? "WechatMoments"
                : id == R.id.tv_qq ? "QQ" : id == R.id.tv_qzone ? "QZone" : null;
        if (name != null && listener != null) {
            listener.onSharePlatform(ShareSDK.getPlatform(name));
        }
    }

    public interface ShareDialogListener {
        void onSharePlatform(Platform platform);

        void onShareToFriend();
    }
}
