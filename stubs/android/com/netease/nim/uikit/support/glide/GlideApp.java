// Stands in for the UIKit's generated Glide API (com.netease.nim.uikit.support.glide.GlideApp; the UIKit and its
// Glide module are not served): GlideApp.with(..) is Glide.with(..), so the app's load chains run on Glide 4.
package com.netease.nim.uikit.support.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
