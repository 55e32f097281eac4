/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.dratavan.erban.h0.event;

public class PublicChatHallFriendEvent {
}
