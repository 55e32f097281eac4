/*
 * Base for dialogs whose layout comes from a LayoutId annotation on the concrete subclass and
 * whose views are reached through a data binding. The constructor sets default width, height and
 * gravity. Subclasses may change these fields before the dialog starts, and onStart copies them
 * into the window attributes. onCreate inflates and binds the layout and only then calls init, so
 * binding is ready inside init.
 */
package com.dratavan.erban.treasurebox.entry.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_library.annotation.LayoutId;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends AppCompatDialog {
    protected T binding;
    protected int width;
    protected int height;
    protected int gravity;
    protected Context context;

    public BaseBindingDialog(Context context) {
        this(context, 0);
    }

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.width = ScreenUtil.getDialogWidth();
        this.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.gravity = Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the runtime class, so every concrete subclass needs the annotation; without
        // it, layoutId is null.
        LayoutId layoutId = this.getClass().getAnnotation(LayoutId.class);
        View contentView = LayoutInflater.from(this.getContext()).inflate(layoutId.value(), null);
        this.setContentView(contentView.getRootView());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.binding = DataBindingUtil.bind(contentView);
        // init runs after binding is assigned and the dialog is set as cancelable, once per
        // onCreate.
        this.init();
    }

    protected abstract void init();

    /**
     * Exceptions from dismiss, and from show below, are printed and swallowed instead of
     * propagating to the caller.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout draw its own shape. A dim of 0.5 darkens
            // what lies behind, and zero offsets keep the dialog exactly at its gravity position.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.dimAmount = 0.5f;
            lp.gravity = gravity;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
    }
}
