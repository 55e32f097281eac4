/*
 * Glide transformation that crops the splash image to the target size without scaling. A taller
 * bitmap keeps its bottom outHeight rows, centred horizontally if it is also wider; a bitmap that
 * is only wider keeps its centred columns; otherwise the input is returned unchanged.
 */
package com.dratavan.erban.splash;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

//填充图片比例
public class SplashCropTransformation extends BitmapTransformation {
    /**
     * Fixed bytes feed the disk cache key, and equals and hashCode treat all instances as equal,
     * so every use shares cached results.
     */
    private static final byte[] ID_BYTES = "com.dratavan.erban.other.SplashBitmapTransformation".getBytes(Key.CHARSET);//图片缓存key

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = toTransform;
        int bitmapWidth = toTransform.getWidth();
        int bitmapHeight = toTransform.getHeight();
        int differenceHeight = bitmapHeight - outHeight; //相差的高度
        // For example, a 1080x2400 bitmap cropped to 720x1600 gives differenceHeight 800 and
        // differenceWidth 180, so the crop starts at (180, 800).
        int differenceWidth = (bitmapWidth - outWidth) / 2; //相差宽度的一半
        if (differenceHeight > 0) {//填充高度
            bitmap = Bitmap.createBitmap(toTransform, Math.max(differenceWidth, 0), differenceHeight, outWidth, outHeight);
        } else if (differenceWidth > 0) {//填充宽度
            bitmap = Bitmap.createBitmap(toTransform, differenceWidth, 0, outWidth, outHeight);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SplashCropTransformation;
    }

    @Override
    public int hashCode() {
        return 2083483104;
    }
}
