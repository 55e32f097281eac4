package com.dratavan.xchat_android_core.relation.cp

/**
 * Posted after a CP relation changed (invite sent, reply, unbind, revert); CP screens reload on it.
 */
class CpBindUnbindEvent
