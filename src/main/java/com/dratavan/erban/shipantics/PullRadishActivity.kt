/*
 * Runs the radish game page. The help button opens the rules dialog, and the two pull buttons ask
 * PullRadishModel for one or ten pulls. Each successful result opens RadishResultDialog, and a
 * failure is toasted with its message.
 */
package com.dratavan.erban.shipantics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.utils.net.RxHelper

/**
 * The radish-pulling game's page, opened from the room's radish entrance: its rules, and pulls of
 * one or ten radishes, whose prizes RadishResultDialog shows.
 */
class PullRadishActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.radish_title)
        setContentView(R.layout.activity_pull_radish)
        findViewById<android.view.View>(R.id.btn_radish_help).setOnClickListener { RadishHelpDialog().show(this) }
        findViewById<android.view.View>(R.id.btn_pull_one).setOnClickListener { pull(1) }
        findViewById<android.view.View>(R.id.btn_pull_ten).setOnClickListener { pull(10) }
    }

    private fun pull(count: Int) {
        // Each tap starts its own request, so two quick taps on the ten button make two pulls of
        // ten. The subscription is tied to this activity by RxHelper.bindContext and kept in
        // mCompositeDisposable.
        mCompositeDisposable.add(PullRadishModel.pull(count)
            .compose(RxHelper.bindContext(this))
            .subscribe({ RadishResultDialog.newInstance(it).show(this) }, { toast(it.message) }))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PullRadishActivity::class.java))
        }
    }
}
