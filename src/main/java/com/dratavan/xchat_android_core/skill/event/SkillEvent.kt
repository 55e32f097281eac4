package com.dratavan.xchat_android_core.skill.event

/**
 * A skill card changed: event 1 saved, 2 deleted.
 */
class SkillEvent {
    var event: Int = 0
}
