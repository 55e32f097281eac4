/*
 * Binds layout dialog_box_more and keeps its history, help and key entries plus the message switch
 * image. All of them are found once in the constructor, and the static methods create or look up
 * bindings through the data binding library.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_box_more. */
public class DialogBoxMoreBinding extends BaseDataBinding {
    /**
     * The three box entries are typed as plain View, so only View methods, such as setting a click
     * listener, are available without a cast.
     */
    public final View boxHistory;
    public final View boxHelp;
    public final View boxKey;
    public final ImageView ivBoxMsgSwitch;

    public DialogBoxMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        boxHistory = root.findViewById(R.id.box_history);
        boxHelp = root.findViewById(R.id.box_help);
        boxKey = root.findViewById(R.id.box_key);
        ivBoxMsgSwitch = root.findViewById(R.id.iv_box_msg_switch);
        setRootTag(root);
    }

    public static DialogBoxMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBoxMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_box_more, parent, attachToParent);
    }

    public static DialogBoxMoreBinding bind(View view) {
        // The cast throws if the library maps this view to another binding class.
        return (DialogBoxMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_box_more);
    }
}
