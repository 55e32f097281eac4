/*
 * Exposes the card image, label image, use button and expire text of item_my_user_card_wear as
 * public fields, looked up once in the constructor; no variables are bound, so callers fill every
 * view directly.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout item_my_user_card_wear. */
public class ItemMyUserCardWearBinding extends BaseDataBinding {
    public final ImageView cardImage;
    public final ImageView labelImage;
    public final TextView useButton;
    public final TextView expireText;

    public ItemMyUserCardWearBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each findViewById returns null when its id is absent from the inflated view, so a
        // missing view shows up as a null field rather than an error here.
        cardImage = root.findViewById(R.id.card_image);
        labelImage = root.findViewById(R.id.label_image);
        useButton = root.findViewById(R.id.use_button);
        expireText = root.findViewById(R.id.expire_text);
        // Runs only after all four lookups are assigned.
        setRootTag(root);
    }

    public static ItemMyUserCardWearBinding inflate(LayoutInflater inflater) {
        // Detached inflation: with a null parent the card is not added anywhere.
        return inflate(inflater, null, false);
    }

    public static ItemMyUserCardWearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_user_card_wear, parent, attachToParent);
    }

    public static ItemMyUserCardWearBinding bind(View view) {
        return (ItemMyUserCardWearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_user_card_wear);
    }
}
