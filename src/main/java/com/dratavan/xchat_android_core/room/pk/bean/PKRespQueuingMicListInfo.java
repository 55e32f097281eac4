package com.dratavan.xchat_android_core.room.pk.bean;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

import java.util.List;

import lombok.Data;

/** The sign-up queue of the room's vote PK. */
@Data
public class PKRespQueuingMicListInfo {
    private List<QueuingMicMemeberInfo> queue;
}
