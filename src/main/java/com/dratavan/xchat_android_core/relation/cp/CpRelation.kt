/*
 * Holds a pairing between one user and their cp partner, with level, declaration, duration,
 * background image and unbinding state.
 */
package com.dratavan.xchat_android_core.relation.cp

/**
 * cpLevel is the only var, so it alone can change after construction, and every other field
 * defaults to zero, false or empty text.
 */
data class CpRelation(
    val cpId: Long = 0L,

    val uid: Long = 0L,

    val nick: String = "",

    val gender: Int = 0,

    val avatar: String = "",

    val cpUid: Long = 0L,

    val cpNick: String = "",

    val cpGender: Int = 0,

    val cpAvatar: String = "",

    var cpLevel: Int = 0,

    val declaration: String = "",

    val cpKeepDuration: String = "",

    val cpBackImg: String = "",

    val waitUnbound: Boolean = false,

    val unboundUid: Long = 0L
)
