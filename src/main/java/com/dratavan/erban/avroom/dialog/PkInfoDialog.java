package com.dratavan.erban.avroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

/**
 * The room's vote PK at a glance: its state and how many signed up for each team (null: none
 * loaded yet).
 */
public class PkInfoDialog extends Dialog {

    public PkInfoDialog(Context context, RoomPkData pkData) {
        super(context, R.style.dialog);
        TextView text = new TextView(context);
        text.setBackgroundColor(context.getResources().getColor(R.color.roomn_panel_bg));
        text.setPadding(48, 48, 48, 48);
        text.setText(describe(context, pkData));
        setContentView(text);
    }

    /** The PK's state and how many signed up for the red (team 1) and blue (team 2) side. */
    public static String describe(Context context, RoomPkData pkData) {
        int red = 0;
        int blue = 0;
        if (pkData != null && pkData.getMembers() != null) {
            for (RoomPkData.Member member : pkData.getMembers()) {
                if (member.getTeamId() == 1) {
                    red++;
                } else if (member.getTeamId() == 2) {
                    blue++;
                }
            }
        }
        return context.getString(R.string.roomn_pk_info,
                context.getResources().getStringArray(R.array.roomn_pk_status)[pkData == null ? 0 : pkData.getPkStatus()],
                red, blue);
    }
}
