/*
 * Wraps a haveCp flag with an optional entry list that defaults to null, so callers must
 * null-check it.
 */
package com.dratavan.xchat_android_core.relation.cp

data class UserCpLevelMpRootEntity(
    val haveCp: Boolean = false,
    val mpDtoList: List<UserCpLevelMpEntity>? = null
)
