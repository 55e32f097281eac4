/*
 * Groups Android runtime permission strings into display entries, each carrying a label, a
 * description, an icon resource and the permissions it covers. fromPermissionName maps one
 * permission string back to its entry, so one row can be shown per group.
 */
package com.dratavan.erban.ui.setting.bean

import android.Manifest
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.utils.TextUtils

/**
 * icon is a var on an enum constant, so assigning it changes that entry everywhere in the process.
 * Entries given no icon, such as CONTACT, use the common icon.
 */
enum class PermissionEntity(val alias: String, val description: String, var icon:Int = R.drawable.icon_permission_common,val permissionName: Array<String>) {

    PHONE(alias = "电话", description = "读取通话状态、移动网络信息和设备信息", icon = R.drawable.icon_permission_phone,permissionName = arrayOf(Manifest.permission.READ_PHONE_STATE)),
    LOCATOIN(alias = "位置", description = "访问大致位置（通过网络定位）", icon = R.drawable.icon_permission_location, permissionName = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    CONTACT(alias = "联系人", description = "获取系统中通讯录信息", permissionName = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,Manifest.permission.GET_ACCOUNTS)),
    MICROPHONE(alias = "录音", description = "录制音频", icon = R.drawable.icon_permission_mic, permissionName = arrayOf(Manifest.permission.RECORD_AUDIO)),
    CAMERA(alias = "相机", description = "拍摄相片或录制视频", icon = R.drawable.icon_permission_camera, permissionName = arrayOf(Manifest.permission.CAMERA)),
    STORAGE(alias = "存储", description = "读取手机存储，修改/删除手机储存", icon = R.drawable.icon_permission_storage, permissionName = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE));

    companion object {
        fun fromPermissionName(name: String): PermissionEntity? {
            if (TextUtils.isEmptyText(name)) {
                return null
            }
            // Scans in declaration order and returns the first entry whose array contains the
            // name. For example, ACCESS_COARSE_LOCATION yields LOCATOIN, and an unmatched name
            // yields null.
            for (entity in values()) {
                if (entity.permissionName.contains(name)) {
                    return entity
                }
            }
            return null
        }
    }
}
