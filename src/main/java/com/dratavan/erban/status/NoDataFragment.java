package com.dratavan.erban.status;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratavan.erban.R;

/**
 * A status view put into a screen's status_layout (no data, network error, loading): its layout
 * with an icon and a text where the layout has them. A tap on it calls the load listener, which
 * the bases set to their reload.
 */
public class NoDataFragment extends Fragment {

    static final String KEY_LAYOUT = "layout";
    static final String KEY_ICON = "icon";
    static final String KEY_TEXT = "text";

    private View.OnClickListener loadListener;

    public void setLoadListener(View.OnClickListener loadListener) {
        this.loadListener = loadListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = inflater.inflate(args.getInt(KEY_LAYOUT), container, false);
        ImageView iconView = view.findViewById(R.id.iv_no_data);
        if (iconView != null && args.getInt(KEY_ICON) > 0) {
            iconView.setImageResource(args.getInt(KEY_ICON));
        }
        TextView textView = view.findViewById(R.id.tv_no_data);
        CharSequence text = args.getCharSequence(KEY_TEXT);
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        view.setOnClickListener(v -> {
            if (loadListener != null) {
                loadListener.onClick(v);
            }
        });
        return view;
    }
}
