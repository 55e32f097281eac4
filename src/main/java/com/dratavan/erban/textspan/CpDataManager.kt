package com.dratavan.erban.textspan

import com.dratavan.xchat_android_core.relation.cp.CpInviteInfo

/**
 * Holds the CP invite handed from the invite banner to the invite records screen.
 */
class CpDataManager private constructor() {

    var inviteInfo: CpInviteInfo? = null

    fun clear() {
        inviteInfo = null
    }

    companion object {
        private val instance = CpDataManager()

        @JvmStatic
        fun getInstance(): CpDataManager = instance
    }
}
