/*
 * Declares an empty event class that carries no fields, only its type.
 */
package com.dratavan.xchat_android_core.user.event

class ShowMeEvent
