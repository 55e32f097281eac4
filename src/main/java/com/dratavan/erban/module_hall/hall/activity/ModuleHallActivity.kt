/*
 * Uses the same layout as the clan page, titled differently. It looks up the user's hall and clan
 * through the uid extra and fills the views with the hall's name, id and member count. Errors
 * surface as a toast of their message.
 */
package com.dratavan.erban.module_hall.hall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.module_hall.hall.HallModel

/**
 * A hall's page: its name, ID and member count, as the hall of the user it was opened from.
 */
class ModuleHallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_hall)
        initWhiteTitleBar("房间")
        // Of the extras that start writes, only the uid is read here; without it the uid is 0.
        HallModel.get().getUserHallAndClan(intent.getLongExtra(EXTRA_UID, 0))
            .compose(bindToLifecycle())
            .subscribe({
                // When the user has no hall, the views keep their inflated contents.
                val hall = it.hall ?: return@subscribe
                findViewById<TextView>(R.id.tv_name).text = hall.hallName
                findViewById<TextView>(R.id.tv_id).text = "房间ID:${hall.hallId}"
                findViewById<TextView>(R.id.tv_member_num).text = "房间人数:${hall.memberCount}"
            }, { toast(it.message) })
    }

    companion object {
        private const val EXTRA_UID = "uid"

        @JvmStatic
        fun start(context: Context?, hallId: Long, ownerUid: Long, uid: Long) {
            // A null context starts nothing.
            context ?: return
            context.startActivity(
                Intent(context, ModuleHallActivity::class.java)
                    .putExtra("hallId", hallId)
                    .putExtra("ownerUid", ownerUid)
                    .putExtra(EXTRA_UID, uid)
            )
        }
    }
}
