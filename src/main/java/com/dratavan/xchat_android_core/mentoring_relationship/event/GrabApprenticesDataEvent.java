package com.dratavan.xchat_android_core.mentoring_relationship.event;

/** Posted when MentoringRelationshipModel's list of apprentices to grab changed. */
public class GrabApprenticesDataEvent {
}
