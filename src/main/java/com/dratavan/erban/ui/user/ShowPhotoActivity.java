/*
 * Full-screen photo viewer: it reads a starting index and a serialized UserPhoto list from the
 * launching intent, pages through the photos in a ViewPager and keeps a "current/total" counter in
 * step as pages change. Tapping a photo closes the screen. onCreate must run views, then data,
 * then listeners, because the data step creates the adapter that the listeners attach to.
 */
package com.dratavan.erban.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;

/**
 * <p> 展示大图的展示框 </p>
 * */

public class ShowPhotoActivity extends BaseActivity {
    private TextView countView;
    private ViewPager viewPager;
    private PhotoPagerAdapter adapter;//适配器
    private ArrayList<UserPhoto> photoList;
    private ArrayList<UserPhoto> photos = new ArrayList<>();
    private int position;
    private ShowPhotoActivity activity;

    private void initData() {
        // Defaults to 0 when the extra is absent. The counter shows the index plus one, so index 2
        // of 5 photos reads "3/5".
        position = getIntent().getIntExtra("position", 0);
        System.out.println("position===" + position);
        photoList = (ArrayList<UserPhoto>) getIntent().getSerializableExtra("photoList");

        // Without a list, no adapter is created, the pager stays empty and the photo-click
        // listener is never attached.
        if (photoList != null) {
            adapter = new PhotoPagerAdapter(activity, photoList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            countView.setText(position + 1 + "/" + adapter.getCount());
        }
    }

    private void initViews() {
        countView = (TextView) findViewById(R.id.tv_count);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void closeActivity(){
        finish();
    }

    private void initListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    countView.setText(position + 1 + "/" + adapter.getCount());
                }
                // Page indices start at zero, so the label adds one; selecting index 0 of 4 photos
                // shows "1/4".
                countView.setText(position  + 1 + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (adapter != null) {
            adapter.setOnPhotoClickListener(() -> closeActivity());
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        activity = this;
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }
}
