package com.dratavan.xchat_android_core.pay.event;

/**
 * A new-user charge package was paid.
 */
public class NewUserChargeEvent {
}
