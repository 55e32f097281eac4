package com.dratavan.erban.decoration.adapter;

import com.dratavan.erban.R;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

/** The user's head wear rows; taps on tv_used and tv_send go to the item-child click listener. */
public class MyHeadWearAdapter extends BaseAdapter<HeadWearInfo> {
    public MyHeadWearAdapter(int layoutResId, int brId) {
        super(layoutResId, brId, new int[]{R.id.tv_used, R.id.tv_send});
    }
}
