// Stands in for the NIM UIKit's AntiSpamEvent (com.netease.nim.uikit.common.antispam.AntiSpamEvent; the UIKit is not
// served): the EventBus event posted when a message was refused as spam.
package com.netease.nim.uikit.common.antispam;

public class AntiSpamEvent {
}
