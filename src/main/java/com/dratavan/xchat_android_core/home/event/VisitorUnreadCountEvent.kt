package com.dratavan.xchat_android_core.home.event

/**
 * How many visitors the signed-in user has not seen yet; 0 once the visitor list was opened.
 */
class VisitorUnreadCountEvent(val visitNum: Int)
