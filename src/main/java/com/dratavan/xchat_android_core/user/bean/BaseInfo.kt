package com.dratavan.xchat_android_core.user.bean

import java.io.Serializable

/** A user by uid and nick (the one invited to a seat). */
class BaseInfo(val uid: Long, val nick: String?) : Serializable {
    /** From an IM account (the uid as text). */
    constructor(account: String?, nick: String?) : this(account?.toLongOrNull() ?: 0L, nick)
}
