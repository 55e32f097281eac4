package com.dratavan.xchat_android_core.room.bean

/**
 * A room's invite-fans state as the server answers it; nothing reads its fields yet.
 */
class RoomInviteFansInfo
