package com.dratavan.erban.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.idlefish.flutterboost.s
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.databinding.ActivityScheduleManageBinding
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.activity_schedule_manage)
class ScheduleManageActivity : BaseBindingActivity<ActivityScheduleManageBinding>() {

    companion object NAME {
        fun start(context: Context) = context.startActivity(Intent(context,ScheduleManageActivity::class.java))
    }

    override fun init() {
        initTitleBar("赛程管理")
        // Binding clicks go to onClick, which runs the base handler first.
        mBinding.setClick(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The link account row opens a web page. Each match row passes its own fixed string key to
        // s.c().e, with null as the second argument.
        when(v.id){
            R.id.tv_link_account -> {
                CommonWebViewActivity.start(this,UriProvider.getLinkAccountUrl())
            }
            R.id.match_bag -> {
                s.c().e("bag" ,null)
            }
            R.id.match_mall -> {
                s.c().e("mall" ,null)
            }
            R.id.match_prize -> {
                s.c().e("prize" ,null)
            }
            R.id.match_performance -> {
                s.c().e("performance" ,null)
            }
            R.id.match_quota_record -> {
                s.c().e("quotaRecord" ,null)
            }
        }
    }

}
