/*
 * Confirmation screen after a diamond transfer, showing the recipient's nickname and the amount
 * from the "nickname" and "gold" intent extras. Launcher.start is the way in and sets both extras;
 * the confirm button simply finishes the screen.
 */
package com.dratavan.erban.pay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity

/**
 * 转赠成功
 */
class GiveGoldSuccessActivity : BaseActivity() {
    private val tvNickname by lazy { findViewById<TextView>(R.id.tvNickname) }
    private val tvGold by lazy { findViewById<TextView>(R.id.tvGold) }
    private val tvSure by lazy { findViewById<TextView>(R.id.tvSure) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold_success)
        initTitleBar("转赠到示例帐号")
        tvNickname.text = "转赠给:"+intent.getStringExtra("nickname")
       // The gold string is parsed to Int and printed back, so "007" shows as "7钻石". A missing
       // extra makes the null-safe chain produce "null钻石".
       tvGold.text = intent.getStringExtra("gold")?.toInt().toString()+ "钻石"
        tvSure.setOnClickListener {
            finish()
        }

    }

    companion object Launcher {
        /**
         * The extra keys "gold" and "nickname" must match the ones read in onCreate.
         */
        fun start(context: Context,gold:String,nickname:String) {
            context.startActivity(
                Intent(context, GiveGoldSuccessActivity::class.java)
                    .putExtra("gold",gold)
                    .putExtra("nickname",nickname)
            )
        }
    }
}
