package com.dratavan.xchat_android_core.im.custom.bean

import com.dratavan.xchat_android_core.fansteam.FansTeamMsgInfo
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * A fans-team change of the room's anchor; event is the room event it raises: 84 the team opened,
 * 85 closed, 86 a user joined, 87 a user quit. fansTeamMsgInfo holds the user and the team's count.
 */
class FansTeamMsgAttachment(val event: Int, val fansTeamMsgInfo: FansTeamMsgInfo?) : MsgAttachment
