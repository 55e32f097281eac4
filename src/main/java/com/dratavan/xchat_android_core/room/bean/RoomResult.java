package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/** The server's reply to a room request. */
public class RoomResult extends ServiceResult<RoomInfo> {
}
