package com.dratavan.erban.image;

import android.widget.ImageView;

import com.dratavan.erban.R;

/**
 * The image loaders (ImageLoad.kt) for callers that hold only the view.
 */
public class ImageLoader2 {

    /** A picture from {@code url}, with the default cover as placeholder. */
    public static void loadImage(ImageView imageView, String url) {
        ImageLoadKt.loadUrl(imageView, url, 0f, R.drawable.default_cover);
    }

    /** A circle-cropped avatar with the default avatar as placeholder. */
    public static void loadAvatar(ImageView imageView, String url) {
        ImageLoadKt.loadAvatar(imageView, url, R.drawable.default_avatar);
    }

    /** A small tag icon laid over a picture: no placeholder, so nothing shows until it has loaded. */
    public static void loadTag(ImageView imageView, String url) {
        ImageLoadKt.loadUrl(imageView, url, 0f, 0);
    }

    /** A circle-cropped avatar when {@code circle}, otherwise a picture with corners rounded to {@code radiusDp} dp. */
    public static void loadImageWithOptions(ImageView imageView, String url, boolean circle, int radiusDp) {
        if (circle) ImageLoadKt.loadAvatar(imageView, url, R.drawable.default_avatar);
        else ImageLoadKt.loadUrl(imageView, url, radiusDp, R.drawable.default_cover);
    }

    /** A picture with its corners rounded (8 dp), the default cover as placeholder. */
    public static void loadRoundedImage(ImageView imageView, String url) {
        ImageLoadKt.loadUrl(imageView, url, 8f, R.drawable.default_cover);
    }
}
