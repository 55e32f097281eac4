// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), over the local IM stand-in.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/** The message list a message view holder belongs to. */
public class BaseMultiItemFetchLoadAdapter {
}
