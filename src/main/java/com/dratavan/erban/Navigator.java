package com.dratavan.erban;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.audio.VoiceRecordActivity;
import com.dratavan.erban.ui.user.AboutActivity;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;

/** Opens the app's shared pages. */
public class Navigator {

    /** The report page about the user (or room owner) uid; type tells where it was reported from. */
    public static void openReport(Context context, long uid, String type) {
        CommonWebViewActivity.start(context, UriProvider.getUserReportUrl() + "?reportUid=" + uid + "&type=" + type);
    }

    public static void openReportPage(Context context, long uid, String type) {
        openReport(context, uid, type);
    }

    public static void toUserInfo(Context context, long uid) {
        UserInfoActivity.start(context, uid);
    }

    /** Editing the own profile: there is no edit page, so the profile of uid opens. */
    public static void toEditUserInfo(Context context, long uid) {
        toUserInfo(context, uid);
    }

    /** The settings: there is no settings page, so the About page (version, agreements) opens. */
    public static void toSetting(Context context) {
        context.startActivity(new android.content.Intent(context, AboutActivity.class));
    }

    /** The voice recording page, for a result to fragment; source names where it was opened from. */
    public static void openVoiceRecord(Fragment fragment, int requestCode, String source) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), VoiceRecordActivity.class).putExtra("source", source), requestCode);
    }
}
