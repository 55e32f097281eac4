// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), over the local IM stand-in.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.media.record.RecordType;

/** Settings of the IM screens. */
public class UIKitOptions {
    public RecordType audioRecordType = RecordType.AAC;
    /** Longest voice recording, in seconds. */
    public int audioRecordMaxTime = 60;
}
