/*
 * A Serializable row describing a room that can be searched for and selected for PK, where checked
 * is the only mutable field.
 */
package com.dratavan.xchat_android_core.room.anotherroompk

import java.io.Serializable

data class SimpleRoomInfo(
        val title: String? = null,
        val nick: String? = null,
        val roomUid: Long = 0,
        val erbanNo: Long = 0,
        val avatar: String? = null,
        val crossPking: Boolean = false,    //是否在PK中
        val valid: Boolean = false,         //是否有效（可以PK）
        var checked: Boolean = false      //是否选中

): Serializable
