/*
 * Reads the uid extra, asks HallModel for that user's hall and clan, and fills the shared hall
 * layout with the clan's fields. The super-admin entry becomes visible only when that uid is the
 * current user's. A start call with a null context opens nothing.
 */
package com.dratavan.erban.module_hall.hall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.module_hall.hall.HallModel

/**
 * A clan's page: its name, ID, member and room counts, as the clan of the user it was opened from.
 */
class ModuleClanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_hall)
        initWhiteTitleBar("公会")
        // Without the extra, the uid is 0.
        HallModel.get().getUserHallAndClan(intent.getLongExtra(EXTRA_UID, 0))
            .compose(bindToLifecycle())
            .subscribe({
                // When the user has no clan, the views keep their inflated contents.
                val clan = it.clan ?: return@subscribe
                findViewById<TextView>(R.id.tv_name).text = clan.name
                findViewById<TextView>(R.id.tv_id).text = "公会ID:${clan.id}"
                findViewById<TextView>(R.id.tv_member_num).text = "公会人数:${clan.clanMemberNum} 房间数量:${clan.clanHallNum}"
                // The signed-in user's own clan: its super admins are set from here.
                if (intent.getLongExtra(EXTRA_UID, 0) == AuthModel.get().currentUid) {
                    findViewById<View>(R.id.tv_super_admin).apply {
                        visibility = View.VISIBLE
                        // The clan id goes to the admin screen, so it opens on this clan.
                        setOnClickListener { SuperAdminManageActivity.start(this@ModuleClanActivity, clan.id) }
                    }
                }
            }, { toast(it.message) })
    }

    companion object {
        private const val EXTRA_UID = "uid"

        @JvmStatic
        fun start(context: Context?, uid: Long) {
            // A null context starts nothing.
            context ?: return
            context.startActivity(Intent(context, ModuleClanActivity::class.java).putExtra(EXTRA_UID, uid))
        }
    }
}
