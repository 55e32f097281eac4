package com.dratavan.xchat_android_core.module_hall.team.event;

/** The user's hall teams (public chats) changed: posted after joining one. */
public class HteamListChangeEvent {
}
