/*
 * Serves as the schedule management page. One row opens a web page and five rows open Flutter
 * pages through FlutterBoost. The @LayoutId annotation names the layout for BaseBindingActivity,
 * and init sets the title and makes the activity the binding's click listener, so taps reach
 * onClick.
 */
package com.dratavan.erban.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.idlefish.flutterboost.FlutterBoost
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.databinding.ActivityScheduleManageBinding
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_library.annotation.LayoutId

/**
 * The layout comes from this annotation, and no setContentView appears in the class.
 */
@LayoutId(R.layout.activity_schedule_manage)
class ScheduleManageActivity : BaseBindingActivity<ActivityScheduleManageBinding>() {

    /**
     * The companion is named NAME, but callers still write ScheduleManageActivity.start(context).
     */
    companion object NAME {
        fun start(context: Context) = context.startActivity(Intent(context,ScheduleManageActivity::class.java))
    }

    override fun init() {
        initTitleBar("赛程管理")
        // mBinding.setClick(this) is what sends row taps to onClick below.
        mBinding.setClick(this)
    }

    override fun onClick(v: View) {
        // The base handler runs first for every tap, before the id is matched.
        super.onClick(v)
        // The link account row opens a web page. Each match row passes its own fixed string route to
        // FlutterBoost.open, with null as the arguments.
        when(v.id){
            R.id.tv_link_account -> {
                CommonWebViewActivity.start(this,UriProvider.getLinkAccountUrl())
            }
            R.id.match_bag -> {
                FlutterBoost.instance().open("bag", null)
            }
            R.id.match_mall -> {
                FlutterBoost.instance().open("mall", null)
            }
            R.id.match_prize -> {
                FlutterBoost.instance().open("prize", null)
            }
            R.id.match_performance -> {
                FlutterBoost.instance().open("performance", null)
            }
            R.id.match_quota_record -> {
                // The route is the camelCase string "quotaRecord", and it is passed exactly as
                // written.
                FlutterBoost.instance().open("quotaRecord", null)
            }
        }
    }

}
