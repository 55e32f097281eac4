package com.dratavan.xchat_android_core.super_admin.util;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

/** Whether the signed-in user is one of the current room's super admins. */
public class SuperAdminUtil {

    public static boolean isSuperAdmin() {
        return AvRoomDataManager.get().isSuperAdmin();
    }
}
