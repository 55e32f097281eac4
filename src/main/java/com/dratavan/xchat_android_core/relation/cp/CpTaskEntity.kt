/*
 * Immutable data holder pairing a user's profile with a partner's profile, level and secret-value
 * progress, optional daily and total task lists, and unbinding fields.
 */
package com.dratavan.xchat_android_core.relation.cp

/**
 * Every property has a default, so an omitted field becomes an empty string, zero or false, while
 * dailyTask and totalTask become null and need null checks.
 */
data class CpTaskEntity(
    val avatar: String = "",
    val cpAvatar: String = "",
    val cpBackImg: String = "",
    val cpGender: Int = 0,
    val cpKeepDuration: String = "",
    val cpLevel: Int = 0,
    val cpNextLevelSecretVal: Int = 0,
    val cpNick: String = "",
    val cpSecretVal: Int = 0,
    val cpUid: Long = 0L,
    val dailyTask: List<Task>? = null,
    val declaration: String = "",
    val gender: Int = 0,
    val isDamp: Boolean = false,
    val levelPercent: String = "",
    val nick: String = "",
    val totalTask: List<Task>? = null,
    val uid: Long = 0L,
    val waitUnbound:Boolean = false,
    val unBoundUid: Long = 0L
)
