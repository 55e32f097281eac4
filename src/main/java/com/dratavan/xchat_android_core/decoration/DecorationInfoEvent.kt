package com.dratavan.xchat_android_core.decoration

/**
 * The store item picked for sending; posted sticky before the friend picker opens.
 */
class DecorationInfoEvent(val decorationInfo: DecorationInfo)
