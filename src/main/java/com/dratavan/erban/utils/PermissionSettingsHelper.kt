/*
 * Sends the user to a screen where this app's permissions can be changed, and lists which Android
 * platform permissions the app has requested and currently holds. openPermissionSettings picks a
 * route from the lowercased device brand: two brand values go to a vendor permission editor, one
 * goes to a vendor security center, and every other brand goes to the standard app-details screen.
 * Each vendor route catches launch failures and falls back to that standard screen. The class
 * keeps no fields, and one shared instance is exposed through the companion object.
 */
package com.dratavan.erban.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.microquation.linkedme.android.v4.ContextCompatLKMe
import com.dratavan.erban.ui.setting.bean.PermissionEntity
import java.util.Locale

class PermissionSettingsHelper {

    companion object {
        /**
         * The single shared instance; since the class has no state, every caller can use it.
         */
        @JvmStatic
        val instance = PermissionSettingsHelper()
    }

    /**
     * 跳转系统的详细设置界面
     *
     * @param context Android 系统上下文
     */
    private fun openAppDetailsSettings(context: Context) {
        val intent = Intent()
        // NEW_TASK lets startActivity work when the context is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // API 9 and up use the standard details action with a package URI naming this app; the
        // else-if covers API 8 and below through the old settings activity and its package extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.InstalledAppDetails"
            )
            intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
        }
        // This launch is not wrapped in a try, so an error here reaches the caller, even when this
        // method runs as a vendor route's fallback.
        context.startActivity(intent)
    }

    /**
     * 跳转魅族系统管理界面
     *
     * @param context Android 系统上下文
     */
    private fun openMeizuSecurityCenter(context: Context) {
        try {
            // If no activity handles this vendor action, startActivity throws and the catch opens
            // the standard details screen instead.
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", "com.mango.yinyou")
            context.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // 保底处理措施
            openAppDetailsSettings(context)
        }
    }

    /**
     * 跳转小米系统管理界面
     *
     * @param context Android 系统上下文
     */
    private fun openMiuiPermissionEditor(context: Context) {
        // Two activity names are tried in turn. A failure of the first falls through to the
        // second, and a failure of both falls back to the standard details screen.
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", context.packageName)
            context.startActivity(intent)
        } catch (exception: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(intent)
            } catch (exception2: Exception) {
                // 保底处理措施
                openAppDetailsSettings(context)
            }
        }
    }

    /**
     * 获取应用已申请且已授予的系统权限
     */
    fun getGrantedPermissions(context: Context): List<PermissionEntity> {
        // requestedPermissions is null when the app declares none; every later step is null-safe,
        // so the method then returns an empty list.
        val pmsList =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                ?.requestedPermissions
        // Only names starting with android.permission are kept, so custom permissions never reach
        // the result.
        val grantedList = pmsList?.toList()?.filter { it.startsWith("android.permission") }
            ?.run {
                // Below API 23, permissions are granted at install time, so the prefix-filtered
                // list is returned without a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return@run this
                this.filter {
                    PackageManager.PERMISSION_GRANTED == ContextCompatLKMe.checkSelfPermission(
                        context,
                        it
                    )
                }.toList()
            }
        // Names that fromPermissionName cannot map come back null and are dropped, and distinct
        // keeps one copy of equal entities. For example, three names that map to A, A and null
        // give [A].
        val entityList = grantedList?.mapNotNull {
            PermissionEntity.fromPermissionName(it)
        }?.distinct()
        return entityList ?: mutableListOf()
    }

    fun openPermissionSettings(context: Context) {
        // A null Build.BRAND leaves brand null, which matches no case and takes the else branch.
        // Lowercasing lets mixed-case brand values match these keys.
        val brand = Build.BRAND?.lowercase(Locale.getDefault())
        when (brand) {
            "honor" -> {
                openAppDetailsSettings(context)
            }

            "meizu" -> {
                openMeizuSecurityCenter(context)
            }

            "redmi" -> {
                openMiuiPermissionEditor(context)
            }

            "huawei" -> {
                openAppDetailsSettings(context)
            }

            "xiaomi" -> {
                openMiuiPermissionEditor(context)
            }

            else -> {
                openAppDetailsSettings(context)
            }
        }
    }
}
