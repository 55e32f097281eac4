package com.dratavan.erban.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.erban.R;

/**
 * The image loaders (ImageLoad.kt) for callers that hand in a Context. Pictures go to the view's own context;
 * the Context given is the one the caller holds.
 */
public class ImageLoader {

    /** A picture from {@code url}, with the default cover as placeholder. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoadKt.loadUrl(imageView, url, 0f, R.drawable.default_cover);
    }

    /** A picture from {@code url}; {@code placeholder} shows while it loads and when it fails. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        ImageLoadKt.loadUrl(imageView, url, 0f, placeholder);
    }

    /** A picture from {@code url} with corners rounded to {@code radiusPx} pixels. */
    public static void loadCornerImage(Context context, String url, ImageView imageView, int placeholder, int radiusPx) {
        float density = imageView.getResources().getDisplayMetrics().density;
        ImageLoadKt.loadUrl(imageView, url, radiusPx / density, placeholder);
    }

    /** A drawable resource, loaded like a picture. */
    public static void loadResource(Context context, ImageView imageView, int resId) {
        ImageLoadKt.loadResource(imageView, resId, 0f, R.drawable.default_cover);
    }

    /** A circle-cropped avatar with the default avatar as placeholder. */
    public static void loadAvatar(String url, ImageView imageView) {
        ImageLoadKt.loadAvatar(imageView, url, R.drawable.default_avatar);
    }

    /** A circle-cropped avatar with the default avatar as placeholder. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        ImageLoadKt.loadAvatar(imageView, url, R.drawable.default_avatar);
    }

    /** A circle-cropped avatar; {@code defaultRes} shows while it loads and when it fails. */
    public static void loadAvatar(Context context, String url, ImageView imageView, int defaultRes) {
        ImageLoadKt.loadAvatar(imageView, url, defaultRes);
    }

    /**
     * A picture from {@code url} as {@code view}'s background, corners rounded to {@code radiusDp} dp;
     * {@code placeholder} shows while it loads and when it fails or {@code url} is null.
     */
    public static void loadBackground(Context context, String url, View view, int radiusDp, int placeholder) {
        ImageLoadExtKt.loadBackground(context, url, placeholder, view, radiusDp);
    }
}
