package com.dratavan.xchat_android_core.pay.event;

/**
 * The signed-in user's wallet changed; PayModel.getCurrentWalletInfo() holds the new one.
 */
public class UpdateWalletInfoEvent {
}
