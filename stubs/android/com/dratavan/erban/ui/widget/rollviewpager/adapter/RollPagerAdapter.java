// Stands in for RollViewPager's adapter base (the app's own copy, not served): a PagerAdapter over a list
// whose pages the subclass makes in createView.
package com.dratavan.erban.ui.widget.rollviewpager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RollPagerAdapter<T> extends PagerAdapter {

    protected List<T> dataList;
    protected Context context;

    public RollPagerAdapter(List<T> list, Context context) {
        this.dataList = list == null ? new ArrayList<>() : list;
        this.context = context;
    }

    public abstract View createView(ViewGroup parent, int position);

    public void setList(List<T> list) {
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
