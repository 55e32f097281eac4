// Stand-in for LinkedME's deep-link SDK (com.microquation.linkedme, not served): its permission check.
package com.microquation.linkedme.android.v4;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The SDK's copy of ContextCompat's permission check. */
public class ContextCompatLKMe {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
