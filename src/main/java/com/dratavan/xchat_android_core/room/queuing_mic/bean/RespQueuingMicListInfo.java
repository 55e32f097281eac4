package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.util.List;

import lombok.Data;

/** A page of the room's seat queue. */
@Data
public class RespQueuingMicListInfo {
    private List<QueuingMicMemeberInfo> queue;
}
