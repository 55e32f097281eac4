package com.dratavan.erban.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.R;

/**
 * The empty view of a list: an icon over a short text.
 */
public class EmptyViewFactory {

    public static View create(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText(text);
        return view;
    }
}
