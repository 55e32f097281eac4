package com.dratavan.xchat_android_core.im.custom.bean

import java.io.Serializable

/**
 * One room-against-room PK round. The "c" side is the room that challenged, the "a" side the room
 * that accepted; crRank/arRank are each side's charm ranking, csRank/asRank its contributor ranking.
 * pkState 1 is running, 2 is the penalty time after the end; winUid 0 is a draw.
 */
class RoomPkBean : Serializable {
    var roundId: String = ""
    var inviteRoomTitle: String? = null
    var pkDuration: Int = 0
    var pkDesc: String? = null
    var pkState: Int = 0
    var winUid: Long = 0
    var isForce: Boolean = false
    var beginTime: Long = 0
    var endTime: Long = 0
    var penaltyEndTime: Long = 0
    var cUid: Long = 0
    var cTitle: String? = null
    var cNick: String? = null
    var cAvatar: String? = null
    var cAmount: Long = 0
    /** The challenger's share of both amounts, 0..1. */
    var cPercent: Float = 0.5f
    var crRank: List<RankBean> = emptyList()
    var csRank: List<RankBean> = emptyList()
    var aUid: Long = 0
    var aTitle: String? = null
    var aNick: String? = null
    var aAvatar: String? = null
    var aAmount: Long = 0
    var arRank: List<RankBean> = emptyList()
    var asRank: List<RankBean> = emptyList()
    var winTitle: String? = null
    var winNick: String? = null
    var winAvatar: String? = null
    var failTitle: String? = null
    var failNick: String? = null
    var failAvatar: String? = null
    var msg: String? = null

    /** One place of a ranking. */
    class RankBean : Serializable {
        var uid: Long = 0
        var nick: String? = null
        var avatar: String? = null
        var amount: String? = null
    }
}
