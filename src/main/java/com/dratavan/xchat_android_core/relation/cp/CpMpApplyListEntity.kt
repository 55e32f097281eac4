/*
 * Holds one application record with its time, audit type, icon, id, name, text and no-pass reason.
 */
package com.dratavan.xchat_android_core.relation.cp

data class CpMpApplyListEntity(
    val applyTime: String?,

    val auditType: Int = 0,

    val iconPic: String = "",

    val mpId: Int = 0,

    val mpName: String = "",

    val mpTxt: String = "",

    val noPassReason: String = ""
)
