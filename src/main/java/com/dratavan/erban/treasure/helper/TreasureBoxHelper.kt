package com.dratavan.erban.treasure.helper

import android.content.Context
import com.dratavan.erban.treasurebox.entry.TreasureBoxEntryHelper
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil

/** The room's treasure-box entries (box and radish): whether they show, and opening the box. */
object TreasureBoxHelper {

    /** Hidden for super admins and in single rooms. */
    @JvmStatic
    fun isHidden(): Boolean = SuperAdminUtil.isSuperAdmin() || AvRoomDataManager.get().isSingleRoom

    /** The room's box switch is on. */
    @JvmStatic
    fun isEnabled(): Boolean = AvRoomDataManager.get().mBoxSwitchVo?.isOpenBoxSwitch == true

    @JvmStatic
    fun openTreasureBox(context: Context) {
        TreasureBoxEntryHelper.onEntryClick(context)
    }
}
