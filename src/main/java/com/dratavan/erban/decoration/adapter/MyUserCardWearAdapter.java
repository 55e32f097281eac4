/*
 * Binds one owned user-card row: it loads the card picture, turns the numeric label type into a
 * badge image, and shows either an expired notice or a remaining-days count next to a use button.
 * Taps on the use button go to whatever item-child click listener the host sets.
 */
package com.dratavan.erban.decoration.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.dratavan.erban.R;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.bindadapter.BindingViewHolder;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.databinding.ItemMyUserCardWearBinding;
import com.dratavan.xchat_android_core.decoration.headwear.bean.UserCardWearInfo;

public class MyUserCardWearAdapter extends BaseAdapter<UserCardWearInfo> {
    public MyUserCardWearAdapter (int layoutResId, int brId) {
        super(layoutResId, brId);
    }

    @Override
    protected void convert(@NonNull BindingViewHolder helper, UserCardWearInfo item) {
        super.convert(helper, item);
        ItemMyUserCardWearBinding binding = (ItemMyUserCardWearBinding) helper.getBinding();
        ImageLoader.loadImage(mContext, item.getPic(), binding.cardImage );
        // Only taps on the use button reach the host's item-child click listener.
        helper.addOnClickListener(R.id.use_button);
        // Label type 0 hides the badge, and 1 to 4 each pick one badge drawable. Any other value
        // leaves the badge exactly as a recycled holder last set it.
        if(item.getLabelType()==0){
            binding.labelImage.setVisibility(View.GONE);
        }else if(1==item.getLabelType()){
            binding.labelImage.setVisibility(View.VISIBLE);
            binding.labelImage.setImageResource(R.drawable.ic_mark_new);
        }else if(2==item.getLabelType()){
            binding.labelImage.setVisibility(View.VISIBLE);
            binding.labelImage.setImageResource(R.drawable.ic_mark_discount);
        }else if(3==item.getLabelType()){
            binding.labelImage.setVisibility(View.VISIBLE);
            binding.labelImage.setImageResource(R.drawable.ic_mark_limit);
        }else if(4==item.getLabelType()){
            binding.labelImage.setVisibility(View.VISIBLE);
            binding.labelImage.setImageResource(R.drawable.ic_mark_exclusive);
        }
        // Expired cards hide and disable the use button, and live ones show and enable it, so a
        // recycled holder never keeps the previous row's button state.
        if (item.isHasExpired()) {
            binding.useButton.setVisibility(View.GONE);
            binding.useButton.setEnabled(false);
            binding.useButton.setText("使用");
        } else {
            binding.useButton.setVisibility(View.VISIBLE);
            binding.useButton.setEnabled(true);
        }
        if(item.isHasExpired()){
            binding.expireText.setText(mContext.getString(R.string.past_due));
        }else{
            String day="";
            // Counts above 99 are capped for display. For example, 150 days shows as "99+" and 7
            // shows as "7", placed between the remainder and day strings.
            if(item.getExpireDays()>99){
                day="99+";
            }else{
                day=item.getExpireDays()+"";
            }
            binding.expireText.setText(mContext.getString(R.string.decoration_remainder)+day+mContext.getString(R.string.day));
        }

    }
}
