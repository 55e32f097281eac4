/*
 * Binds a gift to a cell view of the gift panel and keeps the cell in step with its selected flag.
 * bind stores the view, tags it with this item, loads the icon and calls refresh. Every change of
 * selected also calls refresh, which rewrites the name, price, count and the view's selected
 * state. The tag check means an item whose view has been rebound to another item leaves that view
 * alone.
 */
package com.dratavan.erban.ui.gift.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_library.adapter.SelectableItem;
import com.dratavan.xchat_android_library.utils.NumberFormatUtil;

/**
 * A gift cell of the gift panel: icon, name, price, and for the knapsack the count held; a
 * selected cell is framed.
 */
public class GiftItem implements SelectableItem {

    public final GiftInfo giftInfo;
    /**
     * Setting a different value redraws the cell through the callback added in the constructor;
     * setting the same value again does not notify.
     */
    public final ObservableBoolean selected = new ObservableBoolean();
    private final Context context;
    private final boolean isKnap;
    private View view;

    public GiftItem(Context context, GiftInfo giftInfo, boolean selected, boolean isKnap) {
        this.context = context;
        this.giftInfo = giftInfo;
        this.isKnap = isKnap;
        // The first value is set before the callback is added, so building the item draws nothing;
        // the cell is first drawn in bind.
        this.selected.set(selected);
        this.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift;
    }

    @Override
    public void bind(View view) {
        this.view = view;
        // The tag records which item this view currently shows, and refresh compares against it.
        view.setTag(this);
        ImageLoader.loadImage(context, giftInfo.getGiftUrl(), view.findViewById(R.id.iv_gift_icon));
        refresh();
    }

    /** Shows the item's current name, price, count and selection. */
    public void refresh() {
        // A recycled view may show another item by now.
        if (view == null || view.getTag() != this) return;
        ((TextView) view.findViewById(R.id.tv_gift_name)).setText(giftInfo.getGiftName());
        ((TextView) view.findViewById(R.id.tv_gift_price)).setText(
                context.getString(R.string.gold_num_text, giftInfo.getGoldPrice()));
        TextView countText = view.findViewById(R.id.tv_gift_count);
        // The count shows only for knapsack gifts, but its text is set either way, as "x" followed
        // by the count as NumberFormatUtil formats it.
        countText.setVisibility(isKnap ? View.VISIBLE : View.GONE);
        countText.setText("x" + NumberFormatUtil.format(giftInfo.getCount()));
        // Selection is shown only through the root view's selected state.
        view.setSelected(selected.get());
    }
}
