package com.dratavan.erban.decoration.adapter;

import com.dratavan.erban.R;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

/** The user's car rows; taps on tv_used and tv_send go to the item-child click listener. */
public class MyCarAdapter extends BaseAdapter<CarInfo> {
    public MyCarAdapter(int layoutResId, int brId) {
        super(layoutResId, brId, new int[]{R.id.tv_used, R.id.tv_send});
    }
}
