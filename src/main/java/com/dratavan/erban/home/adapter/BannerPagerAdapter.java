/*
 * Builds the carousel pages for RollPagerAdapter: one center-cropped ImageView per banner, with
 * optional side padding. Each tap goes first to an optional listener and then through
 * RoomSkipHelper. setData replaces the banners through setList. itemSpacing is read only when a
 * page is built, so a new spacing affects only pages created afterwards. The listener is read at
 * click time.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.ui.im.RoomSkipHelper;
import com.dratavan.erban.ui.widget.rollviewpager.adapter.RollPagerAdapter;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;

import java.util.List;

/**
 * The pages of a banner carousel: one picture per banner, a tap tells the listener and then goes
 * where the banner leads (RoomSkipHelper with skipType and skipUri).
 */
public class BannerPagerAdapter extends RollPagerAdapter<BannerInfo> {

    private int itemSpacing;
    private BannerClickListener clickListener;

    public BannerPagerAdapter(List<BannerInfo> list, Context context) {
        super(list, context);
    }

    /** Horizontal gap in px on each side of a page. */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<BannerInfo> list) {
        setList(list);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        BannerInfo info = getDataList().get(position);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With itemSpacing 10, the picture sits 10 px in from each side of its page; the default 0
        // leaves no gap.
        imageView.setPadding(itemSpacing, 0, itemSpacing, 0);
        ImageLoader.loadImage(getContext(), info.getBannerPic(), imageView);
        imageView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBannerClick(position, info);
            }
            // Navigation runs whether or not a listener is set, and only after the listener
            // returns, so the listener cannot stop it.
            RoomSkipHelper.skip(getContext(), info.getSkipType(), info.getSkipUri());
        });
        return imageView;
    }

    public interface BannerClickListener {
        void onBannerClick(int position, BannerInfo info);
    }
}
