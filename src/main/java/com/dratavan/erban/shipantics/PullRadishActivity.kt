package com.dratavan.erban.shipantics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity

/** The radish-pulling game's page, opened from the room's radish entrance: its rules. */
class PullRadishActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.radish_title)
        val help = Button(this)
        help.id = R.id.btn_radish_help
        help.setText(R.string.radish_help)
        help.setOnClickListener { RadishHelpDialog().show(this) }
        setContentView(help)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PullRadishActivity::class.java))
        }
    }
}
