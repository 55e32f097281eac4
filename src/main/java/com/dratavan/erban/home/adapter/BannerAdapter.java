/*
 * Builds one full-size, center-cropped ImageView per banner for RollPagerAdapter and reports taps
 * to an optional listener. Each click reads the listener field when it happens, so pages built
 * before setOnBannerClickListener still use the current listener, and a null listener makes taps
 * do nothing.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.ui.widget.rollviewpager.adapter.RollPagerAdapter;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;

import java.util.List;

/**
 * The room's promotion banners: one picture per banner; a tap hands the banner's link to the
 * listener.
 */
public class BannerAdapter extends RollPagerAdapter<BannerInfo> {

    private OnBannerClickListener onBannerClickListener;

    public BannerAdapter(Context context, List<BannerInfo> list) {
        super(list, context);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        BannerInfo info = getDataList().get(position);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadImage(getContext(), info.getBannerPic(), imageView);
        // The lambda captures info, so a page reports the link of the banner read when the page
        // was built.
        imageView.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onClick(info.getSkipUri());
            }
        });
        return imageView;
    }

    public interface OnBannerClickListener {
        void onClick(String url);
    }
}
