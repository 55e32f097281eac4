/*
 * Feeds a ViewPager one full-size ImageView per UserPhoto in the given list. Each photo's URL
 * loads when its page is created, and the view is removed when the pager destroys that page. The
 * view itself is the page key, which isViewFromObject compares by identity. Clicks on every page
 * go to the one listener from setOnPhotoClickListener.
 */
package com.dratavan.erban.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;

/**
 * The photo viewer's pages, one whole photo each; a tap on a photo tells the OnPhotoClickListener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Held by reference, so after a change to this list the pager sees the new count only after
     * notifyDataSetChanged.
     */
    private final ArrayList<UserPhoto> photos;
    private OnPhotoClickListener onPhotoClickListener;

    public PhotoPagerAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(context, photos.get(position).getPhotoUrl(), view);
        // The listener is read at click time, so one set after the pages exist still receives
        // taps.
        view.setOnClickListener(v -> {
            if (onPhotoClickListener != null) {
                onPhotoClickListener.onPhotoClick();
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
