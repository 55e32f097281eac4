/*
 * Declares a class with no fields or methods beyond those of Object.
 */
package com.dratavan.erban.h0.event;

public class PublicChatHallFansEvent {
}
