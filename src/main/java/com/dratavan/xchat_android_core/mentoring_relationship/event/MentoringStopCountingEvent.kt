package com.dratavan.xchat_android_core.mentoring_relationship.event

/** The mentoring room's count-down stops (the room left mentoring). */
class MentoringStopCountingEvent
