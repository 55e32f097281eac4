package com.dratavan.xchat_android_core.pay.event;

/**
 * The signed-in user's wallet was fetched; PayModel.getCurrentWalletInfo() holds it.
 */
public class GetWalletInfoEvent {
}
